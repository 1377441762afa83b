// Stand-in: forwards the obfuscated app.wrapper.d_2 to com.google.gson.internal.Primitives (gson):
// l = wrap.
package app.wrapper;

public final class d_2 {
    private d_2() {
    }

    public static <T> Class<T> l(Class<T> type) {
        return com.google.gson.internal.Primitives.wrap(type);
    }
}
