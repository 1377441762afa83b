/*
 * Checked exception that carries an ErrorCode in its public error field and sets no message.
 */
package app.axml;

import app.vpn.state.ErrorCode;

public final class XmlDecodeException extends Exception {

    public final ErrorCode error;

    public XmlDecodeException(ErrorCode error) {
        this.error = error;
    }
}
