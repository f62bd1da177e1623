/*
 * Syntax-tree node that wraps a query with optional ordering, offset and limit, where each Count
 * carries its own source position.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class CompoundQueryExpr(query: Expr,
                             orderBy: Option[Seq[OrderBy]],
                             offset: Option[Count],
                             limit: Option[Count])
    extends Positional
    with Expr
