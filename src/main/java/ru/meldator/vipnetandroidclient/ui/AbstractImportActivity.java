/*
 * Base for import screens that read their input from the data URI of the launching intent.
 * onCreate stores that URI in a field, or finishes the activity when the intent or its URI is
 * missing, so subclasses must check the field before use. Subclasses supply openFile. A permission
 * result with the expected request code is passed on with two callbacks. cancelImport logs and
 * toasts a message and then closes the screen.
 */
package ru.meldator.vipnetandroidclient.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.work.u_2;

import k.i;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import permission.PermissionResultCallback;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * Base activity for importing a file given by the URI of the launching intent.
 */
public abstract class AbstractImportActivity extends i {
    public static final Logger LOGGER = LoggerFactory.getLogger(AbstractImportActivity.class);

    /**
     * Set only by onCreate once a non-null data URI is found; it stays null when the activity
     * finished early.
     */
    public Uri uri;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent launchedFromIntent = getIntent();
        if (launchedFromIntent == null) {
            LOGGER.error("Null intent");
            finish();
            return;
        }

        // Calls getIntent again rather than reusing the checked local; both refer to the launching
        // intent.
        final Uri uri = getIntent().getData();
        if (uri == null) {
            LOGGER.error("Null dst URI");
            finish();
            return;
        }

        this.uri = uri;
        LOGGER.trace("URI: {}", uri);
    }

    @Override
    public final void onDestroy() {
        // Reports destruction to the application-wide tracker under the runtime subclass name, so
        // each subclass is tracked separately; the cast requires the application context to be
        // CaltaLioClientApp.
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.onDestroyed(this, getClass().getSimpleName());
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1165 is handled, the code OpenFileActivity passes when it asks for
        // permission; any other code is logged and ignored.
        if (requestCode == 1165) {
            u_2.d(this, permissions, new PermissionResultCallback(this, 0), new PermissionResultCallback(this, 1));
        }
        else {
            LOGGER.error("Unhandled permission request: {}", requestCode);
        }
    }

    public abstract void openFile();

    /**
     * Takes a string resource id: the text is resolved for the log, the toast shows the same id
     * for a long duration (1), and the activity then finishes.
     */
    public final void cancelImport(final int n) {
        final String string = this.getString(n);
        LOGGER.info("Importing cancelled: {}", string);
        Toast.makeText(this, n, 1).show();
        this.finish();
    }
}
