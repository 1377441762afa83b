/* Stand-in: androidx.collection.ArrayMap under the obfuscated name u.e_2 (R8 merged kinds; the app passes 0). */
package u;

import androidx.collection.ArrayMap;

public class e_2<K, V> extends ArrayMap<K, V> {
    public e_2(int kind) {
        super();
    }
}
