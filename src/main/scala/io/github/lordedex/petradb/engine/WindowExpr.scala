/*
 * Syntax-tree node that applies a function expression over partition and ordering lists, with an
 * optional frame specification.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class WindowExpr(func: Expr, partitionBy: Seq[Expr], orderBy: Seq[OrderBy], frame: Option[FrameSpec] = None)
    extends Positional
    with Expr
