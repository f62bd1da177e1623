/*
 * Carries a procedure definition as a command value; unlike the function command, it has no return
 * type.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Type

case class CreateProcedureCommand(name: Ident,
                                  params: Seq[(Ident, Either[Type, Ident])],
                                  block: Block,
                                  orReplace: Boolean = false)
    extends Command
