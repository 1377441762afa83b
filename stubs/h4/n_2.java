package h4;

/** Stand-in: the obfuscated name h4.n_2 for io.reactivex.functions.Function (rxjava 2), which app classes implement. */
public interface n_2 extends io.reactivex.functions.Function<Object, Object> {
}
