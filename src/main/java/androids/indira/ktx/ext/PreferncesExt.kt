/*
 * Wraps SharedPreferences in typed read and write helpers built around one lazily created default
 * store. Writes go through editor, which runs a block on one Editor and then applies it, and
 * putValue picks the setter from the value's runtime class. Reads go through get, where the class
 * of the default value picks the getter; the String.toStore helpers and toStoreJson read back what
 * storePutKey wrote.
 */
package androids.indira.ktx.ext

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import androids.indira.ktx.converter.Converters
import androids.indira.ktx.core.lifecycle.ApplicationModel

import com.lanrevel.refurl.ObjectResult

/**
 * Resolved on first access, so the context from ApplicationModel must be reachable by then; later
 * accesses reuse the same instance.
 */
val globalShared: SharedPreferences by lazy {
    PreferenceManager.getDefaultSharedPreferences(ApplicationModel.get().getAppContext())
}

/**
 *  context.getSharedPreferencesExt
 */
fun Context.sharedPreferences(name: String, mode: Int = Context.MODE_PRIVATE): SharedPreferences {
    val sharedPreferences = this.getSharedPreferences(name, mode)
    return sharedPreferences
}

/**
 * apply() makes the change visible in memory at once and writes to disk asynchronously, so callers
 * get no success result.
 */
inline fun SharedPreferences.editor(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    editor.apply()
}

@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.getValue(key: String, defValue: T): T {
    return get(key, defValue as Any) as T
}

@Suppress("UNCHECKED_CAST")
operator fun SharedPreferences.get(key: String, defValue: Any): Any {
    // The runtime type of defValue picks the getter: get(k, 0) calls getInt and get(k, 0L) calls
    // getLong. If the stored value has another type, the typed getter throws ClassCastException.
    return when (defValue) {
        is Int -> getInt(key, defValue)
        is String -> getString(key, defValue) ?: ""
        is Long -> getLong(key, defValue)
        is Float -> getFloat(key, defValue)
        is Boolean -> getBoolean(key, defValue)
        else -> {
            Log.e("Throw", "SharedPreferences.get 类型错误")
            defValue
        }
    }
}

fun SharedPreferences.Editor.putValue(key: String, obj: Any) {
    when (obj) {
        is String -> putString(key, obj)
        is Int -> putInt(key, obj)
        is Boolean -> putBoolean(key, obj)
        is Float -> putFloat(key, obj)
        is Long -> putLong(key, obj)
        else -> {
            // Any other object is stored as a JSON string, which toStoreJson can parse back; if
            // serialization throws, its toString() is stored instead.
            try {
                putString(key, Converters.Json().toJson(obj))
            } catch (e: Exception) {
                e.printStackTrace()
                putString(key, obj.toString())
            }
        }
    }
}

/**
 *  扩展：存储sharedPreferences
 */
infix fun Any?.storePutKey(key: String) {
    // Null values are ignored rather than removing the key; removeStore does the removal.
    if (this == null) return
    globalShared.editor { putValue(key, this@storePutKey) }
}

@JvmName("storePutKeyOf")
fun storePutKey(value: Any?, key: String) = value storePutKey key

/**
 * 获取缓存数据
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> String.toStoreJson(): T? {
    val converter = Converters.Json()
    val json = this.toStoreString()
    // Parse failures give null instead of an exception.
    return runCatching { converter.jsonToObject(json, T::class.java) }.getOrNull()
}

fun clearStore() {
    globalShared.editor { clear() }
}

fun String.removeStore() {
    globalShared.editor { remove(this@removeStore) }
}

fun String.toStoreString(default: String = ""): String = storeValue<String>(ObjectResult.success(default, this))
fun String.toStoreInt(defaultValue: Int = 0): Int = storeValue<Int>(ObjectResult.success(defaultValue, this))
fun String.toStoreLong(defaultValue: Long = 0): Long = storeValue(ObjectResult.success(defaultValue, this))
fun String.toStoreBoolean(defaultValue: Boolean = false): Boolean = storeValue(ObjectResult.success(defaultValue, this))
fun String.toStoreFloat(defaultValue: Float = 0f): Float = storeValue<Float>(ObjectResult.success(defaultValue, this))

@Suppress("UNCHECKED_CAST")
private fun <T> storeValue(result: ObjectResult<T>): T {
    // The key comes from result.args and the default from result.getOrNull(); the default's type
    // then selects the getter in get.
    return globalShared.getValue(key = "${result.args}", defValue = result.getOrNull()) as T
}

@JvmName("storeStringOf")
fun toStoreString(key: String, default: String = ""): String = key.toStoreString(default)
@JvmName("storeIntOf")
fun toStoreInt(key: String, defaultValue: Int = 0): Int = key.toStoreInt(defaultValue)
@JvmName("storeBooleanOf")
fun toStoreBoolean(key: String, defaultValue: Boolean = false): Boolean = key.toStoreBoolean(defaultValue)
