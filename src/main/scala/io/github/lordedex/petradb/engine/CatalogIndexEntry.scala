/*
 * Immutable index record; equality compares all six fields by value.
 */
package io.github.lordedex.petradb.engine

case class CatalogIndexEntry(
    name: String,
    tableName: String,
    columns: Seq[String],
    unique: Boolean,
    treeRecordPage: Int,
    nextRowId: Long
)
