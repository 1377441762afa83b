package app.alvovex;

import androidx.core.util.Pair;

/**
 * One row of the ALG list: a service header or a transport/port entry. first and second are the
 * row's texts; the type picks the row layout.
 */
public class AlgorithmItem extends Pair<String, String> {
    /** Row kinds in view-type order: 0 header, 1 entry. */
    public enum Type {
        HEADER,
        ENTRY
    }

    public final Type type;

    public AlgorithmItem(String first, String second, Type type) {
        super(first, second);
        this.type = type;
    }

    public final Type getType() {
        return type;
    }
}
