/*
 * Contract for a startup component: it builds an object from a Context and names the factory
 * classes that must be built first.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface ComponentFactory {
  Object create(Context context);

  List<Class<?extends ComponentFactory>> getDependencies();
}
