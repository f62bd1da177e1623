package io.github.lordedex.petradb

import scala.util.parsing.input.Position

/**
 * A value of the wrong type, at pos.
 */
case class TypeException(pos: Position, message: String) extends RuntimeException(message)
