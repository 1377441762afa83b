/*
 * Wraps a ParcelFileDescriptor together with the content Uri it was opened for. Once written to a
 * Parcel, it asks the provider to delete the file when the Uri contains "/tmp/".
 */
package app.journal.report;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import ru.meldator.vipnetandroidclient.reports.ReportFileProvider;

public final class SharedReportFile extends ParcelFileDescriptor {

    public final Uri uri;
    /**
     * Set by the caller after construction. While it is null, no deletion happens.
     */
    public ReportFileProvider provider;

    public SharedReportFile(Uri uri, ParcelFileDescriptor wrapped) {
        super(wrapped);
        this.uri = uri;
    }

    public static final Parcelable.Creator<SharedReportFile> CREATOR = new android.support.v4.media.session.a_2(22);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The descriptor is written first, so the delete request comes only after the parcel
        // already holds it.
        super.writeToParcel(out, flags);
        if (this.uri.toString().contains("/tmp/")) {
            ReportFileProvider.logger.trace("Removing shared temporary file: {}", this.uri);
            if (provider != null) {
                provider.delete(this.uri, null, null);
            }
        } else {
            ReportFileProvider.logger.trace("Keeping shared file: {}", this.uri);
        }
    }
}
