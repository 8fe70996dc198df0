/*
 * Contract for JSON backends: serialize an object to text, and parse text back by Class or by
 * reflective Type, with nullable results.
 */
package androids.indira.ktx.converter

import java.lang.reflect.Type

interface JsonConverter {

    /**
     * 对象转Json
     * */
    fun toJson(obj: Any?): String

    /**
     * Json转对象
     * */
    fun <T> jsonToObject(json: String?, cls: Class<T>): T?

    /**
     * Json转对象
     * */
    fun <T> toObject(json: String?, type: Type): T?

}
