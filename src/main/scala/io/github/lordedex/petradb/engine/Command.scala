package io.github.lordedex.petradb.engine

/**
 * A statement that is not a query, such as a create, drop or call.
 */
trait Command
