/*
 * Room access to the device table, keyed by the address column; every method suspends, so callers
 * run it from a coroutine.
 */
package com.xm.landavio.dao.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.xm.landavio.database.FSDevice

@Dao
interface FSDeviceDao {
    @Query("SELECT * FROM device")
    suspend fun getAll(): List<FSDevice>

    /**
     * With no wildcards, LIKE matches the whole address, ignoring case for ASCII letters; a % or _
     * in mac still acts as a wildcard.
     */
    @Query("SELECT * FROM device WHERE address LIKE:mac")
    suspend fun findByAddress(mac: String?): FSDevice?

    @Insert
    suspend fun insertAll(vararg users: FSDevice): List<Long>

    /**
     * Rows are matched by primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDevice(device: FSDevice)

    @Query("SELECT * FROM device WHERE address LIKE:address")
    suspend fun getDevice(address: String?): FSDevice?

    @Query("DELETE FROM device WHERE address IS NULL OR address = ''")
    suspend fun deleteEmptyMacDevice();
}
