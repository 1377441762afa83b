/*
 * Request body for POST /device, filled by RetrofitClient.registerDevice and turned into JSON by
 * Gson, which by default uses these field names as keys. caltalioId carries the client id as eight
 * lowercase hex digits.
 */
package ru.meldator.vipnetcomm.push_notifications.http;

class Device {
    private String applicationId;
    private String deviceType;
    private String token;
    private String caltalioId;

    public Device() {
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getToken() {
        return this.token;
    }

    public String getCaltalioId() {
        return this.caltalioId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCaltalioId(String caltalioId) {
        this.caltalioId = caltalioId;
    }
}
