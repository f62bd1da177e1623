/*
 * Immutable value pair of a first page number and a total length.
 */
package io.github.lordedex.petradb.engine

case class ChainRef(firstPage: Int, totalLength: Int)
