/*
 * Syntax-tree node that joins two operand expressions with an operator held as a string.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class BinaryExpr(left: Expr, op: String, right: Expr) extends Positional with Expr
