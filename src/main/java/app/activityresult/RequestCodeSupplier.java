/*
 * Supplies random request codes through a single shared instance.
 */
package app.activityresult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class RequestCodeSupplier extends Lambda implements Function0 {
    public static final RequestCodeSupplier INSTANCE = new RequestCodeSupplier(0);

    // Random request code from 65536 up to Integer.MAX_VALUE
    @Override
    public final Object invoke() {
        // 2147418112 + 65536 is exactly 2^31. The largest sum, 2147418111 + 65536, is therefore
        // Integer.MAX_VALUE and cannot overflow.
        return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
    }

    public RequestCodeSupplier(int i) {
        super(i);
    }
}
