package io.github.lordedex.petradb.engine

/**
 * Body of a function, procedure or DO block, kept as its source text.
 */
case class Block(body: String)
