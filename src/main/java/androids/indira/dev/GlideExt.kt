/*
 * Extension functions that load an image model into an ImageView through Glide, with optional
 * circle, uniform or per-corner rounding, placeholder, error drawable and cross-fade. Each shape
 * helper only fills in a RequestOptions callback and hands it to loadGlide. loadGlide builds the
 * request, applies those options, the transition and an optional success listener, then targets
 * the view. runGlideWith runs every request and skips it when there is no context or the Activity
 * is finishing or destroyed.
 */
package androids.indira.dev

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

fun ImageView.loadCircle(url: Any?, @DrawableRes def: Int = 0) {
    // The single drawable is used as both placeholder and error image, with no cross-fade.
    loadCircle(url, false, def, def)
}

fun ImageView.loadCircle(url: Any?, isCrossFade: Boolean = false, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0) {
    loadGlide(url, isCrossFade, {
        it.placeholder(placeholder)
            .error(error)

        // CenterCrop runs before CircleCrop, so the image first fills the view's bounds and is
        // then masked to a circle; otherwise only the circle mask is applied.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            it.transforms(CenterCrop(), CircleCrop())
        } else {
            it.transform(CircleCrop())
        }
    })
}

/**
 * Exposed to Java as loadRadiusOf, taking the view as a plain argument; it delegates to the
 * extension with no default drawable.
 */
@JvmName("loadRadiusOf")
fun loadRadius(view: ImageView, url: Any?, roundRadius: Int) = view.loadRadius(url, roundRadius)

/**
 * Exposed to Java as loadOf, delegating to the extension with every option at its default.
 */
@JvmName("loadOf")
fun load(view: ImageView, url: Any?) = view.load(url)

fun ImageView.loadRadius(url: Any?, roundRadius: Int = 0, @DrawableRes def: Int = 0) {
    loadRadius(url, false, def, def, roundRadius)
}

fun ImageView.loadRadius(url: Any?, isCrossFade: Boolean = false, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0, roundRadius: Int = 0) {
    loadGlide(url, isCrossFade, {
        it.placeholder(placeholder)
            .error(error)
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            it.transforms(CenterCrop(), RoundedCorners(roundRadius))
        } else {
            it.transform(RoundedCorners(roundRadius))
        }
    })
}

fun ImageView.loadGranularRadius(
    url: Any?, isCrossFade: Boolean = false, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0,
    topLeft: Float = 0f, topRight: Float = 0f, bottomLeft: Float = 0f, bottomRight: Float = 0f
) {
    loadGlide(url, isCrossFade, {
        it.placeholder(placeholder)
            .error(error)
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            it.transforms(CenterCrop(), GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
        } else {
            // bottomRight is passed before bottomLeft, in the order the GranularRoundedCorners
            // constructor takes them.
            it.transform(GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
        }
    })
}

fun ImageView.load(url: Any?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0, isCircle: Boolean = false, isCenterCrop: Boolean = false, roundRadius: Int = 0, isCrossFade: Boolean = false, isForceOriginalSize: Boolean = false, onImageLoad: ((drawable: Drawable) -> Unit)? = null) {
    loadGlide(url, isCrossFade, {
        it.placeholder(placeholder)
            .error(error)

        // Changing the view's scaleType here has a side effect on the view itself, and it must
        // happen before the checks below read scaleType to pick CenterCrop.
        if (isCenterCrop && scaleType != ImageView.ScaleType.CENTER_CROP) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // isCircle wins over roundRadius; a roundRadius of 0 means no rounding.
        if (isCircle) {
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                it.transforms(CenterCrop(), CircleCrop())
            } else {
                it.transform(CircleCrop())
            }
        } else if (roundRadius != 0) {
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                it.transforms(CenterCrop(), RoundedCorners(roundRadius))
            } else {
                it.transform(RoundedCorners(roundRadius))
            }
        }

        if (isForceOriginalSize) {
            // Loads at the source's own pixel size instead of the view's measured size.
            it.override(Target.SIZE_ORIGINAL)
        }
    }, onImageLoad)
}

fun ImageView.loadGlide(url: Any?, @DrawableRes def: Int = 0) {
    loadGlide(url, false, {
        it.placeholder(def)
            .error(def)
    })
}

fun ImageView.loadGlide(url: Any?, isCrossFade: Boolean = false, options: ((options: RequestOptions) -> Unit)? = null, onSuccessListener: ((drawable: Drawable) -> Unit)? = null) {
    runGlideWith(context) {
        val glid = it.load(url)
        // The callback configures a fresh RequestOptions instance, which is then applied to this
        // request.
        options?.let { op ->
            glid.apply(RequestOptions().also(op))
        }
        if (isCrossFade) {
            glid.transition(DrawableTransitionOptions.withCrossFade())
        }
        if (onSuccessListener != null) {
            glid.listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onSuccessListener.invoke(resource)
                    // Returning false lets Glide still put the drawable into the view; the
                    // callback only observes success.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Failures are not reported to the caller; Glide shows the error drawable as
                    // usual.
                    return false
                }
            })
        }
        glid.into(this)
    }
}

fun runGlideWith(context: Context?, loader: (manager: RequestManager) -> Unit) {
    context?.also {
        // Any exception thrown while starting the request is swallowed, so a load never crashes
        // the caller.
        runCatching {
            // Skip loading when the activity is finishing or already destroyed
            val manager = if (context is Activity) {
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if (!context.isFinishing && (Build.VERSION.SDK_INT < 17 || !context.isDestroyed)) {
                    Glide.with(context)
                } else {
                    null
                }
            } else {
                Glide.with(context)
            }
            manager?.also { loader.invoke(it) }
        }
    }
}

fun ImageView.loadImageByTarget(url: Any?) {
    runGlideWith(context) {
        // A thumbnail at 10% of the size is requested alongside the full image; the custom target
        // sets each drawable it receives itself, with no animation.
        it.load(url)
            .thumbnail(.1f)
            .dontAnimate()
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setImageDrawable(resource)
                }
            })
    }
}
