/*
 * Stand-in: play-services-basement's ICertData interface (com.google.android.gms.common.internal,
 * internal there) under the name internal.CertData: a signing certificate handed over a binder.
 */
package internal;

import android.os.IInterface;

public interface CertData extends IInterface {
}
