/*
 * Stand-in: the obfuscated name h4.n_2 for io.reactivex.functions.Function (rxjava 2), which app classes implement;
 * its method is declared again without the nullness annotations, so Kotlin implementers may take nullable values.
 * The raw supertype lets one implementer serve every typed use (flatMap, retryWhen, zip...) as rxjava's own
 * merged lambdas did. */
package h4;

public interface n_2 extends io.reactivex.functions.Function {
    @Override
    Object apply(Object t) throws Exception;
}
