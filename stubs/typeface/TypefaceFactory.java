/*
 * Stand-in: forwards the half-renamed typeface.TypefaceFactory (androidx.core's TypefaceCompat and
 * its platform implementation, core): impl.k(context, fonts, style) = createFromFontInfo.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    private TypefaceFactory() {
    }

    public Typeface k(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
