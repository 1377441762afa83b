// Stand-in: the obfuscated app.styled.TintedAttributes for appcompat's TintTypedArray (appcompat):
// the wrapped typed array and its tinted color lookup.
package app.styled;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.TintTypedArray;

public final class TintedAttributes {
    public final TintTypedArray tinted;
    public final Object typedArray;

    public TintedAttributes(TintTypedArray tinted) {
        this.tinted = tinted;
        this.typedArray = tinted.getWrappedTypeArray();
    }

    public ColorStateList getColorStateList(int index) {
        return tinted.getColorStateList(index);
    }
}
