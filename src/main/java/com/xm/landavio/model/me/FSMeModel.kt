/*
 * Backs a profile and settings screen: it builds the row arrays the screen lists and runs
 * user-account requests against the login and user repositories. Each request runs inside
 * launchOnUI and reports back through LiveData flags that observers watch, plus a toast of the
 * error message on most failures. Successful calls that return a user profile store it under the
 * "userdata" key, so later reads of that key see the newest server copy. The row arrays are
 * lateinit and filled in onCreate, so they must not be read before it runs; refreshSetting can
 * rebuild the settings rows afterwards.
 */
package com.xm.landavio.model.me

import android.annotation.SuppressLint
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.toast
import androidx.lifecycle.MutableLiveData
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.R
import com.xm.landavio.api.FSThrowable
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.api.repository.UserRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.data.FSLanguage
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.data.login.VerificationData
import com.xm.landavio.data.user.FSIconAvatar
import com.xm.landavio.data.user.FSMeItemData
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.util.getDistanceUnit
import java.io.File
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FSMeModel : FSBaseViewMode() {

    /**
     * Posted true once a fresh user profile has arrived and been stored; it carries no false case,
     * so observers treat any emission as success.
     */
    val userInformationSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val userInformationLiveData: MutableLiveData<FSUserInformation> by lazy { MutableLiveData() }
    /**
     * Built once on first access from the stored uid (0 if unset) and stored account; later
     * changes to those stored values are not picked up by this instance.
     */
    val phoneAction: LoginAction by lazy { LoginAction("uid".toStoreInt(0), "editEmailOrPhone", "userAccount".toStoreString(""), "phone") }
    /**
     * Shared by image, profile, health index, unit and binding requests, so an observer cannot
     * tell which request succeeded from this flag alone.
     */
    val saveSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val saveFailure: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException, as for
     * the other lateinit arrays.
     */
    lateinit var healthIndexes: Array<FSMeItemData>
    lateinit var items: Array<FSMeItemData>
    val userRepository: UserRepository by lazy { UserRepository.get() }

    @SuppressLint("ResourceType")
    lateinit var informations: Array<FSMeItemData>

    @SuppressLint("ResourceType")
    lateinit var settings: Array<FSMeItemData>


    lateinit var abouts: Array<FSMeItemData>

    /**
     * Rebuilds the settings rows from the stored distance unit; call it after the unit changes so
     * the unit row shows the new label.
     */
    fun refreshSetting() {
        val unit = "DistanceUnit".toStoreString("kilometer")
        // Any stored value other than "mile", including the default "kilometer", shows the
        // kilometer label.
        val distanceUnit = if (unit == "mile") R.string.mile_system else R.string.kilometer_system
        // Row order matters to whoever maps a clicked position to an action: the unit row is at
        // index 2.
        settings = arrayOf(
            FSMeItemData(null, R.string.k_security, null, false),
            FSMeItemData(null, R.string.about, null, false),
            FSMeItemData(null, R.string.k_unit, getString(distanceUnit), false),
            FSMeItemData(null, R.string.k_language, null, false),
            FSMeItemData(null, R.string.clear_cache, null, false)
        )
    }


    /**
     * Lazy because it needs the context, so it is built on first access rather than at
     * construction.
     */
    val languages by lazy {
        arrayOf(
            FSLanguage(context.getString(R.string.simplified_chinese), "zh-rCN", Locale.SIMPLIFIED_CHINESE), // cn
            FSLanguage(context.getString(R.string.traditional_chinese), "zh-rTW", Locale.TRADITIONAL_CHINESE), // tw
            FSLanguage(context.getString(R.string.english), "en", Locale.ENGLISH),
            FSLanguage(context.getString(R.string.korean), "ko-rKR", Locale.KOREAN),
            FSLanguage(context.getString(R.string.japanese), "ja-rJP", Locale.JAPANESE),
            FSLanguage(context.getString(R.string.french), "fr", Locale.FRENCH),
            FSLanguage(context.getString(R.string.german), "de-rDe", Locale.GERMAN),
            FSLanguage(context.getString(R.string.italian), "it", Locale.ITALIAN),
            FSLanguage(context.getString(R.string.spanish), "es", Locale.forLanguageTag("es")),
            FSLanguage(getString(R.string.russian), "ru-rRU", Locale.forLanguageTag("ru")),
        )
    }

    /**
     * Same order as languages, so index i of this title array selects languages[i].
     */
    val languageTitle by lazy { languages.map { it.language }.toTypedArray() }

    override fun onCreate() {
        super.onCreate()

        @SuppressLint("ResourceType")
        healthIndexes = arrayOf(
            FSMeItemData(null, R.string.k_height, null, false),
            FSMeItemData(null, R.string.k_weight, null, false),
            FSMeItemData(null, R.string.bmi, null, false),
        )

        // Unlike the other arrays, these rows pass an icon and leave the fourth argument at its
        // default.
        items = arrayOf(
            FSMeItemData(R.mipmap.scan, R.string.k_qrcode, null),
            FSMeItemData(R.mipmap.plan, R.string.k_my_plan, getString(R.string.k_function_upgrading)),
            FSMeItemData(R.mipmap.course, R.string.k_my_courses, null),
            FSMeItemData(R.mipmap.feedback, R.string.k_feedback, context.getString(R.string.k_mail)),
            FSMeItemData(R.mipmap.setting, R.string.k_setting, null)
        )

        @SuppressLint("ResourceType")
        informations = arrayOf(
            FSMeItemData(null, R.string.nickname, null, false),
            FSMeItemData(null, R.string.gender, null, false),
            FSMeItemData(null, R.string.k_birthday, null, false),
            FSMeItemData(null, R.string.local_city, null, false),
        )

        val distanceUnit = "".getDistanceUnit()
        // Same five rows in the same order as refreshSetting, so both ways of building settings
        // keep the unit row at index 2.
        settings = arrayOf(
            FSMeItemData(null, R.string.k_security, null, false),
            FSMeItemData(null, R.string.about, null, false),
            FSMeItemData(null, R.string.k_unit, getString(distanceUnit), false),
            FSMeItemData(null, R.string.k_language, null, false),
            FSMeItemData(null, R.string.clear_cache, null, false)
        )
        abouts = arrayOf(
            FSMeItemData(null, R.string.contact_email, context.getString(R.string.company_email), false),
            FSMeItemData(null, R.string.customer_service_hotline, "0000-0000000", false),
            FSMeItemData(null, R.string.user_agreement, null, false),
            FSMeItemData(null, R.string.privacy_policy, null, false),
        )
    }

    /**
     * Kotlin's index set maps to Calendar.set(year, month, date); months are zero-based, so month
     * 1 is February and this returns 1 February 1900 at the current time of day.
     */
    fun beginCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        val start = Calendar.getInstance()
        start[1900, 1] = 1
        calendar[year, month] = day
        return start
    }

    /**
     * Returns a Calendar whose date fields are set to today's year, month and day, keeping the
     * current time of day.
     */
    fun endCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        val end = Calendar.getInstance()
        end[1900, 1] = 1
        calendar[year, month] = day
        return calendar
    }

    /**
     * Returns 1 February 2000 (month index 1) at the current time of day.
     */
    fun defaultCalendar(): Calendar {

        val start = Calendar.getInstance()
        start[2000, 1] = 1
        return start
    }

    /**
     * Fetches the profile for the stored uid; on success it stores the result and posts the flag,
     * otherwise it toasts the error message if there is one.
     */
    fun getUserInformation() {
        launchOnUI {
            val result: ObjectResult<FSUserInformation> =
                LoginRepository.get().getUserInformation("uid".toStoreInt().toString())
            if (result.isSuccess) {
                result.value.storePutKey("userdata")
                userInformationSuccess.postValue(true)
            }
            result.exceptionOrNull()?.let { it.message?.let { message -> message.toast() } }
        }
    }


    /**
     * Builds a multipart form with uid, a fixed lang of "cn" and the image file, and returns its
     * parts for the repository call.
     */
    private fun getFilePart(url: String): List<MultipartBody.Part> {
        //通过获取的图片路径创建File
        val file = File(url)

        val uid = "uid".toStoreInt().toString()
        val lang = "cn"

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("uid", uid)
            .addFormDataPart("lang", lang)
        val name = file.name
        // Takes the text after the last dot, lowercased: "photo.JPG" gives "jpg", so the part type
        // becomes "image/jpg". A name with no dot gives index -1 + 1 = 0, so the whole name is
        // used.
        val extra = name.substring(name.lastIndexOf(".") + 1, name.length).lowercase(Locale.ROOT)

        val requestBody = RequestBody.create(MediaType.parse("image/$extra"), file)
        body.addFormDataPart("file", file.name, requestBody)
        return body.build().parts()
    }

    /**
     * On success only saveSuccess is posted; the returned avatar data is not stored or published
     * here.
     */
    fun saveUserImage(image: String) {
        launchOnUI {
            val result: ObjectResult<FSIconAvatar> = userRepository.saveUserImage(getFilePart(image))
            if (result.isSuccess) {
                val value = result.value
                saveSuccess.postValue(true)
            }
            // Failure posts saveFailure and toasts the message when it is not null.
            result.exceptionOrNull()?.let {
                saveFailure.postValue(true)
                it.message?.toast()
            }
        }
    }

    /**
     * Posts saveSuccess on success without storing the returned data, unlike the health index and
     * unit calls.
     */
    fun saveUserInformation(user: FSUserInformation) {
        launchOnUI {
            if (user == null) return@launchOnUI
            // The non-null assertions throw if nickname or gender is null, and then no request is
            // sent; a birthday or city not set yet is sent empty.
            val result = userRepository.saveUserInformation(user.nickname!!, user.gender!!.toString(), user.birthday ?: "", user.city ?: "")
            if (result.isSuccess) {
                val information = result.value
                saveSuccess.postValue(true)
            }
            result.exceptionOrNull()?.let {
                saveFailure.postValue(true)
                it.message?.toast()
            }
        }
    }

    /**
     * Sends the unit choice as given, null included; on success it stores the returned profile and
     * posts saveSuccess. A failure posts nothing and shows no toast.
     */
    fun modifyMetricOrMile(gzOrYz: Int?) {
        launchOnUI {
            val result: ObjectResult<FSUserInformation> = userRepository.modifyMetricOrMile(gzOrYz)
            if (result.isSuccess) {
                result.value.storePutKey("userdata")
                saveSuccess.postValue(true)
            }
            result.exceptionOrNull()
        }
    }

    /**
     * Null health values are sent as empty strings, e.g. height 170 and weight null send "170" and
     * "".
     */
    fun saveUserHealthIndex(user: FSUserInformation) {
        launchOnUI {
            if (user == null) return@launchOnUI
            val result: ObjectResult<FSUserInformation> = userRepository.saveUserHealthIndex(user.height?.toString() ?: "", user.weight?.toString()
                ?: "", user.highestHeartRate?.toString() ?: "", user.restingHeartRate?.toString() ?: "")
            if (result.isSuccess) {
                result.value.storePutKey("userdata")
                saveSuccess.postValue(true)
            }

            result.exceptionOrNull()?.let {
                saveFailure.postValue(true)
                it.message?.toast()
            }
        }
    }

    /**
     * Only stores the language under "language"; applying it to the running app is left to whoever
     * reads that key.
     */
    fun saveAppLocaleLanguage(language: String) {
        language.storePutKey("language")
    }


    /**
     * Success posts saveSuccess and does not store the returned verification data.
     */
    fun bindPhoneOrEmail(account: String, action: String, type: String) {
        launchOnUI {
            val result: ObjectResult<VerificationData> = userRepository.bindPhoneOrEmail(account, action, type)
            if (result.isSuccess) {
                val information = result.value
                saveSuccess.postValue(true)
            }

            // This call reports failure by posting saveFailure and showing the error message as a
            // toast.
            result.exceptionOrNull()?.let {
                saveFailure.postValue(true)
                (it as FSThrowable).message.toast()
            }
        }
    }

    /**
     * On success the returned profile is stored, the success flag is posted, and the profile
     * itself is published so observers get it without reading the store.
     */
    fun bindAccountEmail(type: String, code: String, action: String, account: String) {

        launchOnUI {
            val result: ObjectResult<FSUserInformation> = LoginRepository.get().bindAccountEmail(type, code, action, account)
            if (result.isSuccess) {
                result.value.let {
                    it.storePutKey("userdata")
                    userInformationSuccess.postValue(true)
                    userInformationLiveData.postValue(it)
                }
            }
            // Failure only toasts; neither flag is posted.
            result.exceptionOrNull()?.let { it.message?.let { message -> message.toast() } }
        }
    }

    /**
     * Same success path as bindAccountEmail; a failure posts nothing and shows no toast.
     */
    fun scanLogin(url: String) {
        launchOnUI {
            val result: ObjectResult<FSUserInformation> = LoginRepository.get().scanLogin(url)
            if (result.isSuccess) {
                result.value.let {
                    it.storePutKey("userdata")
                    userInformationSuccess.postValue(true)
                    userInformationLiveData.postValue(it)
                }
            }
            result.exceptionOrNull()
        }
    }
}
