package io.github.lordedex.petradb

/**
 * The type of a value or expression, as declared by an aggregate or set on a literal node.
 */
sealed trait Type

case object ArrayType   extends Type
case object BooleanType extends Type
case object NullType    extends Type
case object NumberType  extends Type
case object ObjectType  extends Type
case object TextType    extends Type
