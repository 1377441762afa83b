/*
 * Receives activity results for ManualKeysetupActivity, with kind choosing the handling. Kinds 0
 * and 1 forward to onDstFileResult. Kind 2 moves on to the license launcher only on -1. Any other
 * kind acts on the result of the install-keys screen. Kind 2 and the default branch read delegated
 * properties by fixed index in ManualKeysetupActivity.properties, so those indices must stay in
 * step with the property order.
 */
package app.keysetup;

import android.content.Intent;
import android.net.Uri;

import h.a_2;
import androidx.activity.result.ActivityResultCallback;

import app.intents.KeyIntents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import ru.meldator.vipnetandroidclient.ui.keysetup.DstErrorsActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.R;

public final class ManualKeysetupResultListener implements ActivityResultCallback {
    public final int kind;
    public final ManualKeysetupActivity activity;

    public ManualKeysetupResultListener(ManualKeysetupActivity manualKeysetupActivity, int i) {
        this.kind = i;
        this.activity = manualKeysetupActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ManualKeysetupActivity manualKeysetupActivity = this.activity;
        int kind = this.kind;
        // The cast throws ClassCastException if the launcher delivers any other result type.
        a_2 result = (a_2) obj;
        switch (kind) {
            // Kinds 0 and 1 both pass the returned data and result code to onDstFileResult.
            case 0: {
                Intrinsics.checkNotNullParameter(manualKeysetupActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                int resultCode = result.b;
                manualKeysetupActivity.onDstFileResult(result.c, resultCode);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(manualKeysetupActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                int resultCode = result.b;
                manualKeysetupActivity.onDstFileResult(result.c, resultCode);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(manualKeysetupActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                // Only -1 (RESULT_OK) continues. Any other code ends here without finishing, which
                // leaves the user on this screen.
                if (result.b == -1) {
                    // selectedDstPath is read through the delegated property at index 3, which must stay
                    // that property's position.
                    KProperty property = ManualKeysetupActivity.properties[3];
                    // The install intent carries the stored path string, not the uri, so the path
                    // must match the file the user picked.
                    Intent intent = KeyIntents.installKeys(manualKeysetupActivity, (String) manualKeysetupActivity.selectedDstPath.get(property));
                    manualKeysetupActivity.licenseLauncher.a(intent);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(manualKeysetupActivity, "this$0");
                Intrinsics.checkNotNullParameter(result, "it");
                int resultCode = result.b;
                // Codes: -1 finishes with RESULT_OK and no transition, 0 just finishes, 1 reports
                // an install error for the uri argument, and 2 opens DstErrorsActivity. Any other
                // code does nothing. The install error asks for the password again, with the error shown.
                ManualKeysetupActivity.logger.trace("Install keys activity result: {}", Integer.valueOf(resultCode));
                // finish follows setResult so the code reaches the caller, and
                // overridePendingTransition(0, 0) after finish suppresses the closing animation.
                if (resultCode == -1) {
                    manualKeysetupActivity.setResult(-1);
                    manualKeysetupActivity.finish();
                    manualKeysetupActivity.overridePendingTransition(0, 0);
                } else if (resultCode == 0) {
                    manualKeysetupActivity.finish();
                } else if (resultCode == 1) {
                    // The uri is read through properties[2], so this branch depends on
                    // selectedDstUri staying at that index.
                    KProperty property = ManualKeysetupActivity.properties[2];
                    manualKeysetupActivity.onDstSelected((Uri) manualKeysetupActivity.selectedDstUri.get(property), manualKeysetupActivity.getString(R.string.password_install_error));
                } else if (resultCode == 2) {
                    Intent data = result.c;
                    // A code of 2 must come with data; without it an IllegalStateException is
                    // thrown rather than opening an empty error screen.
                    if (data == null) {
                        throw new IllegalStateException("Results are empty for RESULT_BAD_DST");
                    }
                    // Copying the returned intent keeps all its extras for DstErrorsActivity while
                    // setClass retargets the copy; the received intent itself is left unchanged.
                    Intent intent = new Intent(data);
                    intent.setClass(manualKeysetupActivity, DstErrorsActivity.class);
                    manualKeysetupActivity.startActivity(intent);
                }
                return;
            }
        }
    }
}
