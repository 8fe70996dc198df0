/*
 * Shared string names used as tags and as voice-clip file names, all held in public, non-final
 * static fields. Each file name is joined from localLang and a numbered suffix once, when the
 * class initializes. Assigning localLang later does not change any of these names unless each name
 * is reassigned too.
 */
package com.xm.landavio.constant;

public class FSMusicConstants {

    public static String prepareGoTag = "prepareGoTag";
    public static String firstSessionTag = "firstSessionTag";
    public static String MusicIsPlay = "MusicIsPlay";
    public static String voiceControl = "voiceControl";

    /**
     * Read only while the static initializers below run, so it must be set before any of them are
     * evaluated for a change to appear in the clip names.
     */
    public static String localLang = "";

    public static String firstSession = localLang + "_1.mp3";
    public static String nextSession = localLang + "_2.mp3";
    public static String lastSession = localLang + "_3.mp3";
    public static String hourSession = localLang + "_4.mp3";
    public static String minuteMp3 = localLang + "_5.mp3";
    public static String secondMp3 = localLang + "_6.mp3";
    public static String meterMp3 = localLang + "_7.mp3";
    public static String caloriesMp3 = localLang + "_10.mp3";
    public static String lastOneMinuteMp3 = localLang + "_14.mp3";
    public static String last50MetersMp3 = localLang + "_15.mp3";
    public static String last5CalorieMp3 = localLang + "_16.mp3";
    public static String keepGoOn = localLang + "_19.mp3";
    public static String stickToAnother5Second = localLang + "_20.mp3";
    public static String last5Second = localLang + "_21.mp3";
    public static String finishedSession = localLang + "_22.mp3";
    public static String countMp3 = localLang + "_28.mp3";

    public static String prepare3SecondMp3 = localLang + "_41.mp3";
    public static String restMp3 = localLang + "_42.mp3";


}
