/*
 * Syntax-tree node that converts the result of an expression to the given target type.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Type

import scala.util.parsing.input.Positional

case class CastExpr(expr: Expr, targetType: Type) extends Positional with Expr
