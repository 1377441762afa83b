/*
 * Action whose run does nothing; toString returns a fixed label.
 */
package app.rx.support;

import h4.a_2;

public final class EmptyAction implements a_2 {
    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return "EmptyAction";
    }
}
