package ru.meldator.caltalio.journal.room;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores journal dates as ISO-8601 text, the same pattern the monitoring journal uses.
 */
public final class DateConverter {
    private static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    private DateConverter() {}

    public static String dateToTimestamp(Date date) {
        return date == null ? null : new SimpleDateFormat(ISO8601_DATE_FORMAT, Locale.US).format(date);
    }

    public static Date fromTimestamp(String timestamp) {
        if (timestamp == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(ISO8601_DATE_FORMAT, Locale.US).parse(timestamp);
        } catch (ParseException e) {
            return null;
        }
    }
}
