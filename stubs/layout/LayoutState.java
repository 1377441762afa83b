// Stand-in: the obfuscated layout.LayoutState for recyclerview's ViewBoundsCheck.BoundFlags
// (recyclerview): the edges of a child and its parent, and whether they stand as the flags ask
// (4 bits each: child start vs parent start, child start vs parent end, child end vs parent start,
// child end vs parent end; 1 greater, 2 equal, 4 less).
package layout;

public final class LayoutState {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        if (x == y) {
            return 2;
        }
        return 4;
    }

    public boolean matches() {
        if ((flags & 7) != 0 && (flags & compare(childStart, parentStart)) == 0) {
            return false;
        }
        if ((flags & (7 << 4)) != 0 && (flags & (compare(childStart, parentEnd) << 4)) == 0) {
            return false;
        }
        if ((flags & (7 << 8)) != 0 && (flags & (compare(childEnd, parentStart) << 8)) == 0) {
            return false;
        }
        if ((flags & (7 << 12)) != 0 && (flags & (compare(childEnd, parentEnd) << 12)) == 0) {
            return false;
        }
        return true;
    }
}
