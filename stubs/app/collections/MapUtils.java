// Stand-in: the half-renamed app.collections.MapUtils, kotlin.collections' MapsKt.putAll
// (kotlin-stdlib) for the pairs of app.tuples.CommandResult.
package app.collections;

import java.util.Map;

import app.tuples.CommandResult;

public final class MapUtils {
    private MapUtils() {
    }

    public static void putAll(Map map, CommandResult[] pairs) {
        for (CommandResult pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }
}
