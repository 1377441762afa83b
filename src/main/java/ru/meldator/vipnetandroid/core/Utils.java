/*
 * Small static helpers: one labels an object by class name and identity hash, the other parses a
 * string array into an int array.
 */
package ru.meldator.vipnetandroid.core;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Utils {
    public static String getClassNameAndHashCode(Object obj) {
        // Uses identityHashCode, so an overridden hashCode has no effect; the result looks like
        // "NodeInfo@12345678".
        return obj.getClass().getSimpleName() + "@" + System.identityHashCode(obj);
    }

    /**
     * Empty strings are skipped, so {"1", "", "3"} gives {1, 3}. Any other non-numeric entry, even
     * " ", makes parseInt throw NumberFormatException, and a null element throws
     * NullPointerException at isEmpty.
     */
    public static int[] strArrayToIntArray(String[] array) {
        List<Integer> list = new ArrayList<>();
        for (String s : array) {
            if (!s.isEmpty()) {
                list.add(Integer.valueOf(Integer.parseInt(s)));
            }
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i).intValue();
        }
        return result;
    }
}
