// Stand-in: the obfuscated maps.CrashReporter for androidx.collection's SimpleArrayMap
// (collection), as the menu cache of an action mode.
package maps;

import androidx.collection.SimpleArrayMap;

public final class CrashReporter extends SimpleArrayMap<Object, Object> {
}
