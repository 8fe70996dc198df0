/*
 * Builds the lists of setting rows for sport and music settings, reading each row's switch or
 * checked state from PrefsHelper under its own key. getSportSettingData and getMusicSettings clear
 * and refill a static list, so each call returns the same list object with new rows.
 * getMapSettings returns a new list every time. getSportSettingData uses that map list both as the
 * map row's sub-settings and to pick the map row's left title.
 */
package com.xm.landavio.common.dao;

import android.content.Context;

import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.FitSportSettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动相关设置项Dao
 */
public class FitSettingBeanDao {

    /**
     * Reused across calls, so callers holding this list see it emptied and refilled on the next
     * getSportSettingData call.
     */
    private static List<FitSportSettingBean> allSettings;

    private static List<FitSportSettingBean> musicSettings;

    /**
     * Preference keys for the three map options, read by getMapSettings.
     */
    private static String MapSettingSatelliteKey = "MapSettingSatelliteKey";
    private static String MapSettingDeepColorKey = "MapSettingDeepColorKey";
    private static String MapSetting3DimensionKey = "MapSetting3DimensionKey";

    /**
     * Starts as an empty string, not null, so the music null fallback below leaves an empty value
     * as it is. mapLeftTitle is reset to null on each call.
     */
    private static String musicPlayLeftTitle = "";
    private static String mapLeftTitle = "";

    public static List<FitSportSettingBean> getSportSettingData(Context context) {
        // 全局运动设置
        if (allSettings == null) {
            allSettings = new ArrayList<>();
        }
        allSettings.clear();

        if (musicPlayLeftTitle == null) {
            musicPlayLeftTitle = context.getString(R.string.k_music_setting_passion);
        }

        // 音乐设置项
        FitSportSettingBean musicSettingBean = new FitSportSettingBean(
                context.getString(R.string.k_music_setting),
                musicPlayLeftTitle,
                FitSportSettingBean.SettingType.Arrow);

        // Map设置项
        List<FitSportSettingBean> mapSettings = getMapSettings(context);
        // The last checked map option wins. If none is checked, the default title below is used.
        mapLeftTitle = null;
        mapSettings.stream().forEach(musicSettingBean2 -> {
            if (musicSettingBean2.isChecked()) {
                mapLeftTitle = musicSettingBean2.getRightTitle();
            }
        });
        if (mapLeftTitle == null) {
            mapLeftTitle = context.getString(R.string.k_map_satellite);
        }

        FitSportSettingBean mapSettingBean = new FitSportSettingBean(
                context.getString(R.string.k_map_setting),
                mapLeftTitle,
                FitSportSettingBean.SettingType.Arrow);
        // The same row objects that decided the title become the map row's children.
        mapSettingBean.setSettings(mapSettings);

        // 屏幕常开
        FitSportSettingBean screenSettingBean = new FitSportSettingBean(
                context.getString(R.string.k_screen_on),
                "",
                FitSportSettingBean.SettingType.Switch);
        screenSettingBean.setSPkey("SportScreenSetting");
        // The switch state comes from the SportScreenSetting preference, the same key stored on
        // the row by setSPkey.
        screenSettingBean.setChecked(PrefsHelper.getBoolean2("SportScreenSetting"));

        // The result holds the map row first, then the screen-on switch.
        allSettings.add(mapSettingBean);
        allSettings.add(screenSettingBean);


        return allSettings;
    }

    /**
     * When fromSportSetting is true, the list holds only the play switch; otherwise the three
     * music style options follow it. Like allSettings, musicSettings is one shared list cleared on
     * each call.
     */
    public static List<FitSportSettingBean> getMusicSettings(Context context, boolean fromSportSetting) {
        // 单独音乐设置
        if (musicSettings == null) {
            musicSettings = new ArrayList<>();
        }
        musicSettings.clear();

        FitSportSettingBean musicPlaySettingBean = new FitSportSettingBean(
                context.getString(R.string.k_music_play),
                "",
                FitSportSettingBean.SettingType.Switch);
        musicPlaySettingBean.setSPkey("music_play");
        // Each row reads the preference named by its own key, so the row and its stored value stay
        // paired through getSpKey.
        musicPlaySettingBean.setChecked(PrefsHelper.getBoolean2(musicPlaySettingBean.getSpKey()));

        FitSportSettingBean musicSettingBean1 = new FitSportSettingBean(
                context.getString(R.string.k_music_setting_passion),
                "",
                FitSportSettingBean.SettingType.Checked);
        musicSettingBean1.setSPkey("playPassion");
        musicSettingBean1.setChecked(PrefsHelper.getBoolean2(musicSettingBean1.getSpKey()));

        FitSportSettingBean musicSettingBean2 = new FitSportSettingBean(
                context.getString(R.string.k_music_setting_rhythm),
                "",
                FitSportSettingBean.SettingType.Checked);
        musicSettingBean2.setSPkey("playRhythm");
        musicSettingBean2.setChecked(PrefsHelper.getBoolean2(musicSettingBean2.getSpKey()));

        FitSportSettingBean musicSettingBean3 = new FitSportSettingBean(
                context.getString(R.string.k_music_setting_sooth),
                "",
                FitSportSettingBean.SettingType.Checked);
        musicSettingBean3.setSPkey("playSooth");
        musicSettingBean3.setChecked(PrefsHelper.getBoolean2(musicSettingBean3.getSpKey()));

        musicSettings.add(musicPlaySettingBean);
        if (!fromSportSetting) {
            musicSettings.add(musicSettingBean1);
            musicSettings.add(musicSettingBean2);
            musicSettings.add(musicSettingBean3);
        }

        return musicSettings;
    }

    /**
     * Returns a fresh list in the fixed order satellite, dark colour, 3D. More than one row can be
     * checked when more than one preference is true, and getSportSettingData then takes the last
     * checked row.
     */
    public static List<FitSportSettingBean> getMapSettings(Context context) {
        List<FitSportSettingBean> settings = new ArrayList<>();
        FitSportSettingBean satellite = new FitSportSettingBean(
                context.getString(R.string.k_map_satellite),
                "",
                FitSportSettingBean.SettingType.Checked);
        satellite.setSPkey(MapSettingSatelliteKey);
        satellite.setChecked(PrefsHelper.getBoolean2(satellite.getSpKey()));

        FitSportSettingBean deepColor = new FitSportSettingBean(
                context.getString(R.string.k_map_deepcolor),
                "",
                FitSportSettingBean.SettingType.Checked);
        deepColor.setSPkey(MapSettingDeepColorKey);
        deepColor.setChecked(PrefsHelper.getBoolean2(deepColor.getSpKey()));

        FitSportSettingBean dimension = new FitSportSettingBean(
                context.getString(R.string.k_map_3d),
                "",
                FitSportSettingBean.SettingType.Checked);
        dimension.setSPkey(MapSetting3DimensionKey);
        dimension.setChecked(PrefsHelper.getBoolean2(dimension.getSpKey()));

        settings.add(satellite);
        settings.add(deepColor);
        settings.add(dimension);

        return settings;
    }

}
