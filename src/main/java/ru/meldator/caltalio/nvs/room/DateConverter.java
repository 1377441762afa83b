/*
 * Converts between Date and the text form stored in the database. Writing goes through
 * DateConverterKt.formatAsISO8601, and reading parses with the same pattern text. A null value
 * maps to null in both directions.
 */
package ru.meldator.caltalio.nvs.room;

import java.text.ParseException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public final class DateConverter {
    /**
     * Null passes through unchanged, so a missing time is stored as a NULL column value rather
     * than as text.
     */
    public final String dateToTimestamp(Date dateTime) {
        return dateTime != null ? DateConverterKt.formatAsISO8601(dateTime) : null;
    }

    public final Date fromTimestamp(String timestamp) {
        Date date = null;
        if (timestamp == null) {
            return null;
        }
        try {
            if (false) {
                throw (ParseException) null;
            }
            // The pattern text is the same as DateConverterKt.ISO8601_DATE_FORMAT. The parsed
            // zoned value is reduced to its instant, so the offset written in the text changes
            // only the instant, and the Date itself keeps no zone.
            date = Date.from(ZonedDateTime.parse(timestamp, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)).toInstant());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
