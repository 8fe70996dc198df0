/*
 * Builds and evaluates deferred conditional results. runResult and its variants wrap a target and
 * a success block in a CheckResult, and requireCheck can replace the default check. getOrElse, get
 * and getOrNull then run the success block only when the check passes for the target. Nothing runs
 * before one of those terminal calls.
 */
@file:JvmName("CheckResultKt")

package androids.indira.ktx

fun <T> T?.requireNew(create: () -> T?): T? = if (this == null) create.invoke() else this

fun <T> T.runUnitResult(block: (T) -> Unit): CheckResult<T, Unit> = runResult(block)

@JvmName("runUnitResultOf")
fun <T> runUnitResult(target: T, block: T.() -> Unit): CheckResult<T, Unit> = target.runResult(block)

@JvmName("runResultOf")
fun <T, R> runResult(target: T, block: T.() -> R): CheckResult<T, R> = target.runResult(block)

fun <T, R> T.runResult(block: (T) -> R): CheckResult<T, R> {
    val result = CheckResult<T, R>(this)
    result.success = block
    return result
}

fun <T, R> CheckResult<T, R>.requireCheck(block: (T) -> Boolean): CheckResult<T, R> {
    this.factor = block
    return this
}

fun <T, R> CheckResult<T, R>.getOrElse(block: (T) -> R): R {
    // With the default check a null target fails (else branch), so target!! is reached with null
    // only under a custom check that accepts null.
    if (factor.invoke(target) && success != null) return requireNotNull(success)(target!!)
    return block(target)
}

fun <T> CheckResult<T, Unit>.get() {
    if (factor.invoke(target) && success != null) requireNotNull(success)(target!!)
}

fun <T, R> CheckResult<T, R>.getOrNull(): R? {
    if (factor.invoke(target) && success != null) return requireNotNull(success)(target!!)
    return null
}
