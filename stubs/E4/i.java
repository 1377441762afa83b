// Stand-in: forwards the obfuscated name E4.i to kotlin.collections.ArraysKt and CollectionsKt
// (kotlin-stdlib), the members the shrinker merged into one class.
package E4;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class i {
    private i() {
    }

    /** ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex). */
    public static byte[] D(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** ArraysKt.copyOfRange(array, fromIndex, toIndex). */
    public static byte[] H(int fromIndex, int toIndex, byte[] array) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** CollectionsKt.arrayListOf(vararg elements). */
    public static <T> ArrayList<T> K(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** ArraysKt.toList(array). */
    public static <T> List<T> N(T[] array) {
        return ArraysKt.toList(array);
    }
}
