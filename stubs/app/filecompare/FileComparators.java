/* Stand-in: the readable name app.filecompare.FileComparators for org.apache.commons.io.comparator.NameFileComparator (commons-io): NAME_COMPARATOR. */
package app.filecompare;

import java.io.File;
import java.util.Comparator;

import org.apache.commons.io.comparator.NameFileComparator;

public final class FileComparators {
    public static final Comparator<File> DEFAULT_ORDER = NameFileComparator.NAME_COMPARATOR;

    private FileComparators() {
    }
}
