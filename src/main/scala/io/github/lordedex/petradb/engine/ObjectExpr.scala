/*
 * Syntax-tree node for an object literal, made of ordered pairs of a property identifier and a
 * value expression.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ObjectExpr(properties: Seq[(Ident, Expr)]) extends Positional with Expr
