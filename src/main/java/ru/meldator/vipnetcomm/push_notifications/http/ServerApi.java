/*
 * Retrofit endpoint definitions for two POST calls with JSON bodies; @Keep stops code shrinking
 * from removing the interface.
 */
package ru.meldator.vipnetcomm.push_notifications.http;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@Keep
interface ServerApi {
    @POST("/device")
    Call<Object> registerDevice(@Body Device device);

    @POST("/notification")
    Call<Object> sendNotification(@Body Notification notification);
}
