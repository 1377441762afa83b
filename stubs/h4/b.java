/*
 * Stand-in: the obfuscated name h4.b for io.reactivex.functions.BiConsumer (rxjava 2), which app classes implement;
 * its method is declared again without the nullness annotations, so Kotlin implementers may take nullable values. */
package h4;

public interface b extends io.reactivex.functions.BiConsumer<Object, Object> {
    @Override
    void accept(Object t1, Object t2) throws Exception;
}
