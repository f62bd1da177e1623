/*
 * Syntax-tree node that names a column, optionally qualified by a table identifier.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ColumnExpr(table: Option[Ident], col: Ident) extends Positional with Expr
