/*
 * Wraps the user ranking and rank type service calls in the inherited safeApiCall and exposes one
 * shared instance through the companion Singleton.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import com.xm.landavio.api.ApiRepository

class RankRepository : ApiRepository() {

    // The service's second parameter is left at its default value
    suspend fun userRank(type: String = "0", rankType: String = "1", isRankShow: String = "0") =
        safeApiCall { service.userRank(type, rankType = rankType, isRankShow = isRankShow) }

    /**
     * Takes no arguments and forwards straight to the service.
     */
    suspend fun rankType() = safeApiCall { service.rankType() }

    companion object : Singleton<RankRepository>({ RankRepository() })
}
