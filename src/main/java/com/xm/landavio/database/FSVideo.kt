/*
 * Room entity for the "fs_video" table; every column has a default, so it can be built empty, and
 * a uid of 0 lets Room generate the key.
 */
package com.xm.landavio.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fs_video")
data class FSVideo(

    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0,

    var type: Long = 0,

    var address: String = "",

    var blueName: String = "",

    var netImg: String = ""

)
