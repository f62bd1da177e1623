package io.github.lordedex.petradb.engine

// common table expressions (WITH)

case class CTEDef(name: Ident, columns: Option[Seq[Ident]], query: Expr)
