package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.Type

/**
 * Mixed into every expression node beside Positional. typ is null until the node's type is known;
 * literal nodes set it when they are built.
 */
trait Expr {
  var typ: Type = null
}
