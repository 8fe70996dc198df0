/*
 * Carries one route's detail, including endpoints, coordinates, distance in meters, time in
 * seconds, segment and crossing strings, parameters and ranking, and flattens it into a Parcel.
 * writeToParcel writes fields in declaration order, and CREATOR.createFromParcel reads them back
 * in the same order, so adding, removing or reordering a field means changing both in step.
 * Nullable numbers and lists are preceded by an int flag, with 0 meaning null. distanceStr, hour
 * and minute are derived from distance and time on each read; they are not parceled and not part
 * of the data-class equals.
 */
package com.xm.landavio.data.map

import android.os.Parcel
import android.os.Parcelable
import com.xm.landavio.data.video.ParamsItem
import com.xm.blue.util.DataUtil

/**
 * 路线详情
 */
data class FSRouteDetailData(
    /** ID */
    val id: Int? = null,
    /** 起始地址 */
    val start_name: String? = null,
    /** 终点地址 */
    val end_name: String? = null,
    /** 起点坐标 */
    val start_coordinate: String? = null,
    /** 终点坐标 */
    val end_coordinate: String? = null,
    /** 路线所在国 */
    val country_name: String? = null,
    /** 图片链接 */
    val image: String? = null,
    /** 距离（米） */
    val distance: Int = 0,
    /** 消耗时间（秒） */
    val time: Int? = null,
    /** 路段信息 */
    val long_lat_params: List<List<String>>? = null,
    /** 关键路口信息 */
    val road_crossing: List<String>? = null,
    /** 路线参数 */
    val route_params: List<ParamsItem?>? = null,
    /** 所属语言 */
    val lang: String? = null,
    /** 完成训练人数 */
    val complete_num: Int? = null,
    /** 创建时间 */
    val create_time: String? = null,
    /** 更新时间（时间戳） */
    val update_time: Long? = null,
    /** 排行榜 */
    val rank: List<FSRouteRankData?>? = null,
) : Parcelable {

    /** 距离（公里） */
    var distanceStr = ""
        get() {
            // Recomputed on each read: meters become kilometers, e.g. 12345 becomes 12.345f, which
            // is handed to DataUtil.getFloat with 2, and the result overwrites the backing field.
            field = DataUtil.getFloat(distance / 1000f, 2).toString()
            return field
        }

    /** 时 */
    var hour = 0
        get() {
            // Integer division keeps only whole hours, e.g. time 3725 gives 1; when time is null
            // the getter returns the stored field, 0 unless it was set.
            if (time != null) {
                field = time / 3600
            }
            return field
        }

    /** 分 */
    var minute = 0
        get() {
            // Reads the hour getter; with hours it keeps the leftover minutes, e.g. 3725 % 3600 =
            // 125 and 125 / 60 = 2, and under one hour, e.g. 125, it is 125 / 60 = 2.
            if (time != null) {
                field = if (hour > 0) {
                    ((time % 3600) / 60)
                } else {
                    (time / 60)
                }
            }
            return field
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSRouteDetailData> {
            override fun createFromParcel(parcel: Parcel): FSRouteDetailData {
                // A flag int written by writeToParcel comes first: 0 means null and nothing
                // follows, otherwise the value follows.
                val id = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val startname = parcel.readString()
                val endName = parcel.readString()
                val startCoordinate = parcel.readString()
                val endCoordinate = parcel.readString()
                val countryName = parcel.readString()
                val image = parcel.readString()
                // distance is non-null, so it is read bare with no flag.
                val distance = parcel.readInt()
                val time = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                // Flag, then the outer list size, then one string list per entry, mirroring the
                // forEach in writeToParcel.
                val longLatParams = if (parcel.readInt() == 0) {
                    null
                } else {
                    val arrSizeParams = parcel.readInt()
                    val longLatParamsTemp = ArrayList<List<String>>(arrSizeParams)
                    for (i in 0 until arrSizeParams) {
                        longLatParamsTemp.add(parcel.createStringArrayList())
                    }
                    longLatParamsTemp
                }
                // No flag here: writeStringList and createStringArrayList encode null themselves.
                val roadCrossing = parcel.createStringArrayList()
                val routeParams = if (parcel.readInt() == 0) {
                    null
                } else {
                    val arrSizeRouteParams = parcel.readInt()
                    val routeParamsTemp = ArrayList<ParamsItem?>(arrSizeRouteParams)
                    for (i in 0 until arrSizeRouteParams) {
                        // Each element has its own null flag before its ParamsItem body, so nulls
                        // inside the list survive the round trip.
                        routeParamsTemp.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // Relies on ParamsItem.CREATOR reading exactly what
                                // ParamsItem.writeToParcel writes; any mismatch shifts every later
                                // field.
                                ParamsItem.CREATOR.createFromParcel(parcel)
                            })
                    }
                    routeParamsTemp
                }
                val lang = parcel.readString()
                val completeNum = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val createTime = parcel.readString()
                val updateTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
                val rank = if (parcel.readInt() == 0) {
                    null
                } else {
                    val arrSizeRank = parcel.readInt()
                    val rankTemp = ArrayList<FSRouteRankData?>(arrSizeRank)
                    for (i in 0 until arrSizeRank) {
                        rankTemp.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // Reads runtime, nickname, image and index, the order in which
                                // FSRouteRankData.writeToParcel writes them.
                                FSRouteRankData.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                    rankTemp
                }

                // Arguments are positional and must follow the primary constructor's order;
                // distanceStr, hour and minute are not passed because they are derived.
                return FSRouteDetailData(id, startname, endName, startCoordinate, endCoordinate, countryName, image, distance, time, longLatParams, roadCrossing, routeParams, lang, completeNum, createTime, updateTime, rank)
            }

            override fun newArray(size: Int): Array<FSRouteDetailData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(start_name)
            writeString(end_name)
            writeString(start_coordinate)
            writeString(end_coordinate)
            writeString(country_name)
            writeString(image)
            writeInt(distance)
            if (time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(time)
            }
            // An empty list writes flag 1 and size 0, so it comes back empty, not null.
            if (long_lat_params == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(long_lat_params.size)
                long_lat_params.forEach {
                    writeStringList(it)
                }
            }
            writeStringList(road_crossing)
            if (route_params == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(route_params.size)
                route_params.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeString(lang)
            if (complete_num == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(complete_num)
            }
            writeString(create_time)
            if (update_time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // update_time is a Long, so it is written with writeLong after the flag; reading
                // it back as an int would misalign every later field.
                writeLong(update_time)
            }
            if (rank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rank.size)
                rank.forEach {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Same per-element flag scheme as route_params; each element writes its
                        // four fields inline.
                        it.writeToParcel(this, flags)
                    }
                }
            }
        }
    }
}
