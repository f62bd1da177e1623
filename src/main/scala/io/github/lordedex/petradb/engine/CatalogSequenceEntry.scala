/*
 * Immutable sequence record holding current value, step, bounds, start value, flags and optional
 * owner.
 */
package io.github.lordedex.petradb.engine

case class CatalogSequenceEntry(
    name: String,
    currentValue: Long,
    increment: Long,
    minValue: Long,
    maxValue: Long,
    startValue: Long,
    cycle: Boolean,
    called: Boolean,
    ownedByTable: Option[String],
    ownedByColumn: Option[String]
)
