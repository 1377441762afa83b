/*
 * Holds a UTC offset in seconds and renders it as signed hours, minutes and seconds.
 */
package app.vpn;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class UtcOffset {
    public final long offsetSeconds;
    public final SimpleDateFormat isoFormat;

    public UtcOffset(long offsetSeconds) {
        this.offsetSeconds = offsetSeconds;
        this.isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
    }

    @Override
    public final String toString() {
        long offset = this.offsetSeconds;
        // Zero prints without a sign; otherwise the sign comes from the offset and the parts from
        // its absolute value, so -19800 gives -05:30:00. Hours do not wrap, so 90000 gives
        // +25:00:00.
        if (offset == 0L) {
            return "00:00:00";
        } else {
            String format = offset < 0L ? "-" : "+";
            format = format.concat("%02d:%02d:%02d");
            Locale locale = Locale.US;
            Object[] args = new Object[]{(long) Math.abs(offset) / 3600, Math.abs(this.offsetSeconds) / (long) 60 % (long) 60, (long) Math.abs(offset) % (long) 60};
            return String.format(locale, format, Arrays.copyOf(args, args.length));
        }
    }
}
