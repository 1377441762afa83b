/*
 * Immutable value holding a p_2 state, which is the only field checked non-null, optional prefix
 * and suffix characters that may be null, and an expanded flag.
 */
package ui.state;

import G.p_2;

import jvminternal.Intrinsics;

public final class InputState {
    public final p_2 state;
    public final Character prefix;
    public final boolean expanded;
    public final Character suffix;

    public InputState(p_2 state, Character prefix, boolean expanded, Character suffix) {
        Intrinsics.checkNotNull(state, "state");
        this.state = state;
        this.prefix = prefix;
        this.expanded = expanded;
        this.suffix = suffix;
    }
}
