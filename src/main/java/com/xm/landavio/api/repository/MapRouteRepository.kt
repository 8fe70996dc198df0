/*
 * Exposes map-route network calls as suspend functions, each passing its arguments unchanged to
 * the inherited service inside safeApiCall and returning an ObjectResult. No state is kept here;
 * callers obtain an instance through the companion object.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.map.FSRouteDetailData
import com.xm.landavio.data.program.FSMapRouteData
import com.xm.landavio.data.program.FSMyRouteData

import okhttp3.MultipartBody

/**
 * 地图路线的Repository
 */
class MapRouteRepository : ApiRepository() {

    /**
     * The constructor reference is handed to Singleton, which builds the repository itself instead
     * of callers constructing it.
     */
    companion object : Singleton<MapRouteRepository>(::MapRouteRepository)

    /**
     * 获取热门路线列表
     */
    suspend fun getHotRouteList(
        start: String
    ): ObjectResult<List<FSMapRouteData>> =
        safeApiCall {
            /**
             * start is forwarded as a raw String, with no parsing or validation at this layer.
             */
            service.getHotRouteList(start)
        }

    /**
     * 获取我的路线列表
     */
    suspend fun getMyRouteList(
        start: String
    ): ObjectResult<List<FSMyRouteData>> =
        safeApiCall {
            // Same paging argument as the hot list, but results are typed as FSMyRouteData.
            service.getMyRouteList(start)
        }

    /**
     * 获取热门路线详情
     */
    suspend fun getRouteDetail(mid: String): ObjectResult<FSRouteDetailData> =
        safeApiCall { service.getHotRouteDetail(mid) }

    /**
     * 获取地图模式详情
     */
    suspend fun getMapModelDetail(mid: String): ObjectResult<FSRouteDetailData> =
        safeApiCall { service.getMapModelDetail(mid) }

    /**
     * 上传图片
     */
    suspend fun uploadSnapImage(file: List<MultipartBody.Part>): ObjectResult<FSMapRouteData>
    = safeApiCall { service.uploadImage(file) }

    /**
     * 创建地图模式
     */
    suspend fun createMapModelForMap(map : Map<String, Any>): ObjectResult<FSRouteDetailData>
            = safeApiCall { service.createMapModelForMap(map) }
}
