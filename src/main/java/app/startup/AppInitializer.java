/*
 * Creates component objects at startup from classes listed in a metadata Bundle, building each
 * class's declared dependencies first. One shared instance is created lazily under LOCK and keeps
 * the application context. discoverComponents collects the ComponentFactory classes whose metadata
 * value matches a string resource and passes each to initialize with one shared in-progress set.
 * initialize caches results in instances, so each factory runs at most once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import trace.TraceUtils;

public final class AppInitializer {

  public static final Object LOCK = new Object();
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built object to other
   * threads.
   */
  public static volatile AppInitializer instance;

  public final Context appContext;
  public final HashSet<Class<?>> discoveredClasses;
  public final HashMap<Class<?>, Object> instances;

  public static AppInitializer getInstance(Context context) {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public AppInitializer(Context context) {
    appContext = context.getApplicationContext();
    discoveredClasses = new HashSet<>();
    instances = new HashMap<>();
  }

  @SuppressWarnings("unchecked")
  public final void discoverComponents(Bundle metadata) {
    // Only metadata entries whose value equals this resource string are treated as component class
    // names.
    String value = appContext.getString(2131951667);
    if (metadata != null) {
      try {
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String className = metadata.getString(key, null);
          if (value.equals(className)) {
            // The cast is unchecked, so the isAssignableFrom test below is what actually filters
            // out classes that are not factories.
            Class<? extends ComponentFactory> factory = (Class<? extends ComponentFactory>) Class.forName(key);
            if (ComponentFactory.class.isAssignableFrom(factory)) {
              discoveredClasses.add(factory);
            }
          }
        }
        HashSet<Class<?>> initializing = new HashSet<>();
        for (Class<?> component : discoveredClasses) {
          initialize(component, initializing);
        }
      } catch (ClassNotFoundException e) {
        // A listed class that cannot be loaded aborts discovery, wrapped with error code 0.
        throw new InitializationException(0, e);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public final Object initialize(Class<?> component, HashSet<Class<?>> initializing) {
    final boolean hasTrace = TraceUtils.isEnabled();
    try {
      if (hasTrace) {
        Trace.beginSection(TraceUtils.sectionName(component.getSimpleName()));
      }
      // initializing holds the classes on the current dependency path. If A depends on B and B
      // depends on A, the nested call for A finds A here and throws; each enclosing call's catch
      // then wraps that error in an InitializationException.
      if (initializing.contains(component)) {
        throw new IllegalStateException(
                String.format("Cannot initialize %s. Cycle detected.", component.getName()));
      }
      Object result;
      if (instances.containsKey(component)) {
        result = instances.get(component);
      } else {
        Object instance;
        initializing.add(component);
        try {
          Class<? extends ComponentFactory> factory =
                  (Class<? extends ComponentFactory>) component;
          ComponentFactory initializer = factory.getDeclaredConstructor().newInstance();
          List<Class<? extends ComponentFactory>> dependencies =
                  initializer.getDependencies();
          for (Class<? extends ComponentFactory> clazz : dependencies) {
            // Dependencies are built depth-first before this component's create runs, and ones
            // already in instances are skipped.
            if (!instances.containsKey(clazz)) {
              initialize(clazz, initializing);
            }
          }
          instance = initializer.create(appContext);
          // The class leaves the in-progress set only after create succeeds, and its result is
          // then cached.
          initializing.remove(component);
          instances.put(component, instance);
        } catch (Throwable throwable) {
          // Any failure, including reflection errors and nested InitializationExceptions, is
          // rethrown with error code 0.
          throw new InitializationException(0, throwable);
        }
        result = instance;
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}
