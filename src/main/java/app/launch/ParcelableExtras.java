package app.launch;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/** The typed reads of parcelable extras (API 33 and up). */
public final class ParcelableExtras {
    private ParcelableExtras() {
    }

    /** The bad key-file results an install request hands back ("badDstResultsExtra"), or null. */
    public static ArrayList<Parcelable> getParcelableArrayList(Intent intent) {
        return intent.getParcelableArrayListExtra("badDstResultsExtra", Parcelable.class);
    }
}
