/*
 * Key built from a ReportHolder and a label, with its hash computed once in the constructor from
 * the source, the shared ServerDetailFragment.INSTANCE and the label.
 */
package util.key;

import com.google.android.gms.common.internal.Objects;
import common.ServerDetailFragment;
import app.di.ReportHolder;

import java.util.Arrays;

public final class ScopedKey {
    public final ReportHolder source;
    public final String label;

    public final int hash;

    public ScopedKey(final ReportHolder source, final String label) {
        this.source = source;
        this.label = label;
        // Caching the hash assumes source and label keep the same hash for the key's lifetime,
        // because the fields are final but their contents are not.
        this.hash = Arrays.hashCode(new Object[]{source, ServerDetailFragment.INSTANCE, label});
    }

    @Override
    public final boolean equals(Object other) {
        if(other == null) return false;
        if(other == this) return true;
        if(!(other instanceof ScopedKey)) return false;
        ScopedKey key = (ScopedKey) other;
        // Objects.equal accepts nulls, so two keys with a null source and equal labels still
        // compare equal.
        boolean isEqual = Objects.equal(source, key.source) &&
            Objects.equal(ServerDetailFragment.INSTANCE, ServerDetailFragment.INSTANCE) &&
            Objects.equal(label, key.label);
        return  isEqual;
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
