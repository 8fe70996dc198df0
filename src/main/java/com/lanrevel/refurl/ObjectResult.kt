/*
 * Holds either a success value or a wrapped Throwable in one untyped field, with optional args
 * carried alongside. A failure is marked by storing a Failure object as the value. isSuccess,
 * getOrNull, exceptionOrNull and toString all decide by checking whether value is a Failure.
 */
package com.lanrevel.refurl

import java.io.Serializable

class ObjectResult<out T> constructor(
    value: Any?,
    var args: Any? = null,
) {

    /**
     * Read as T by callers that have checked isSuccess; on failure it holds the Failure.
     */
    @Suppress("UNCHECKED_CAST")
    val value: T = value as T

    val isSuccess: Boolean get() = value !is Failure

    val isFailure: Boolean get() = value is Failure

    fun getOrNull(): T? = when {
        isFailure -> null
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> getOrAs(): ObjectResult<R> = this as ObjectResult<R>

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            else -> "Success($value)"
        }

    companion object {

        fun <T> success(value: T, args: Any? = null): ObjectResult<T> =
            ObjectResult(value, args)

        fun <T> failure(exception: Throwable, args: Any? = null): ObjectResult<T> =
            ObjectResult(Failure(exception), args)
    }

    open class Failure(
        @JvmField
        val exception: Throwable,
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
