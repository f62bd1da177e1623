/*
 * Syntax-tree node for a complete select query, with its output expressions and optional from,
 * where, group by, having, ordering, offset and limit.
 */
package io.github.lordedex.petradb.engine

import scala.collection.immutable.ArraySeq
import scala.util.parsing.input.Positional

/**
 * The distinct flag defaults to false and distinctOn defaults to None, so code that builds a plain
 * select does not need to pass either.
 */
case class SQLSelectExpr(exprs: ArraySeq[Expr],
                         from: Option[Seq[Expr]],
                         where: Option[Expr],
                         groupBy: Option[Seq[Expr]],
                         having: Option[Expr],
                         orderBy: Option[Seq[OrderBy]],
                         offset: Option[Count],
                         limit: Option[Count],
                         distinct: Boolean = false,
                         distinctOn: Option[Seq[Expr]] = None)
    extends Positional
    with Expr
