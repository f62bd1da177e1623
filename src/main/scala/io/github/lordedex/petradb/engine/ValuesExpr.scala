/*
 * Syntax-tree node for a values list, in which each inner sequence is one row of expressions.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ValuesExpr(rows: Seq[Seq[Expr]]) extends Positional with Expr
