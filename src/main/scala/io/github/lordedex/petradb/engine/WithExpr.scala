/*
 * Syntax-tree node for a query preceded by common table definitions, with a flag for the recursive
 * form.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class WithExpr(ctes: Seq[CTEDef], query: Expr, recursive: Boolean = false) extends Positional with Expr
