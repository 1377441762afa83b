/* Stand-in: forwards the obfuscated name a4.a_2 to dagger.internal.DoubleCheck (dagger 2). */
package a4;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a_2 {
    private a_2() {
    }

    /** DoubleCheck.provider(delegate). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Provider a(Provider delegate) {
        return DoubleCheck.provider((Provider<Object>) delegate);
    }
}
