/*
 * Declares the Retrofit calls to the registration server, all as form-encoded POSTs to the same
 * "/reg_ser" path. Each call comes in two forms: a coroutine form that takes a Continuation and
 * returns Object, and an RxJava2 form that returns an Observable. A registration has two steps.
 * The start call sends device, checksum, phone, user and OS fields, and the finish call sends the
 * serial number, session id and auth code. RestServiceGenerator builds the implementation with a
 * scalars converter, so every reply body is a raw String.
 */
package ru.meldator.caltalio.regsys.rest;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegsysRestApi {

/**
 * The trailing Continuation is not a form field. The String reply is delivered through it, and the
 * Object return value may be a suspension marker rather than the result.
 */
@POST("/reg_ser")
@FormUrlEncoded
Object startRegistation(
        @Field("serial_number") String serialNumberParam,
        @Field("computer_code") String computerCodeParam,
        @Field("session_id") String sessionIdParam,
        @Field("check_sum") String checkSumParam,
        @Field("image_checksum") String imageCheckSumParam,
        @Field("phone") String phoneNumber,
        @Field("user_id") String userId,
        @Field("product_version") String packageVersion,
        @Field("os") String osInfo,
        @Field("add_info") String addInfo,
        Continuation<? super String> $completion);

/**
 * Uses the same path as the start call; only the fields sent differ: auth_code is added, and the
 * device and checksum fields are left out.
 */
@POST("/reg_ser")
@FormUrlEncoded
Object finishRegistation(
        @Field("serial_number") String serialNumberParam,
        @Field("session_id") String sessionIdParam,
        @Field("auth_code") String authCodeParam,
        Continuation<? super String> $completion);

/**
 * Sends the same fields as startRegistation but takes no Continuation, so the RxJava2 call adapter
 * emits the reply body as a String.
 */
@POST("/reg_ser")
@FormUrlEncoded
Observable<String> startRegistationObservable(
        @Field("serial_number") String serialNumberParam,
        @Field("computer_code") String computerCodeParam,
        @Field("session_id") String sessionIdParam,
        @Field("check_sum") String checkSumParam,
        @Field("image_checksum") String imageCheckSumParam,
        @Field("phone") String phoneNumber,
        @Field("user_id") String userId,
        @Field("product_version") String packageVersion,
        @Field("os") String osInfo,
        @Field("add_info") String addInfo);

@POST("/reg_ser")
@FormUrlEncoded
Observable<String> finishRegistationObservable(
        @Field("serial_number") String serialNumberParam,
        @Field("session_id") String sessionIdParam,
        @Field("auth_code") String authCodeParam);

}
