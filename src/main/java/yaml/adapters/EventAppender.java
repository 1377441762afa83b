/*
 * Writes into a caller-owned StringBuilder through Consumer.accept and hands the formatting to
 * CollectionStartEvent or ScalarEvent helpers.
 */
package yaml.adapters;

import java.util.function.Consumer;

import org.snakeyaml.engine.v2.common.Anchor;
import org.snakeyaml.engine.v2.events.CollectionStartEvent;
import org.snakeyaml.engine.v2.events.ScalarEvent;

public final class EventAppender implements Consumer
{
  public final StringBuilder builder;
  public final int kind;

  public EventAppender(final StringBuilder builder, final int kind)
  {
    this.kind = kind;
    this.builder = builder;
  }

  // Appends the accepted anchor or tag to the builder in the form chosen by kind.
  @Override
  public final void accept(final Object p1)
  {
    // Kinds 0 and 2 expect an Anchor, while 1 and every other kind expect a String; a value of the
    // wrong type fails with ClassCastException before anything is appended.
    switch (this.kind)
    {
      case 0:
        CollectionStartEvent.a(this.builder, (Anchor)p1);
        break;
      case 1:
        CollectionStartEvent.b(this.builder, (String)p1);
        break;
      case 2:
        ScalarEvent.b(this.builder, (Anchor)p1);
        break;
      default:
        ScalarEvent.c(this.builder, (String)p1);
        break;
    }
  }
}
