/*
 * Syntax-tree node for a call named by an identifier, with argument expressions and an optional
 * filter.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ApplyExpr(func: Ident, args: Seq[Expr], filter: Option[Expr] = None) extends Positional with Expr
