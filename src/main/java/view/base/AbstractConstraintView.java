/*
 * Abstract ConstraintLayout base implementing ViewComponent, whose no-argument constructor passes
 * null context and attributes to the superclass.
 */
package view.base;

import widget.ViewComponent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractConstraintView extends ConstraintLayout implements ViewComponent {
    public static final int initialValue ;

    static {
        initialValue = 0;
    }
    protected AbstractConstraintView() {
        super(null, null);
    }
}
