// Robolectric host stand-in: the device's date format for the monitoring journal's ISO-8601 dates.
package host;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ru.meldator.caltalio.nvs.room.DateConverterKt;

/**
 * On a device SimpleDateFormat is ICU's, where the pattern letters "ZZZZZ" write the ISO-8601
 * offset ("+03:00", "Z" for UTC), which the journal's reader (java.time "ZZZZZ") takes back. The
 * host's JDK SimpleDateFormat writes "+0300" for any count of "Z"; this shadow of
 * DateConverterKt.formatAsISO8601 writes the device's text (the JDK's "XXX" is that offset).
 */
@Implements(DateConverterKt.class)
public class IsoDateFormatStandIn {
    @Implementation
    protected static String formatAsISO8601(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(date);
    }
}
