/*
 * Something that closes or hides itself when dismiss() is called.
 */
package app.ui.nav;

public interface Dismissible {
    void dismiss();
}
