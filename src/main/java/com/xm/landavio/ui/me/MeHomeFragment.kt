/*
 * Drives the profile tab: it shows the stored user's avatar, name, level and two report cards, and
 * routes each menu row to its screen. Each time the tab becomes visible, the report cards are
 * reset to placeholder text and the view model is asked to refresh the user. Cached user data is
 * drawn at once and drawn again when userInformationSuccess reports true. Most rows first pass
 * through requireLogin and open the login screen when that check fails. The QR row opens a
 * scanner, and its result can trigger a scan login through the view model.
 */
package com.xm.landavio.ui.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androids.indira.dev.loadCircle
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.converter.JsonConverter
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.toast
import androids.indira.ktx.ext.click

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.uuzuche.lib_zxing.DisplayUtil
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.xm.landavio.R
import com.xm.landavio.databinding.FragmentMeBinding
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.data.user.FSMeReportData
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.model.me.FSMeModel
import com.xm.landavio.model.response.requireLogin
import com.xm.landavio.ui.login.LoginIndexActivity
import com.xm.landavio.util.toHealthIndex
import com.xm.landavio.util.toInformationEdit
import com.xm.landavio.util.toMyFinishedCourseActivity
import com.xm.landavio.util.toRecordList
import com.xm.landavio.util.toSendEmail
import com.xm.landavio.util.toSetting

/**
 * The launcher is created as a property initializer so it is registered while the fragment is
 * being constructed, because registerForActivityResult must be called before the fragment reaches
 * STARTED.
 */
class MeHomeFragment : FSBaseFragment<FSMeModel>(true) {

