/*
 * Stand-in: reaches CardView's shadow padding (cardview 1.0.0 keeps the shadow bounds package-private
 * and pads the card only through its private CardViewDelegate): setShadowPadding hands the insets to
 * the card's own delegate, which stores them and pads the card by them plus its content padding.
 */
package androidx.cardview.widget;

import java.lang.reflect.Field;

public final class CardViewShadow {
    private CardViewShadow() {
    }

    public static void setShadowPadding(CardView card, int left, int top, int right, int bottom) {
        try {
            Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            ((CardViewDelegate) field.get(card)).setShadowPadding(left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
