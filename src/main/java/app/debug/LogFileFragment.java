/*
 * Shows one log file in the debug screen. showLogFile stores the path under the argument key
 * filePath and adds the fragment to R.id.container. F then reads that key back into filePath and
 * file, createLoader passes the path to a LogFileLoader, and getTitle names the file or reports
 * that it is missing.
 */
package app.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.R;

public class LogFileFragment extends BaseLoaderFragment {
    public static final Logger LOG = LoggerFactory.getLogger(LogFileFragment.class);
    public String filePath;
    public File file;

    public static void showLogFile(DebugActivity activity, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        h0.y_2 fragment = new LogFileFragment();
        fragment.Z(bundle);
        FragmentManager fm = activity.t();
        fm.getClass();
        h0.a_2 transaction = new h0.a_2(fm);
        transaction.l(R.id.container, fragment, null);
        transaction.c(null);
        transaction.f();
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a filePath argument both fields stay null, and getTitle returns the text null.
        this.filePath = getArguments().getString("filePath");
        if (this.filePath != null) {
            this.file = new File(this.filePath);
        }
        return super.F(inflater, container, savedInstanceState);
    }

    @Override
    public final LogFileLoader createLoader(k.i activity) {
        return new LogFileLoader(activity, this.filePath);
    }

    @Override
    public final String getTitle() {
        String title;
        // For a path ending in app.log the title is app.log when the file exists, and app.log not
        // exists otherwise.
        if (this.file == null) {
            title = "null";
        } else if (this.file.exists()) {
            title = this.file.getName();
        } else {
            title = this.file.getName() + " not exists";
        }
        return title;
    }
}
