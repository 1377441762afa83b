/* Stand-in: Firebase Messaging's stored token (Store.Token, firebase-messaging, not served) under
 * the obfuscated name r_2: a = the token; static a(token, time, appVersion) = its stored JSON form. */
package com.google.firebase.messaging;

import org.json.JSONException;
import org.json.JSONObject;

public final class r_2 {
    public final String a;
    public final String b;
    public final long c;

    public r_2(String token, String appVersion, long timestamp) {
        this.a = token;
        this.b = appVersion;
        this.c = timestamp;
    }

    public static String a(String token, long timestamp, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
