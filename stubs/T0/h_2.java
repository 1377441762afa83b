/*
 * Stand-in: AppAuth's CustomTabManager state under the obfuscated name T0.h_2 (the real class
 * keeps these fields private): c = the reference to the connected CustomTabsClient, d = the latch
 * that the browser connection counts down.
 */
package T0;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class h_2 {
    public final Object c = new AtomicReference<>();
    public final Object d = new CountDownLatch(1);
}
