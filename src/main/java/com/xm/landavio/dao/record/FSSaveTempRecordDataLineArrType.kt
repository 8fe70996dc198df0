/*
 * Captures the generic MutableList<List<String>> type so Gson can parse lineArr.
 */
package com.xm.landavio.dao.record

import com.google.gson.reflect.TypeToken

class FSSaveTempRecordDataLineArrType : TypeToken<MutableList<List<String>>>() {
}
