/*
 * Stand-in: the half-renamed name app.parcel.BaseParcelable for
 * com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable (play-services-basement),
 * the base of the app's safe-parcelable values.
 */
package app.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class BaseParcelable extends AbstractSafeParcelable {
}
