/*
 * Pairs an expression with its source position, and serves as the offset and limit in the query
 * nodes.
 */
package io.github.lordedex.petradb.engine

import scala.util.parsing.input.Position

case class Count(pos: Position, expr: Expr)
