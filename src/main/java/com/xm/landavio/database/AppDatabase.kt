/*
 * Builds one Room database file, "landavio.db", at version 3, holding device, map point and map
 * record color tables, and exposes DAOs for devices and maps. getInstance creates it lazily with
 * double-checked locking on the companion, so every caller shares one instance. The only
 * migration, from 2 to 3, changes no schema. The creation callback runs every listed migration on
 * a freshly created database.
 */
package com.xm.landavio.database

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.xm.landavio.dao.database.FSDeviceDao
import com.xm.landavio.dao.database.FSMapDao

@Database(
    entities = [FSDevice::class, FSMapPoint::class, FSMapRecordColor::class],
    version = 3,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun createDeviceDao(): FSDeviceDao
    abstract fun createMapDao(): FSMapDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(application: Application): AppDatabase {
            // The first read skips locking once INSTANCE is set. The second read inside
            // synchronized stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = buildDatabase(application)
                    INSTANCE = instance
                }
                instance
            }
        }

        private fun buildDatabase(application: Application): AppDatabase {
            return Room.databaseBuilder(
                application.applicationContext,
                AppDatabase::class.java,
                "landavio.db"
            )
                .addCallback(CreatedCallBack)
                .addMigrations(*MIGRATIONS)
                .build()
        }

        private val MIGRATIONS = arrayOf(Migration1)

        /**
         * 数据库版本 2 升级到 3,无结构变更
         */
        private object Migration1 : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        /**
         * 创建回调
         */
        private object CreatedCallBack : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // Applies each migration's statements to a newly created database; with Migration1
                // empty, this changes nothing.
                MIGRATIONS.map { migration -> migration.migrate(db) }
            }
        }
    }

    /**
     * 设备信息表
     */
    val deviceDao by lazy { createDeviceDao() }
}
