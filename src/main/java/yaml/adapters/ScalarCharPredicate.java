/*
 * Adapts ScalarEvent.a to IntPredicate and tests each int it is given; it holds no state.
 */
package yaml.adapters;

import java.util.function.IntPredicate;

import org.snakeyaml.engine.v2.events.ScalarEvent;

public final class ScalarCharPredicate implements IntPredicate
{
  public ScalarCharPredicate()
  {
  }

  @Override
  public final boolean test(final int value)
  {
    return ScalarEvent.a(value);
  }
}
