/*
 * Stand-in: Firebase's ComponentFactory (com.google.firebase:firebase-components, not served: plain
 * stand-in) under the obfuscated name L2.e_2: d = create(container).
 */
package L2;

import app.components.ComponentContainer;

public interface e_2 {
    Object d(ComponentContainer container);
}
