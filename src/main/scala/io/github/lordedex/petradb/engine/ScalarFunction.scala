package io.github.lordedex.petradb.engine

/**
 * A function that maps one row's arguments to one value, as AggregateFunction does for a group.
 */
abstract class ScalarFunction(val name: String)
