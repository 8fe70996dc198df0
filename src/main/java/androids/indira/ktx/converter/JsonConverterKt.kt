/*
 * Reified shortcut that parses JSON into T, returning null on any exception.
 */
@file:JvmName("JsonConverterKt")

package androids.indira.ktx.converter

inline fun <reified T> JsonConverter.toObject(json: String): T? {
    return runCatching { this.jsonToObject(json, T::class.java) }.getOrNull()
}
