/*
 * Syntax-tree node for a boolean literal, whose type is set to the boolean type when the node is
 * built.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.BooleanType

import scala.util.parsing.input.Positional

case class BooleanExpr(b: Boolean) extends Positional with Expr { typ = BooleanType }
