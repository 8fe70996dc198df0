/*
 * Small helpers that check for simple value types and give an object's runtime class as text.
 */
@file:JvmName("UtilsKt")

package androids.log.core.utils

/**
 * 是否为基本类型
 */
fun isPrimitiveType(value: Any?): Boolean {
    return (value is Boolean || value is String || value is Int || value is Float || value is Double)
}

fun Any.toJavaClass() :String= this.javaClass.toString()
