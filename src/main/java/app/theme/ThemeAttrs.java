package app.theme;

/**
 * Ids are kept in ascending order, as obtainStyledAttributes expects. Attribute indexes are
 * positions in this array.
 */
public abstract class ThemeAttrs {

    // Attribute resource ids of a styleable
    public static final int[] attrIds = new int[]{
            16842948,
            16842987,
            16842993,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969238,
            2130969561,
            2130969624,
            2130969640
    };
}
