/*
 * Registers the engine's aggregate functions in a map keyed by name, where each entry is a factory
 * whose instantiate returns a fresh stateful accumulator together with its declared result Type. A
 * caller resets an instance with init, passes each row's argument values to acc, which updates
 * mutable fields and returns a running value, and reads the final answer from result. Because the
 * state lives in the instance, each group needs its own instance or an init call before reuse. For
 * most functions, input with no usable values gives NullValue, while count gives 0. The variance
 * and standard deviation entries share two helper factories that track count, sum and sum of
 * squares.
 */
package io.github.lordedex.petradb.engine

import io.github.lordedex.petradb.{
  ArrayType,
  ArrayValue,
  BooleanType,
  BooleanValue,
  NullValue,
  NumberType,
  NumberValue,
  ObjectType,
  ObjectValue,
  PLUS,
  TextType,
  TextValue,
  Type,
  TypeException,
  Value
}
import io.github.lordedex.dal.BasicDAL

import scala.collection.mutable.ArrayBuffer

/**
 * A factory looked up by name; it holds no per-group state, so one factory can serve many groups.
 */
abstract class AggregateFunction(val name: String) {

  /**
   * Returns a new accumulator and the Type of its result; each call yields independent state,
   * except where an alias forwards to another entry.
   */
  def instantiate: (AggregateFunctionInstance, Type)

}

abstract class AggregateFunctionInstance(val name: String) {

  /**
   * Partial over argument lists: each implementation matches only the arities and value kinds it
   * accepts, so callers can test isDefinedAt before applying it.
   */
  val acc: PartialFunction[Seq[Value], Value]

  def result: Value

  /**
   * Clears accumulated state back to the empty-group starting values so the instance can be
   * reused.
   */
  def init(): Unit

}

/**
 * Entries that forward to aggregateFunction(...) inside instantiate work only because that lookup
 * runs at call time, after this map has been built.
 */
