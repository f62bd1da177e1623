package io.github.lordedex.petradb.engine

/**
 * One ORDER BY item; direction is ASC or DESC and nulls, FIRST or LAST, is None when not given.
 */
case class OrderBy(expr: Expr, direction: String, nulls: Option[String] = None)
