/*
 * Setting row styles by code; the codes aren't in declaration order and skip 3, so use value, not
 * ordinal.
 */
package com.xm.landavio.constant

enum class FSSportSettingStyleType(val value: Int) {
    ARROW(0),
    SWITCH(1),
    CHECKED(2),
    LEVELFIRST(4),
    LEVELSECOND(5),
    MUSIC(6),
    MAP(7),
    SCREEN(8),
    VOIDCECONTROL(16),
    MUSICTURON(9),
    MUSICPASSION(10),
    MUSICRHYTHM(11),
    MUSICRSMOOTH(12),
    MAPSATELLITE(13),
    MAPDEEPCOLOR(14),
    MAP3D(15)
    ;
}
