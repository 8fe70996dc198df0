/*
 * Builds the rows for the sport screen's style settings: a first-level list (music, an optional
 * map row, screen-on and voice control) and second-level lists of music tracks and map styles. The
 * first-level music and map rows take their subtitles from whichever entries the second-level
 * builders mark as checked, so getSettingLevelFirst calls getMusicSetting and getMapSetting on
 * every call. Selection comes from values read with toStoreBoolean and toStoreInt under the keys
 * MusicIsPlay, MusicIndex and MapIndex, and from the sport mode held by FSSportManage. Every call
 * builds new lists, and the repository keeps no copy of them, so changes to check flags on a
 * returned list are not stored here.
 */
package com.xm.landavio.api.repository

import android.content.Context

import androids.indira.ktx.core.Singleton
import androids.indira.ktx.ext.toStoreBoolean
import androids.indira.ktx.ext.toStoreInt

import com.xm.landavio.R
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.constant.FSSportSettingStyleType
import com.xm.landavio.data.setting.FSSportStyleSettingData
import com.xm.landavio.manage.FSMusicManager
import com.xm.landavio.manage.FSSportManage

import java.util.ArrayList

import kotlin.collections.arrayListOf

class SportStyleRepository : ApiRepository(){
    /**
     * Instances come from the Singleton companion, whose factory lambda builds the repository.
     */
    companion object : Singleton<SportStyleRepository>({ SportStyleRepository() })

