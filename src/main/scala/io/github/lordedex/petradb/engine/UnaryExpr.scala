/*
 * Syntax-tree node that applies an operator, held as text, to a single operand expression.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class UnaryExpr(op: String, expr: Expr) extends Positional with Expr
