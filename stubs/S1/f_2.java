/* Stand-in: com.google.android.gms.tasks.OnSuccessListener under the obfuscated name S1.f_2 (a = onSuccess). */
package S1;

import com.google.android.gms.tasks.OnSuccessListener;

public interface f_2 extends OnSuccessListener<Object> {
    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}
