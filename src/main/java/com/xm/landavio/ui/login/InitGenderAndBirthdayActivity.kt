/*
 * Collects a gender and a birthday and passes both to InitHeightAndWeightActivity. The two image
 * taps and the date picker each write one of two fields, so the choices can be made in any order.
 * Next checks that both are set before it starts the following screen. The back key does not close
 * this screen.
 */
package com.xm.landavio.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.toast

import com.lix.xpopupext.listener.TimePickerListener
import com.lix.xpopupext.popup.TimePickerPopup
import com.lxj.xpopup.XPopup
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.me.FSGenderAndBirthdayModel

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *
 *
 * description：性别和生日初始化

 *
 */
class InitGenderAndBirthdayActivity : FSBaseActivity<FSGenderAndBirthdayModel>() {

    override fun bindLayoutID() = R.layout.activity_init_gender_and_birthday

    /**
     * Null until one of the two images is tapped. The boy image sets 0 and the girl image sets 1.
     */
    private var gender: Int? = null
    /**
     * Empty until a date is confirmed. After that it holds yyyy-MM-dd text, such as 2000-02-01.
     */
    private var birthday: String = ""
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        itemClick()
    }

    private fun itemClick() {

        findViewById<ImageView>(R.id.iv_choose_boy).click {
            // Each tap sets both images, so only the tapped one shows its selected logo.
            findViewById<ImageView>(R.id.iv_choose_boy).setImageResource(R.mipmap.boy_logo_selected)
            findViewById<ImageView>(R.id.iv_choose_girl).setImageResource(R.mipmap.girl_logo)

            gender = 0
        }
        findViewById<ImageView>(R.id.iv_choose_girl).click {
            findViewById<ImageView>(R.id.iv_choose_girl).setImageResource(R.mipmap.girl_logo_selected)
            findViewById<ImageView>(R.id.iv_choose_boy).setImageResource(R.mipmap.boy_logo)

            gender = 1
        }
        findViewById<Button>(R.id.bt_next).click {
            // If either value is missing, only a toast appears. This screen is not finished after
            // starting the next one, so coming back shows the same choices.
            if (gender != null && birthday != "") {
                val intent = Intent(requireContext(), InitHeightAndWeightActivity::class.java)
                // gender is a nullable var property, so it is cast to send the boxed Int through
                // the Serializable overload of putExtra.
                intent.putExtra("gender", gender as Serializable)
                intent.putExtra("birthday", birthday)
                startActivity(intent)
            } else {
                toast(getString(R.string.k_choose_gender_birthday))
            }
        }
        findViewById<TextView>(R.id.tv_choose_birthday).click { customDatePicker() }
    }

    private fun customDatePicker() {
        val defaultDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so this preselects 1 February 2000. The time-of-day
        // fields keep the current time.
        defaultDate.set(2000, 1, 1)

        val datePop = TimePickerPopup(requireContext())
            .setDefaultDate(defaultDate)
            .setYearRange(1920, 2010)
            .setTimePickerListener(object : TimePickerListener {
                @SuppressLint("SimpleDateFormat")
                override fun onTimeChanged(date: Date) {
                }

                @SuppressLint("SimpleDateFormat")
                override fun onTimeConfirm(date: Date, view: View) {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    // Confirming overwrites any earlier choice and shows the new one. Picking 5
                    // March 1990 gives 1990-03-05.
                    birthday = simpleDateFormat.format(date)
                    findViewById<TextView>(R.id.tv_choose_birthday).text = birthday
                }

            })
        // A new popup is built on each tap of the birthday text.
        XPopup.Builder(requireContext())
            .asCustom(datePop)
            .show()
    }




    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here. Other keys are passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

}
