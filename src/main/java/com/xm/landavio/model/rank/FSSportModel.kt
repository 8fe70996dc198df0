/*
 * Builds the rank list published through userRandomRanks from up to two local entries followed by
 * the entries from UserRepository.userRandomRank. The first local entry is parsed from the stored
 * "userdata" JSON, and the second is a guest entry added when the stored uid is -100. Both are
 * added synchronously before launchOnUI starts the remote call, so they come first in the list. If
 * the remote result fails, nothing is posted, so observers never see the local entries on their
 * own.
 */
package com.xm.landavio.model.rank

import android.net.Uri
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.converter.JsonConverter
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreString
import androidx.lifecycle.MutableLiveData
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.R
import com.xm.landavio.api.repository.UserRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.data.user.FSUserRandomRank

open class FSSportModel : FSBaseViewMode() {
    var userRandomRanks = MutableLiveData<List<FSUserRandomRank>>()

    fun getUserRandomRan(deviceType: String) {
        val userList = mutableListOf<FSUserRandomRank>()

        val json: JsonConverter = Converters.Json()
        val judgeJson = "userdata".toStoreString()

        // If the stored JSON is missing or malformed, runCatching yields null and no own entry is
        // added, so nothing is thrown.
        kotlin.runCatching {
            json.jsonToObject(judgeJson, FSUserInformation::class.java)
        }.getOrNull()?.let {
            userList.add(it.getMyselfUserRank())
        }

        // Guest user: show a local entry with the app logo as avatar
        if ("uid".toStoreInt() == -100) {
            Uri.parse("android.resource://" + context.resources.getResourcePackageName(R.mipmap.logo) + "/" + context.resources.getResourceTypeName(R.mipmap.logo) + "/" + context.resources.getResourceEntryName(R.mipmap.logo)).toString() .run {
                userList.add(FSUserRandomRank(this,0,0.0,getString(R.string.k_myselft),null,null,0.0,0,null, myself = true))
            }
        }

        launchOnUI {
            val remoteUser: ObjectResult<*> = UserRepository.get().userRandomRank(deviceType)
            if (remoteUser.isSuccess) {
                (remoteUser.value as List<FSUserRandomRank>).forEach {
                    userList.add(it)
                }
                // This posts the same list that already holds the local entries, with the remote
                // entries appended after them.
                userRandomRanks.postValue(userList)
            }
        }
    }
}
