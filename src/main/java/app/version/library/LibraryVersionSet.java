/*
 * Builds a version string from a fixed set of library versions, formatted once at construction,
 * plus the versions the registry's HashSet holds at call time.
 */
package app.version.library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionSet {
    public final String libraryVersions;
    public final AppHolder registry;

    public LibraryVersionSet(Set<LibraryVersion> set, AppHolder appHolderVar) {
        this.libraryVersions = toVersionString(set);
        this.registry = appHolderVar;
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order; for
     * example, a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String toVersionString(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.libraryName);
            sb.append('/');
            sb.append(next.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getCombinedVersion() {
        AppHolder appHolderVar = this.registry;
        Set set;
        // The registry set is copied while its own monitor is held, so the formatting below works
        // on the copy outside the lock.
        synchronized (((HashSet) appHolderVar.value)) {
            set = Collections.unmodifiableSet(new LinkedHashSet((HashSet) appHolderVar.value));
        }
        boolean zIsEmpty = set.isEmpty();
        // With no registered versions, the fixed string is returned alone; otherwise a space joins
        // the fixed and registered strings.
        if (zIsEmpty) {
            return this.libraryVersions;
        }
        StringBuilder sb = new StringBuilder().append(this.libraryVersions).append(' ');
        return sb.append(toVersionString(set)).toString();
    }
}
