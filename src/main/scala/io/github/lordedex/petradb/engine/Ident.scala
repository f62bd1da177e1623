package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

// identifiers

case class Ident(name: String) extends Positional
