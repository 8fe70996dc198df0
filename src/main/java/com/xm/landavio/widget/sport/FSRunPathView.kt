/*
 * Draws a stadium-shaped running track and places avatars along it by distance. setLength turns a
 * distance into a pixel position within the current lap and a completed-lap count. onDraw then
 * paints the grey track, a yellow trail ending at the current user's icon, the other users' icons
 * via getLLength and drawUserIcon, and the lap text. The path starts at the bottom centre, runs
 * left, goes round the left semicircle, right along the top, round the right semicircle and back
 * along the bottom. All geometry uses mWidth and mHeight from onSizeChanged, and circleRadius,
 * which is only set during a draw.
 */
package com.xm.landavio.widget.sport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androids.indira.ktx.ext.toStoreFloat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.xm.landavio.R
import com.xm.landavio.data.user.FSUserRandomRank
import com.xm.landavio.util.ImageUtil
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class FSRunPathView : View {
    private lateinit var mContext: Context
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Pixel distance into the current lap, measured along the track from the bottom centre; set by
     * setLength.
     */
    private var length: Float = 100f
    /**
     * Distance units that make one full lap; setLength and getLLength scale input so that this
     * amount equals the track perimeter.
     */
    private var oneCircleLength = 400
    /**
     * Pixels per distance unit (perimeter / oneCircleLength) as of the last setLength call.
     */
    private var scale: Float = 0f
    /**
     * Completed laps from setLength; the view shows index + 1.
     */
    private var index: Int = 0
    /**
     * Read once on first access and cached, so a later change to the stored value is not picked up
     * by this instance.
     */
    val screenDensity: Float by lazy { "screenDensity".toStoreFloat(1.0f) }

    /**
     * 为 true 时使用 iconBitmap 作为头像
     */
    private var finish: Boolean = false
    /**
     * Head image used instead of the logo when finish is true; a myself entry in users with a
     * loaded icon still takes precedence.
     */
    var iconBitmap: Bitmap? = null

    var isMile = false

    /**
     * Runners to draw; the entry with myself set supplies the main icon, and the others are placed
     * at their own distances.
     */
    var users: List<FSUserRandomRank>? = null
    /**
     * Track perimeter in pixels, rewritten on every draw.
     */
    var totalLength = 0

    /**
     * Half the track height inside the stroke. It is assigned only in drawMainIcon, so it stays 0
     * until the first draw, and a setLength or getLLength before that works with a perimeter of 2
     * * mWidth.
     */
    private var circleRadius = 0

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMainIcon(canvas)
    }

    /**
     * Paints everything in one pass with a single Paint, so each step sets the stroke, style and
     * colour it needs before drawing.
     */
    private fun drawMainIcon(canvas: Canvas) {
        val paint = Paint()
        paint.color = Color.GRAY
        val lineWidth = 80
        //以2.6为基准密度进行缩放
        var x = lineWidth / 2f
        var y = lineWidth / 2f
        var realLineWidth = lineWidth
        if (screenDensity != 0.0f) {
            circleRadius = (circleRadius / (2.6 / screenDensity)).toInt()
            realLineWidth = (lineWidth / (2.6 / screenDensity)).toInt()
            x = x / (2.6f / screenDensity)
            y = y / (2.6f / screenDensity)
        }
        // At density 3.0 the 80 px stroke becomes 80 / (2.6 / 3.0) ≈ 92 px and x = y ≈ 46; with
        // mHeight 200 this gives bottom 154 and offset (200 - 92) / 2 = 54, which becomes
        // circleRadius.
        var bottom = mHeight - realLineWidth / 2f
        var right = mWidth - realLineWidth / 2f
        var offset = (mHeight - realLineWidth) / 2

        circleRadius = offset

        setPaintStyle(paint, realLineWidth)
        var rectF = RectF(
            x, y, right, bottom
        )
        // The rect is inset by half the stroke so the whole grey stroke stays inside the view.
        canvas.drawRoundRect(rectF, (mHeight - realLineWidth).toFloat(), (mHeight - realLineWidth).toFloat(), paint)


        var runbicon = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        val runIcon = if (finish) ImageUtil.makeRoundCorner(iconBitmap) else ImageUtil.makeRoundCorner(runbicon)

        var iconRoundBitmap = runIcon
        // A myself entry with a loaded bitmap overrides both the logo and iconBitmap.
        users?.forEach {
            if (it.myself && it.iconBitmap != null) {
                iconRoundBitmap = it.iconRoundBitmap()
            }
        }

        val w = iconRoundBitmap.width
        val h = iconRoundBitmap.height
        var centerY = height / 2
        paint.ascent()
        paint.descent()

        val src = Rect(0, 0, w, h)
        val a = (1.0 * circleRadius).pow(2.0)
        offset -= 50
        val b = offset.toDouble().pow(2.0)
        paint.strokeWidth = 10F
        paint.color = Color.YELLOW

        // Two straights of mWidth - 2r plus two semicircles; with mWidth 1000 and r 54 that is 2 *
        // 892 + 2π * 54 ≈ 2123 px.
        totalLength = ((mWidth - 2 * circleRadius) * 2 + 2 * circleRadius.toDouble() * PI).toInt()
        // Segment 1 is the bottom straight from the centre to the start of the left curve, up to
        // mWidth / 2 - r. The trail runs left from the centre and the icon is centred on its end.
        if (length <= mWidth / 2 - circleRadius) {
            canvas.drawLine((mWidth / 2).toFloat(), bottom, mWidth / 2 - length, bottom.toFloat(), paint)
            val rect  = Rect((mWidth / 2 - length - realLineWidth / 2).toInt() , mHeight - realLineWidth, (mWidth / 2 - length - realLineWidth / 2 + realLineWidth).toInt(), mHeight - realLineWidth + realLineWidth)
            canvas.drawBitmap(iconRoundBitmap, src, rect, paint)
        } else if (length > mWidth / 2 - circleRadius && length < mWidth / 2 - circleRadius + 2 * circleRadius.toDouble() * PI / 2) {
            canvas.drawLine((mWidth / 2).toFloat(), bottom, circleRadius.toFloat(), bottom.toFloat(), paint)
            val degree =
                ((length - (mWidth / 2 - circleRadius)) / (circleRadius * 2 * PI)).toFloat() * 360
            paint.style = Paint.Style.STROKE
            canvas.drawArc(RectF((realLineWidth / 2).toFloat(), (realLineWidth / 2).toFloat(), (circleRadius * 2).toFloat(), bottom), 90f, degree, false, paint)
            val arc = 2 * degree * PI / 360
            val left = circleRadius - (circleRadius * sin(arc)).toFloat()
            val top = circleRadius - (circleRadius * cos(arc)).toFloat()
            val rect  = Rect(left.toInt(), mHeight - realLineWidth - top.toInt(), left.toInt() + realLineWidth, mHeight - top.toInt())
            canvas.drawBitmap(iconRoundBitmap, src, rect, paint)
        } else if (length > (mWidth / 2 - circleRadius) + 2 * circleRadius.toDouble() * PI / 2 && length <= (mWidth / 2 - circleRadius) + (mWidth - 2 * circleRadius) + 2 * circleRadius.toDouble() * PI / 2) {
            canvas.drawLine((mWidth / 2).toFloat(), bottom, circleRadius.toFloat(), bottom, paint)
            canvas.drawArc(RectF((realLineWidth / 2).toFloat(), (realLineWidth / 2).toFloat(), (circleRadius * 2).toFloat(), bottom), 90f, 180f, false, paint)
            val left = (length - (mWidth / 2 - circleRadius + PI*circleRadius)).toFloat()
            canvas.drawLine(
                circleRadius.toFloat(),
                y,
                circleRadius + left,
                y,
                paint
            )

            canvas.drawBitmap(iconRoundBitmap, src, Rect((circleRadius + left).toInt() - realLineWidth/2, 0  , (circleRadius + left).toInt() - realLineWidth/2 + realLineWidth, realLineWidth), paint)
        } else if (length > mWidth / 2 - circleRadius + (mWidth - 2 * circleRadius) + 2 * circleRadius.toDouble() * PI / 2 && length <= mWidth - 2 * circleRadius + 2 * circleRadius.toDouble() * PI + (mWidth * 0.5 - circleRadius)) {
            canvas.drawLine((mWidth / 2).toFloat(), bottom, circleRadius.toFloat(), bottom, paint)
            canvas.drawArc(
                RectF(
                    (realLineWidth / 2).toFloat(), (realLineWidth / 2).toFloat(), (circleRadius * 2).toFloat(),
                    bottom
                ), 90f, 180f, false, paint
            )
            canvas.drawLine(
                circleRadius.toFloat(),
                y,
                (mWidth-circleRadius).toFloat(),
                y,
                paint
            )
            val degree = ((length - (mWidth - 2 * circleRadius + circleRadius * PI + (mWidth * 0.5 - circleRadius)).toFloat())
                    / (circleRadius * 2 * PI)).toFloat() * 360
            paint.style = Paint.Style.STROKE
            canvas.drawArc(RectF((mWidth - 2 * circleRadius).toFloat(), (realLineWidth / 2).toFloat(), (mWidth-realLineWidth/2).toFloat(), bottom), 270f, degree, false, paint)
            val arc = 2 * degree * PI / 360
            val left = circleRadius - (circleRadius * sin(arc)).toFloat()
            val top = circleRadius - (circleRadius * cos(arc)).toFloat()
            // Mirrors segment 2 horizontally. At 0°, left = r puts the icon's right edge at mWidth
            // - r on the top edge; at 90°, left = 0 puts it against the right edge.
            val rect  = Rect((mWidth - left - realLineWidth).toInt() , top.toInt() , (mWidth - left).toInt() , top.toInt()+ realLineWidth)
            canvas.drawBitmap(iconRoundBitmap, src, rect, paint)
        } else {
            canvas.drawLine((mWidth / 2).toFloat(), bottom, circleRadius.toFloat(), bottom, paint)
            canvas.drawArc(RectF((realLineWidth / 2).toFloat(), (realLineWidth / 2).toFloat(), (circleRadius * 2).toFloat(), bottom), 90f, 180f, false, paint)
            canvas.drawLine(
                circleRadius.toFloat(),
                y,
                (mWidth - circleRadius).toFloat(),
                y,
                paint
            )
            val left = length - (mWidth / 2 - circleRadius + (mWidth - 2 * circleRadius) + 2 * circleRadius * PI).toFloat()
            canvas.drawArc(RectF((mWidth - 2 * circleRadius).toFloat(), (realLineWidth / 2).toFloat(), (mWidth-realLineWidth/2).toFloat(), bottom), 270f, 180f, false, paint)
            canvas.drawLine(
                (mWidth - circleRadius).toFloat(),
                bottom,
                (mWidth - circleRadius - left).toFloat(),
                bottom,
                paint
            )
            canvas.drawBitmap(iconRoundBitmap, src, Rect((mWidth - circleRadius - left).toInt()  - realLineWidth/2, mHeight - realLineWidth, (mWidth - circleRadius - left).toInt() - realLineWidth/2 + realLineWidth, mHeight), paint)
        }


        // Other runners are skipped when their round icon is null or they are myself. Their
        // realDistance is passed with isMile false, so it is not scaled by 0.621 even when the
        // view is in mile mode.
        users?.let {
            it.forEach { rank ->
                val icon = rank.iconRoundBitmap() ?: return@forEach
                if (!rank.myself) {
                    drawUserIcon(
                        paint,
                        canvas,
                        icon,
                        getLLength(rank.realDistance(), false)
                    )
                }
            }
        }




        // Each divisor sets a text size: at density 2.6 the lap number is 250 / 1.4 ≈ 178 px, the
        // label 250 / 2.8 ≈ 89 px and the description 50 px.
        var textSize = (250 /(2.6/screenDensity *1.4)).toInt()
        paint.color = Color.YELLOW
        paint.textSize = textSize.toFloat()
        paint.style = Paint.Style.FILL
        var circle = mContext.getString(R.string.k_run_cicle)
        // Two-digit lap numbers start further left (0.33 of the width instead of 0.4) and push the
        // label to 0.53, so the wider number does not overlap it.
        canvas.drawText((index + 1).toString(), (mWidth * if (index + 1 >= 10 && index + 1 < 100) 0.33 else 0.4).toFloat(),  (mHeight * 0.52).toFloat(), paint)
        textSize = (250 /(2.6/screenDensity * 2.8)).toInt()
        paint.color = Color.YELLOW
        paint.textSize = textSize.toFloat()
        canvas.drawText(circle,  (mWidth *if (index + 1 >= 10 && index + 1 < 100) 0.53 else 0.51).toFloat(),  (mHeight * 0.50).toFloat(), paint)

        textSize = (250 /(2.6/screenDensity * 5)).toInt()
        // White with partial alpha in ARGB form, so the description is dimmer than the yellow
        // text.
        paint.color = Color.parseColor("#40FFFFFF")
        paint.textSize = textSize.toFloat()
        var desc = mContext.getString(R.string.k_circleDesc)
        val measureText = paint.measureText(desc, 0, desc.length)
        // Centred horizontally by subtracting the measured text width from the view width.
        canvas.drawText(desc,  (mWidth - measureText) /2f,  (mHeight * 0.70).toFloat(), paint)
    }

    /**
     * Places one icon at track distance mlen, using the same five segments and positions as
     * drawMainIcon but drawing no trail. It relies on circleRadius and mWidth as left by the
     * current draw.
     */
    private fun drawUserIcon(
        paint: Paint,
        canvas: Canvas,
        iconRoundBitmap: Bitmap?,
        mlen: Float
    ) {
        paint.isAntiAlias = true
        val runIcon = iconRoundBitmap ?: return
        val w = runIcon.width
        val h = runIcon.height
        // Scaled from the 2.6 base density like the track stroke, which is also the
        // size of other users' icons.
        val realLineWidth = (80 / (2.6 / screenDensity)).toInt()
        val line = realLineWidth
        val src = Rect(0, 0, w, h)
        paint.strokeWidth = realLineWidth.toFloat()

        totalLength = ((mWidth - 2 * circleRadius) * 2 + 2 * circleRadius.toDouble() * PI).toInt()
        if (mlen <= mWidth / 2 - circleRadius) {
            val rect  = Rect(((mWidth / 2 - mlen - ( line/2)).toInt())  , mHeight - realLineWidth, ((mWidth / 2 - mlen - ( line/2))+ line).toInt(), mHeight - realLineWidth + realLineWidth)
            canvas.drawBitmap(runIcon, src, rect, paint)
        } else if (mlen > mWidth / 2 - circleRadius && mlen < mWidth / 2 - circleRadius + 2 * circleRadius * PI / 2) {
            val degree = ((mlen - (mWidth / 2 - circleRadius)) / (circleRadius * 2 * PI)).toFloat() * 360
            paint.style = Paint.Style.STROKE
            val arc = 2 * degree * PI / 360
            val left = circleRadius - (circleRadius * sin(arc)).toFloat()
            val top = circleRadius - (circleRadius * cos(arc)).toFloat()
            val rect  = Rect(left.toInt(), mHeight - realLineWidth - top.toInt(), left.toInt() + realLineWidth, mHeight - top.toInt())
            canvas.drawBitmap(runIcon, src, rect, paint)
        } else if (mlen > (mWidth / 2 - circleRadius) + 2 * circleRadius * PI / 2 && mlen <= (mWidth / 2 - circleRadius) + (mWidth - 2 * circleRadius) + 2 * circleRadius * PI / 2) {

            // The icon is centred on the point mlen - (mWidth / 2 - r + πr) past the left curve,
            // along the top edge.
            canvas.drawBitmap(runIcon, src, Rect((circleRadius + (mlen - (mWidth / 2 - circleRadius + PI*circleRadius)).toFloat()).toInt() - line/2  , 0  , (circleRadius + (mlen - (mWidth / 2 - circleRadius + PI*circleRadius)).toFloat()).toInt() - line/2 + line, realLineWidth), paint)
        } else if (mlen > mWidth / 2 - circleRadius + (mWidth - 2 * circleRadius) + 2 * circleRadius * PI / 2 && mlen <= mWidth - 2 * circleRadius + 2 * circleRadius * PI + (mWidth * 0.5 - circleRadius)) {
            val degree = ((mlen - (mWidth - 2 * circleRadius + circleRadius * PI + (mWidth * 0.5 - circleRadius)).toFloat())
                    / (circleRadius * 2 * PI)).toFloat() * 360
            val arc = 2 * degree * PI / 360
            val left = circleRadius - (circleRadius * sin(arc)).toFloat()
            val top = circleRadius - (circleRadius * cos(arc)).toFloat()
            val rect  = Rect((mWidth - left - line).toInt() , top.toInt() , (mWidth - left).toInt() , top.toInt()+ realLineWidth)
            canvas.drawBitmap(runIcon, src, rect, paint)
        } else {
            val left = mlen - (mWidth / 2 - circleRadius + (mWidth - 2 * circleRadius) + 2 * circleRadius * PI).toFloat()
            canvas.drawBitmap(runIcon, src, Rect((mWidth - circleRadius - left).toInt()  - realLineWidth/2, mHeight - realLineWidth, (mWidth - circleRadius - left).toInt() - realLineWidth/2 + realLineWidth, mHeight), paint)
        }

    }

    /**
     * Sets up the grey track stroke; the caller later overrides colour and width for the trail.
     */
    private fun setPaintStyle( paint: Paint,  lineWidth:Int) {
        paint.strokeWidth = lineWidth.toFloat()
        paint.style = Paint.Style.STROKE//设置边框
        paint.color = Color.parseColor("#373958")//边框颜色
        paint.isAntiAlias = true//抗锯齿
    }

    /**
     * Example: mWidth 1000 and r 54 give a perimeter of about 2123 px and a scale of about 5.31. A
     * distance of 500 maps to about 2654 px, so index becomes 1 and length about 531 px into the
     * second lap. No redraw is requested here.
     */
    fun setLength(length: Float, isMile: Boolean) {
        this.isMile = isMile
        val realLength = if (isMile) length * 0.621f else length
        val pathLength = ((mWidth - 2 * circleRadius) * 2 + 2 * circleRadius.toDouble() * PI).toFloat()
        scale = pathLength / oneCircleLength
        this.length = (realLength) * scale
        index = (this.length / pathLength).toInt()
        // Only values strictly above the perimeter are reduced; at exactly one perimeter, length
        // stays equal to it while index is already 1.
        if (this.length > pathLength) {
            this.length -= index * pathLength
        }
    }

    /**
     * Same mapping as setLength, but it only returns the in-lap pixel position and leaves length,
     * scale and index unchanged.
     */
    fun getLLength(len: Float, isMile: Boolean): Float {
        val realLength = if (isMile) len * 0.621f else len
        val pathLength = ((mWidth - 2 * circleRadius) * 2 + 2 * circleRadius.toDouble() * PI).toFloat()
        var length = (realLength) * (pathLength / oneCircleLength)
        if (length > pathLength) {
            length -= (length / pathLength).toInt() * pathLength
        }
        return length
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // These sizes drive all track geometry and the perimeter used by setLength, so a setLength
        // before the first layout sees mWidth 0.
        mWidth = w
        mHeight = h
    }

    /**
     * Stores the list and starts an asynchronous Glide load per runner. Each result is written to
     * that runner's iconBitmap, and no redraw is requested, so the icons appear on a later draw.
     */
    fun setRunUser(userRanks: List<FSUserRandomRank>) {
        users = userRanks
        userRanks.forEach { rank ->
            Glide.with(context)
                .asBitmap()
                .load(rank.image)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        rank.iconBitmap = resource
                    }
                })
        }
    }


}
