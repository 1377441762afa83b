/* Stand-in: the styleable arrays of material that app.res.Styleables names (com.google.android.material.R.styleable). */
package app.res;

public final class Styleables {
    public static final int[] CALENDAR_ITEM = com.google.android.material.R.styleable.MaterialCalendarItem;

    private Styleables() {
    }
}
