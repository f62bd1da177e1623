/*
 * Syntax-tree node for an aggregate call, holding its function instance, argument expressions and
 * an optional filter expression.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class AggregateFunctionExpr(f: AggregateFunctionInstance, args: Seq[Expr], filter: Option[Expr] = None)
    extends Positional
    with Expr
