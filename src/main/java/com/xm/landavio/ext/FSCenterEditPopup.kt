/*
 * A centered dialog with a title, one text field and a unit label that reports its outcome through
 * ClickListener. The values from setAllValue and setIsNumber are read only in onCreate, so they
 * must be set before the popup is first created, and later changes do not reach the views.
 */
package com.xm.landavio.ext

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import com.lxj.xpopup.core.CenterPopupView
import com.xm.landavio.R

class FSCenterEditPopup(context: Context) : CenterPopupView(context) {

    var clickListener: ClickListener? = null
    private var mContext: Context? = null
    private var title: String? = null
    private var unit: String? = null
    private var hint: String? = null
    private var isNumber: Boolean? = null
    private var isHeight: Boolean? = null

    init {
        mContext = context
    }

    fun setOnClickListener(listener: ClickListener) {
        clickListener = listener
    }

    fun setIsNumber(number: Boolean) {
        this.isNumber = number
    }

    fun setIsHeight(height: Boolean?) {
        this.isHeight = height
    }

    fun setAllValue(title: String, unit: String, hint: String) {
        this.title = title
        this.unit = unit
        this.hint = hint
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_edit_center
    }

    override fun onCreate() {
        super.onCreate()
        title?.let {
            findViewById<TextView>(R.id.tv_top_title).text = it
        }
        hint?.let {
            findViewById<EditText>(R.id.et_value).hint = it
        }

        findViewById<TextView>(R.id.tv_unit).text = unit

        findViewById<TextView>(R.id.tv_unit).setVisible(true)

        // Only an explicit true switches the field to numeric input with a decimal point; null and
        // false keep the layout's own input type.
        if (isNumber == true) {
            findViewById<EditText>(R.id.et_value).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        // Cancel and confirm are told apart by position, 0 for cancel and 1 for confirm, while the
        // boolean tells whether a value came with it.
        findViewById<Button>(R.id.bt_cancel).click {
            clickListener?.let {
                it.click(0, false,"")
                dismiss()
            }
        }

        findViewById<Button>(R.id.bt_confirm).click {
            // Only an exactly empty field counts as no value, so text made only of spaces is
            // reported with confirm true; the popup closes either way.
            if (findViewById<EditText>(R.id.et_value).text.toString() != "") {
                clickListener?.click(1, true, findViewById<EditText>(R.id.et_value).text.toString())
            } else {
                clickListener?.click(1, false, "")
            }
            dismiss()
        }
    }

    interface ClickListener {
        fun click(position: Int, confirm: Boolean, value: String)
    }
}
