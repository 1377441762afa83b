/*
 * Holds key names for inventory fields and two helpers that build the space-separated "name[value]
 * " text that InventoryParams uses for toString and diff.
 */
package ru.meldator.caltalio.nvs.room;

import R4.Intrinsics;

public final class InventoryKt {
  public static final String INVENTORY_TIME = "time";

  public static final String INVENTORY_KIND = "kind";

  public static final String INVENTORY_VERSION = "version";

  public static final String INVENTORY_LICENSE = "license";

  public static final String INVENTORY_PARAMS = "params";

  public static final <Type> void appendParam(StringBuilder builder, String name,
      Type param) {
    Intrinsics.f(builder, "<this>");
    Intrinsics.f(name, "name");
    builder.append(name + "[" + param + "] ");
  }

  public static final <Type> void appendDiff(StringBuilder builder, String name,
      Type left, Type right) {
    Intrinsics.f(builder, "<this>");
    Intrinsics.f(name, "name");
    // The same reference, or both values null, counts as no change. For example, name device with
    // left "a" and right "b" appends "device[a -> b] ".
    if (left == right) {
      return;
    }
    if (left == null || !left.equals(right)) {
      builder.append(name + "[" + left + " -> " + right + "] ");
    }
  }
}
