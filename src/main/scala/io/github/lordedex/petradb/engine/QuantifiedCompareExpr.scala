/*
 * Syntax-tree node that compares a value, using an operator and a quantifier string, against
 * another expression.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class QuantifiedCompareExpr(value: Expr, op: String, quantifier: String, expr: Expr) extends Positional with Expr
