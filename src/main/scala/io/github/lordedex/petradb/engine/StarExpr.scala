/*
 * Syntax-tree node for a bare star; it has no fields.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class StarExpr() extends Positional with Expr
