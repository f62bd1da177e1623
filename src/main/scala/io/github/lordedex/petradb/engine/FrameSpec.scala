package io.github.lordedex.petradb.engine

/**
 * Window frame; mode is ROWS, RANGE or GROUPS, and each bound is its keyword text, such as
 * UNBOUNDED PRECEDING or CURRENT ROW, with the offset expression of an n PRECEDING or FOLLOWING
 * bound. end is None when the frame names only its start.
 */
case class FrameSpec(mode: String,
                     start: String,
                     startOffset: Option[Expr],
                     end: Option[String],
                     endOffset: Option[Expr])
