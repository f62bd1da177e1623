/*
 * Syntax-tree node that refers to a variable by name within the given block environment.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class BlockVariableExpr(name: String, env: BlockEnv) extends Positional with Expr
