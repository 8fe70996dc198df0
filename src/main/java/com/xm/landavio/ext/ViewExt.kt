/*
 * Small helpers that read TextView text and route every Lottie animation callback into one lambda.
 */
package com.xm.landavio.ext

import android.animation.Animator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

fun TextView.toStr() = this.text.toString()

fun TextView.toLength() = this.text.toString().length

// Reports animation events as: 0 start, 1 end, 2 cancel, 3 repeat
fun LottieAnimationView.onAnimatorListener(block: (animation: Animator?, type: Int) -> Unit) {
    // Each callback forwards its Animator with a type code, so the caller branches on type, for
    // example 1 once playback ends.
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
            block(animation, 0)
        }

        override fun onAnimationEnd(animation: Animator?) {
            block(animation, 1)
        }

        override fun onAnimationCancel(animation: Animator?) {
            block(animation, 2)
        }

        override fun onAnimationRepeat(animation: Animator?) {
            block(animation, 3)
        }
    })
}
