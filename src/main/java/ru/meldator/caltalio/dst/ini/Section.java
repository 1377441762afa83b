/*
 * Holds one INI section: its name and, for each key, the values in the order they were added, with
 * keys kept sorted by the TreeMap. Readers get unmodifiable views, and an unknown key reads as an
 * empty list.
 */
package ru.meldator.caltalio.dst.ini;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class Section {
    private final SortedMap<String, List<String>> params = new TreeMap<>();
    private String name;

    public Section(String name) {
        this.name = name;
    }

    /**
     * A repeated key appends rather than replaces, so "k=1" followed by "k=2" leaves [1, 2].
     */
    public void addParam(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    public boolean containsParam(String key) {
        return params.containsKey(key);
    }

    public String getName() {
        return name;
    }

    public String getParamFirstValue(String key) {
        return getParamValueByIndex(key, 0);
    }

    public Set<String> getParamNames() {
        return Collections.unmodifiableSet(params.keySet());
    }

    /**
     * The key must hold more than index values; an unknown key yields the empty list, whose get
     * throws IndexOutOfBoundsException.
     */
    public String getParamValueByIndex(String key, int index) {
        return getParamValues(key).get(index);
    }

    public List<String> getParamValues(String key) {
        if (containsParam(key))
            return Collections.unmodifiableList(params.get(key));
        return Collections.emptyList();
    }

    public int getParamValuesCount(String key) {
        return getParamValues(key).size();
    }
}
