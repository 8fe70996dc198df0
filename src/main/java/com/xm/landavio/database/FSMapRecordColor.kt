/*
 * A Room entity whose only column is an auto-incremented uid; 0 marks a row not yet inserted.
 */
package com.xm.landavio.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fs_map_record_color")
data class FSMapRecordColor(
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0
)
