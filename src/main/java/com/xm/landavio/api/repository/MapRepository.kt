/*
 * Gives access to locally stored map points. The application and the DAO resolve lazily on first
 * use, and insert and getAll then delegate straight to the DAO.
 */
package com.xm.landavio.api.repository


import androids.indira.ktx.core.Singleton
import androids.indira.ktx.core.lifecycle.ApplicationModel

import com.xm.landavio.FSApplication
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.dao.database.FSMapDao
import com.xm.landavio.database.AppDatabase
import com.xm.landavio.database.FSMapPoint

class MapRepository : ApiRepository() {

    companion object : Singleton<MapRepository>({ MapRepository() })

    val application: FSApplication by lazy { ApplicationModel.get().requireApplication() as FSApplication }
    /**
     * Depends on application, so the first DAO access also resolves the application.
     */
    val mapDao: FSMapDao by lazy { AppDatabase.getInstance(application).createMapDao() }

    suspend fun insert(vararg users: FSMapPoint) {
        mapDao.insertAll(*users)
    }

    suspend fun getAll(): List<FSMapPoint>? {
        return mapDao.getAll()
    }
}