    fun getSettingLevelFirst(context:Context): List<FSSportStyleSettingData> {

        // The music subtitle defaults to the rhythm label, and it is blanked when music is off so
        // the row shows no subtitle.
        var musicSettingLevelFirst = context.getString(R.string.k_music_setting_rhythm)
        if (!"MusicIsPlay".toStoreBoolean(false)){
            musicSettingLevelFirst = ""
        }else{
            // findLast matters here: with music on, entry 0 (the play switch) is always checked,
            // so the last checked row is the chosen track when MusicIndex is above 0. For example,
            // MusicIndex 3 gives "Rhythm", while MusicIndex 0 leaves only the switch checked, so
            // the switch's title is used. A null title keeps the current value.
            getMusicSetting(context)?.findLast {  it.check }?.let {
                musicSettingLevelFirst =it.title ?: musicSettingLevelFirst
            }
        }
        var settingLevelFirst = context.getString(R.string.k_map_satellite)
        // find takes the first checked map style. If MapIndex is out of range, no entry is checked
        // and the satellite label stays.
        getMapSetting(context)?.find { it.check }?.let {
            settingLevelFirst = it.title ?: settingLevelFirst
        }
        // Only map mode gets the map row, which makes four rows; every other mode returns three.
        if (FSSportManage.instance.modelType == FSSportModeType.MapModel) {

            return arrayListOf(FSSportStyleSettingData(
                     context.getString(R.string.k_music_setting),
                     musicSettingLevelFirst.toString(),
                    FSSportSettingStyleType.ARROW,
                    FSSportSettingStyleType.LEVELFIRST,
                    FSSportSettingStyleType.MUSIC
            ), FSSportStyleSettingData(
                context.getString(R.string.k_map_setting),
                settingLevelFirst, FSSportSettingStyleType.ARROW,
                FSSportSettingStyleType.LEVELFIRST,
                FSSportSettingStyleType.MAP
            ), FSSportStyleSettingData(
                context.getString(R.string.k_screen_on),
                "", FSSportSettingStyleType.SWITCH,
                FSSportSettingStyleType.LEVELFIRST,
                FSSportSettingStyleType.SCREEN
            ), FSSportStyleSettingData(
                context.getString(R.string.k_voice_control),
                "", FSSportSettingStyleType.SWITCH,
                FSSportSettingStyleType.LEVELFIRST,
                FSSportSettingStyleType.VOIDCECONTROL
            ))
        }
        return arrayListOf(FSSportStyleSettingData(
                context.getString(R.string.k_music_setting),
                musicSettingLevelFirst.toString(),
                FSSportSettingStyleType.ARROW,
                FSSportSettingStyleType.LEVELFIRST,
                FSSportSettingStyleType.MUSIC
        ), FSSportStyleSettingData(
                context.getString(R.string.k_screen_on),
                "", FSSportSettingStyleType.SWITCH,
                FSSportSettingStyleType.LEVELFIRST,
                FSSportSettingStyleType.SCREEN
        ), FSSportStyleSettingData(
                context.getString(R.string.k_voice_control),
                "", FSSportSettingStyleType.SWITCH,
                FSSportSettingStyleType.LEVELFIRST,
                FSSportSettingStyleType.VOIDCECONTROL
        ).apply {
            // The voice-control switch state is set only in this non-map list; the map-mode list
            // above does not set it.
            check = FSMusicManager.instance.voiceIsTurnOn()
        })
    }
    fun getMusicSetting(context: Context):List<FSSportStyleSettingData> {
        val settingData:ArrayList<FSSportStyleSettingData> = arrayListOf(
                FSSportStyleSettingData(context.getString(R.string.k_music_play), "",
                        FSSportSettingStyleType.SWITCH, FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MUSIC, FSSportSettingStyleType.MUSICTURON,true),
                FSSportStyleSettingData("Leisurely", "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MUSIC, FSSportSettingStyleType.MUSICPASSION),
                FSSportStyleSettingData("Vitality - hw98_", "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MUSIC, FSSportSettingStyleType.MUSICPASSION),

                FSSportStyleSettingData("Rhythm", "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MUSIC, FSSportSettingStyleType.MUSICRHYTHM),
                FSSportStyleSettingData("Sugar - Vibe Tracks", "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MUSIC, FSSportSettingStyleType.MUSICRSMOOTH),
                FSSportStyleSettingData("Sky - Hotham", "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MUSIC, FSSportSettingStyleType.MUSICRSMOOTH)
        )
        // Without a stored MusicIsPlay value, music counts as off and only the switch entry is
        // cleared.
        val MusicIsPlay = "MusicIsPlay".toStoreBoolean(false)

        if (MusicIsPlay){
            // MusicIndex picks a row by its list position and defaults to 1 (Leisurely). Index 0
            // is the switch itself, so MusicIndex 0 marks no track.
            val MusicIndex = "MusicIndex".toStoreInt(1)

            settingData[MusicIndex].check = MusicIndex != 0
            // This runs after the track line, so with MusicIndex 0, which cleared entry 0, the
            // switch still ends up checked.
            settingData[0].check = true
        }else{
            settingData[0].check = false
        }
        return settingData
    }

    fun getMapSetting(context: Context):List<FSSportStyleSettingData>{
        // Entry i is chosen by stored MapIndex i+1.
        val settingData:ArrayList<FSSportStyleSettingData> = arrayListOf(
                FSSportStyleSettingData(context.getString(R.string.k_map_3d), "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MAP, FSSportSettingStyleType.MAP3D),
                FSSportStyleSettingData(context.getString(R.string.k_map_satellite), "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MAP, FSSportSettingStyleType.MAPSATELLITE),
                FSSportStyleSettingData(context.getString(R.string.k_map_deepcolor), "", FSSportSettingStyleType.CHECKED,
                        FSSportSettingStyleType.LEVELSECOND, FSSportSettingStyleType.MAP, FSSportSettingStyleType.MAPDEEPCOLOR)
        )

        // An unset MapIndex reads as 0, which, like 1, selects the first (3D) entry.
        val MapIndex = "MapIndex".toStoreInt(0)
        val index = if (MapIndex == 0) 0 else MapIndex-1
        try {
            // MapIndex up to 3 passes. A negative value gives a negative index, which throws;
            // the catch drops it and leaves nothing checked.
            if (MapIndex < settingData.size+1) {
                settingData[index].check = true
            }
        }catch (e:Exception){

        }
        return settingData
    }
}
