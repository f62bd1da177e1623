package io.github.lordedex.petradb.engine

/**
 * The variables of a running block, which a BlockVariableExpr names.
 */
class BlockEnv
