/*
 * Syntax-tree node that wraps an already computed Value so it can be used as an expression.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Value

import scala.util.parsing.input.Positional

case class ValueExpr(value: Value) extends Positional with Expr
