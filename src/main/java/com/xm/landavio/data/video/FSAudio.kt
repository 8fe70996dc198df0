/*
 * Mutable holder for an audio entry's url, title, tag and flags; startRefresh defaults true.
 */
package com.xm.landavio.data.video

data class FSAudio(
    var url: String = "",
    var isText: Boolean = false,
    var isMusic: Boolean = false,
    var isPlayed: Boolean = false,
    var tag: String = "",
    var startRefresh: Boolean = true,
    var title: String = "",
)
