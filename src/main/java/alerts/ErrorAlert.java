package alerts;

import android.content.Context;

/** An alert that shows an error to the user. */
public interface ErrorAlert {
    void show(Context context);
}
