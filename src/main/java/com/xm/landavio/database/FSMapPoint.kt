package com.xm.landavio.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "map")
data class FSMapPoint(

    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0,

    var latitude: Double = 0.0,

    var longitude: Double = 0.0

) {

    /**
     * Starts from the all-default primary constructor, so uid stays 0 and Room assigns the key on
     * insert.
     */
    constructor(latitude: Double, longitude: Double) : this() {
        this.latitude = latitude
        this.longitude = longitude
    }
}
