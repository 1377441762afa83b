/*
 * Stand-in: Firebase's ComponentRegistrar (com.google.firebase:firebase-components, not served:
 * plain stand-in): getComponents lists the registrar's components (app.components.ComponentDefinition).
 */
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<?> getComponents();
}
