/*
 * JSON reply carrying a request id and a password, read through JsonMapper and exposed with plain
 * getters and setters.
 */
package ru.meldator.vipnetandroidclient.roc.v2.model;

import json.JsonMapper;

import com.google.gson.annotations.Expose;

public class DstResponse {

    @Expose
    private String requestId;
    @Expose
    private String password;

    public static DstResponse fromJson(String json) {
        return (DstResponse) new JsonMapper().create().fromJson(DstResponse.class, json);
    }

    public String getPassword() {
        return password;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
