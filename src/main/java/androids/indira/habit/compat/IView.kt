/*
 * Declares hooks a screen supplies: a layout ID or an inflated view, plus callbacks around binding
 * and creation.
 */
package androids.indira.habit.compat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface IView {

    fun bindLayoutID(): Int

    fun bindView(inflater: LayoutInflater, container: ViewGroup?): View?

    fun doBindBefore()
    fun onCreated(savedInstanceState: Bundle?, extras: Bundle?)

    fun doBindAfter()
    fun doContentViewed()
}
