/*
 * Computes how many days remain on the client license read from the export database. The figure is
 * cached in static fields for ten minutes of device uptime; an expired license reads as -1 and one
 * with no expiration as 1000.
 */
package app.axml;

import android.os.SystemClock;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.License;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;

public abstract class LicenseDaysLeft {
    public static final Logger LOG = LoggerFactory.getLogger(LicenseDaysLeft.class);
    /**
     * Uptime in ms of the last recomputation; -1 means never computed.
     */
    public static long lastCheckTime = -1;
    public static int cachedDaysLeft = -1;

    /**
     * Returns the number of days left till license expiration date.
     * The license becomes invalid one day after the expiration date.
     * @return -1 if the license had expired
     *         1000 if license has no expiration date
     *         N otherwise
     */
    public static int getLicenseDaysLeft(ExportDbHelper dbHelper) {
        // Calls are serialized on the interned string literal "mode", which also guards the two
        // static cache fields.
        synchronized ("mode") {
            // Recomputes when nothing is cached, after 600000 ms (10 minutes) of elapsedRealtime,
            // or when the cached value is negative, so an expired result is read again on every
            // call.
            if (cachedDaysLeft < 0 || lastCheckTime <= 0 || SystemClock.elapsedRealtime() - lastCheckTime >= 600000L) {
                lastCheckTime = SystemClock.elapsedRealtime();
                // The stored license time is in seconds and is scaled to milliseconds; 0 means no
                // expiration.
                long lic = dbHelper.readClientInfo().getLicense() * 1000L;
                if (0 == lic) {
                    //license has no expiration date
                    cachedDaysLeft = 1000;
                    return cachedDaysLeft;
                }
                Date licDate = new Date(lic);
                Date current = new Date();

                DateFormat format = License.EXPIRE_FORMAT;
                LOG.trace("license expires {}", format.format(licDate));
                Calendar c = Calendar.getInstance();
                c.setTime(licDate);
                c.add(Calendar.DATE, 1);
                licDate = c.getTime();
                LOG.trace("license expires +1 {}", format.format(licDate));
                LOG.trace("current date {}", format.format(current));

                if (current.after(licDate)) {
                    cachedDaysLeft = -1;
                    return cachedDaysLeft;
                }
                // Integer division truncates: a shifted expiry 3.5 days ahead gives 3, and less
                // than a day left before that shifted expiry gives 0.
                cachedDaysLeft = (int) ((licDate.getTime() - current.getTime()) / (24 * 3600 * 1000));
            } else {
                LOG.trace("license expires days [cached] {}", cachedDaysLeft);
            }
            return cachedDaysLeft;
        }
    }
}
