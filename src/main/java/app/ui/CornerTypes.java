package app.ui;

import app.alvovex.AlgorithmItem;

/**
 * The row kinds of the ALG list as view types: the values in view-type order and the view type of
 * one of them.
 */
public final class CornerTypes {
    private CornerTypes() {
    }

    /** The row kinds, count of them, in view-type order. */
    public static AlgorithmItem.Type[] valuesFor(int count) {
        AlgorithmItem.Type[] values = new AlgorithmItem.Type[count];
        System.arraycopy(AlgorithmItem.Type.values(), 0, values, 0, count);
        return values;
    }

    public static int toViewType(AlgorithmItem.Type type) {
        return type.ordinal();
    }
}
