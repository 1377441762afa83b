/*
 * Stand-in: Firebase's HeartBeatInfoStorage (not served: plain stand-in) under the obfuscated name
 * U2.h_2: a = its preferences, g(millis) = whether the day of millis differs from the last one
 * stored, d(millis) = that day as text, f(day) = keep it as the last one.
 */
package U2;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class h_2 {
    public final SharedPreferences a;
    private String lastDay;

    public h_2(SharedPreferences preferences) {
        this.a = preferences;
        this.lastDay = preferences.getString("last-used-date", null);
    }

    public String d(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public boolean g(long millis) {
        return !d(millis).equals(lastDay);
    }

    public void f(String day) {
        this.lastDay = day;
    }
}
