package m0;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;

/**
 * The loaders of a screen, kept across configuration changes (androidx.loader's LoaderViewModel,
 * inlined): c = the loader entries by id, d = a loader is being created, e = the factory.
 */
public final class c_2 extends ViewModel {
    public static final h0.T_2 e = new h0.T_2() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new c_2();
        }
    };

    public final Entries c = new Entries();
    public boolean d;

    /** The entries by loader id: c = get, f = put. */
    public static final class Entries {
        private final SparseArrayCompat<Object> entries = new SparseArrayCompat<>();

        public Object c(int id) {
            return entries.get(id);
        }

        public void f(int id, Object entry) {
            entries.put(id, entry);
        }
    }

    @Override
    protected void onCleared() {
        for (int ix = 0; ix < c.entries.size(); ix++) {
            ((a_2) c.entries.valueAt(ix)).l.cancel();
        }
        c.entries.clear();
    }
}