val aggregateFunction: Map[String, AggregateFunction] = List[AggregateFunction](
  new AggregateFunction("count") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("count") {
        // Counts only non-null arguments, so an all-null or empty group yields 0, not NullValue.
        var count = 0

        // Matches exactly one argument; any other arity is outside the function's domain.
        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(value) =>
            if (!value.isNull)
              count += 1

            NumberValue(count)
        }

        def result: Value = NumberValue(count)

        def init(): Unit = count = 0
      }, NumberType)
    }
  },
  new AggregateFunction("sum") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("sum") {
        // Starts as NullValue so that a group with no numbers sums to null rather than 0.
        var sum: Value = NullValue()

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(v: NumberValue) =>
            sum = sum match {
              // The first number replaces the null start directly; later ones are combined with
              // PLUS through BasicDAL.compute, e.g. 2 then 3 gives 5.
              case NullValue()    => v
              case s: NumberValue => BasicDAL.compute(PLUS, s, v, NumberValue.from)
            }
            sum
          // Nulls leave the sum unchanged; any other non-number raises a TypeException at that
          // value's position.
          case Seq(v) if v.isNull => sum
          case Seq(v)             => throw TypeException(v.pos, "only numbers can be summed")
        }

        def result: Value = sum

        def init(): Unit = sum = NullValue()
      }, NumberType)
    }
  },
  new AggregateFunction("min") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("min") {
        var minValue: Value = NullValue()
        // Needed because minValue starts as NullValue and cannot itself mark whether a real value
        // has been seen.
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          // Null arguments, and argument lists that are not a single value, fall to the last case
          // and leave the minimum unchanged.
          case Seq(value) if !value.isNull =>
            if (!hasValue) {
              minValue = value
              hasValue = true
            } else {
              value match {
                // Numbers compare by doubleValue; a number arriving after a non-number minimum
                // throws, and text after a non-text minimum throws in the same way.
                case n1: NumberValue =>
                  minValue match {
                    case n2: NumberValue =>
                      if (n1.value.doubleValue < n2.value.doubleValue) {
                        minValue = n1
                      }
                    case _ => throw TypeException(value.pos, "inconsistent types in min")
                  }
                case t1: TextValue =>
                  minValue match {
                    case t2: TextValue =>
                      if (t1.s < t2.s) {
                        minValue = t1
                      }
                    case _ => throw TypeException(value.pos, "inconsistent types in min")
                  }
                // Values that are neither numbers nor text compare by the lexicographic order of
                // their toString forms.
                case _ =>
                  // For other types, compare string representations
                  if (value.toString < minValue.toString) {
                    minValue = value
                  }
              }
            }
            minValue
          case _ => minValue
        }

        def result: Value = if (hasValue) minValue else NullValue()

        def init(): Unit = {
          minValue = NullValue()
          hasValue = false
        }
      }, NumberType)
    }
  },
  new AggregateFunction("max") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("max") {
        var maxValue: Value = NullValue()
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          // Mirrors min: the first non-null value is taken as is, later values replace it only
          // when strictly greater, and mixing numbers with text throws.
          case Seq(value) if !value.isNull =>
            if (!hasValue) {
              maxValue = value
              hasValue = true
            } else {
              value match {
                case n1: NumberValue =>
                  maxValue match {
                    case n2: NumberValue =>
                      if (n1.value.doubleValue > n2.value.doubleValue) {
                        maxValue = n1
                      }
                    case _ => throw TypeException(value.pos, "inconsistent types in max")
                  }
                case t1: TextValue =>
                  maxValue match {
                    case t2: TextValue =>
                      if (t1.s > t2.s) {
                        maxValue = t1
                      }
                    case _ => throw TypeException(value.pos, "inconsistent types in max")
                  }
                case _ =>
                  // For other types, compare string representations
                  if (value.toString > maxValue.toString) {
                    maxValue = value
                  }
              }
            }
            maxValue
          case _ => maxValue
        }

        def result: Value = if (hasValue) maxValue else NullValue()

        def init(): Unit = {
          maxValue = NullValue()
          hasValue = false
        }
      }, NumberType)
    }
  },
  new AggregateFunction("avg") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("avg") {
        // Sum starts at 0, and count rises only for numbers, so nulls neither shift the sum nor
        // enter the divisor.
        var sum: NumberValue = NumberValue(0)
        var count = 0

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(v: NumberValue) =>
            sum = BasicDAL.compute(PLUS, sum, v, NumberValue.from)
            count += 1
            sum // Return current sum as intermediate result
          case Seq(v) if v.isNull => sum
          case Seq(v)             => throw TypeException(v.pos, "only numbers can be averaged")
        }

        def result: Value = {
          // Divides as doubles: 1 and 2 give sum 3 and count 2, so 1.5; a group with no numbers
          // returns NullValue.
          if (count > 0) NumberValue(sum.value.doubleValue / count)
          else NullValue()
        }

        def init(): Unit = {
          sum = NumberValue(0)
          count = 0
        }
      }, NumberType)
    }
  },
  new AggregateFunction("string_agg") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("string_agg") {
        // Holds each non-null value's string form in arrival order; the separator is taken from
        // the most recent call.
        val parts     = ArrayBuffer[String]()
        var separator = ","

        val acc: PartialFunction[Seq[Value], Value] = {
          // A null value is skipped whatever the second argument is, and the current joined text,
          // or NullValue if nothing was added yet, is returned.
          case Seq(v, _) if v.isNull =>
            if (parts.isEmpty) NullValue() else TextValue(parts.mkString(separator))
          // The second argument must be text to match; for example, "a" then "b" with separator
          // "-" gives "a-b".
          case Seq(v, TextValue(sep)) =>
            separator = sep
            parts += v.string
            TextValue(parts.mkString(separator))
        }

        def result: Value = {
          if (parts.isEmpty) NullValue()
          else TextValue(parts.mkString(separator))
        }

        def init(): Unit = {
          parts.clear()
          separator = ","
        }
      }, TextType)
    }
  },
  new AggregateFunction("array_agg") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("array_agg") {
        // Keeps every value including nulls, so only a group with no rows returns NullValue.
        val elems = ArrayBuffer[Value]()

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(value) =>
            elems += value
            ArrayValue(elems.toIndexedSeq)
        }

        def result: Value = {
          if (elems.isEmpty) NullValue()
          else ArrayValue(elems.toIndexedSeq)
        }

        def init(): Unit = elems.clear()
      }, ArrayType)
    }
  },
  new AggregateFunction("bool_and") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("bool_and") {
        // Starts at true, the identity for AND, so the first boolean sets the result; hasValue
        // lets an all-null group report NullValue.
        var value    = true
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          // Only booleans and nulls are matched; any other value lies outside the partial
          // function.
          case Seq(BooleanValue(b)) =>
            hasValue = true
            value = value && b
            BooleanValue(value) // Return current result
          case Seq(v) if v.isNull => BooleanValue(value)
        }

        def result: Value = if (hasValue) BooleanValue(value) else NullValue()

        def init(): Unit = {
          value = true
          hasValue = false
        }
      }, BooleanType)
    }
  },
  new AggregateFunction("bool_or") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("bool_or") {
        // Starts at false, the identity for OR; otherwise this follows bool_and.
        var value    = false
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(BooleanValue(b)) =>
            hasValue = true
            value = value || b
            BooleanValue(value) // Return current result
          case Seq(v) if v.isNull => BooleanValue(value)
        }

        def result: Value = if (hasValue) BooleanValue(value) else NullValue()

        def init(): Unit = {
          value = false
          hasValue = false
        }
      }, BooleanType)
    }
  },
  // Variance and standard deviation
  new AggregateFunction("variance") {
    // Sample and population variants differ only in the divisor used by the shared helper.
    def instantiate: (AggregateFunctionInstance, Type) =
      (varianceInstance("variance", sample = true), NumberType)
  },
  new AggregateFunction("var_samp") {
    def instantiate: (AggregateFunctionInstance, Type) =
      (varianceInstance("var_samp", sample = true), NumberType)
  },
  new AggregateFunction("var_pop") {
    def instantiate: (AggregateFunctionInstance, Type) =
      (varianceInstance("var_pop", sample = false), NumberType)
  },
  new AggregateFunction("stddev") {
    def instantiate: (AggregateFunctionInstance, Type) =
      (stddevInstance("stddev", sample = true), NumberType)
  },
  new AggregateFunction("stddev_samp") {
    def instantiate: (AggregateFunctionInstance, Type) =
      (stddevInstance("stddev_samp", sample = true), NumberType)
  },
  new AggregateFunction("stddev_pop") {
    def instantiate: (AggregateFunctionInstance, Type) =
      (stddevInstance("stddev_pop", sample = false), NumberType)
  },
  // Bitwise aggregates
  new AggregateFunction("bit_and") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("bit_and") {
        // -1L has every bit set, the identity for AND, so the first input passes through
        // unchanged; 12 then 10 gives 8.
        var value    = -1L
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(v: NumberValue) =>
            hasValue = true
            // Each number is truncated to a Long via longValue before the bitwise step.
            value = value & v.value.longValue
            NumberValue(value)
          case Seq(v) if v.isNull => if (hasValue) NumberValue(value) else NullValue()
        }

        def result: Value = if (hasValue) NumberValue(value) else NullValue()

        def init(): Unit = {
          value = -1L
          hasValue = false
        }
      }, NumberType)
    }
  },
  new AggregateFunction("bit_or") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("bit_or") {
        // Starts at 0, the identity for OR: 12 then 10 gives 14.
        var value    = 0L
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(v: NumberValue) =>
            hasValue = true
            value = value | v.value.longValue
            NumberValue(value)
          case Seq(v) if v.isNull => if (hasValue) NumberValue(value) else NullValue()
        }

        def result: Value = if (hasValue) NumberValue(value) else NullValue()

        def init(): Unit = {
          value = 0L
          hasValue = false
        }
      }, NumberType)
    }
  },
  new AggregateFunction("bit_xor") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("bit_xor") {
        // Starts at 0, the identity for XOR: 12 then 10 gives 6, and an even number of equal
        // inputs cancels out.
        var value    = 0L
        var hasValue = false

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(v: NumberValue) =>
            hasValue = true
            value = value ^ v.value.longValue
            NumberValue(value)
          case Seq(v) if v.isNull => if (hasValue) NumberValue(value) else NullValue()
        }

        def result: Value = if (hasValue) NumberValue(value) else NullValue()

        def init(): Unit = {
          value = 0L
          hasValue = false
        }
      }, NumberType)
    }
  },
  // EVERY (alias for bool_and)
  new AggregateFunction("every") {
    // Hands back a bool_and instance, so the instance's name reads "bool_and", not "every".
    def instantiate: (AggregateFunctionInstance, Type) = aggregateFunction("bool_and").instantiate
  },
  // JSON aggregates
  new AggregateFunction("json_agg") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("json_agg") {
        // Builds the same array of raw values as array_agg, nulls included.
        val elems = ArrayBuffer[Value]()

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(value) =>
            elems += value
            ArrayValue(elems.toIndexedSeq)
        }

        def result: Value = {
          if (elems.isEmpty) NullValue()
          else ArrayValue(elems.toIndexedSeq)
        }

        def init(): Unit = elems.clear()
      }, ArrayType)
    }
  },
  new AggregateFunction("jsonb_agg") {
    // Same as json_agg for aggregation purposes
    def instantiate: (AggregateFunctionInstance, Type) = aggregateFunction("json_agg").instantiate
  },
  new AggregateFunction("json_object_agg") {
    def instantiate: (AggregateFunctionInstance, Type) = {
      (new AggregateFunctionInstance("json_object_agg") {
        // Pairs keep arrival order, and a repeated key is appended again, not merged.
        val pairs = ArrayBuffer[(String, Value)]()

        val acc: PartialFunction[Seq[Value], Value] = {
          case Seq(key, value) =>
            // The key is turned into its string form; the value is stored as given.
            pairs += ((key.string, value))
            ObjectValue(pairs.toSeq)
        }

        def result: Value = {
          if (pairs.isEmpty) NullValue()
          else ObjectValue(pairs.toSeq)
        }

        def init(): Unit = pairs.clear()
      }, ObjectType)
    }
  },
  new AggregateFunction("jsonb_object_agg") {
    // Forwards to json_object_agg, so the instance's name is "json_object_agg".
    def instantiate: (AggregateFunctionInstance, Type) = aggregateFunction("json_object_agg").instantiate
  },
).map(f => f.name -> f).toMap

