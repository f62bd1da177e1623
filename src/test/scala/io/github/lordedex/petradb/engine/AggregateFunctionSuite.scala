/*
 * Exercises the aggregate registry from outside: each test instantiates a named aggregate, pushes
 * rows through acc and reads result, or inspects the declared type and init. Helpers n, t and b
 * build values, agg and column feed rows, and number and double unwrap numeric results.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.*

class AggregateFunctionSuite extends munit.FunSuite {

  val Null = NullValue()

  def n(v: Number): Value = NumberValue(v)

  def t(s: String): Value = TextValue(s)

  def b(v: Boolean): Value = BooleanValue(v)

  /** Feeds each row to a fresh instance, as a caller does, and returns the result. */
  def agg(name: String, rows: Seq[Value]*): Value = {
    // A fresh instance per call keeps the results of separate checks apart; the declared type is
    // dropped.
    val (f, _) = aggregateFunction(name).instantiate

    rows.foreach(f.acc)
    f.result
  }

  /**
   * Each value becomes a one-argument row, so column("sum", n(1), n(2)) feeds Seq(n(1)) then
   * Seq(n(2)).
   */
  def column(name: String, values: Value*): Value = agg(name, values.map(Seq(_))*)

  /**
   * Throws ClassCastException when the result is not a NumberValue, such as NULL.
   */
  def number(v: Value): Number = v.asInstanceOf[NumberValue].value

  def double(v: Value): Double = number(v).doubleValue

  test("count counts the non-null values") {
    assertEquals(column("count", n(1), Null, n(3)), n(2))
  }

  test("sum keeps integers integral, widens to Long, and turns to Double with a decimal") {
    // NumberValue's equality would take Int 6 for Long 6, so the classes are compared too.
    for ((values, sum) <- Seq(Seq(n(1), n(2), n(3)) -> Int.box(6),
                              Seq(n(Int.MaxValue), n(1)) -> Long.box(Int.MaxValue + 1L),
                              Seq(n(1), n(2.5)) -> Double.box(3.5))) {
      // Int.MaxValue plus 1 is 2147483648, past the Int range, so the expected box there is a
      // Long.
      val obtained = number(column("sum", values*))

      assertEquals(obtained, sum)
      assertEquals(obtained.getClass, sum.getClass)
    }
  }

  test("sum, avg, min, max and the bitwise aggregates give NULL for only NULLs or no rows") {
    for (name <- Seq("sum", "avg", "min", "max", "bit_and", "bit_or", "bit_xor")) {
      assertEquals(column(name, Null, Null), Null, name)
      // No values means zero rows, the empty-group case.
      assertEquals(column(name), Null, name)
    }
  }

  test("sum and avg reject text") {
    assertEquals(intercept[TypeException](column("sum", n(1), t("x"))).message, "only numbers can be summed")
    assertEquals(intercept[TypeException](column("avg", t("x"))).message, "only numbers can be averaged")
  }

  test("min and max over numbers and over text skip NULLs") {
    assertEquals(column("min", n(3), Null, n(1), n(2)), n(1))
    assertEquals(column("max", n(3), n(1), Null, n(2)), n(3))
    assertEquals(column("min", n(2), n(1.5)), n(1.5))
    assertEquals(column("min", t("b"), t("a"), t("c")), t("a"))
    assertEquals(column("max", t("b"), Null, t("a"), t("c")), t("c"))
  }

  test("min and max reject a mix of numbers and text") {
    assertEquals(intercept[TypeException](column("min", n(1), t("x"))).message, "inconsistent types in min")
    assertEquals(intercept[TypeException](column("max", t("x"), n(1))).message, "inconsistent types in max")
  }

  test("avg divides by the count of non-null numbers") {
    // (2 + 4) / 2 = 3.0: the NULL counts in neither the sum nor the divisor, and the result is a
    // Double even when exact.
    assertEquals(column("avg", n(2), Null, n(4)), n(3.0))
    assertEquals(column("avg", n(1), n(2)), n(1.5))
  }

  test("string_agg joins with the last separator seen and skips NULL values") {
    assertEquals(agg("string_agg", Seq(t("a"), t(",")), Seq(t("b"), t(";"))), t("a;b"))
    // The NULL row adds no text, the number 1 is joined by its string, and the last separator,
    // ",", gives "a,1".
    assertEquals(agg("string_agg", Seq(t("a"), t(",")), Seq(Null, t(";")), Seq(n(1), t(","))), t("a,1"))
    assertEquals(agg("string_agg", Seq(Null, t(","))), Null)
    assertEquals(agg("string_agg"), Null)
  }

  test("array_agg, json_agg and jsonb_agg keep every value, NULLs included") {
    for (name <- Seq("array_agg", "json_agg", "jsonb_agg"))
      assertEquals(column(name, n(1), Null, n(3)), ArrayValue(Vector(n(1), Null, n(3))), name)
  }

  test("bool_and, every and bool_or") {
    assertEquals(column("bool_and", b(true), Null, b(false)), b(false))
    assertEquals(column("every", b(true), b(false)), b(false))
    assertEquals(column("bool_and", b(true), b(true)), b(true))
    assertEquals(column("bool_or", b(true), b(false)), b(true))
    assertEquals(column("bool_or", b(false), Null), b(false))
    for (name <- Seq("bool_and", "every", "bool_or"))
      assertEquals(column(name, Null, Null), Null, name)
  }

  test("variance and standard deviation, sample and population") {
    val values = Seq(n(2), Null, n(4), n(6))

    // The non-null values 2, 4 and 6 have mean 4 and squared deviations 4 + 0 + 4 = 8; 8 / 2 = 4
    // for a sample, 8 / 3 for a population, and the deviations are their square roots.
    assertEqualsDouble(double(column("variance", values*)), 4.0, 1e-9)
    assertEqualsDouble(double(column("var_samp", values*)), 4.0, 1e-9)
    assertEqualsDouble(double(column("var_pop", values*)), 8.0 / 3, 1e-9)
    assertEqualsDouble(double(column("stddev", values*)), 2.0, 1e-9)
    assertEqualsDouble(double(column("stddev_samp", values*)), 2.0, 1e-9)
    assertEqualsDouble(double(column("stddev_pop", values*)), math.sqrt(8.0 / 3), 1e-9)
  }

  test("a sample needs two values and a population one") {
    // With one value a sample divides by n - 1 = 0, so it gives NULL, while a population of one
    // has variance 0.0.
    assertEquals(column("var_samp", n(5)), Null)
    assertEquals(column("stddev_samp", n(5), Null), Null)
    assertEquals(column("var_pop", n(5)), n(0.0))
    assertEquals(column("stddev_pop"), Null)
  }

  test("bit_and, bit_or and bit_xor") {
    // 12 is 1100 and 10 is 1010 in binary: AND gives 1000 = 8 and OR gives 1110 = 14; 5 XOR 3 is
    // 0101 ^ 0011 = 0110 = 6. The results are Longs.
    assertEquals(column("bit_and", n(12), Null, n(10)), n(8L))
    assertEquals(column("bit_or", n(12), n(10)), n(14L))
    assertEquals(column("bit_xor", n(5), n(3)), n(6L))
  }

  test("json_object_agg and jsonb_object_agg keep every pair in order") {
    val rows     = Seq(Seq(t("a"), n(1)), Seq(t("b"), n(2)), Seq(t("a"), n(3)))
    // Key a appears twice; both pairs stay, in input order.
    val expected = ObjectValue(Seq("a" -> n(1), "b" -> n(2), "a" -> n(3)))

    assertEquals(agg("json_object_agg", rows*), expected)
    assertEquals(agg("jsonb_object_agg", rows*), expected)
  }

  test("each aggregate declares its result type") {
    val declared = Map(
      "count"            -> NumberType,
      "string_agg"       -> TextType,
      "array_agg"        -> ArrayType,
      "every"            -> BooleanType,
      "jsonb_agg"        -> ArrayType,
      "jsonb_object_agg" -> ObjectType
    )

    for ((name, typ) <- declared)
      // The second element of instantiate's pair is the declared result type.
      assertEquals(aggregateFunction(name).instantiate._2, typ, name)
  }

  /** One row of the shape that each aggregate takes. */
  def sampleRow(name: String): Seq[Value] =
    // Picks a row shape that every registered name accepts: text with a separator, a key-value
    // pair, a boolean, or else the number 7.
    name match {
      case "string_agg"                     => Seq(t("x"), t(","))
      case _ if name.endsWith("object_agg") => Seq(t("k"), n(1))
      case "bool_and" | "bool_or" | "every" => Seq(b(true))
      case _                                => Seq(n(7))
    }

  test("init empties an instance for the next group") {
    for (name <- aggregateFunction.keys) {
      val (f, _) = aggregateFunction(name).instantiate

      f.acc(sampleRow(name))
      val first = f.result

      f.init()
      // After init, count reports 0 and every other aggregate NULL, as for an empty group.
      assertEquals(f.result, if (name == "count") n(0) else Null, name)
      f.acc(sampleRow(name))
      // One row after the reset matching one row on a fresh start shows init left nothing behind.
      assertEquals(f.result, first, name)
    }
  }

  test("every instantiate, aliases included, has its own state") {
    for (name <- aggregateFunction.keys) {
      val (f1, _) = aggregateFunction(name).instantiate
      val (f2, _) = aggregateFunction(name).instantiate

      f1.acc(sampleRow(name))
      f1.acc(sampleRow(name))
      // f1 has two rows and f2 none, so equal results would mean shared state; for example count
      // gives 2 against 0, and sum 14 against NULL.
      assertNotEquals(f1.result, f2.result, name)
    }
  }

}
