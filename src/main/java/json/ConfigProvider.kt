package json

import com.google.gson.Gson

/**
 * JSON mapping of stored values (Gson). An empty text reads as null.
 */
class ConfigProvider {
    private val gson = Gson()

    fun <T> fromJson(type: Class<T>, json: String): T? = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
