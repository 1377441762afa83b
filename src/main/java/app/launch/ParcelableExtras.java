package app.launch;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/** Typed reads of parcelable extras (API 33 and up). */
public final class ParcelableExtras {
    private ParcelableExtras() {
    }

    /** The results of the key files that failed, under "badDstResultsExtra". */
    public static ArrayList getParcelableArrayList(Intent intent) {
        return intent.getParcelableArrayListExtra("badDstResultsExtra", Parcelable.class);
    }
}
