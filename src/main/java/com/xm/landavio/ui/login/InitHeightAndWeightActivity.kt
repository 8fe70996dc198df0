/*
 * Collects the user's height and weight on two ruler views. It sends them to the registration
 * repository together with the birthday and gender from the launching intent and the id read from
 * the stored user record. On success, the returned user replaces the stored record, its id is
 * stored under the uid key, and the device selection screen opens. On failure, the error message
 * is shown as a toast.
 */
package com.xm.landavio.ui.login

import android.content.Intent
import android.os.Bundle

import androids.indira.habit.lifecycle.launchOn
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.toast

import com.lanrevel.refurl.onFailure
import com.lanrevel.refurl.onSuccess
import com.xm.landavio.R
import com.xm.landavio.api.repository.RegisterRepository
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.model.me.FSHeightAndWeightModel

import kotlinx.android.synthetic.main.activity_init_height_and_weight.*

/**
 * Description : 填写身高体重
 */
class InitHeightAndWeightActivity : FSBaseActivity<FSHeightAndWeightModel>(false) {
    private lateinit var uid: String
    // These defaults match the first values given to the rulers in onCreated, so pressing finish
    // without moving either ruler sends 170 and 60.
    private var height = 170
    private var weight = 60
    private var birthday: String? = null
    private var gender: Int? = null

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        val converter = Converters.Json()
        val userStr: String = "userdata".toStoreString()
        // A missing or malformed stored record gives null here instead of throwing, so the screen
        // still opens.
        val userInformation: FSUserInformation? = runCatching {
            converter.jsonToObject(userStr, FSUserInformation::class.java)
        }.getOrNull()
        uid = userInformation?.id.toString()
        gender = intent.getIntExtra("gender", 0)
        birthday = intent.getStringExtra("birthday")
        rv_height.setValue(170f, 80f, 230f, 1f)
        rv_weight.setValue(60f, 30f, 200f, 1f)
        // Each change truncates the ruler's float to a whole number, so 172.6 is kept and shown as
        // 172.
        rv_height.setOnValueChangeListener {
            height = it.toInt()
            tv_height.text = height.toString()
        }
        rv_weight.setOnValueChangeListener {
            weight = it.toInt()
            tv_weight.text = weight.toString()
        }
        bt_finish.click {
            launchOn {
                RegisterRepository
                    .get()
                    .saveUserInfo(uid, birthday!!, height, weight, gender!!)
                    .onSuccess {
                        // The response is stored under the same userdata key that onCreated reads,
                        // so the next read of that key gets this user.
                        it.storePutKey("userdata")
                        it.id.storePutKey("uid")
                        val intent = Intent(requireContext(), DeviceChooseActivity::class.java)
                        startActivity(intent)
                    }
                    .onFailure {
                        it.message.toast()
                    }
            }
        }
        ll_go_back.click {
            finish()
        }
    }

    override fun bindLayoutID(): Int = R.layout.activity_init_height_and_weight
}
