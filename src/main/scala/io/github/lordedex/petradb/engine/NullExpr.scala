/*
 * Syntax-tree node for a null literal, whose type is set to the null type when the node is built.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.NullType

import scala.util.parsing.input.Positional

case class NullExpr() extends Positional with Expr { typ = NullType }
