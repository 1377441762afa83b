package com.valtavo.client;

import androidx.annotation.Keep;

@Keep
public class Utils {

    public static String getClassNameAndHashCode(Object object) {
        // Uses the Class object's hash, so all instances of one class give the same string.
        return object.getClass().getSimpleName() + "@" + object.getClass().hashCode();
    }
}
