/*
 * Shows an outdoor-sport map screen with a GPS signal indicator and an animated fan of four sport
 * buttons. Location updates arrive in getLocation, which recolours three signal points by GPS
 * accuracy and, on the first successful fix only, zooms the camera to the user. onCreated wires
 * the map view, hides the four button groups, starts location and installs the start-button click
 * handler. Each tap builds a fresh AnimatorSet of four animators from getValueAnimator, opening or
 * closing the fan depending on whether the run group is visible. The animators read width and
 * radius, which onResume fills in pixels.
 */
package com.xm.landavio.ui.sport

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.log.core.extension.logD

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.amap.api.location.AMapLocation
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseMapFragment
import com.xm.landavio.model.device.regLocationPolicySuccess
import com.xm.landavio.util.toOutDoor
import kotlinx.android.synthetic.main.fragment_outdoor.*

class SportOutDoorFragment : FSBaseMapFragment() {

    // Full button width and height in pixels, set in onResume from 55 dp; the animator scales it
    // by the animated value.
    var width = 0
    // circleRadius in pixels at full expansion, set in onResume from 30 dp.
    var radius = 0
    // The set most recently started by a tap, kept so a later tap can check whether it is still
    // running.
    var animatorSet: AnimatorSet? = null

    // The camera step runs first, then the three points show accuracy: good gives three "great"
    // points, bad gives two "normal" and one "none", unknown gives one "poorly" and two "none";
    // any other status leaves the points unchanged.
    override fun getLocation(aMapLocation: AMapLocation) {
        if (aMapLocation != null) {
            showLocationIcon(aMapLocation)

            var resources: Resources = requireContext().resources
            when (aMapLocation.gpsAccuracyStatus) {
                AMapLocation.GPS_ACCURACY_GOOD ->
                {
                    view?.findViewById<LinearLayout>(R.id.point_1)!!.background = resources.getDrawable(R.drawable.gps_signal_point_great)
                    view?.findViewById<LinearLayout>(R.id.point_2)!!.background = resources.getDrawable(R.drawable.gps_signal_point_great)
                    view?.findViewById<LinearLayout>(R.id.point_3)!!.background = resources.getDrawable(R.drawable.gps_signal_point_great)
                }
                AMapLocation.GPS_ACCURACY_UNKNOWN ->
                {
                    view?.findViewById<LinearLayout>(R.id.point_1)!!.background = resources.getDrawable(R.drawable.gps_signal_point_poorly)
                    view?.findViewById<LinearLayout>(R.id.point_2)!!.background = resources.getDrawable(R.drawable.gps_signal_point_none)
                    view?.findViewById<LinearLayout>(R.id.point_3)!!.background = resources.getDrawable(R.drawable.gps_signal_point_none)

                }
                AMapLocation.GPS_ACCURACY_BAD ->
                {
                    view?.findViewById<LinearLayout>(R.id.point_1)!!.background = resources.getDrawable(R.drawable.gps_signal_point_normal)
                    view?.findViewById<LinearLayout>(R.id.point_2)!!.background = resources.getDrawable(R.drawable.gps_signal_point_normal)
                    view?.findViewById<LinearLayout>(R.id.point_3)!!.background = resources.getDrawable(R.drawable.gps_signal_point_none)
                }
            }
        }

    }

    // Cleared after the first successful fix, so only that fix moves the camera and later fixes
    // leave it where the user put it.
    private var isFirstLocate = true
    private fun showLocationIcon(aMapLocation: AMapLocation) {
        // Only error code 0 counts as a fix; any other code is only logged, with no camera or UI
        // change.
        if (aMapLocation.errorCode == 0) {
            logD("已定位","getLocation")
            when (aMapLocation.locationType) {
                AMapLocation.LOCATION_TYPE_GPS -> {

                }
            }
            val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)


            // Animates once to zoom level 16, centred on the fix.
            if (isFirstLocate) {
                aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                isFirstLocate = false
            }
        } else {
            logD(aMapLocation.errorCode,"错误码")
        }

    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        // The layout's map view goes into the base-class field before the map, style and location
        // setup calls that follow.
        mMapView = map_sport

        initMap(savedInstanceState)

        settingMapStyle()

        // All groups start hidden, so gp_run is not VISIBLE and the first tap takes the expand
        // branch.
        gp_run.setVisible(false)
        gp_walk.setVisible(false)
        gp_mountain.setVisible(false)
        gp_bike.setVisible(false)

