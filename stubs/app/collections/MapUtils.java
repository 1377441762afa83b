// Stand-in: forwards the half-renamed app.collections.MapUtils to kotlin.collections
// (MapsKt.mapCapacity, MapsKt.putAll, kotlin-stdlib).
package app.collections;

import java.util.Map;

import app.tuples.CommandResult;

public final class MapUtils {
    private MapUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static void putAll(Map map, CommandResult[] pairs) {
        for (CommandResult pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
    }
}
