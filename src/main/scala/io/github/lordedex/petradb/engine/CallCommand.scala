/*
 * Command value holding a target name and its argument expressions, kept in order.
 */
package io.github.lordedex.petradb.engine

case class CallCommand(name: Ident, args: Seq[Expr]) extends Command
