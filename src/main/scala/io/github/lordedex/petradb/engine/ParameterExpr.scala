/*
 * Syntax-tree node for a query parameter placeholder, identified by its integer index.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ParameterExpr(index: Int) extends Positional with Expr
