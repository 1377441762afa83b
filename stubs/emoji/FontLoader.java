/*
 * Stand-in: emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (emoji2 not on the
 * build) under the half-renamed name emoji.FontLoader: the context and font request it loads the
 * emoji font from (through androidx.core's FontsContractCompat), the lock and the callback
 * (onLoaded / onFailed) that the app's copy of its load runnable (eldatra.TaskDispatcher kind 21)
 * uses. Nothing in the app creates one.
 */
package emoji;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public final class FontLoader {
    public final Context context;
    public final FontRequest request;
    public final Object lock = new Object();
    public Callback callback;

    public FontLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** The first font the provider gives for the request; a failed fetch throws. */
    public FontsContractCompat.FontInfo retrieveFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Drops the callback once the load has ended. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }

    /** The metadata loader callback: onLoaded(metadata repo), onFailed(error). */
    public interface Callback {
        void onLoaded(Object metadataRepo);

        void onFailed(Throwable error);
    }
}
