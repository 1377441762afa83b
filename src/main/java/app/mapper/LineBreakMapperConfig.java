package app.mapper;

import java.util.regex.Pattern;

/**
 * The pattern matches one line break: LF, NEL, U+2028 or U+2029; CR is not matched.
 */
public final class LineBreakMapperConfig extends MapperBase
{
  static {
    // compiled when the class loads; the result is not kept
    Pattern.compile(
        "\n"
            + "|\u0085"
            + "|\u2028"
            + "|\u2029");
  }
}
