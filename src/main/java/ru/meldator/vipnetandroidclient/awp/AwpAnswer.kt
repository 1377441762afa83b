/*
 * An immutable reply with error code, result and optional fields, turned into JSON for sending.
 */
package ru.meldator.vipnetandroidclient.awp

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class AwpAnswer(
    @SerializedName("errorCode")
    val errorCode: Int = 0,
    @SerializedName("result")
    val result: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("extra")
    val extra: Map<String, Any>? = null,
    @SerializedName("sessionId")
    val sessionId: String? = null
) {
    /**
     * Builds a new Gson each call; with default Gson settings, null optional fields are left out
     * of the output.
     */
    fun toJson(): String = GsonBuilder().create().toJson(this)
}
