package ru.meldator.caltalio.batterystats;

/**
 * Wraps a platform android.os.BatteryStats instance through reflection.
 */
public class BatteryStats {
  private final Object stats;

  public BatteryStats(Object stats) {
    this.stats = stats;
  }

  public int getDischargeAmount(int which) {
    Object amount = null;
    try {
      amount = stats.getClass().getMethod("getDischargeAmount", int.class).invoke(stats, which);
    } catch (Exception e) {
      amount = null;
    }
    return amount instanceof Integer ? (Integer) amount : 0;
  }
}
