/*
 * Base class for image-loading backends. Subclasses implement the four abstract loaders, which
 * take explicit placeholder and error resources. The short overloads forward to them using the
 * shared placeholderGlobal and errorGlobal values, both 0 until set.
 */
package androids.indira.ktx.converter

import android.widget.ImageView

abstract class ImageConverter {

    //占位图
    var placeholderGlobal: Int = 0
    //失败图
    var errorGlobal: Int = 0
    //是否加载动态图
    var supportAnimatedGif: Boolean = true

    /**
     * 加载普通图片
     */
    abstract fun loadImage(imageView: ImageView, url: Any?, placeHolder: Int, error: Int?= placeHolder)

    /**
     * 加载圆形图片
     */
    abstract fun loadCircleImage(imageView: ImageView, url: Any?, placeHolder: Int, error: Int?= placeHolder)

    /**
     * 加载圆角图片
     */
    abstract fun loadRadiusImage(imageView: ImageView, url: Any?, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float, placeHolder: Int, error: Int)

    /**
     * 加载动态图
     */
    abstract fun loadGifImage(imageView: ImageView, url: Any?, placeHolder: Int, error: Int?= placeHolder)

    /**
     * 加载普通图片
     */
    fun loadImage(imageView: ImageView, url: Any?) {
        // errorGlobal is passed explicitly, so the abstract default of error = placeHolder never
        // applies on this path.
        this.loadImage(imageView, url, placeholderGlobal, errorGlobal)
    }

    /**
     * 加载圆角图片
     */
    fun loadRadiusImage(imageView: ImageView, url: Any?, roundRadius: Float) {
        // One radius is spread to all four corners: 8f becomes 8f for top-left, top-right,
        // bottom-left and bottom-right.
        this.loadRadiusImage(imageView, url, roundRadius, roundRadius, roundRadius, roundRadius, placeholderGlobal, errorGlobal)
    }

    /**
     * 加载圆形图片
     */
    fun loadCircleImage(imageView: ImageView, url: Any?) {
        this.loadCircleImage(imageView, url, placeholderGlobal, errorGlobal)
    }

    /**
     * 加载动态图
     */
    fun loadGifImage(imageView: ImageView, url: Any?) {
        this.loadGifImage(imageView, url, placeholderGlobal, errorGlobal)
    }

}
