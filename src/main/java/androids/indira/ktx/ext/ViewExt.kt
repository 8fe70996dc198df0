/*
 * Extension functions on Android views cover visibility, hiding the keyboard, rendering views to
 * bitmaps, setting text and password display, and showing a back-to-top button on scrolling
 * containers. Both showTopScroll versions keep the latest vertical offset in a local variable that
 * the scroll listener writes and the button's click handler reads. On RecyclerView that offset
 * comes from onScroll, which sums the deltas reported through scrollListener.
 */
package androids.indira.ktx.ext

import android.content.Context
import android.graphics.Bitmap
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.drawToBitmap
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

//region              -||- Base -||-

fun View.click(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible(isVisible: Boolean) {
    // False gives INVISIBLE, which keeps the view's layout space; setGone(true) gives GONE, which
    // removes it.
    if (isVisible)  visible() else invisible()
}

fun View.setGone(isGone: Boolean) {
    if (isGone) gone() else visible()
}


//endregion

//region              -||- Base -||-

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
    // Focus is dropped after the keyboard is hidden, so this view no longer holds focus.
    clearFocus()
}

//endregion

//region \_() bitmap

fun View.toBitmapCache(): Bitmap {
    buildDrawingCache()
    return drawingCache
}

@Deprecated("use View.drawToBitmap()",
    ReplaceWith("drawToBitmap()",
        "androidx.core.view.drawToBitmap")
)
fun View.toBitmap(): Bitmap {
    return drawToBitmap()
}

fun View.toBitmapXml(w: Int, h: Int): Bitmap {
    // A size of 0 measures that side UNSPECIFIED so the content decides it; for example
    // toBitmapXml(300, 0) fixes the width at 300px and sizes the height to the content. The layout
    // call then gives the view its measured bounds before drawing.
    measure(
        View.MeasureSpec.makeMeasureSpec(
            w,
            if (w == 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        ),
        View.MeasureSpec.makeMeasureSpec(
            h,
            if (h == 0) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        )
    )
    layout(0, 0, measuredWidth, measuredHeight)
    return toBitmap()
}
//endregion

//region                    TextView

fun TextView.strText(text: String?) {
    // Null text leaves the view unchanged; an EditText goes through setTextSelection so its cursor
    // ends after the new text.
    text?.let {
        if (this is EditText)
            setTextSelection(it)
        else this.text = it
    }
}

fun EditText.setTextSelection(text: String?) {
    text?.let {
        setText(it)
        resetSelection()
    }
}

//endregion

//region                    EditText

fun EditText.resetSelection() {
    setSelection(text.toString().length)
}

fun EditText.showPassword() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
    // Puts the cursor back at the end of the text after the transformation method is swapped.
    setSelection(text.length)
}

fun EditText.hidePassword() {
    transformationMethod = PasswordTransformationMethod.getInstance()
    setSelection(text.length)
}

//endregion

//region                    ScrollView

//region                 NestedScrollView

fun NestedScrollView.showTopScroll(
    top: View,
    topClick: View.(Int) -> Unit = { smoothScrollBy(0, -it) },
    topHeight: Float = context.resources.displayMetrics.heightPixels * 0.5f,
    scrolled: ((NestedScrollView, Int, Int, Int, Int) -> Unit)? = null)
{
    // Holds the last y reported by the scroll listener, so the default click scrolls by -sy to
    // return to the top.
    var sy = 0
    top.setOnClickListener { topClick(sy) }
    this.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, x, y, ox, oy ->
        sy = y
        // With the default threshold of half the screen height, a 2000px-tall screen shows the
        // button once y passes 1000.
        top.setVisible(y > topHeight)
        scrolled?.invoke(v, x, y, ox, oy)
    })
}

//endregion

//region                    RecyclerView

fun RecyclerView.showTopScroll(top: View,
                               topClick: View.(Int) -> Unit = { smoothScrollToPosition(0) },
                               topHeight: Float = context.resources.displayMetrics.heightPixels * 0.5f) {
    var sy = 0
    top.setOnClickListener { topClick(sy) }
    this.onScroll { _, y ->
        sy = y
        top.setVisible(y > topHeight)
    }
}

/**
 * @param scroll x,y
 */
fun RecyclerView.onScroll(
    scroll: RecyclerView.(Int, Int) -> Unit
) {
    var sx = 0
    var sy = 0
    // Only deltas are reported, so the sums give the offset since this listener was attached; for
    // example dy 40 then 25 gives sy 65.
    scrollListener(scrolled = { dx, dy ->
        sx += dx
        sy += dy
        scroll.invoke(this, sx, sy)
    })
}

/**
 * @param scrolled dx,dy
 */
fun RecyclerView.scrollListener(
    scrolled: (RecyclerView.(Int, Int) -> Unit)? = null,
    stateChanged: ((RecyclerView, Int) -> Unit)? = null
) {
    // Each call adds another listener, and earlier ones stay registered.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            stateChanged?.invoke(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrolled?.invoke(recyclerView, dx, dy)
        }
    })
}

//endregion

//endregion
