package app.policies;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The activity-scoped state of the policies screens: {@link #busy} while a password dialog checks
 * its input, {@link #loading} and {@link #updateError} for the apply-changes dialog, {@link #finished}
 * for the install dialog, and {@link #message} for a toast of the authorization screen (empty when
 * there is nothing to show).
 */
public final class UpdateViewModel extends V_2 {
    public static final Logger logger = LoggerFactory.getLogger(UpdateViewModel.class);

    public final C_2<Boolean> busy = new C_2<>(Boolean.FALSE);
    public final C_2<Boolean> loading = new C_2<>(Boolean.FALSE);
    public final C_2<String> updateError = new C_2<>();
    public final C_2<Boolean> finished = new C_2<>(Boolean.FALSE);
    public final C_2<String> message = new C_2<>("");
}
