/*
 * Syntax-tree node that marks the query expression it wraps as lateral.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class LateralExpr(query: Expr) extends Positional with Expr
