// Stand-in: obfuscated name of androidx.lifecycle.viewmodel.MutableCreationExtras (lifecycle-viewmodel
// 2.6.2; final there): extras whose entries (a) the app fills.
package k0;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class d_2 extends b {
    public d_2() {
    }

    /** MutableCreationExtras(initialExtras): starts with a copy of the given entries. */
    public d_2(CreationExtras initial) {
        if (initial instanceof b) {
            a.putAll(((b) initial).a);
        } else if (initial != null) {
            a.putAll(initial.getMap$lifecycle_viewmodel_release());
        }
    }
}
