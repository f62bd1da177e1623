/*
 * Syntax-tree node for an array literal, built from an ordered sequence of element expressions.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ArrayExpr(elems: Seq[Expr]) extends Positional with Expr
