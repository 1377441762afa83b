package h4;

/** Stand-in: the obfuscated name h4.f_2 for io.reactivex.functions.Consumer (rxjava 2), which app classes implement. */
public interface f_2 extends io.reactivex.functions.Consumer<Object> {
}
