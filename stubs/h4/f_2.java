/*
 * Stand-in: the obfuscated name h4.f_2 for io.reactivex.functions.Consumer (rxjava 2), which app classes implement;
 * its method is declared again without the nullness annotations, so Kotlin implementers may take nullable values. */
package h4;

public interface f_2 extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object t) throws Exception;
}
