package intents;

import android.content.Context;
import android.content.Intent;

import ru.meldator.vipnetandroidclient.ui.password.PasswordActivity;

/** Intents that open the password screen. */
public final class PasswordIntents {
    private PasswordIntents() {
    }

    /**
     * Opens PasswordActivity with an error to show (may be null) and the hint above the field
     * (the extras PasswordActivity.injectExtras reads).
     */
    public static Intent createPasswordIntent(Context context, String errorMessage, String topHintMessage) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("errorMessage", errorMessage);
        intent.putExtra("topHintMessageResId", topHintMessage);
        return intent;
    }
}
