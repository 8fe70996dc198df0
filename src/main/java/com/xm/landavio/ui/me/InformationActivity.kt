/*
 * Edits the signed-in user's profile (nickname, gender, birthday, city and avatar), which is kept
 * as JSON under the store key "userdata". Each row opens a popup, and its callback changes the
 * in-memory userInformation and passes it to saveUserInformation. That method writes the profile
 * to the store, refreshes the four rows and shows a loading dialog while the view model saves. The
 * dialog closes when viewModel.saveSuccess emits true. A new avatar comes back from ImageSelector
 * through onActivityResult and is uploaded with saveUserImage.
 */
package com.xm.landavio.ui.me

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.dev.loadCircle
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.visible

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat

import com.donkingliang.imageselector.utils.ImageSelector
import com.donkingliang.imageselector.utils.ImageUtil
import com.donkingliang.imageselector.utils.UriUtils
import com.donkingliang.imageselector.utils.VersionUtils
import com.lix.xpopupext.listener.CityPickerListener
import com.lix.xpopupext.listener.TimePickerListener
import com.lix.xpopupext.popup.CityPickerPopup
import com.lix.xpopupext.popup.TimePickerPopup
import com.lxj.xpopup.XPopup
import com.xm.landavio.R
import com.xm.landavio.databinding.ActivityInformationBinding
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.ext.FSCenterEditPopup
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.me.FSMeModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class InformationActivity : FSBaseActivity<FSMeModel>(true) {

    /**
     * This stays null if the stored JSON is missing or cannot be parsed, and each edit callback
     * uses ?.apply, so edits made then change nothing.
     */
    var userInformation: FSUserInformation? = null

    /**
     * Because it is lazy, the popup is built on the first birthday tap and then reused. Its years
     * run from 1910 through the current year.
     */
    private val timerPickerPopup by lazy {
        //时间选择
        TimePickerPopup(this)
            .setDefaultDate(viewModel.defaultCalendar())
            .setYearRange(1910, Calendar.getInstance().get(Calendar.YEAR))
            .setDateRang(viewModel.beginCalendar(), viewModel.endCalendar())
            .setTimePickerListener(object : TimePickerListener {
                override fun onTimeConfirm(date: Date?, v: View?) {
                    // The picked date is saved as text, for example 5 March 1990 becomes
                    // "1990-03-05".
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val selectTime = format.format(date)
                    userInformation?.apply {
                        birthday = selectTime
                        saveUserInformation(this)
                    }
                }

                override fun onTimeChanged(date: Date?) {

                }

            })
    }

    private val cityPickerPopup by lazy {
        //城市选择
        CityPickerPopup(this)
            .setCityPickerListener(object : CityPickerListener {
                override fun onCityConfirm(
                    province: String,
                    city: String,
                    area: String,
                    v: View?
                ) {
                    // Only the city is kept; the province and area passed in are discarded.
                    userInformation?.apply {
                        this.city = city
                        saveUserInformation(this)
                    }
                }

                override fun onCityChange(province: String, city: String, area: String) {

                }

            })
    }

    /**
     * This request code is used for the older permission request that runs after a denial, so its
     * answer goes to the framework's permission callback and not to the launcher below.
     */
    private val PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 18

    /**
     * Registered as a property initializer so it exists before the activity starts. If permission
     * is granted, the image selector is preloaded. If it is denied, the same permission is
     * requested again with code 18.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            isGranted.apply {
                if (this) {
                    //true 权限授权
                    ImageSelector.preload(this@InformationActivity)
                } else {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSION_WRITE_EXTERNAL_REQUEST_CODE
                    )
                }

            }
        }

    /**
     * Both the camera and the album launches use this code, and onActivityResult acts only on
     * results that carry it.
     */
    private val REQUEST_CODE = 17
    val isAndroidQ by lazy { VersionUtils.isAndroidQ() }

    override fun doContentViewed() {
        super.doContentViewed()

        // The spacer is set to the status bar's height so content starts below the transparent
        // status bar. Dark mode gives dark icons that show on the white bar.
        val top = findViewById<View>(R.id.top_information)
        top.layoutParams.height = statusBarHeight()
        top.visible()
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        requireActivity().window.statusBarColor = Color.WHITE
    }

    override fun bindLayoutID(): Int = R.layout.activity_information

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        // Hides the divider inside the city row.
        findViewById<View>(R.id.ll_city).findViewById<View>(R.id.ll_line).setVisible(false)

        // Only a true value dismisses the dialog that saveUserInformation or onActivityResult
        // stored in mLoading.
        viewModel.saveSuccess.observe(this) {
            if (it) {
                mLoading?.dismiss()
            }
        }
        topItemClick()

        // Loading the profile here sets userInformation and the round avatar once, when the
        // activity is created.
        val mStringValue = "userdata".toStoreString()
        runCatching {
            Converters.Json().jsonToObject(mStringValue, FSUserInformation::class.java)
        }.getOrNull()?.let {
            userInformation = it
            findViewById<ImageView>(R.id.iv_avatar).loadCircle(it.image)
        }

    }

    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<View>(R.id.top_back_information)?.setBackgroundColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)

    }

    /**
     * Runs each time the screen becomes visible again, such as after returning from the image
     * selector. The click handlers are set again and the rows are refilled from the store.
     */
    override fun onStart() {
        super.onStart()
        setBindingItem()

        findViewById<View>(R.id.item_birthday).click {
            XPopup.Builder(this)
                .asCustom(timerPickerPopup)
                .show()
        }

        findViewById<View>(R.id.item_gender).click {
            XPopup.Builder(this).asBottomList(
                "", arrayOf(
                    getString(R.string.man),
                    getString(R.string.woman)
                )
            ) { position, text ->
                userInformation?.apply {
                    // The list position is the stored gender: 0 for man, 1 for woman. setItems
                    // shows any value other than 0 as woman.
                    gender = position
                    saveUserInformation(this)
                }
            }.show()
        }

        findViewById<LinearLayout>(R.id.item_avatar).click {
            XPopup.Builder(this).asBottomList(
                "", arrayOf(
                    getString(R.string.take_photo),
                    getString(R.string.photo_album)
                )
            ) { position, text ->
                when (position) {
                    //拍照
                    0 -> {
                        // Opens only the camera, then crops the photo to a square (ratio 1).
                        ImageSelector.builder()
                            .setCrop(true)
                            .setCropRatio(1f)
                            .onlyTakePhoto(true)    // 仅拍照，不打开相册
                            .start(this, REQUEST_CODE)
                    }
                    //相册
                    1 -> {
                        // launch returns at once; the grant result reaches the launcher callback
                        // later, while the selector below is started in this same click.
                        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                        ImageSelector.builder()
                            .useCamera(false) // use camera or not
                            .setCrop(true)    // support crop
                            .setCropRatio(1f) // aspect of crop
                            .setSingle(true)  //single mode
                            .canPreview(true) //support preview
                            .start(requireActivity(), REQUEST_CODE) //start for result
                    }
                }
            }.show()
        }
        findViewById<View>(R.id.item_nickname).click {
            XPopup.Builder(this)
                .asCustom(FSCenterEditPopup(this).apply {
                    setOnClickListener(object : FSCenterEditPopup.ClickListener {
                        override fun click(position: Int, confirm: Boolean, text: String) {
                            // The text is saved only when the popup reports position 1 with
                            // confirm set; every other combination is ignored.
                            if (position == 1 && confirm) {
                                userInformation?.apply {
                                    nickname = text
                                    saveUserInformation(this)
                                }
                            }
                        }

                    })
                })
                .show()
        }
        findViewById<View>(R.id.ll_city).click {
            XPopup.Builder(this)
                .asCustom(cityPickerPopup)
                .show()
        }
        /**获取保存的*/
        val mStringValue = "userdata".toStoreString()
        // The rows are filled from the stored copy, not from userInformation, so they show the
        // last saved profile.
        runCatching {
            Converters.Json().jsonToObject(mStringValue, FSUserInformation::class.java)
        }.getOrNull()?.let {
            setItems(it)
        }
    }

    /**
     * The local store is written first, so a reopened screen shows the edit even before the remote
     * save finishes. mLoading is set inside the loading block so the saveSuccess observer can
     * dismiss it.
     */
    fun saveUserInformation(user: FSUserInformation) {
        user.storePutKey("userdata")
        setItems(user)
        asLoading(getString(R.string.loading)) {
            mLoading = this
            viewModel.saveUserInformation(user)
        }
    }

    private fun setItems(user: FSUserInformation) {
        // Rows are changed only when the view model holds exactly four entries. The index order
        // (nickname, gender, birthday, city) must match setBindingItem.
        viewModel.informations.takeIf { it.size == 4 }?.let {
            viewModel.informations[0].rightTitle = user.nickname
            viewModel.informations[1].rightTitle =
                getString(if (user.gender == 0) R.string.man else R.string.woman)
            viewModel.informations[2].rightTitle = user.birthday
            viewModel.informations[3].rightTitle = user.city
            setBindingItem()
        }
    }

    private fun setBindingItem() {
        /**设置条目*/
        viewModel.informations.takeIf { it.size == 4 }?.let {
            // Binds the same four entries to the layout's row variables and sets the page title.
            requireBinding<ActivityInformationBinding> {
                nickNameItem = viewModel.informations[0]
                genderItem = viewModel.informations[1]
                birthdayItem = viewModel.informations[2]
                cityItem = viewModel.informations[3]
                topTitle = getString(R.string.mine_information)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null intent are checked; the result code is not.
        if (requestCode == REQUEST_CODE && data != null) {
            val images = data.getStringArrayListExtra(
                // 获取选择器返回的数据
                "select_result"
            )
            val isCameraImage = data.getBooleanExtra(
                "is_camera_image", false
            )
            // The selector runs in single mode or camera-only mode, so only the first returned
            // path is used.
            val realPath = images!![0]
            /**
             * ImageUtil.isCutImage判断图片是否经过了裁剪
             * isAndroidQ 判断是否为 Android Q
             * UriUtils.getImageContentUri 从文件中获取uri
             */
            if (!ImageUtil.isCutImage(this, realPath) and isAndroidQ) {
                findViewById<ImageView>(R.id.iv_avatar)
                    .loadCircle(UriUtils.getImageContentUri(this, realPath))
                asLoading(getString(R.string.loading)) {
                    mLoading = this
                    viewModel.saveUserImage(realPath)
                }
                /**
                 * 清除裁剪的缓存文件
                 */
                ImageSelector.clearCache(this)
            } else {
                findViewById<ImageView>(R.id.iv_avatar).loadCircle(realPath)
                asLoading(getString(R.string.loading)) {
                    mLoading = this
                    viewModel.saveUserImage(realPath)
                }
                /**
                 * 清除裁剪的缓存文件
                 */
                ImageSelector.clearCache(this)
            }
        }
    }

}
