/*
 * Syntax-tree node for a string literal, typed as text when the node is built.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.TextType

import scala.util.parsing.input.Positional

case class StringExpr(s: String) extends Positional with Expr { typ = TextType }
