/*
 * Stand-in: the obfuscated name h4.a_2 for io.reactivex.functions.Action (rxjava 2), which app classes implement;
 * its method is declared again without the nullness annotations, so Kotlin implementers may take nullable values. */
package h4;

public interface a_2 extends io.reactivex.functions.Action {
    @Override
    void run() throws Exception;
}
