package ru.meldator.caltalio.nvs.room;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateConverterKt {
    public static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
    /**
     * One shared template instance; callers format through it under its lock or get their own
     * copy. It formats in the default time zone; keep its pattern in step with the parser.
     */
    private static final SimpleDateFormat df = new SimpleDateFormat(ISO8601_DATE_FORMAT, Locale.US);

    public static final SimpleDateFormat access$getDf$p() {
        synchronized (df) {
            return (SimpleDateFormat) df.clone();
        }
    }

    public static final String formatAsISO8601(Date date) {
        synchronized (df) {
            String format = df.format(date);
            return format;
        }
    }
}
