/*
 * Reports whether the given file exists, and returns false if the existence check throws.
 */
package com.xm.landavio.util

import java.io.File

/**
 * 判断文件是否存在
 */
object FileUtils {
    fun fileIsExists(file: File): Boolean {
        return try {
            val f: File = file
            if (!f.exists()) {
                return false
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
