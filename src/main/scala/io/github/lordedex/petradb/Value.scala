package io.github.lordedex.petradb

import io.github.lordedex.dal.Operand

import scala.util.parsing.input.Positional

/**
 * A runtime value; pos is where it came from, for error messages, and string is its text.
 */
trait Value extends Positional {

  def isNull: Boolean = false

  def string: String

}

case class NullValue() extends Value {
  override def isNull: Boolean = true

  def string: String = "null"
}

case class NumberValue(value: Number) extends Value with Operand {
  def string: String = value.toString
}

object NumberValue {

  /**
   * Wraps a result of BasicDAL.compute.
   */
  def from(n: Number): NumberValue = NumberValue(n)

}

case class TextValue(s: String) extends Value {
  def string: String = s
}

case class BooleanValue(b: Boolean) extends Value {
  def string: String = b.toString
}

case class ArrayValue(elems: IndexedSeq[Value]) extends Value {
  def string: String = elems.map(_.string).mkString("[", ", ", "]")
}

/**
 * Ordered key and value pairs; duplicate keys are kept.
 */
case class ObjectValue(properties: Seq[(String, Value)]) extends Value {
  def string: String = properties.map((k, v) => s"$k: ${v.string}").mkString("{", ", ", "}")
}
