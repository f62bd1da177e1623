package io.github.lordedex.petradb.engine

/**
 * The primary key, as the names of its columns in key order.
 */
case class PrimaryKeySpec(columns: Seq[String]) extends Spec
