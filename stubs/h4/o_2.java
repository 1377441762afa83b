package h4;

/** Stand-in: the obfuscated name h4.o_2 for io.reactivex.functions.Predicate (rxjava 2), which app classes implement. */
public interface o_2 extends io.reactivex.functions.Predicate<Object> {
}
