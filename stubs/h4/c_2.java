package h4;

/** Stand-in: the obfuscated name h4.c_2 for io.reactivex.functions.BiFunction (rxjava 2), which app classes implement. */
public interface c_2 extends io.reactivex.functions.BiFunction<Object, Object, Object> {
}
