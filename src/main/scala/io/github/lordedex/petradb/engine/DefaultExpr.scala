/*
 * Single shared syntax-tree node that marks a default value and has no fields.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Positional

case object DefaultExpr extends Positional with Expr
