/*
 * Stand-in: play-services-basement's internal parcel helper class (obfuscated there) under the name
 * parcel.ParcelSupport; the app reads its marker only to load the class.
 */
package parcel;

public final class ParcelSupport {
    public static final int marker = 0;

    private ParcelSupport() {
    }
}
