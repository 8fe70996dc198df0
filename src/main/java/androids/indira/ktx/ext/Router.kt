/*
 * Fluent builder that collects extras into one Bundle and hands it to an activity launch or to a
 * fragment's arguments. The Bundle is created on the first put and reused, so all put calls must
 * come before startActivity or startFragment.
 */
package androids.indira.ktx.ext

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

class Router(private val context: Context) {
    private var bundle: Bundle? = null

    fun put(key: String, value: Any?): Router {
        if (bundle == null) bundle = Bundle()
        bundle?.putValue(key, value)
        return this
    }

    fun put(vararg pairs: Pair<String, Any?>): Router {
        bundle = (bundle ?: Bundle()).apply {
            for ((key, value) in pairs) putValue(key, value)
        }
        return this
    }
    fun startActivity(clz: Class<*>?) = startActivity(clz, null, null)
    fun startActivity(clz: Class<*>?, optionsCompat: ActivityOptionsCompat? = null) = startActivity(clz, null, optionsCompat)
    /**
     * A null class makes the call a no-op; with no puts the bundle stays null and no extras are
     * added.
     */
    fun startActivity(clz: Class<*>?, builder: (Intent.() -> Unit)? = null, optionsCompat: ActivityOptionsCompat? = null) {
        clz?.run { context.startActivity(this, bundle, builder, optionsCompat) }
    }


    fun startFragment(fragment: Fragment): Fragment = fragment.buildFragment(bundle)


}
