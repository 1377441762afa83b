package ru.meldator.caltalio.batterystats;

import java.util.Arrays;

/**
 * One consumer of battery power, read from a platform com.android.internal.os.BatterySipper.
 */
public class BatterySipper {
  public final String drainType;
  public final int uid;
  public final String[] packages;
  public double totalPowerMah;
  public double percentOfTotal;

  public BatterySipper(Object sipper) {
    Object type = ReflectionHelper.getField(sipper, "drainType");
    this.drainType = type != null ? type.toString() : null;
    Object uidValue = ReflectionHelper.callMethod(sipper, "getUid", new Class<?>[0], new Object[0]);
    this.uid = uidValue instanceof Integer ? (Integer) uidValue : -1;
    Object names = ReflectionHelper.getField(sipper, "mPackages");
    this.packages = names instanceof String[] ? (String[]) names : null;
    Object power = ReflectionHelper.getField(sipper, "totalPowerMah");
    this.totalPowerMah = power instanceof Double ? (Double) power : 0;
  }

  BatterySipper(String drainType, int uid, String[] packages, double totalPowerMah) {
    this.drainType = drainType;
    this.uid = uid;
    this.packages = packages;
    this.totalPowerMah = totalPowerMah;
  }

  @Override
  public String toString() {
    return "BatterySipper{" + drainType + ", uid=" + uid
        + ", packages=" + Arrays.toString(packages)
        + ", power=" + totalPowerMah + " mAh, " + String.format(java.util.Locale.US, "%.1f", percentOfTotal) + "%}";
  }
}
