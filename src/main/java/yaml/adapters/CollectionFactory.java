/*
 * Produces presized containers as an IntFunction, with the kind fixed at construction.
 */
package yaml.adapters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.function.IntFunction;

import org.snakeyaml.engine.v2.events.ScalarEvent;

public final class CollectionFactory implements IntFunction
{
  public final int kind;

  public CollectionFactory(final int kind)
  {
    this.kind = kind;
  }

  // Creates a collection of the kind selected at construction with the given initial size.
  @Override
  public final Object apply(final int size)
  {
    // Kinds 1 and 2 give a list and an insertion-ordered set; every kind above 2, and any negative
    // kind, yields a LinkedHashMap. A negative size makes the JDK constructors in those branches
    // throw IllegalArgumentException.
    switch (this.kind)
    {
      case 0:
        return ScalarEvent.d(size);
      case 1:
        return new ArrayList<Object>(size);
      case 2:
        return new LinkedHashSet<Object>(size);
      default:
        return new LinkedHashMap<Object, Object>(size);
    }
  }
}
