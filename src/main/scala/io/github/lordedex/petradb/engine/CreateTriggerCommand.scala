/*
 * Command value tying a named trigger on a table to a function name, with timing and event kept as
 * free-form strings.
 */
package io.github.lordedex.petradb.engine

case class CreateTriggerCommand(name: Ident, timing: String, event: String, table: Ident, functionName: Ident) extends Command
