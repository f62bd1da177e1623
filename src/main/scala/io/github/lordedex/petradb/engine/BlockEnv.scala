package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Value

import scala.collection.mutable

/**
 * The variables of a running block, by name.
 */
class BlockEnv {
  val vars: mutable.Map[String, Value] = mutable.HashMap()
}
