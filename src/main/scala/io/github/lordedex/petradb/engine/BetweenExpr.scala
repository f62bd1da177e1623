/*
 * Syntax-tree node that tests a value against lower and upper bound expressions, with the operator
 * kept as text.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class BetweenExpr(value: Expr, op: String, lower: Expr, upper: Expr) extends Positional with Expr
