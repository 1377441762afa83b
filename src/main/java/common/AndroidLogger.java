package common;

import android.os.Bundle;

import ru.meldator.vipnetandroidclient.ui.password.BasePasswordFragment;

/**
 * Companion of BasePasswordFragment: builds the fragment with its arguments (error message, top
 * hint and profile id, under the keys the fragment reads in onViewCreated).
 */
public final class AndroidLogger {
    /** The argument is the arity of the Kotlin companion this stands for; nothing reads it. */
    public AndroidLogger(int arity) {
    }

    public static BasePasswordFragment newInstance(String errorMessage, String topHintMessage, String profileId) {
        BasePasswordFragment fragment = new BasePasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putString("errorMessage", errorMessage);
        arguments.putString("topHintMessageResId", topHintMessage);
        arguments.putString("profileId", profileId);
        fragment.setArguments(arguments);
        return fragment;
    }
}
