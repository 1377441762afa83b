package app.intents;

import android.content.Context;
import android.content.Intent;

import ru.meldator.vipnetandroidclient.ui.keysetup.InstallKeysActivity;

/** Intents of the key setup. */
public final class KeyIntents {
    private KeyIntents() {
    }

    /** Opens InstallKeysActivity for the DST at dstPath (the extra it reads in onCreate). */
    public static Intent installKeys(Context context, String dstPath) {
        Intent intent = new Intent(context, InstallKeysActivity.class);
        intent.putExtra("dstPathExtra", dstPath);
        return intent;
    }
}
