/*
 * Base state for mappers: two empty registries, plain scalar output, automatic flow style, a
 * disabled flag and an unset typeInfo. All of these are public and can be changed by subclasses or
 * callers.
 */
package app.mapper;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.snakeyaml.engine.v2.common.FlowStyle;
import org.snakeyaml.engine.v2.common.ScalarStyle;
import types.TypeInfo;

public abstract class MapperBase {
  public final HashMap registry = new HashMap<>();
  public final LinkedHashMap linkedRegistry = new LinkedHashMap<>();
  public ScalarStyle outputStyle = ScalarStyle.PLAIN;
  public FlowStyle autoDetect = FlowStyle.AUTO;
  public boolean enabled = false;
  public TypeInfo typeInfo;

  public MapperBase() {
    // the instance is created but not kept
    new WrappingIdentityMap();
  }
}
