/*
 * Stand-in: MPAndroidChart's DataSet (not served) under the obfuscated name c1.c_2, with the
 * fields the app sets: a = colours, d = highlight enabled, f = draw values, g = draw icons,
 * k = the entries. d(i) gives the entry at an index.
 */
package c1;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2 implements g1.a_2 {
    public List<Integer> a = new ArrayList<>();
    public boolean d = true;
    public boolean f = true;
    public boolean g = true;
    public final List k;

    protected c_2(List entries) {
        this.k = entries == null ? new ArrayList() : entries;
        this.a.add(0xFF8CEAFF);
    }

    public d_2 d(int index) {
        return (d_2) k.get(index);
    }

    public int color(int index) {
        return a.get(index % a.size());
    }

    public float yMin() {
        float min = Float.MAX_VALUE;
        for (Object e : k) {
            min = Math.min(min, ((d_2) e).b);
        }
        return min;
    }

    public float yMax() {
        float max = -Float.MAX_VALUE;
        for (Object e : k) {
            max = Math.max(max, ((d_2) e).b);
        }
        return max;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Object e : k) {
            min = Math.min(min, ((d_2) e).a);
        }
        return min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Object e : k) {
            max = Math.max(max, ((d_2) e).a);
        }
        return max;
    }
}
