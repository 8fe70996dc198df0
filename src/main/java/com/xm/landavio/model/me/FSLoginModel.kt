/*
 * Login screen view model. It sets up two login options on create, runs each LoginRepository call
 * inside launchOnUI, and posts results to LiveData for the page to observe. checkUserData fills
 * checkUserLiveData, while verificationCheck and accountLogin both save the returned user to the
 * store before filling userLiveData. Failures become toasts. ruleText picks a consent text by the
 * stored language.
 */
package com.xm.landavio.model.me

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.toast
import com.xm.landavio.R
import com.xm.landavio.api.FSThrowable
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.data.FSLoginItemData
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.data.user.FSUserInformation

class FSLoginModel : FSBaseViewMode() {

    /**
     * Posted only when the check succeeds, with a LoginAction built from the response uid and
     * action, the caller's account and type, and false.
     */
    val checkUserLiveData = MutableLiveData<LoginAction>()

    /**
     * Both verificationCheck and accountLogin post here, so one observer handles either login
     * path.
     */
    val userLiveData = MutableLiveData<FSUserInformation>()

    // 展示页面的item
    lateinit var items: Array<FSLoginItemData>

    /**
     * items is lateinit, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        // 创建页面的标签实体列
        items = arrayOf(
            // 微信登录
            FSLoginItemData(icon = R.mipmap.k_login_wechat, title = R.string.k_sign_with_wechat, type = 0),

            // 手机号登录or注册
            FSLoginItemData(icon = R.mipmap.login_phone, title = R.string.sign_with_account, type = 1),
        )
    }

    /**
     * 检测手机号或邮箱是否存在
     */
    fun checkUserData(account: String, type: String) {
        // Success and failure are tested as two separate checks rather than one if/else, so each
        // block runs only for its own outcome.
        launchOnUI {
            val response = LoginRepository.get().checkUserData(account, type)
            if (response.isSuccess) {
                response.value.let {
                    checkUserLiveData.postValue(
                        LoginAction(
                            it.uid!!,
                            it.action!!,
                            account,
                            type,
                            false,
                        )
                    )
                }
            }
            // Server error codes map to string resources: 40005 shows account_not_exist, 40022
            // shows account_error, and any other code shows the exception message if it has one.
            response.exceptionOrNull()?.let { exception ->
                val throwable = exception as FSThrowable
                when (throwable.code) {
                    40005 -> {
                        toast(application.getString(R.string.account_not_exist))
                    }
                    40022 -> {
                        toast(application.getString(R.string.account_error))
                    }
                    else -> {
                        throwable.message?.let { toast(it) }
                    }
                }
            }
        }
    }

    /**
     * 校验验证码
     */
    fun verificationCheck(
        context: Context,
        type: String,
        code: String,
        account: String,
        uid: String,
    ) {
        launchOnUI {
            val response = LoginRepository.get().verificationCheck(type, code, account, uid)
            if (response.isSuccess) {
                response.value.let {
                    // The whole user object is stored under "userdata" and its id under "uid"
                    // before the value is posted.
                    storePutKey(it, "userdata")
                    storePutKey(it.id, "uid")

                    userLiveData.postValue(it)
                }
            }
            response.exceptionOrNull()?.let {
                // This uses the passed-in context rather than application. Because message is
                // nullable, toString() shows the text "null" when there is no message.
                toast(context, it.message.toString())
            }
        }
    }

    /**
     * 验证账号密码
     */
    fun accountLogin(context: Context, username: String, password: String) {
        launchOnUI {
            // Takes the same store-then-post path as verificationCheck, so code that reads
            // "userdata" or "uid" works the same after either login.
            val response = LoginRepository.get().accountLogin(username, password)
            if (response.isSuccess) {
                response.value.let {
                    storePutKey(it, "userdata")
                    storePutKey(it.id, "uid")

                    userLiveData.postValue(it)
                }
            }
            response.exceptionOrNull()?.let {
                toast(context, it.message.toString())
            }
        }
    }

    /**
     * Built by lazy on the first read and kept afterwards, so changing the stored language later
     * does not change this text. For example, a stored "zh-CN" or "zh-Hans-CN" gives the
     * simplified text, "zh-Hant-CN" gives the traditional text, and any other value, such as "en",
     * falls through to English.
     */
    val ruleText: String by lazy {
        if (toStoreString("language") == "zh-Hans-CN" || toStoreString("language") == "zh-CN") {
            "欢迎使用运动秀！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n\n" + "• 为了向您提供了头像上传、用户注册、生成和存储运动记录分享图片、录制运动轨迹视频、搜索和连接蓝牙运动设备、户外地图跑步等功能服务，我们需要使用您的位置获取权限、蓝牙权限、存储权限、音视频录制权限、相机权限、获取设备信息等权限及信息。\n" + "• 您可以在个人中心修改、更正您的信息，也可以通过邮件反馈您的问题和注销账户。\n" + "• 我们将努力采取各种安全技术保护好您的个人信息。\n\n" + "您可以通过阅读完整版用户隐私政策，了解个人信息类型与用途的对应关系等更加详尽的个人信息处理规则。\n" + "如您同意，请点击“同意”开始接受我们的服务。"
        } else if (toStoreString("language") == "zh-Hant-CN") {
            "歡迎使用運動秀！我們將通過《用戶協議》和《隱私政策》幫助您了解我們收集、使用、存儲和共享個人信息的情況，以及您所享有的相關權利。\n\n" + "• 為了向您提供了頭像上傳、用戶註冊、生成和存儲運動記錄分享圖片、錄製運動軌跡視頻、搜索和連接藍牙運動設備、戶外地圖跑步等功能服務，我們需要使用您的位置獲取權限、藍牙權限、存儲權限、音視頻錄製權限、相機權限、獲取設備信息等權限及信息。\n" + "• 您可以在個人中心修改、更正您的信息，也可以通過郵件反饋您的問題和註銷賬戶。\n" + "• 我們將努力採取各種安全技術保護好您的個人信息。\n\n" + "您可以通過閱讀完整版用戶隱私政策，了解個人信息類型與用途的對應關係等更加詳盡的個人信息處理規則。\n" + "如您同意，請點擊“同意”開始接受我們的服務。 "
        } else {
            "Welcome to the sports show! We will use the 《User Agreement》 and 《Privacy Policy》 to help you understand our collection, use, storage and sharing of personal information, as well as your related rights.\n" + "            • In order to provide you with functional services such as avatar upload, user registration, generating and storing exercise records, sharing pictures, recording exercise track videos, searching and connecting Bluetooth sports equipment, outdoor map running, etc., we need to use your location to obtain permissions, Bluetooth permissions, Storage permissions, audio and video recording permissions, camera permissions, access to device information and other permissions and information.\n" + "            • You can modify and correct your information in the personal center, and you can also feedback your questions and cancel your account via email.\n" + "            • We will work hard to adopt various security technologies to protect your personal information.\n" + "        \n" + "            You can learn more detailed personal information processing rules such as the correspondence between personal information types and uses by reading the full version of the user privacy policy.\n" + "            If you agree, please click \"Agree\" to start accepting our service."
        }
    }


}
