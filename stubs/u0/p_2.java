/* Stand-in: DiffUtil's diagonal comparator (recyclerview) under the obfuscated name u0.p_2: a orders diagonals by x. */
package u0;

import java.util.Comparator;

public final class p_2 {
    public static final Comparator<k_2> a = (o1, o2) -> o1.a - o2.a;

    private p_2() {
    }
}
