package ru.meldator.caltalio.batterystats;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the platform's hidden com.android.internal.os.BatteryStatsHelper through reflection. Where
 * the platform has no such class, the helper holds nothing: no stats, an empty usage list and zero
 * total power.
 */
public class BatteryStatsHelper {
  private final Object helper;

  public BatteryStatsHelper(Context context, boolean collectBatteryBroadcast, boolean wifiOnly) {
    Object created = null;
    try {
      created = Class.forName("com.android.internal.os.BatteryStatsHelper")
          .getConstructor(Context.class, boolean.class, boolean.class)
          .newInstance(context, collectBatteryBroadcast, wifiOnly);
    } catch (Exception | LinkageError e) {
      created = null;
    }
    this.helper = created;
  }

  public void create(Bundle icicle) {
    ReflectionHelper.callMethod(helper, "create", new Class<?>[] { Bundle.class }, new Object[] { icicle });
  }

  public void refreshStats(int statsType, int asUser) {
    ReflectionHelper.callMethod(helper, "refreshStats", new Class<?>[] { int.class, int.class }, new Object[] { statsType, asUser });
  }

  public BatteryStats getStats() {
    Object stats = ReflectionHelper.callMethod(helper, "getStats", new Class<?>[0], new Object[0]);
    return stats != null ? new BatteryStats(stats) : null;
  }

  public List<BatterySipper> getUsageList() {
    Object usage = ReflectionHelper.callMethod(helper, "getUsageList", new Class<?>[0], new Object[0]);
    return usage != null ? ReflectionHelper.fromListObject(BatterySipper.class, usage) : new ArrayList<BatterySipper>();
  }

  public double getTotalPower() {
    Object power = ReflectionHelper.callMethod(helper, "getTotalPower", new Class<?>[0], new Object[0]);
    return power instanceof Double ? (Double) power : 0;
  }
}
