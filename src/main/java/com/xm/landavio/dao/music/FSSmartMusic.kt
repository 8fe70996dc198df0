/*
 * Assembles ordered groups of voice-prompt clips for one item of a smart program. Every clip path
 * comes from getUrl, which joins the file path, the language and a clip name. getCurrentMusicList
 * can put a rest announcement group first, then the main group. The main group holds the session
 * intro, optional action audio, the target announcement from getSpeedText, and a course-mode
 * countdown. Number clips come from FSMusicManager's numbersVoice lookup, and numbers without a
 * clip are skipped silently. Two separate flags are used: isCourseMode gates the rest group, and
 * mSmartProgram.isCourseMode gates the countdown.
 */
package com.xm.landavio.dao.music

import com.xm.landavio.constant.FSMusicConstants
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramItemData
import com.xm.landavio.data.video.FSAudio
import com.xm.landavio.manage.FSMusicManager
import com.xm.landavio.util.FSFileUtil

/**
 * 包装智能音乐
 */
class FSSmartMusic(smartProgram: FSSmartProgramDetailData, lang: String, filepath: String) {
    var mSmartProgram: FSSmartProgramDetailData = smartProgram
    var mLang: String = lang
    var mFilePath: String = filepath
    var isCourseMode = false


    /**
     * Returns the number clip followed by a unit clip for the item's mode. Any mode not listed
     * returns an empty list.
     */
    private fun getSpeedText(data: FSSmartProgramItemData): List<FSAudio> {
        val value: Int = data.value.toInt()
        val list = ArrayList<FSAudio>()

        when (data.mode) {
            FSProgramMode.FIXTIME -> {//固定时间模式，报出秒数或分钟数，
                // Values under 60 are announced as seconds, and larger values as whole minutes.
                // For example, 90 becomes 90 / 60 = 1, so it is read as "1 minute" and the
                // remaining 30 seconds are dropped.
                if (value < 60) {
                    val numberVoiceUrl = getNumberVoiceUrl(value)
                    if (numberVoiceUrl != null) {
                        list.add(numberVoiceUrl)
                    };


                   list.add(FSAudio(getUrl(FSMusicConstants.secondMp3), false, title = "秒"))

                } else {
                    val url = getNumberVoiceUrl(value / 60)
                    if (url != null) {
                        list.add(url)
                    };
                    list.add(FSAudio(getUrl(FSMusicConstants.minuteMp3), false, title = "分钟"))
                }

            }

            // Count and paddle-number targets share the same count clip.
            FSProgramMode.FIXCOUNT, FSProgramMode.FIXPADDLENUMBER -> {//固定次数模式，报出读多少次，
                val numberVoiceUrl = getNumberVoiceUrl(value)
                if (numberVoiceUrl != null) {
                    list.add(numberVoiceUrl)
                };
                list.add(FSAudio(getUrl(FSMusicConstants.countMp3), false, title = "次"))


            }
            FSProgramMode.FIXCALORIES -> {
                val numberVoiceUrl = getNumberVoiceUrl(value)
                if (numberVoiceUrl != null) {
                    list.add(numberVoiceUrl)
                };
                list.add(FSAudio(getUrl(FSMusicConstants.caloriesMp3), false, title = "卡路里"))


            }
            FSProgramMode.FIXDISTANCE -> {
                val numberVoiceUrl = getNumberVoiceUrl(value)
                if (numberVoiceUrl != null) {
                    list.add(numberVoiceUrl)
                };
                list.add(FSAudio(getUrl(FSMusicConstants.meterMp3), false, title = "距离"))

            }
            else -> {}
        }



        return list.toList()
    }

    /**
     * Returns null when the manager has no table or no entry for the number. Otherwise the stored
     * name gets a "_" prefix before getUrl builds the path.
     */
    private fun getNumberVoiceUrl(number: Int): FSAudio? {
        val numbersVoice = FSMusicManager.getInstance().numbersVoice
        if (numbersVoice != null) {
            var url: String? = null
            if (numbersVoice[number] != null) {
                url = numbersVoice[number]
            }
            if (url != null)
                return FSAudio(getUrl("_" + url), false, title = number.toString() + " 数字")
        }
        return null
    }

    fun getUrl(url: String): String {
        // No separator is added between the language and the clip name. For example, path "/a",
        // lang "en" and clip "x.mp3" give "/a/enx.mp3".
        return "$mFilePath/$mLang" + url
    }

    fun getCurrentMusicList(index: Int): List<List<FSAudio>> {

        // Writes the language to a shared constant as a side effect of every call.
        FSMusicConstants.localLang = mLang

        val list = ArrayList<List<FSAudio>>()

        val musicList = ArrayList<FSAudio>()
        var firstSession = FSMusicConstants.firstSession
        var string = "第一段运动"

        // When the items are null or the index is out of range, nothing is added and an empty list
        // is returned.
        mSmartProgram.smartProgramItems?.takeIf { index < it.size }?.let {
            if (isCourseMode) {
                val readTime = it[index].ready_time

                val restList = ArrayList<FSAudio>()
                // A ready time of zero or less produces no rest group.
                if (readTime > 0) {
                    restList.add(FSAudio(getUrl(FSMusicConstants.restMp3), false, false, title = "休息时间"))
                    getNumberVoiceUrl(readTime)?.let {
                        restList.add(it)
                    }
                    restList.add(FSAudio(getUrl(FSMusicConstants.secondMp3), false, false, title = "秒"))
                    list.add(restList.toList())
                }
            }




            // With three items, indexes 0, 1 and 2 get the first, next and last intros. With a
            // single item, index 0 matches the first branch, so it gets the first intro rather
            // than the last.
            if (index == 0) {
                firstSession = FSMusicConstants.firstSession

            } else if (index > 0 && index < it.size - 1) {
                firstSession = FSMusicConstants.nextSession
                string = "下一段运动"

            } else if (index == it.size - 1) {
                firstSession = FSMusicConstants.lastSession
                string = "最后一段运动"
            }

            // Tagged so the course-mode step below can find this clip again.
            musicList.add(FSAudio(getUrl(firstSession), false, false, tag = FSMusicConstants.firstSessionTag, title = string),)
            //运动动作音效
            if (it[index].action_audio.length > 0&& it[index].action_audio.endsWith("mp3")) {
               FSFileUtil.getPathWithUrl(it[index].action_audio)?.let { path->
                    musicList.add(FSAudio(path, false, title = "标题"))
                }
            }
            musicList.addAll(getSpeedText(it[index]))
            if(mSmartProgram.isCourseMode){
                // In course mode the intro clip loses startRefresh, and the countdown appended
                // last carries startRefresh true instead.
                musicList.find { audio -> audio.tag== FSMusicConstants.firstSessionTag }?.let {
                    it.startRefresh = false
                }
                musicList.add(FSAudio(getUrl(FSMusicConstants.prepare3SecondMp3), false, tag = FSMusicConstants.prepareGoTag, startRefresh = true,title = "3,2,1,go"))
            }

            // The main group always comes after the rest group, if one was added.
            list.add(musicList)
        }

        return list.toList()
    }

    fun getLastSession(url: String): List<FSAudio> {
        val list = ArrayList<FSAudio>()
        list.add(FSAudio(getUrl(url), false, false))
        return list.toList()
    }

    /**
     * Wraps each name in order as a clip, using the same path rules as getLastSession.
     */
    fun getLastSessions(url: List<String>): List<FSAudio> {
        val list = ArrayList<FSAudio>()
        url.forEach {
            list.add(FSAudio(getUrl(it), false, false))
        }
        return list.toList()
    }
}
