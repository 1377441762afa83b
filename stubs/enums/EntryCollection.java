// Stand-in: the half-renamed enums.EntryCollection, the entries list of an enum class
// (kotlin.enums.EnumEntries, kotlin-stdlib): an unmodifiable list over the enum's values.
package enums;

import java.util.AbstractList;

public final class EntryCollection<E extends Enum<E>> extends AbstractList<E> implements kotlin.enums.EnumEntries<E> {
    private final E[] entries;

    public EntryCollection(E[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
