/*
 * Runtime exception carrying an integer error code next to its message or cause. The boolean-flag
 * constructors set code 13, the Parcel constructor sets code 2 and appends the parcel's data
 * position and size to the message, and the other constructors take the code as an argument.
 * getMessage returns a fixed text when the code is 11.
 */
package app.startup;

import android.os.Parcel;

public class InitializationException extends RuntimeException {
    public final int errorCode;

    public InitializationException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public InitializationException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public InitializationException(String message, boolean flag) {
        super(message);
        this.errorCode = 13;
    }

    public InitializationException(Throwable cause, boolean flag) {
        super(cause);
        this.errorCode = 13;
    }


    public InitializationException(String msg, Parcel p) {
        super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
        this.errorCode = 2;
    }

    public InitializationException(int code, Throwable cause) {
        super(cause);
        this.errorCode = code;
    }

    public InitializationException(int code, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = code;
    }

    @Override
    public String getMessage() {
        return errorCode == 11 ? "Chain of Causes for CompositeException In Order Received =>" : super.getMessage();
    }
}
