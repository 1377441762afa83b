package session;

import android.content.Context;

/**
 * The sign-in session's parts: the context, the sign-in configuration, the custom-tab manager and
 * the browser chosen for the sign-in page. kind says who made it.
 */
public class AuthSession {
    public final int kind;
    public Context context;
    public Object configuration;
    public Object tabManager;
    public Object browser;

    public AuthSession(int kind) {
        this.kind = kind;
    }
}
