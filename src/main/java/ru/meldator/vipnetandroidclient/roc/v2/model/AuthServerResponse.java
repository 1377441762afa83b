/*
 * Gson-mapped reply naming authentication servers and an optional tenant, parsed from JSON through
 * JsonMapper.
 */
package ru.meldator.vipnetandroidclient.roc.v2.model;

import json.JsonMapper;

import com.google.gson.annotations.SerializedName;

public class AuthServerResponse {
    public static AuthServerResponse fromJson(String json) {
        return (AuthServerResponse) new JsonMapper().create().fromJson(AuthServerResponse.class, json);
    }

    /**
     * Returns only the first listed server; an absent or empty array makes this throw.
     */
    public String getAuthServer() {
        return this.authServers[0];
    }

    public String getTenant() {
        return this.tenant == null ? "" : this.tenant;
    }

    @SerializedName("authentication-service")
    private String[] authServers;

    @SerializedName("tenant")
    private String tenant;
}
