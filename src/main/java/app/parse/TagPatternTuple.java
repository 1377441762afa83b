/*
 * An immutable triple of a YAML Tag, a compiled regular expression and an integer limit, with a
 * readable toString.
 */
package app.parse;

import java.util.regex.Pattern;

import org.snakeyaml.engine.v2.nodes.Tag;

public final class TagPatternTuple {
  public final Tag tag;
  public final Pattern regexp;
  public final int limit;

  public TagPatternTuple(Tag tag, Pattern regexp, int limit) {
    this.tag = tag;
    this.regexp = regexp;
    this.limit = limit;
  }

  @Override
  public final String toString() {
    return "Tuple tag=" + this.tag + " regexp=" + this.regexp + " limit=" + this.limit;
  }
}