/**
 * Builds a variance accumulator named n; sample selects the n - 1 divisor, otherwise n is used.
 */
private[engine] def varianceInstance(n: String, sample: Boolean): AggregateFunctionInstance = {
  new AggregateFunctionInstance(n) {
    var count    = 0
    var sum      = 0.0
    var sumSq    = 0.0

    // Non-null numbers update count, sum and sum of squares; nulls are skipped; other values fall
    // outside the partial function.
    val acc: PartialFunction[Seq[Value], Value] = {
      case Seq(v: NumberValue) =>
        val d = v.value.doubleValue
        count += 1
        sum += d
        sumSq += d * d
        NumberValue(0) // Return dummy value 0 since we can't determine intermediate variance
      case Seq(v) if v.isNull => NullValue()
    }

    def result: Value = {
      // A sample needs at least two numbers and a population at least one; below that the result
      // is NullValue.
      val divisor = if (sample) count - 1 else count
      if (divisor < 1) {
        NullValue()
      } else {
        val mean = sum / count
        // Uses sum of squares minus count times mean squared: for 1, 2, 3 that is 14 - 3*4 = 2,
        // giving 1 for a sample or 2/3 for a population.
        NumberValue((sumSq - count * mean * mean) / divisor)
      }
    }

    def init(): Unit = {
      count = 0
      sum = 0.0
      sumSq = 0.0
    }
  }
}

/**
 * Same accumulation as varianceInstance, with a square root applied to the variance at the end.
 */
private[engine] def stddevInstance(n: String, sample: Boolean): AggregateFunctionInstance = {
  new AggregateFunctionInstance(n) {
    var count    = 0
    var sum      = 0.0
    var sumSq    = 0.0

    val acc: PartialFunction[Seq[Value], Value] = {
      case Seq(v: NumberValue) =>
        val d = v.value.doubleValue
        count += 1
        sum += d
        sumSq += d * d
        NumberValue(0) // Return dummy value 0 since we can't determine intermediate stddev
      case Seq(v) if v.isNull => NullValue()
    }

    def result: Value = {
      val divisor = if (sample) count - 1 else count
      if (divisor < 1) {
        NullValue()
      } else {
        val mean = sum / count
        // For 1, 2, 3 the sample variance is 1, so the result is 1; the population variance 2/3
        // gives about 0.816.
        val variance = (sumSq - count * mean * mean) / divisor
        NumberValue(math.sqrt(variance))
      }
    }

    def init(): Unit = {
      count = 0
      sum = 0.0
      sumSq = 0.0
    }
  }
}
