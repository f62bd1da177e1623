// Stand-in for the io.github.lordedex.dal arithmetic library, which can't be had here: a small
// working replacement written from this project's calls alone (PLUS over two numbers).
package io.github.lordedex.dal

/**
 * An operand of compute: anything that holds a Number.
 */
trait Operand {
  def value: Number
}

sealed trait Operator

case object PLUS extends Operator

object BasicDAL {

  /**
   * Applies op to the two operands and hands the result to from. Two integers give an integer, an
   * Int while it fits and a Long after that; anything else is computed as a Double.
   */
  def compute[T](op: Operator, left: Operand, right: Operand, from: Number => T): T = {
    val (l, r) = (left.value, right.value)

    from(op match {
      case PLUS if integral(l) && integral(r) =>
        val sum = l.longValue + r.longValue

        if (sum.isValidInt) Int.box(sum.toInt) else Long.box(sum)
      case PLUS => Double.box(l.doubleValue + r.doubleValue)
    })
  }

  private def integral(n: Number): Boolean =
    n.isInstanceOf[Integer] || n.isInstanceOf[java.lang.Long]

}
