/*
 * One branch of a conditional, pairing a condition expression with the result expression it
 * selects.
 */
package io.github.lordedex.petradb.engine

case class When(when: Expr, expr: Expr)
