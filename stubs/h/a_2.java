// Stand-in: obfuscated name of androidx.activity.result.ActivityResult (activity 1.2.4; final
// there, with private fields). The app reads the fields b (result code) and c (data); the
// "start activity for result" contract h0.K_2(3) hands out this type.
package h;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    /** resultCode */
    public final int b;
    /** data */
    public final Intent c;

    public a_2(int resultCode, Intent data) {
        this.b = resultCode;
        this.c = data;
    }

    @Override
    public String toString() {
        return new ActivityResult(b, c).toString();
    }
}
