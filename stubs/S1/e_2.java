/* Stand-in: com.google.android.gms.tasks.OnFailureListener under the obfuscated name S1.e_2 (r = onFailure). */
package S1;

import com.google.android.gms.tasks.OnFailureListener;

public interface e_2 extends OnFailureListener {
    void r(Exception e);

    @Override
    default void onFailure(Exception e) {
        r(e);
    }
}
