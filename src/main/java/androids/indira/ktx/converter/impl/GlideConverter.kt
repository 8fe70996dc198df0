/*
 * Loads images into an ImageView with Glide, implementing the plain, rounded-corner, circle and
 * GIF variants of ImageConverter. The plain, rounded and circle variants pass a lambda to
 * loadGlide that fills a fresh RequestOptions. The GIF variant builds its own asGif request
 * instead. All four variants go through runGlideWith, which drops the load when the context is
 * null or is an Activity that is finishing or destroyed, and discards any exception. A resource id
 * of 0 (or a null error) means no placeholder or error drawable is set.
 */
package androids.indira.ktx.converter.impl

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androids.indira.ktx.converter.ImageConverter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class GlideConverter : ImageConverter() {
    override fun loadImage(imageView: ImageView, url: Any?, placeHolder: Int, error: Int?) {
        loadGlide(imageView, url,
            options = {
                if (placeHolder != 0) {
                    it.placeholder(placeHolder)
                }
                error?.let { res ->
                    if (res != 0) {
                        it.error(res)
                    }
                }
            })
    }

    override fun loadRadiusImage(
        imageView: ImageView,
        url: Any?,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
        placeHolder: Int,
        error: Int
    ) {
        loadGlide(imageView, url, options = {
            if (placeHolder != 0) {
                it.placeholder(placeHolder)
            }
            if (error != 0) {
                it.error(error)
            }
            if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) {
                // For CENTER_CROP views the bitmap is cropped first, so the corners are rounded on
                // the cropped image. The constructor takes bottomRight before bottomLeft, which is
                // why the arguments are ordered this way.
                it.transforms(
                    CenterCrop(),
                    GranularRoundedCorners(
                        topLeft,
                        topRight,
                        bottomRight,
                        bottomLeft
                    )
                )
            } else {
                // Other scale types get rounded corners without any cropping first.
                it.transform(GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft))
            }
        })
    }

    override fun loadCircleImage(
        imageView: ImageView,
        url: Any?,
        placeHolder: Int,
        error: Int?
    ) {
        loadGlide(imageView, url, options = {
            if (placeHolder != 0) {
                it.placeholder(placeHolder)
            }
            error?.let { res ->
                if (res != 0) {
                    it.error(res)
                }
            }
            if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) {
                // Cropping before CircleCrop makes the circle cut from the centered, filled image.
                it.transforms(CenterCrop(), CircleCrop())
            } else {
                it.transform(CircleCrop())
            }
        })
    }

    override fun loadGifImage(
        imageView: ImageView,
        url: Any?,
        placeHolder: Int,
        error: Int?
    ) {
        runGlideWith(imageView.context) {
            // The GIF request has no thumbnail, transition or listener, unlike loadGlide.
            val glide = it.asGif().load(url)
            val options = RequestOptions()
            if (placeHolder != 0) {
                options.placeholder(placeHolder)
            }
            error?.let { res ->
                if (res != 0) {
                    options.error(res)
                }
            }
            glide.apply(options).into(imageView)
        }
    }

    /**
     * Builds a drawable request for the url and loads it into the view, optionally with extra
     * options, a cross-fade and a success callback.
     */
    fun loadGlide(
        view: ImageView,
        url: Any?,
        isCrossFade: Boolean = false,
        options: ((RequestOptions) -> Unit)? = null,
        onSuccessListener: ((drawable: Drawable) -> Unit)? = null
    ) {
        runGlideWith(view.context) {
            // The thumbnail loads at 10% of the target size and is shown until the full image
            // arrives. For example, a 1000x800 target gets a 100x80 thumbnail.
            val glide = it.load(url).thumbnail(0.1f)
            if (options != null) {
                // The caller's lambda mutates a new RequestOptions, which is then merged into this
                // request.
                glide.apply(RequestOptions().also(options))
            }

            if (isCrossFade) {
                glide.transition(DrawableTransitionOptions.withCrossFade())
            }

            if (onSuccessListener != null) {
                glide.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        collection: Target<Drawable>?,
                        source: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onSuccessListener.invoke(resource)
                        // Returning false lets Glide still put the drawable into the target view
                        // after the callback runs.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failures to Glide's normal handling, which
                        // includes showing the error drawable if one was set.
                        return false
                    }
                })
            }
            glide.into(view)
        }
    }

    /**
     * Runs loader with a RequestManager only when the context can still accept a load, so callers
     * never deal with dead activities.
     */
    fun runGlideWith(context: Context?, loader: (RequestManager) -> Unit) {
        context?.let {
            // Any exception from Glide.with or the loader is caught and dropped, so a failed load
            // never reaches the caller.
            runCatching {
                // Skip loading into activities that are finishing or already destroyed
                val requestManager = if (it is Activity) {
                    // isDestroyed exists only from API 17 onward, so older devices check
                    // isFinishing alone.
                    if (it.isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && it.isDestroyed)) {
                        null
                    } else {
                        Glide.with(it)
                    }
                } else {
                    Glide.with(it)
                }

                requestManager?.let {
                    loader.invoke(it)
                }
            }
        }
    }
}
