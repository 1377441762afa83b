/*
 * Stand-in: the obfuscated name h4.c_2 for io.reactivex.functions.BiFunction (rxjava 2), which app classes implement;
 * its method is declared again without the nullness annotations, so Kotlin implementers may take nullable values.
 * The raw supertype lets one implementer serve every typed use (flatMap, retryWhen, zip...) as rxjava's own
 * merged lambdas did. */
package h4;

public interface c_2 extends io.reactivex.functions.BiFunction {
    @Override
    Object apply(@androidx.annotation.Nullable Object t1, @androidx.annotation.Nullable Object t2) throws Exception;
}
