/*
 * Wraps a single Block as a Command, with no name or parameters.
 */
package io.github.lordedex.petradb.engine

case class DoBlockCommand(block: Block) extends Command
