/*
 * Syntax-tree node for an overlaps test between two ranges, each given as a pair of expressions.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class OverlapsExpr(s1: Expr, e1: Expr, s2: Expr, e2: Expr) extends Positional with Expr
