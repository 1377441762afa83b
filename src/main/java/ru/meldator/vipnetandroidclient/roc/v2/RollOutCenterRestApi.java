/*
 * Retrofit endpoints for the rollout server. Every call returns the raw Response, so non-2xx codes
 * arrive as values rather than errors and can be classified by code. The download takes an
 * absolute URL and streams the body without buffering it.
 */
package ru.meldator.vipnetandroidclient.roc.v2;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import ru.meldator.vipnetandroidclient.roc.v2.model.Device;

public interface RollOutCenterRestApi {
    @POST("/api/client-dst")
    Single<Response<ResponseBody>> requestDst(@Body Device device);

    @GET("/api/client-dst/{requestId}")
    Single<Response<ResponseBody>> getDstStatus(@Path("requestId") String requestId);

    /**
     * Location normally comes from the Location header of a 302 status reply.
     */
    @Streaming
    @GET
    Single<Response<ResponseBody>> downloadDst(@Url String location);

    @GET("/.well-known/rollout-configuration")
    Single<Response<ResponseBody>> getAuthServer();
}
