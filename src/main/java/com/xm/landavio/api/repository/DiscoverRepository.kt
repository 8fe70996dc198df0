/*
 * Wraps three article endpoints (index by type, banners by position and a list filtered by
 * recommend, type and start) as suspend calls. Each goes through safeApiCall and returns an
 * ObjectResult holding a mutable list. Callers share one instance through the companion Singleton.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.discover.FSArticleItem
import com.xm.landavio.data.discover.FSDiscoverArticleData
import com.xm.landavio.data.discover.FSDiscoverBanner

class DiscoverRepository : ApiRepository() {

    suspend fun getArticleIndex(type: String): ObjectResult<MutableList<FSDiscoverArticleData>> =
        safeApiCall { service.getArticleIndex(type) }

    suspend fun getArticleBanner(position: String): ObjectResult<MutableList<FSDiscoverBanner>> =
        safeApiCall { service.getArticleBanner(position) }

    suspend fun getArticleList(
        recommend: String,
        type: String,
        start: String
    ): ObjectResult<MutableList<FSArticleItem>> =
        safeApiCall {
            // Named arguments keep the three same-typed strings from being passed in the wrong
            // order.
            service.getArticleList(
                recommend = recommend,
                type = type,
                start = start
            )
        }


    /**
     * This holds the shared instance; constructing DiscoverRepository() directly still works.
     */
    companion object : Singleton<DiscoverRepository>({
        DiscoverRepository()
    })
}
