/*
 * Reads and writes fields and calls methods by name through reflection, turning access checks off
 * first. Every failure is logged under TAG and answered with null, or with no change for setField.
 * fromListObject builds a typed list by passing each element of a raw List to a constructor of the
 * target class.
 */
package ru.meldator.caltalio.batterystats;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectionHelper {
  private static final String TAG = ReflectionHelper.class.getCanonicalName();

  public static Object getField(Object object, String fieldName) {
    if (object == null) {
      Log.e(TAG, "Object is null");
      return null;
    }
    try {
      // getDeclaredField looks only at the runtime class itself, so a field declared in a
      // superclass fails and null comes back, the same result as a field holding null.
      Field field = object.getClass().getDeclaredField(fieldName);
      field.setAccessible(true);
      return field.get(object);

    } catch (Exception e) {
      Log.e(TAG, "Failed to get field '" + fieldName + "' from object");
    }
    return null;
  }

  public static void setField(Object object, String fieldName, Object value) {
    if (object == null) {
      Log.e(TAG, "Object is null");
      return;
    }
    try {
      Field field = object.getClass().getDeclaredField(fieldName);
      field.setAccessible(true);
      field.set(object, value);

    } catch (Exception e) {
      Log.e(TAG, "Failed to set field '" + fieldName + "' for object");
    }
  }

  public static Object callMethod(Object obj, String methodName,
      Class<?>[] parameterTypes, Object[] parameters) {
    if (obj == null) {
      Log.e(TAG, "Object is null");
      return null;
    }
    try {
      Class<?> mClass = obj.getClass();
      // parameterTypes must match the declared types exactly; an exception thrown inside the
      // called method is logged with its stack trace and null is returned.
      Method method = mClass.getDeclaredMethod(methodName, parameterTypes);
      method.setAccessible(true);
      return method.invoke(obj, parameters);
    } catch (Exception e) {
      Log.e(TAG, "Failed to call '" + methodName + "' on '" + obj.getClass().getCanonicalName() + "' instance", e);
    }
    return null;
  }

  // Wraps each element of the given list via the target class's single-Object constructor.
  public static <T> List<T> fromListObject(Class<T> clazz, Object sourceList) {
    List<T> list = new ArrayList<>();
    try {
      Class[] argsType = new Class[] { Object.class };
      // A null or non-List sourceList, or no public constructor taking exactly Object, throws
      // inside the try; elements already wrapped stay, so the result is empty or partial, never
      // null.
      for (Object object : (List)sourceList) {
        Object[] args = new Object[] { object };
        list.add(clazz.getConstructor(argsType).newInstance(args));
      }
    } catch (Exception e) {
      Log.e(TAG, "Failed to create list from object");
    }
    return list;
  }
}
