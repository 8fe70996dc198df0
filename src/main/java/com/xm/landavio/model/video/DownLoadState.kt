/*
 * Lists three states of a download, with no data or behaviour beyond the constants.
 */
package com.xm.landavio.model.video

enum class DownLoadState {
    UNDownLoad, DownLoading, DownLoaded
}
