/*
 * Holds app-wide music and voice-prompt settings in one lazily created singleton. The music on/off
 * switch, the voice on/off switch and the track index are kept in a key-value store through
 * string-key extensions, so their getters return the stored value and not the last value assigned.
 * Assigning the voice file list rebuilds numbersVoice, a map from numbers parsed out of the file
 * names to file-name tails.
 */
package com.xm.landavio.manage

import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreBoolean
import androids.indira.ktx.ext.toStoreInt
import com.landavio.lib.utils.NetConnect
import com.xm.landavio.constant.FSMusicConstants
import java.util.LinkedHashMap

/**
 * @action: 音乐管理类
 */
class FSMusicManager private constructor() {

    companion object {
        @Volatile
        private var mInstance: FSMusicManager? = null

        val instance: FSMusicManager
            @JvmName("instanceOf") get() = getInstance()

        fun getInstance(): FSMusicManager {
            // Double-checked locking: the @Volatile field lets the unsynchronized first read skip
            // the lock once it is set, and the second check inside the lock stops two threads from
            // each creating an instance.
            return mInstance ?: synchronized(this) {
                mInstance ?: FSMusicManager().also { mInstance = it }
            }
        }
    }

    var numbersVoice: Map<Int, String> = LinkedHashMap()//数字语音的url

    var voiceNumberList = listOf<String>()
        set(value) {
            field = value
            val map = mutableMapOf<Int, String>()
            value.forEach { str ->
                val nameStr = if (str.lastIndexOf("/") != -1) {
                    // Paths with a slash are expected to contain ".mp3", since its last index ends
                    // the substring.
                    val result = str.substring(str.lastIndexOf("/") + 1, str.lastIndexOf(".mp3"))
                    // For "/a/voice_num_112.mp3", result is "voice_num_112" and first is
                    // "112.mp3".
                    str.substring(str.lastIndexOf("_") + 1) to result
                } else {
                    str to ""
                }
                if (nameStr.second.length > 5) {
                    val indexOf = nameStr.second.lastIndexOf("_1")
                    if (indexOf != -1) {
                        // From "voice_num_112", the text after the last "_1" is "12", so key 12
                        // maps to "112.mp3"; non-numeric text there makes toInt throw.
                        map[nameStr.second.substring(indexOf + 2).toInt()] = nameStr.first
                    }
                }
            }
            numbersVoice = map
        }

    var musicUrls = mutableListOf(//音乐的url
        "https://api.sportapp.example/uploads/20220119/b36b6dfc095dc092a6c166917ebe9426.mp3",
        "https://api.sportapp.example/uploads/20220113/94fcd1b4694988e860ca74b6af35bc7a.mp3",
        "https://api.sportapp.example/uploads/20220119/8e0dd254263c8d0fa05c5d52eb721845.mp3",
        "https://api.sportapp.example/uploads/20211211/c4d533153f960da406e566ad83dea887.mp3",
        "https://api.sportapp.example/uploads/20211211/dd72368edb3cfa9a3f0c9d8d5204fac6.mp3"
    )

    var musicUrl = musicUrls[1]//当前播放的音频

    get() {
        // Out-of-range indexes leave the last resolved URL in place, which at first is
        // musicUrls[1] without the serverUrl step.
        if (musicIndex >= 0 && musicIndex < musicUrls.size) {
            field = NetConnect.serverUrl(musicUrls[musicIndex])
        }
        return field
    }

    var musicIndex: Int = 1//默认第二个


        get() {
            // The index is re-read from the store on every access, default 1, so an assigned value
            // is replaced on the next read.
            field = "MusicIndex".toStoreInt(1)
            return field
        }

    var startPlayMutilVoice = false//开始播放多个音频

    var musicIsTurnOn = true//音乐是否开启

        get() {
            field = "MusicIsPlay".toStoreBoolean(true)
            return field
        }

    fun switchVoicePlay(switch: Boolean) {
        switch.storePutKey(FSMusicConstants.voiceControl)
    }

    fun switchMusicPlay(switch: Boolean) {
        switch.storePutKey("MusicIsPlay")
    }

    /**
     * Reads the same key that switchMusicPlay writes, defaulting to on when unset.
     */
    fun musicIsTurnOn(): Boolean = "MusicIsPlay".toStoreBoolean(true)

    fun voiceIsTurnOn(): Boolean = FSMusicConstants.voiceControl.toStoreBoolean(true)

    var overViewIsShow = false

    var voicePlaying = false
}
