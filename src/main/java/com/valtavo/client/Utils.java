/*
 * Formats an object as its simple class name, "@", and its identity hash code.
 */
package com.valtavo.client;

import androidx.annotation.Keep;

@Keep
public class Utils {

    public static String getClassNameAndHashCode(Object object) {
        return object.getClass().getSimpleName() + "@" + System.identityHashCode(object);
    }
}
