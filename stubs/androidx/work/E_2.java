/*
 * Stand-in: androidx.work.Data.Builder (work-runtime) under the obfuscated name E_2
 * (c = putString, b = build).
 */
package androidx.work;

public final class E_2 {
    private final Data.Builder builder = new Data.Builder();

    public E_2 c(String key, String value) {
        builder.putString(key, value);
        return this;
    }

    public Data b() {
        return builder.build();
    }
}
