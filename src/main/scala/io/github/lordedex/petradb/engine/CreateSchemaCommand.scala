/*
 * Carries a schema creation request; ifNotExists must be given, since it has no default.
 */
package io.github.lordedex.petradb.engine

case class CreateSchemaCommand(name: Ident, ifNotExists: Boolean) extends Command
