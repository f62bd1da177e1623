/*
 * Tests that literal expression nodes get their typ at construction while a BinaryExpr's stays
 * null, and that a position set with setPos stays on its own node.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.{BooleanType, NullType, NumberType, TextType}

import scala.util.parsing.input.{NoPosition, OffsetPosition}

class ExprSuite extends munit.FunSuite {

  test("literal nodes carry their type from the start, other nodes none yet") {
    assertEquals(BooleanExpr(true).typ, BooleanType)
    assertEquals(NullExpr().typ, NullType)
    assertEquals(NumberExpr(1).typ, NumberType)
    assertEquals(StringExpr("a").typ, TextType)
    assertEquals(BinaryExpr(NumberExpr(1), "+", NumberExpr(2)).typ, null)
  }

  test("each node keeps the position set on it") {
    val at     = OffsetPosition("1 + null", 4)
    val (a, b) = (NullExpr().setPos(at), NullExpr())

    assertEquals(a.pos, at)
    assertEquals(b.pos, NoPosition)
    // Offset 2 in "1 + null" is the +, and columns count from 1, so column is 3.
    assertEquals(BinaryExpr(NumberExpr(1), "+", a).setPos(OffsetPosition("1 + null", 2)).pos.column, 3)
  }

}
