/*
 * Holds one public array of three Android package names. The array reference is final, but its
 * elements can still be reassigned.
 */
package ru.meldator.vipnetandroid.core;

import androidx.annotation.Keep;

@Keep
public class DefaultAllowedApps {
    public static final String[] DEFAULT_ALLOWED_PACKAGES = {"ru.caltalio.connect", "ru.meldator.vipnetcomm", "ru.caltalio.qss_connect"};
}
