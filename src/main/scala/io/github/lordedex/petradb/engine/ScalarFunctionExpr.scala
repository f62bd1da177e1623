/*
 * Syntax-tree node that calls a ScalarFunction value with its argument expressions.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case class ScalarFunctionExpr(f: ScalarFunction, args: Seq[Expr]) extends Positional with Expr
