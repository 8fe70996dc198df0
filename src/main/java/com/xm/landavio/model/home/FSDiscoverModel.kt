/*
 * Loads the discover screen's article index, banners and a paged article list through
 * DiscoverRepository. Each request runs in launchOnUI and posts to its LiveData only on success,
 * so a failed request leaves the previous value in place. Paging is driven by callers, who set
 * articleStart before calling getArticleList, with 0 meaning a fresh load. Fetched pages
 * accumulate in tempArticles.
 */
package com.xm.landavio.model.home

import androids.indira.habit.compat.BaseViewModel

import androidx.lifecycle.MutableLiveData

import com.xm.landavio.api.repository.DiscoverRepository
import com.xm.landavio.data.discover.FSArticleItem
import com.xm.landavio.data.discover.FSDiscoverArticleData
import com.xm.landavio.data.discover.FSDiscoverBanner

class FSDiscoverModel : BaseViewModel() {
    val repository by lazy { DiscoverRepository.get() }
    var articles = MutableLiveData<List<FSDiscoverArticleData>>()
    var banners = MutableLiveData<List<FSDiscoverBanner>>()
    var moreArticles = MutableLiveData<List<FSArticleItem>>()
    private var tempArticles = mutableListOf<FSArticleItem>()
    val noMoreData = MutableLiveData<Boolean>()

    /**
     * Setting 0 empties the accumulated list, so after two pages of 10 a reset makes the next
     * fetch post only the new page; this class never advances the offset itself.
     */
    var articleStart = 0
        set(value) {
            field = value
            if (field == 0) tempArticles.clear()
        }

    fun getArticleIndex(type: String) {
        launchOnUI {
            repository.getArticleIndex(type).apply {
                if (isSuccess) {
                    articles.postValue(value)
                }
                exceptionOrNull()
            }
        }
    }

    fun getArticleBanner(position: String) {
        launchOnUI {
            repository.getArticleBanner(position).apply {
                if (isSuccess) {
                    banners.postValue(value)
                }
                exceptionOrNull()
            }
        }
    }

    fun getArticleList(recommend: String, type: String) {
        launchOnUI {
            repository.getArticleList(recommend, type, articleStart.toString()).apply {
                if (isSuccess) {
                    value.run {
                        // An empty page sets noMoreData to true, yet the accumulated list is still
                        // posted again below.
                        if (isNotEmpty()) {
                            tempArticles.addAll(value)
                            noMoreData.postValue(false)
                        } else noMoreData.postValue(true)
                        moreArticles.postValue(tempArticles)
                    }
                }
                exceptionOrNull()
            }
        }
    }
}
