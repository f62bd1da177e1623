/*
 * Syntax-tree node that combines two query expressions with a set operation named by a string.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class SetOperationExpr(op: String, left: Expr, right: Expr) extends Positional with Expr
