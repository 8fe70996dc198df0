/*
 * Helpers for launching activities and filling Bundles. startActivity builds an explicit Intent,
 * attaches the bundle and lets a builder adjust it. putValue maps an arbitrary value to the
 * matching typed Bundle setter and throws for types it cannot store.
 */
package androids.indira.ktx.ext

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

import java.io.Serializable

fun Context.startActivity(clz: Class<*>, bundle: Bundle? = null, builder: (Intent.() -> Unit)? = null, optionsCompat: ActivityOptionsCompat? = null) {
    val intent = Intent().apply {
        setClass(this@startActivity, clz)
        // An empty bundle is skipped; the builder runs after putExtras, so it can override any
        // extra.
        if (bundle != null && !bundle.isEmpty) putExtras(bundle)
        builder?.invoke(this)
    }
    if (optionsCompat != null) this.startActivity(intent, optionsCompat.toBundle())
    else this.startActivity(intent)
}

@Suppress("UNCHECKED_CAST")
fun Bundle.putValue(key: String, value: Any?) {
    // Branch order matters: Bundle is matched before Parcelable and arrays before Serializable,
    // because a Bundle is Parcelable and Java arrays are Serializable; a String lands in the
    // CharSequence branch.
    when (value) {
        // Null is stored as a null String so the key still exists in the bundle.
        null -> putString(key, null)
        is Boolean -> putBoolean(key, value)
        is Byte -> putByte(key, value)
        is Char -> putChar(key, value)
        is Double -> putDouble(key, value)
        is Float -> putFloat(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Short -> putShort(key, value)
        is Bundle -> putBundle(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Parcelable -> putParcelable(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is ByteArray -> putByteArray(key, value)
        is CharArray -> putCharArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is FloatArray -> putFloatArray(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is ShortArray -> putShortArray(key, value)
        is Array<*> -> {
            // The element class picks the setter. Array<String> matches String before CharSequence
            // and uses putStringArray. Array<Int>, whose elements are Integer, falls to
            // Serializable, so the whole array is stored with putSerializable.
            val componentType = value::class.java.componentType!!
            when {
                Parcelable::class.java.isAssignableFrom(componentType) -> {
                    putParcelableArray(key, value as Array<Parcelable>)
                }
                String::class.java.isAssignableFrom(componentType) -> {
                    putStringArray(key, value as Array<String>)
                }
                CharSequence::class.java.isAssignableFrom(componentType) -> {
                    putCharSequenceArray(key, value as Array<CharSequence>)
                }
                Serializable::class.java.isAssignableFrom(componentType) -> {
                    putSerializable(key, value as Serializable)
                }
                else -> {
                    val valueType = componentType.canonicalName
                    throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                }
            }
        }
        is Serializable -> putSerializable(key, value)
        else -> {
            when {
                // Binder, Size and SizeF are accepted only from the API levels tested here; on
                // older devices, or for any other type, an IllegalArgumentException naming the
                // class is thrown.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value is Binder -> putBinder(key, value)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is Size -> putSize(key, value)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is SizeF -> putSizeF(key, value)
                else -> {
                    val valueType = value::class.java.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
    }
}

fun Fragment.buildFragment(bundle: Bundle? = null): Fragment {
    // A null bundle leaves any existing arguments in place; the same fragment is returned for
    // chaining.
    if (bundle != null) this.arguments = bundle
    return this
}
