package app.view.corner;

/**
 * The corner modes of the rounded outlines (1 based) as the 0 based types their switches use:
 * 0 rounds only the left corners, 1 only the right ones, 2 all four.
 */
public final class CornerTypes {
    private CornerTypes() {
    }

    public static int typeOf(int cornerMode) {
        return cornerMode - 1;
    }
}
