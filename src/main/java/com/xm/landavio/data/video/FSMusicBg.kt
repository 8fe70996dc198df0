/*
 * Holds one music entry: an id, a title and a path.
 */
package com.xm.landavio.data.video

data class FSMusicBg(
    val id: Int = 0,
    val music_title: String = "",
    val music_path: String = "",
)
