package h4;

/** Stand-in: the obfuscated name h4.b for io.reactivex.functions.BiConsumer (rxjava 2), which app classes implement. */
public interface b extends io.reactivex.functions.BiConsumer<Object, Object> {
}
