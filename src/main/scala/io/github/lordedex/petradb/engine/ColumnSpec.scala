package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Type

/**
 * A table column with its declared type.
 */
case class ColumnSpec(name: String, typ: Type) extends Spec
