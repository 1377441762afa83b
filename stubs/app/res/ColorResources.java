/* Stand-in: forwards app.res.ColorResources to androidx.appcompat.content.res.AppCompatResources (appcompat). */
package app.res;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {
    private ColorResources() {
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
