// Stand-in: the obfuscated name W4.c_2 for kotlin.ranges.IntProgression (kotlin-stdlib), created
// by the app; c is its last element (the obfuscated name of getLast()).
package W4;

import kotlin.ranges.IntProgression;

public class c_2 extends IntProgression {
    public final int c;

    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.c = getLast();
    }
}
