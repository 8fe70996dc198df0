/*
 * Saves and loads the points of the map table through Room suspend calls.
 */
package com.xm.landavio.dao.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.xm.landavio.database.FSMapPoint

@Dao
interface FSMapDao {
    /**
     * REPLACE overwrites a row with a matching uid; the result holds each point's row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg maps: FSMapPoint): List<Long>

    @Query("SELECT * FROM map")
    suspend fun getAll(): List<FSMapPoint>
}