         initLocation()

        // The callback navigates with toOutDoor only when it receives true; false does nothing.
        requireContext().regLocationPolicySuccess {
            if(it)requireActivity().toOutDoor()
        }
        startClick()
    }

    override fun onResume() {
        super.onResume()

        // Recomputed on every resume, so the sizes follow the current display density.
        width = dp2px(55f)
        radius = dp2px(30f)
    }

    // Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncating; for
    // example, 55 dp at density 2.0 gives 110.5, so 110 px, and 30 dp at density 3.0 gives 90 px.
    fun dp2px(dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun startClick()
    {
        ll_start.click {
            // Taps during a running sequence are dropped, so two sets never drive the same layout
            // params at once.
            if (animatorSet != null && animatorSet!!.isRunning) {
                return@click
            }
            // 按钮组未展开时依次展开，否则依次收起
            if (gp_run.visibility != View.VISIBLE) {
                // A new set is built on each tap; the expand and collapse branches differ only in
                // direction and play order.
                animatorSet = AnimatorSet()
                //FAB
                val animatorRun: ValueAnimator
                val animatorBike: ValueAnimator
                val animatorMountain: ValueAnimator
                val animatorWalk: ValueAnimator

                //--------------------------------float bt-------------------------------------------
                val fab_run = this.fab_run as FloatingActionButton
                val fab_bike = this.fab_bike as FloatingActionButton
                val fab_mountain = this.fab_mountain as FloatingActionButton
                val fab_walk = this.fab_walk as FloatingActionButton

                val gp_run = this.gp_run as Group
                val gp_bike = this.gp_bike as Group
                val gp_mountain = this.gp_mountain as Group
                val gp_walk= this.gp_walk as Group

                // 跑步
                val btnRunBias = 0.15f
                // Bottom margin in dp at full expansion; getValueAnimator converts it with dp2px
                // and scales it by the animated value.
                val btnRunMargin = 70
                val btnRunDelay = 0
                val btnRunReverse = false
                animatorRun = getValueAnimator(
                    fab_run, btnRunBias, btnRunMargin, btnRunReverse,
                    gp_run, btnRunDelay
                )

                // Bike 自行车
                val btnBikeBias = 0.35f
                val btnBikeMargin = 120
                val btnBikeDelay = 30
                val btnBikeReverse = false
                animatorBike = getValueAnimator(
                    fab_bike, btnBikeBias, btnBikeMargin, btnBikeReverse,
                    gp_bike, btnBikeDelay
                )

                // 登山
                val btnMountainBias = -0.35f
                val btnMountainMargin = 120
                val btnMountainDelay = 60
                val btnMountainReverse = false
                animatorMountain = getValueAnimator(
                    fab_mountain, btnMountainBias, btnMountainMargin, btnMountainReverse,
                    gp_mountain, btnMountainDelay
                )

                // 步行
                val btnWalkBias = -0.15f
                val btnWalkMargin = 70
                val btnWalkDelay = 90
                val btnWalkReverse = false
                animatorWalk = getValueAnimator(
                    fab_walk, btnWalkBias, btnWalkMargin, btnWalkReverse,
                    gp_walk, btnWalkDelay
                )

                // Plays run, bike, mountain and walk one after another; each lasts 300 ms, so the
                // fan takes about 1.2 s to open.
                animatorSet?.let {
                    it.playSequentially(
                        animatorRun,
                        animatorBike,
                        animatorMountain,
                        animatorWalk
                    )
                    it?.start()
                }
            } else {
                animatorSet = AnimatorSet()

                //FAB
                val animatorRun: ValueAnimator
                val animatorBike: ValueAnimator
                val animatorMountain: ValueAnimator
                val animatorWalk: ValueAnimator

                //--------------------------------float bt-------------------------------------------
                val fab_run = this.fab_run as FloatingActionButton
                val fab_bike = this.fab_bike as FloatingActionButton
                val fab_mountain = this.fab_mountain as FloatingActionButton
                val fab_walk = this.fab_walk as FloatingActionButton

                val gp_run = this.gp_run as Group
                val gp_bike = this.gp_bike as Group
                val gp_mountain = this.gp_mountain as Group
                val gp_walk= this.gp_walk as Group

                // 跑步
                val btnRunBias = 0.15f
                val btnRunMargin = 70
                val btnRunDelay = 0
                // true makes the animator run from 1 to 0, shrinking the button back to the
                // centre.
                val btnRunReverse = true
                animatorRun = getValueAnimator(
                    fab_run, btnRunBias, btnRunMargin, btnRunReverse,
                    gp_run, btnRunDelay
                )

                // Bike 自行车
                val btnBikeBias = 0.35f
                val btnBikeMargin = 120
                val btnBikeDelay = 30
                val btnBikeReverse = true

                animatorBike = getValueAnimator(
                    fab_bike, btnBikeBias, btnBikeMargin, btnBikeReverse,
                    gp_bike, btnBikeDelay
                )

                // 登山
                val btnMountainBias = -0.35f
                val btnMountainMargin = 120
                val btnMountainDelay = 60
                val btnMountainReverse = true
                animatorMountain = getValueAnimator(
                    fab_mountain, btnMountainBias, btnMountainMargin, btnMountainReverse,
                    gp_mountain, btnMountainDelay
                )

                // 步行
                val btnWalkBias = -0.15f
                val btnWalkMargin = 70
                val btnWalkDelay = 90
                val btnWalkReverse = true

                animatorWalk = getValueAnimator(
                    fab_walk, btnWalkBias, btnWalkMargin, btnWalkReverse,
                    gp_walk, btnWalkDelay
                )

                // Collapses in reverse order so run plays last; its final frame is the one that
                // hides all four groups.
                animatorSet?.let {
                    it.playSequentially(
                        animatorWalk,
                        animatorMountain,
                        animatorBike,
                        animatorRun
                    )
                    it?.start()
                }
            }
        }
    }

    // Builds one 300 ms decelerating animator that moves a button between the centre and its
    // target spot and switches group visibility at the ends. At value 0 the button has bias 0.5,
    // no margin, no radius and zero size; at value 1 it sits at its target.
    private fun getValueAnimator(
        floatingActionButton: FloatingActionButton,
        bias: Float,
        marginBottom: Int,
        reverse: Boolean,
        group: Group,
        delay: Int
    ): ValueAnimator {
        var valueAnimator: ValueAnimator
        // Direction comes from reverse: 0 to 1 opens and 1 to 0 closes.
        valueAnimator = if (reverse) {
            ValueAnimator.ofFloat(1f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 1f)
        }

        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            if (animation == null) return@AnimatorUpdateListener
            val value = animation.animatedValue as Float
            // When opening, the group is shown on the first frame, where the value is 0 and the
            // button still has zero size.
            if (!reverse) {
                if (value == 0f) {
                    group.setVisible(true)
                }
            } else {
                // When closing, the first frame (value 1) keeps the group shown. At the last frame
                // (value 0), only the run animator hides all four groups, because run is the last
                // to play in the collapse order.
                if (value == 1f) {
                    group.setVisible(true)
                }
                if (value == 0f) {
                    if (group == gp_run && reverse) {
                            gp_run.setVisible(false)
                            gp_walk.setVisible(false)
                            gp_mountain.setVisible(false)
                            gp_bike.setVisible(false)
                    }
                }
            }
            val layoutParams =
                floatingActionButton.getLayoutParams() as ConstraintLayout.LayoutParams
            // Negative bias is mirrored to the right, with target 1 + bias, so -0.35 ends at 0.65
            // and -0.15 at 0.85. Positive 0.15 and 0.35 end at themselves, and at value 0 both
            // formulas give 0.5.
            if (bias < 0) {
                layoutParams.horizontalBias = 0.5f + (0.5f + bias) * value
            } else {
                layoutParams.horizontalBias = 0.5f - (0.5f - bias) * value
            }
            // Margin, circle radius and size all scale linearly with the value; for example, a 70
            // dp margin at density 2.0 is 140 px at value 1 and 70 px at value 0.5.
            layoutParams.bottomMargin = (dp2px(marginBottom * 1f) * value).toInt()
            layoutParams.circleRadius = (radius * value).toInt()
            layoutParams.width = (width * value).toInt()
            layoutParams.height = (width * value).toInt()
            // Setting the params back on the button applies this frame's position and size.
            floatingActionButton.setLayoutParams(layoutParams)
        })
        valueAnimator.setDuration(300)
        valueAnimator.interpolator = DecelerateInterpolator()
        return valueAnimator
    }

    // Names fragment_outdoor as this fragment's layout, whose views the synthetic properties such
    // as map_sport and ll_start refer to.
    override fun bindLayoutID() = R.layout.fragment_outdoor
}
