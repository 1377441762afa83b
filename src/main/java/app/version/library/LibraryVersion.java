/*
 * Value pair of a library name and its version, compared and hashed on both fields, and written as
 * name/version by LibraryVersionSet.
 */
package app.version.library;

import util.future.ComponentNames;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // Only the version is checked for null; a null name is accepted here.
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean zEquals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (this.libraryName.equals(libraryVersion.libraryName)) {
            zEquals = this.version.equals(libraryVersion.version);
        } else {
            zEquals = false;
        }
        return zEquals ? true : zEquals;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with 1000003 and wraps on int overflow: name hash h and version hash v
        // give ((h ^ 1000003) * 1000003) ^ v, so equal objects hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return ComponentNames.buildWithStrings(sb, this.version, "}");
    }
}
