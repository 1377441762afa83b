/*
 * One callback type with two behaviors chosen by kind. For kind 0 the target is a Chip: a typeface
 * result re-applies its text and requests layout and redraw, and mode changes are ignored. For any
 * other kind the target is a PendingFontRequest, which is marked dirty, and its delegate, if still
 * present, is told the text size changed.
 */
package app.chip.accessibility;

import android.graphics.Typeface;

import app.policy.PolicyHelper;

import com.google.android.material.chip.Chip;

import fonts.FontCallback;
import fonts.PendingFontRequest;

public final class ChipFontCallback extends PolicyHelper {
    public final int kind;
    public final Object target;

    public ChipFontCallback(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    private void clearState(int i2) {
    }

    @Override // app.policy.PolicyHelper
    public final void setMode(int i2) {
        switch (this.kind) {
            case 0:
                return;
            default:
                PendingFontRequest pendingFontRequest = (PendingFontRequest) this.target;
                pendingFontRequest.textSizeDirty = true;
                FontCallback fontCallback = (FontCallback) pendingFontRequest.delegateRef.get();
                if (fontCallback != null) {
                    fontCallback.onTextSizeChange();
                }
                return;
        }
    }

    @Override // app.policy.PolicyHelper
    public final void setTypefaceStyle(Typeface typeface, boolean z2) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContentDrawable chipDrawable = chip.f;
                // The drawable's text is used when the drawable draws text itself; otherwise the
                // chip's own text is set again. Layout and redraw follow, so the new typeface is
                // applied.
                chip.setText(chipDrawable.shouldDrawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // When z2 is true the request is left untouched.
                if (!z2) {
                    PendingFontRequest pendingFontRequest = (PendingFontRequest) this.target;
                    pendingFontRequest.textSizeDirty = true;
                    FontCallback fontCallback = (FontCallback) pendingFontRequest.delegateRef.get();
                    if (fontCallback != null) {
                        fontCallback.onTextSizeChange();
                    }
                }
                return;
        }
    }
}
