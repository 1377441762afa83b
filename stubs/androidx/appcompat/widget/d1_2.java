// Stand-in: obfuscated name of androidx.appcompat.widget.SearchView.OnQueryTextListener
// (appcompat 1.3.1): the app implements l (onQueryTextChange) and q (onQueryTextSubmit); the real
// callbacks forward to them.
package androidx.appcompat.widget;

public interface d1_2 extends SearchView.OnQueryTextListener {
    /** onQueryTextChange(newText) */
    boolean l(String newText);

    /** onQueryTextSubmit(query) */
    boolean q(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        return l(newText);
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        return q(query);
    }
}
