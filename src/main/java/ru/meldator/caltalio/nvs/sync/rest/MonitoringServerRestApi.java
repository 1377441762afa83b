/*
 * Retrofit API for the monitoring server. sendClientStatistics posts app data as the request body
 * for a device and returns the full Response, so the caller can inspect the status. upload sends
 * one multipart file under a path segment the caller chooses and yields only the body.
 */
package ru.meldator.caltalio.nvs.sync.rest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface MonitoringServerRestApi {
    @POST("api/1/appdata/client/{deviceId}")
    Single<Response<ResponseBody>> sendClientStatistics(@Path("deviceId") String deviceId, @Body AppData appData);

    @Multipart
    @POST("api/1/{what}/client/{deviceId}")
    Single<ResponseBody> upload(@Path("what") String what, @Path("deviceId") String deviceId, @Part okhttp3.MultipartBody.Part file);
}
