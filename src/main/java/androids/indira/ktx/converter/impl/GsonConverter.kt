/*
 * Converts between JSON and objects through a swappable Gson instance, returning null when parsing
 * fails and "" when serializing fails.
 */
package androids.indira.ktx.converter.impl

import androids.indira.ktx.converter.JsonConverter
import com.google.gson.Gson
import java.lang.reflect.Type

class GsonConverter : JsonConverter {

    /**
     * This field can be reassigned to change settings for later calls.
     */
    var gson: Gson = Gson()

    override fun <T> jsonToObject(json: String?, cls: Class<T>): T? = runCatching {
        gson.fromJson(json, cls)
    }.getOrNull()

    override fun toJson(obj: Any?): String = runCatching {
        gson.toJson(obj)
    }.getOrNull() ?: ""

    override fun <T> toObject(json: String?, type: Type): T? = runCatching {
        gson.fromJson<T>(json, type)
    }.getOrNull()
}
