/*
 * Gives callers the Dismissible they should call dismiss() on.
 */
package app.ui.nav;

public interface DismissibleProvider {
    Dismissible getDismissible();
}
