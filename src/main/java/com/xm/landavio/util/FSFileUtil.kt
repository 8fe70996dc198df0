package com.xm.landavio.util

import java.io.File

/**
 * Downloaded media sit in mFilePath under the last segment of their URL.
 */
object FSFileUtil {

    var mFilePath: String = ""

    /**
     * The local copy of url, or null while it is not downloaded.
     */
    fun getPathWithUrl(url: String?): String? =
        url?.let { File(mFilePath, it.substringAfterLast('/')) }?.takeIf { it.exists() }?.path
}
