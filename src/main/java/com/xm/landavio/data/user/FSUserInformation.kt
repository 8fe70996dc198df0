package com.xm.landavio.data.user

data class FSUserInformation(
    /**
     * 生日
     */
    var birthday: String? = null,
    val restingHeartRate: Int? = null,
    /**
     * 性别
     */
    var gender: Int? = null,
    /**
     * 总距离
     */
    val distance: Double? = null,
    /**
     * 城市
     */
    var city: String? = null,
    val apple: String? = null,
    val qixing: Int? = null,
    val times: Int? = null,
    val twitter: String? = null,
    /**
     * 省份
     */
    val province: String? = null,
    /**
     * 昵称
     */
    var nickname: String? = null,
    /**
     * 用户id
     */
    val id: Int? = null,
    val email: String? = null,
    /**
     * 身高
     */
    var height: Float? = null,
    /**
     * 头像
     */
    val image: String? = null,
    val wx: String? = null,
    val createtime: String? = null,
    /**
     * 等级
     */
    val level: Int? = null,
    val facebook: String? = null,
    val count: Int? = null,
    var gzOrYz: Int? = null,
    /**
     * 体重
     */
    var weight: Float? = null,
    val runtime: Int = 0,
    val isRankShow: Int? = null,
    val paobu: Int? = null,
    /**
     * 大卡
     */
    val calories: Int? = null,
    /**
     * 用户偏好
     */
    val userPreference: List<UserPreferenceItem>? = null,
    /**
     * 电话号码
     */
    val phone: String? = null,
    val sevenCalories: String? = null,
    val todayCalories: String? = null,
    /**
     * 最高心率
     */
    val highestHeartRate: Int? = null,
    val jianzou: Int? = null,
    val old_id: Int? = null,
    val days: Int? = null,
    /**
     * 用户名
     */
    val username: String? = null,
    val bmi: String? = null,
    val userDevice: List<UserDeviceItem>? = null
) {
    /**
     * 运动时长，由 runtime 格式化得到
     */
    var timeStr = ""
        get() {
            // Values of 60 and above are split into minutes and seconds, each padded to two
            // digits, so 125 gives "02:05".
            return if (runtime >= 60) {
                "${(runtime / 60).toString().padStart(2, '0')}:${(runtime % 60).toString().padStart(2, '0')}"
            } else {
                // Values from 0 to 9 get a zero before the digit, so 7 gives "00:07". Values from
                // 10 up to 59 keep their digits, so 42 gives "00:42".
                if (runtime < 10) "00:0${runtime % 60}" else "00:${runtime % 60}"
            }
        }

    /**
     * This replaces the generated data-class text, so only weight and height are printed and every
     * other field is left out.
     */
    override fun toString(): String {
        return " weight = $weight, height=$height, )"
    }

    fun getMyselfUserRank(): FSUserRandomRank {
        return FSUserRandomRank(
            image = this.image,
            uid = this.id,
            nickname = this.nickname,
            myself = true
        )
    }
}
