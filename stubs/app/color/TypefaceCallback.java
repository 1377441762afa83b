/* Stand-in: adapter on androidx.core.content.res.ResourcesCompat.FontCallback (core) under the
 * name app.color.TypefaceCallback: applyTypeface delivers the loaded font to onFontRetrieved. */
package app.color;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public abstract class TypefaceCallback extends ResourcesCompat.FontCallback {
    public final void applyTypeface(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
