/*
 * Holds one process-wide image converter and one JSON converter. Image() and Json() return
 * whatever setImage or setJson stored. Until a converter is set, each call tries to build a Glide-
 * or Gson-backed default and caches it once built. If the library is absent, requireNonNull throws
 * a NullPointerException with the given message.
 */
package androids.indira.ktx.converter

import androids.indira.ktx.requireNew
import androids.indira.ktx.converter.impl.GlideConverter
import androids.indira.ktx.converter.impl.GsonConverter
import java.util.Objects

object Converters {

    private var imageConverter: ImageConverter? = null
    private var jsonConverter: JsonConverter? = null

    /**
     * 设置默认转换适配器
     */
    fun setImage(engine: ImageConverter) {
        imageConverter = engine
    }

    /**
     * 设置默认转换适配器
     */
    fun setJson(engine: JsonConverter) {
        jsonConverter = engine
    }

    /**
     * 图片转换器
     */
    fun Image(): ImageConverter {
        imageConverter = imageConverter.requireNew { globalImage() }
        return Objects.requireNonNull(imageConverter, "Converters ImageConverter is null.")!!
    }

    /**
     * JSON转换器
     */
    fun Json(): JsonConverter {
        jsonConverter = jsonConverter.requireNew { globalJson() }
        return Objects.requireNonNull(jsonConverter, "Converters JsonConverter is null.")!!
    }

    /**
     * Json转换器
     */
    private fun globalJson(): JsonConverter? {
        return runCatching {
            // Class.forName throws when Gson is not on the classpath, and runCatching turns that
            // into null before GsonConverter is built.
            Class.forName("com.google.gson.Gson")
            GsonConverter()
        }.getOrNull()
    }

    /**
     * Image转换器
     */
    private fun globalImage(): ImageConverter? {
        return runCatching {
            Class.forName("com.bumptech.glide.Glide")
            GlideConverter()
        }.getOrNull()
    }

}
