// Stand-in for the Samsung Knox SDK (com.samsung.android.knox.net.firewall.FirewallResponse),
// which cannot be had: the result, error code and message of one firewall call.
package com.samsung.android.knox.net.firewall;

public class FirewallResponse {
    public enum Result {
        SUCCESS, FAILED, NO_CHANGES
    }

    public enum ErrorCode {
        NO_ERROR
    }

    private final Result result;
    private final ErrorCode errorCode;
    private final String message;

    public FirewallResponse(Result result, ErrorCode errorCode, String message) {
        this.result = result;
        this.errorCode = errorCode;
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
