/*
 * Immutable value holding a session's authorization and request status, along with optional
 * server-supplied details. Only authStatus and requestStatus are checked as non-null, and every
 * other field may be null. equals and hashCode use the same nine fields, so equal instances hash
 * alike. toString prints every field inside braces.
 */
package app.session;

import app.vpn.state.AuthState;
import app.vpn.state.OperationStatus;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SessionStatus {
    public final AuthState authStatus;
    /**
     * This field and the other Integer, Long, List and String fields are nullable, and a null
     * means the value was not supplied.
     */
    public final Integer allowRestartIn;
    public final Integer httpStatusCode;
    public final String message;
    public final OperationStatus requestStatus;
    public final Long sessionId;
    public final Integer serverTimeout;
    /**
     * tips is kept as the reference passed in and is compared by the list's own equals.
     */
    public final List tips;
    public final Integer tipsCount;

    public SessionStatus(AuthState authStatus, OperationStatus requestStatus, Long sessionId, Integer httpStatusCode, Integer serverTimeout, Integer allowRestartIn, Integer tipsCount, List tips, String message) {
        Intrinsics.checkNotNullParameter(authStatus, "authStatus");
        Intrinsics.checkNotNullParameter(requestStatus, "requestStatus");
        this.authStatus = authStatus;
        this.requestStatus = requestStatus;
        this.sessionId = sessionId;
        this.httpStatusCode = httpStatusCode;
        this.serverTimeout = serverTimeout;
        this.allowRestartIn = allowRestartIn;
        this.tipsCount = tipsCount;
        this.tips = tips;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionStatus)) {
            return false;
        }
        SessionStatus sessionStatus = (SessionStatus) obj;
        int statusesEqual = 0;
        // Both statuses are compared by reference, which works for enum-style constants.
        if (sessionStatus.authStatus == this.authStatus && sessionStatus.requestStatus == this.requestStatus) {
            statusesEqual = 1;
        }
        // Intrinsics.areEqual treats two nulls as equal and null against a value as unequal. So
        // two instances that differ only in tips, one null and one an empty list, are not equal.
        int fieldsEqual = (Intrinsics.areEqual(sessionStatus.sessionId, this.sessionId) && Intrinsics.areEqual(sessionStatus.httpStatusCode, this.httpStatusCode) && Intrinsics.areEqual(sessionStatus.serverTimeout, this.serverTimeout) && Intrinsics.areEqual(sessionStatus.allowRestartIn, this.allowRestartIn) && Intrinsics.areEqual(sessionStatus.tipsCount, this.tipsCount) && Intrinsics.areEqual(sessionStatus.tips, this.tips) && Intrinsics.areEqual(sessionStatus.message, this.message)) ? 1 : 0;
        if (statusesEqual == 0 || fieldsEqual == 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null fields, so hashing never throws on the nullable fields.
        return Objects.hash(this.authStatus, this.requestStatus, this.sessionId, this.httpStatusCode, this.serverTimeout, this.allowRestartIn, this.tipsCount, this.tips, this.message);
    }

    @Override
    public final String toString() {
        // The output looks like "{ authStatus:A, requestStatus:B, sessionID:null, ... message:null
        // }", with null printed literally.
        StringBuilder sb = new StringBuilder("{ authStatus:");
        sb.append(this.authStatus);
        sb.append(", requestStatus:");
        sb.append(this.requestStatus);
        // The label reads "sessionID" although the field is named sessionId.
        sb.append(", sessionID:");
        sb.append(this.sessionId);
        sb.append(", httpStatusCode:");
        sb.append(this.httpStatusCode);
        sb.append(", serverTimeout:");
        sb.append(this.serverTimeout);
        sb.append(", allowRestartIn:");
        sb.append(this.allowRestartIn);
        sb.append(", tipsCount:");
        sb.append(this.tipsCount);
        sb.append(", tips:");
        sb.append(this.tips);
        sb.append(", message:");
        sb.append(this.message);
        sb.append(" }");
        return sb.toString();
    }
}
