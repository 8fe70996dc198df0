/*
 * Shows the user's height, weight and BMI as three view-model items, and lets the user edit height
 * or weight in a numeric center popup. Each onStart reads the profile as JSON from the "userdata"
 * store key and writes its values into the view model's healthIndexes list, which is then bound to
 * the layout. A confirmed edit is range-checked, written into userInformation, stored back under
 * the same key, redisplayed, and sent to saveUserHealthIndex behind a loading dialog. When
 * saveSuccess reports true, the dialog is dismissed and the profile is read again from the store.
 */
package com.xm.landavio.ui.me

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.toast
import androids.indira.ktx.ext.visible

import com.lxj.xpopup.XPopup
import com.xm.landavio.R
import com.xm.landavio.databinding.ActivityHealthIndexBinding
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.ext.FSCenterEditPopup
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.me.FSMeModel

/**
 * Description:健康指数页面
 **/
class HealthIndexActivity : FSBaseActivity<FSMeModel>(true) {

    /**
     * Profile being edited, in stored (metric) units. Null until onStart or the save observer loads
     * it; popup edits do nothing while it is null.
     */
    var userInformation: FSUserInformation? = null

    /**
     * The saveSuccess observer is registered once here, and only a true value is acted on. It
     * reloads from the store rather than using the server response, so the display matches what
     * saveUserInformation stored.
     */
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        setBindItem()
        viewModel.saveSuccess.observe(this) {
            if (it) {
                mLoading?.dismiss()
                //恢复以前保存的值
                val user = try {
                    // Missing or unparsable JSON gives null, which leaves the current display and
                    // userInformation unchanged.
                    Converters.Json().jsonToObject("userdata".toStoreString(), FSUserInformation::class.java)
                } catch (e: Throwable) {
                    null
                }
                user?.let { information ->
                    userInformation = information
                    setItems(information)
                }
            }
        }
        val llGoBack = findViewById<LinearLayout>(R.id.ll_go_back)
        llGoBack.click {
            finish()
        }
    }

    /**
     * The profile is reloaded every time the activity becomes visible, so values stored while it
     * was hidden appear on return.
     */
    override fun onStart() {
        super.onStart()
        //恢复以前保存的值
        val user = try {
            Converters.Json().jsonToObject("userdata".toStoreString(), FSUserInformation::class.java)
        } catch (e: Throwable) {
            null
        }
        user?.let {
            userInformation = it
            setItems(it)
        }
        // This runs even when no profile was loaded, so the view model's default items are still
        // bound.
        setBindingItem()

        val llWeight = findViewById<View>(R.id.ll_weight)
        llWeight.click {
            // Popup position 1 is also the weight's index in healthIndexes, and the click handler
            // uses it to choose the weight branch.
            showEditCenterPopup(1)
        }

        val llHeight = findViewById<View>(R.id.ll_height)
        llHeight.click {
            showEditCenterPopup(0)
        }

    }

    /**
     * Binding happens only when exactly three items exist, in the order height, weight, BMI.
     */
    private fun setBindingItem() {
        if (viewModel.healthIndexes.size == 3) {
            requireBinding<ActivityHealthIndexBinding> {
                heightItem = viewModel.healthIndexes[0]
                weightItem = viewModel.healthIndexes[1]
                bmiItem = viewModel.healthIndexes[2]
                topTitle = getString(R.string.k_health)
            }
        }
    }

    private fun setItems(user: FSUserInformation) {
        //非空且有数据才替换
        viewModel.healthIndexes?.apply {
            if (this.size == 3) {
                // Stored values are metric. They are converted for imperial display only, and a
                // null height or weight becomes 1f first.
                val imperial = user.gzOrYz == FSConstants.ImperialUnit
                // For example, a metric profile with height 175.0f shows "175.0", because
                // Float.toString keeps the decimal.
                this[0].rightTitle = (if (imperial) mSportManager.centimeterToInch(user.height ?: 1f) else user.height).toString()
                this[1].rightTitle = (if (imperial) mSportManager.kilogramToPound(user.weight ?: 1f) else user.weight).toString()
                // BMI is shown as stored in the profile, and editing height or weight here never
                // changes it.
                this[2].rightTitle = user.bmi
                setBindingItem()
            }
        }

    }

    /**
     * The profile is stored locally and redisplayed before the request is sent, so the screen
     * updates without waiting for the server.
     */
    private fun saveUserInformation(user: FSUserInformation) {
        //保存到本地
        user.storePutKey("userdata")
        setItems(user)
        //请求更新
        asLoading(getString(R.string.loading)) {
            // The dialog is kept in mLoading so the saveSuccess observer can dismiss it.
            mLoading = this
            viewModel.saveUserHealthIndex(user)
        }
    }

    /**
     * 修改身高体重
     */
    private fun showEditCenterPopup(position: Int) {
        // Position 0 edits height and position 1 edits weight. healthIndexes must hold an item
        // with a non-null title at that index, or the title lookup throws.
        val popup = FSCenterEditPopup(this)
        val unit = if (position == 0) {
            getString(mSportManager.lengthUnitStringId)
        } else {
            getString(mSportManager.wightUnitStringId)
        }
        popup.setAllValue(
            getString(viewModel.healthIndexes[position].title!!),
            unit, ""
        )
        popup.setIsNumber(true)
        popup.setOnClickListener(object : FSCenterEditPopup.ClickListener {
            override fun click(po: Int, confirm: Boolean, value: String) {
                // A save needs both po == 1 and confirm; any other combination closes the popup
                // without a change.
                if (po == 1) {
                    if (confirm) {
                        when (position) {
                            0 -> {
                                userInformation?.let {
                                    // Non-numeric input, such as "abc", makes toFloatOrNull return
                                    // null, so the handler returns without a message.
                                    var height = mSportManager.getHeight(value.toFloatOrNull() ?: return)
                                    // The value from mSportManager.getHeight must lie between 100
                                    // and 250 inclusive. For example, 260 shows the out-of-range
                                    // toast, and nothing is saved.
                                    if (height > 250f || height < 100f) {
                                        toast(getString(R.string.out_of_maximum))
                                        return
                                    }
                                    // The unedited weight stays as stored.
                                    it.height = height
                                    saveUserInformation(it)
                                }

                            }
                            1 -> {
                                userInformation?.let {
                                    var weight = mSportManager.getWeight(value.toFloatOrNull() ?: return)
                                    // The weight from mSportManager.getWeight must lie between 30
                                    // and 200 inclusive, the same way.
                                    if (weight > 200f || weight < 30f) {
                                        toast(getString(R.string.out_of_maximum))
                                        return
                                    }
                                    it.weight = weight
                                    saveUserInformation(it)
                                }

                            }
                        }
                    }

                }
            }

        })
        XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * Shows the shared top bar and its title and hides its icon. The title text itself is set
     * through the binding in setBindingItem.
     */
    private fun setBindItem() {
        val llTop = findViewById<LinearLayout>(R.id.ll_top)
        llTop.setVisible(true)
        val topTitle = findViewById<TextView>(R.id.tv_top_title)
        topTitle.setVisible(true)

        val topIcon = findViewById<ImageView>(R.id.top_icon)
        topIcon.setVisible(false)

    }

    override fun doContentViewed() {
        super.doContentViewed()
        findViewById<View>(R.id.top_health)?.apply {
            // Gives the header spacer the status bar's height, so content starts below the
            // transparent status bar.
            layoutParams.height = statusBarHeight()
            visible()
        }
    }

    /**
     * Runs before binding. It makes the status bar transparent with dark content and, from API 19
     * on, makes the navigation bar translucent.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_health_index
    }

}