    /**
     * 注册ActivityResultLauncher
     * 扫码登录
     */
    private val requestDataLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val extras = result.data!!.extras
                    // Only result_type 1 is acted on, and only when the scanner returned RESULT_OK
                    // with a non-null data intent and extras.
                    if (extras != null && extras.getInt("result_type") == 1) {
                        val loginData = extras.getString("result_string")
                        // A scanned string is treated as a login code only if it contains both
                        // "m=" and "s=", so any other QR content is ignored.
                        if (loginData != null && loginData.contains("m=") && loginData.contains("s=")) {
                            //扫码登录
                            val uid: Int = "uid".toStoreInt()
                            // The stored uid is appended as a query parameter; for example, a scan
                            // of "x?m=a&s=b" with stored uid 7 is sent as "x?m=a&s=b&uid=7".
                            viewModel.scanLogin(loginData + "&uid=" + uid)
                        }
                    } else if (extras != null && extras.getInt("result_type") == 2) {
                    }
                }
            }
        }

    override fun bindLayoutID() = R.layout.fragment_me

    override fun onStart() {
        super.onStart()
        viewModel.run {
            // The four menu items are bound by position, so all of them are bound only when the
            // model holds exactly five; with any other count, none are bound.
            if (items.size == 5) {
                requireBinding<FragmentMeBinding> {
                    qrItem = items[0]
                    planItem = items[1]
                    courseItem = items[2]
                    feedbackItem = items[3]
                    settingItem = items[4]
                }
            }
        }

    }

    /**
     * Redraws the header and report cards from the JSON saved under "userdata", not from a fresh
     * network result.
     */
    private fun setItems() {
        val converter: JsonConverter = Converters.Json()
        val userData = "userdata".toStoreString()
        // runCatching turns a parse failure into null, so malformed stored JSON leaves the
        // placeholders in place instead of crashing.
        converter.runCatching {
            jsonToObject(userData, FSUserInformation::class.java)
        }.getOrNull()?.run {
            // An id that is null or below 1 counts as no logged-in user, and the view is left as
            // it is.
            if (id != null && id!! >= 1) {
                requireView().findViewById<ImageView>(R.id.iv_icon).loadCircle(image, R.mipmap.head_icon)
                requireView().findViewById<TextView>(R.id.tv_name).text = nickname
                requireView().findViewById<TextView>(R.id.tv_level).text = "LV.${level}"
                // data binding variable id of moveReport
                mBinding.setVariable(
                    31,
                    FSMeReportData(
                        getString(R.string.k_report),
                        "${getString(R.string.consumption_this_week)}${sevenCalories}${
                            getString(
                                R.string.kCal
                            )
                        }",
                        runtime.toString(), getString(R.string.minutes)
                    )
                )
                // data binding variable id of healthReport
                mBinding.setVariable(
                    19,
                    FSMeReportData(
                        getString(R.string.k_health),
                        "${getString(R.string.the_last_record)}${days}${getString(R.string.days_ago)}",
                        weight.toString(), getString(R.string.kilograms)
                    )
                )
            }
        }
    }

    /**
     * This is the fallback passed to each requireLogin call when the user is not logged in.
     */
    fun toLoginIndex() {
        startActivity(
            Intent(
                requireContext(),
                LoginIndexActivity::class.java
            )
        )
    }

    /**
     * Order matters: placeholders are written first, then setItems overwrites them from the cache,
     * and the observer in onCreated redraws once getUserInformation succeeds.
     */
    override fun onVisible(initialVisible: Boolean) {
        super.onVisible(initialVisible)
        viewModel.run {
            getUserInformation()
            requireBinding<FragmentMeBinding> {
                // "--" stands in for the weekly calories, run time, days since the last record and
                // weight until real user data is drawn.
                moveReport = FSMeReportData(
                    getString(R.string.k_report),
                    "${getString(R.string.consumption_this_week)}--${getString(R.string.kCal)}", "--",
                    getString(R.string.minutes)
                )
                healthReport =
                    FSMeReportData(
                        getString(R.string.k_health),
                        "${getString(R.string.the_last_record)}--${getString(R.string.days_ago)}",
                        "--", getString(R.string.kilograms)
                    )
            }
        }
        setItems()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Only a true emission redraws; a false one leaves whatever is already shown.
        viewModel.userInformationSuccess.observe(viewLifecycleOwner) {
            if (it) {
                setItems()
            }
        }
        // DisplayUtil's static screen fields are filled from this fragment's display metrics,
        // converting width and height to dip, before the capture activity is launched.
        requireView().findViewById<View>(R.id.ll_scan_qrcode).click {
            requireLogin(loginSuccess = {
                //扫描
                val metrics = resources.displayMetrics
                DisplayUtil.density = metrics.density
                DisplayUtil.densityDPI = metrics.densityDpi
                DisplayUtil.screenWidthPx = metrics.widthPixels
                DisplayUtil.screenhightPx = metrics.heightPixels
                DisplayUtil.screenWidthDip =
                    DisplayUtil.px2dip(requireContext(), metrics.widthPixels.toFloat())
                DisplayUtil.screenHightDip =
                    DisplayUtil.px2dip(requireContext(), metrics.heightPixels.toFloat())

                val intent = Intent(requireContext(), CaptureActivity::class.java)
                requestDataLauncher.launch(intent)
            }) {
                toLoginIndex()
            }
        }
        // The feedback row opens an email with the feedback title as subject, an empty body and
        // the app's configured address.
        requireView().findViewById<View>(R.id.ll_mine_feedback).click {
            requireLogin(loginSuccess = {
                //意见反馈
                requireActivity().toSendEmail(
                    title = getString(R.string.k_feedback),
                    content = "",
                    address = getString(R.string.company_email)
                )
            }) {
                toLoginIndex()
            }
        }
        // false is stored under "backToMain" before the record list is opened.
        requireView().findViewById<View>(R.id.ll_sport_data).click {
            requireLogin(loginSuccess = {
                //运动数据
                false.storePutKey("backToMain")
                requireActivity().toRecordList()
            }) {
                toLoginIndex()
            }
        }
        requireView().findViewById<View>(R.id.ll_health).click {
            requireLogin(loginSuccess = {
                //健康
                requireActivity().toHealthIndex()
            }) {
                toLoginIndex()
            }
        }
        requireView().findViewById<View>(R.id.ll_setting).click {
            requireLogin(loginSuccess = {
                //系统设置
                requireActivity().toSetting()
            }) {
                toLoginIndex()
            }
        }
        requireView().findViewById<View>(R.id.ll_information_edit).click {
            requireLogin(loginSuccess = {
                //编辑信息
                requireActivity().toInformationEdit()
            }) {
                toLoginIndex()
            }
        }
        // This row is the only one not behind requireLogin; it only shows the upgrading toast.
        requireView().findViewById<View>(R.id.ll_mine_plan).click {
            //我的计划
            toast(getString(R.string.k_function_upgrading))
        }
        // Opens the finished-course list, and sends the user to the login screen when requireLogin
        // fails.
        requireView().findViewById<View>(R.id.ll_mine_course).click {
            requireLogin(loginSuccess = {
                //我的课程
                requireActivity().toMyFinishedCourseActivity()
            }) {
                toLoginIndex()
            }
        }
    }

}
