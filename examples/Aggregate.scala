/*
 * Feeds standard-input rows to one named aggregate instance, converting each tab-separated field
 * with field, then prints the result's text and declared type; usage, lookup and type errors exit
 * with status 1.
 */
package examples

import io.github.lordedex.petradb.{BooleanValue, NullValue, NumberValue, TextValue, TypeException, Value}
import io.github.lordedex.petradb.engine.aggregateFunction

import scala.io.Source

/**
 * Runs one aggregate over standard input: each line is a row, its arguments separated by tabs.
 * Prints the result's text and the declared type.
 */
object Aggregate {

  def main(args: Array[String]): Unit = {
    val name = args.headOption.getOrElse(fail("usage: Aggregate <function name>"))
    val (instance, typ) =
      aggregateFunction.getOrElse(name, fail(s"no aggregate function named '$name'")).instantiate

    try {
      for (line <- Source.stdin.getLines())
        // A limit of -1 keeps trailing empty fields, so "a\t" gives two arguments, the second an
        // empty TextValue.
        instance.acc(line.split("\t", -1).toSeq.map(field))

      println(s"${instance.result.string}\t$typ")
    } catch {
      case e: TypeException => fail(s"type error: ${e.message}")
    }
  }

  val Decimal = """-?(\d+\.?\d*|\.\d+)([eE][-+]?\d+)?""".r

  def field(s: String): Value =
    s match {
      case "null"                       => NullValue()
      case "true" | "false"             => BooleanValue(s.toBoolean)
      // Whole numbers that fit an Int stay Int; "3.5" or "5000000000" fall through to Decimal and
      // become Double.
      case _ if s.toIntOption.isDefined => NumberValue(s.toInt)
      case Decimal(_*)                  => NumberValue(s.toDouble)
      case _                            => TextValue(s)
    }

  def fail(message: String): Nothing = {
    Console.err.println(message)
    sys.exit(1)
  }

}
