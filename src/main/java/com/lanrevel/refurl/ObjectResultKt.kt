/*
 * Extension helpers around ObjectResult. They build results by running a block and catching any
 * Throwable, and unwrap results with a default or by rethrowing. They also run side effects on
 * success or failure and return the same result for chaining.
 */
@file:JvmName("ObjectResultKt")

package com.lanrevel.refurl

fun ObjectResult<*>.throwOnFailure() {
    if (value is ObjectResult.Failure) throw value.exception
}

inline fun <R> applyCatching(block: () -> R): ObjectResult<R> {
    return try {
        ObjectResult.success(block())
    } catch (e: Throwable) {
        ObjectResult.failure(e)
    }
}

// The receiver is kept as the result's args
inline fun <T, R> T.applyCatching(block: T.() -> R): ObjectResult<R> {
    return try {
        // Both the success and the failure branch store the receiver as args.
        ObjectResult.success(block(), this)
    } catch (e: Throwable) {
        ObjectResult.failure(e, this)
    }
}

// === transform ===
inline fun <R, T : R> ObjectResult<T>.getOrDefault(defaultValue: R): R {
    if (isFailure)
        return defaultValue
    // Unchecked cast is valid here because the failure case has already returned.
    @Suppress("UNCHECKED_CAST")
    return value as R
}

inline fun <T> ObjectResult<T>.getOrThrow(): T {
    throwOnFailure()
    return value
}

/**
 * A failure is handed to the lambda, whose return stands in for the value, and nothing is thrown.
 */
inline fun <R, T : R> ObjectResult<T>.getOrThrow(failure: (ObjectResult.Failure) -> R): R {
    return if (value is ObjectResult.Failure) failure(value) else this.value as R
}

// === onResult ===
inline fun <T> ObjectResult<T>.onFailure(action: (Throwable) -> Unit): ObjectResult<T> {
    exceptionOrNull()?.let { action(it) }
    return this
}

inline fun <T> ObjectResult<T>.onSuccess(action: (T) -> Unit): ObjectResult<T> {
    if (isSuccess) action(value)
    return this
}
