package io.github.lordedex.petradb.engine

/**
 * One element of a table definition: a column or a constraint.
 */
trait Spec
