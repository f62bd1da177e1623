/*
 * Carries a function definition as a plain command value; orReplace is false unless set.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Type

/**
 * Each parameter's type and the return type are each either a Type or an Ident.
 */
case class CreateFunctionCommand(name: Ident,
                                 params: Seq[(Ident, Either[Type, Ident])],
                                 returnType: Either[Type, Ident],
                                 block: Block,
                                 orReplace: Boolean = false)
    extends Command
