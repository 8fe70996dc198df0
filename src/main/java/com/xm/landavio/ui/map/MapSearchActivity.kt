/*
 * Lets the user type a place name, pick one of AMap's input tips, and returns the picked point and
 * name to the caller as an activity result. onCreated reads the caller's location from the
 * "aMapLocation" extra and wires the list, the back button and the text watcher. Each text change
 * then starts an asynchronous tips query scoped to that location's city, and the results refill
 * the shared adapter. Tapping a row ends the screen with RESULT_OK.
 */
package com.xm.landavio.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.xm.landavio.R
import com.xm.landavio.adapter.MapSearchAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.map.FSMapModeModel

class MapSearchActivity : FSBaseActivity<FSMapModeModel>() {
    override fun doContentViewed() {
        // top_search works as a spacer the height of the status bar, because doBindBefore makes
        // the window draw underneath it.
        val viewById = findViewById<View>(R.id.top_search)
        viewById.layoutParams.height = statusBarHeight()
        viewById.visible()
    }

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // Translucent navigation is only available from API 19, so older devices skip this flag.
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    /**
     * Stays null when the extra is missing, and then typing starts no search at all.
     */
    private var mLocation: AMapLocation? = null
    private val mAdapter: MapSearchAdapter by lazy {
        MapSearchAdapter()
    }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        if (extras != null) {
            val location = extras.getParcelable<AMapLocation>("aMapLocation")
            if (location != null) {
                mLocation = location
            }
        }
        findViewById<LinearLayout>(R.id.ll_back).click { finish() }
        // A one-column grid lays the rows out like a vertical list.
        findViewById<RecyclerView>(R.id.rv_search_list).layoutManager =
            GridLayoutManager(requireContext(), 1)
        findViewById<RecyclerView>(R.id.rv_search_list).adapter = mAdapter
        findViewById<EditText>(R.id.et_position).addTextChangedListener(textWatcher)
        // The "point" and "name" extras come from the tapped tip, and the caller reads them when
        // it receives RESULT_OK.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var intent = Intent()
            intent.putExtra("point", mAdapter.getItem(position).point)
            intent.putExtra("name", mAdapter.getItem(position).name)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Each keystroke starts its own request, and whichever response arrives last sets the
        // list.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (mLocation != null) {
                val inputtips = Inputtips(
                    requireContext(),
                    InputtipsQuery(s.toString(), mLocation!!.city).apply {
                        // cityLimit keeps tips inside mLocation's city, and the point biases them
                        // toward the user's position.
                        cityLimit = true
                        location = LatLonPoint(mLocation!!.latitude, mLocation!!.longitude)
                    })
                inputtips.setInputtipsListener { tipList, resultCode ->
                    if (tipList.size > 0) {
                        mAdapter.setList(tipList)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                inputtips.requestInputtipsAsyn()
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }


    override fun bindLayoutID() = R.layout.activity_map_search
}
