package util.key;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Two things share this name. Made with a context it builds a Material alert dialog: titles,
 * messages and buttons go straight to the builder, while what callers set on {@link #params}
 * (also seen as {@link #P}) is applied when the dialog is created. Made with an offset and bytes it
 * is a file signature: {@link #matches(byte[])} tells whether data holds those bytes at that
 * offset.
 */
public final class AlertBuilder {
    public final k.b params;
    public final k.b P;
    private final MaterialAlertDialogBuilder builder;
    private final int offset;
    private final byte[] signature;

    public AlertBuilder(Context context) {
        this.params = new k.b();
        this.P = this.params;
        this.builder = new MaterialAlertDialogBuilder(context);
        this.offset = 0;
        this.signature = null;
    }

    public AlertBuilder(int offset, byte[] signature) {
        this.params = null;
        this.P = null;
        this.builder = null;
        this.offset = offset;
        this.signature = signature;
    }

    public AlertBuilder(int offset, String text) {
        this(offset, text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** Whether data holds the signature bytes starting at the offset. */
    public boolean matches(byte[] data) {
        if (data == null || offset < 0 || data.length < offset + signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (data[offset + i] != signature[i]) {
                return false;
            }
        }
        return true;
    }

    public AlertBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public AlertBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog create() {
        k.b p = params;
        int icon = p.c != 0 ? p.c : p.icon;
        if (icon != 0) {
            builder.setIcon(icon);
        }
        CharSequence title = p.g != null ? p.g : p.title;
        if (title != null) {
            builder.setTitle(title);
        }
        CharSequence message = p.e != null ? p.e : p.message;
        if (message != null) {
            builder.setMessage(message);
        }
        if (p.p != null) {
            builder.setView(p.p);
        } else if (p.view != null) {
            builder.setView(p.view);
        }
        builder.setCancelable(p.l && p.cancelable);
        return builder.create();
    }

    public AlertDialog build() {
        return create();
    }
}
