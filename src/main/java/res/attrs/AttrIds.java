package res.attrs;

/**
 * Each array is a fixed, ordered list of ids. Reordering entries changes every position-based
 * index into it.
 */
public abstract class AttrIds {
    public static final int[] attrIdsA = {16842960, 2130968970, 2130969024, 2130969035, 2130969234, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969560};
    public static final int[] attrIdsB = {16842755, 16843245, 2130968638, 2130969476};
    public static final int[] attrIdsC = {16844014, 2130968578, 2130969407, 2130969865};
    public static final int[] attrIdsD = {2130969642};
    public static final int[] attrIdsE = {16842753, 16842960, 2130969566};
}
