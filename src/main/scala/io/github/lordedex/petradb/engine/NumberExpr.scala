/*
 * Syntax-tree node for a numeric literal holding a Number, typed as a number when the node is
 * built.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.NumberType

import scala.util.parsing.input.Positional

case class NumberExpr(n: Number) extends Positional with Expr { typ = NumberType }
