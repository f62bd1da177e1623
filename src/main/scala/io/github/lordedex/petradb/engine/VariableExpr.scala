/*
 * Syntax-tree node that refers to a variable by identifier, with no block environment attached.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class VariableExpr(name: Ident) extends Positional with Expr
