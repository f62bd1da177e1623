/*
 * Immutable table record: header page number plus column, key and constraint specs.
 */
package io.github.lordedex.petradb.engine

case class CatalogTableEntry(
    name: String,
    headerPage: Int,
    columns: Seq[ColumnSpec],
    primaryKey: Option[PrimaryKeySpec],
    constraints: Seq[Spec]
)
