/*
 * Loads popular routes, the user's own routes and route details from MapRouteRepository, and
 * publishes each result to a LiveData for the UI to observe. getRouteDetail, getMapModelDetail and
 * createMapModelForMap all write to mRouteDetail, so observers see whichever response is posted
 * last. Creating a map model takes two steps: uploadSnapImage sends the image, copies the returned
 * url into the bean, and only then calls createMapModelForMap. Failed requests post nothing, so
 * the LiveData keeps its previous value.
 */
package com.xm.landavio.model.map

import com.lanrevel.refurl.onSuccess
import com.lanrevel.refurl.onFailure
import androidx.lifecycle.MutableLiveData
import androids.indira.ktx.ext.storePutKey
import com.xm.landavio.R
import com.xm.landavio.api.repository.MapRouteRepository
import com.xm.landavio.data.map.FSRouteDetailData
import com.xm.landavio.data.program.FSMapRouteData
import com.xm.landavio.data.program.FSMyRouteData
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.ui.sport.mapmode.MapModelBean
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class FSMapModeModel : FSScanModel() {

    /**
     * Each successful getHotRouteList call replaces the whole list, so loading with a new start
     * value does not add to the earlier items.
     */
    val routes = MutableLiveData<List<FSMapRouteData>>()
    val myRoutes = MutableLiveData<List<FSMyRouteData>>()
    val mRouteDetail = MutableLiveData<FSRouteDetailData>()

    val mapRouteRepository by lazy {
        MapRouteRepository.get()
    }


    /**
     * Both titles are read through getString when the model is constructed.
     */
    val titles = arrayOf(getString(R.string.populay_routes), getString(R.string.my_route))

    fun getRouteDetail(mid: String) {
        launchOnUI {
            mapRouteRepository.getRouteDetail(mid).onSuccess {
                val data = it
                mRouteDetail.postValue(data)
            }.onFailure {
            }
        }
    }

    fun getMapModelDetail(mid: String) {
        launchOnUI {
            mapRouteRepository.getMapModelDetail(mid).onSuccess {
                val data = it
                mRouteDetail.postValue(data)
            }.onFailure {
            }
        }
    }


    fun getHotRouteList(start: String) {
        launchOnUI {
            mapRouteRepository.getHotRouteList(start).onSuccess {
                val data = it
                routes.postValue(data)
            }.onFailure {

            }
        }
    }


    fun getMyRouteList(start: String) {
        launchOnUI {
            mapRouteRepository.getMyRouteList(start).onSuccess {
                val data = it
                myRoutes.postValue(data)
            }.onFailure {

            }
        }
    }


    fun uploadSnapImage(file: File?, mapModelBean: MapModelBean) {
        launchOnUI {
            val builder = MultipartBody.Builder()
            // The media type is always image/jpeg, whatever the file's extension.
            val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
            builder.addFormDataPart("file", file?.name, requestBody)
            val multipartBody = builder.build(); //文件上传BODY
            // Only the parts are passed to the repository; the built multipart body is used just
            // to produce them.
            val partList = multipartBody.parts()

            mapRouteRepository.uploadSnapImage(partList).onSuccess {
                val data = it
                // The url must be set on the bean before the create call, because getHashMap
                // builds the request parameters from the bean.
                mapModelBean.image = data.url
                createMapModelForMap(mapModelBean)
            }.onFailure {

            }

        }
    }


    private fun createMapModelForMap(mapModelBean: MapModelBean) {
        launchOnGlobal {
            // The cast is unchecked, so a map with other key or value types is not rejected here.
            val parameter = mapModelBean.getHashMap() as Map<String, Any>
            mapRouteRepository.createMapModelForMap(parameter)
                .onSuccess {
                    val data = it
                    // The created detail and its id are each passed to storePutKey with a fixed
                    // key before the detail is posted to observers.
                    data.storePutKey("MapRouteDetail")
                    data.id.storePutKey("MapRouteMid")
                    mRouteDetail.postValue(data)
                }.onFailure {

                }
        }
    }


}
