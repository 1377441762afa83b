/*
 * Stand-in: gson's ObjectConstructor (com.google.gson.internal) under the half-renamed name
 * app.wrapper.Wrapper; the app implements newCollection (= construct), which construct calls.
 */
package app.wrapper;

import com.google.gson.internal.ObjectConstructor;

public interface Wrapper extends ObjectConstructor<Object> {
    Object newCollection();

    @Override
    default Object construct() {
        return newCollection();
    }
}
