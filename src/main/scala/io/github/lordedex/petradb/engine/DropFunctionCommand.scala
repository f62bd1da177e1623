/*
 * Command value carrying a function name plus an ifExists flag that defaults to false when
 * omitted.
 */
package io.github.lordedex.petradb.engine

case class DropFunctionCommand(name: Ident, ifExists: Boolean = false) extends Command
