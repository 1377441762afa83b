/*
 * Stand-in: the obfuscated name h4.o_2 for io.reactivex.functions.Predicate (rxjava 2), which app classes implement;
 * its method is declared again without the nullness annotations, so Kotlin implementers may take nullable values. */
package h4;

public interface o_2 extends io.reactivex.functions.Predicate<Object> {
    @Override
    boolean test(Object t) throws Exception;
}
