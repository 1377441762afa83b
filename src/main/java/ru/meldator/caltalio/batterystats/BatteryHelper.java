package ru.meldator.caltalio.batterystats;

import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Works on the usage list of BatteryStatsHelper: merges the sippers of one uid, sets aside the
 * power of system consumers and computes each sipper's share of the discharge.
 */
public class BatteryHelper {
  private static final List<String> HIDDEN_DRAIN_TYPES = java.util.Arrays.asList(
      "IDLE", "CELL", "SCREEN", "UNACCOUNTED", "OVERCOUNTED", "BLUETOOTH", "WIFI", "AMBIENT_DISPLAY");

  public static List<BatterySipper> getCoalescedUsageList(List<BatterySipper> sippers) {
    Map<String, BatterySipper> byOwner = new LinkedHashMap<>();
    for (BatterySipper sipper : sippers) {
      String owner = "APP".equals(sipper.drainType) ? "uid:" + sipper.uid : "type:" + sipper.drainType + ":" + sipper.uid;
      BatterySipper merged = byOwner.get(owner);
      if (merged == null) {
        byOwner.put(owner, new BatterySipper(sipper.drainType, sipper.uid, sipper.packages, sipper.totalPowerMah));
      } else {
        merged.totalPowerMah += sipper.totalPowerMah;
      }
    }
    return new ArrayList<>(byOwner.values());
  }

  private static boolean isHidden(BatterySipper sipper) {
    return HIDDEN_DRAIN_TYPES.contains(sipper.drainType);
  }

  /**
   * Removes the hidden sippers from the list and returns the power they used.
   */
  public static double removeHiddenBatterySippers(PackageManager packageManager, List<BatterySipper> sippers) {
    double hiddenPower = 0;
    for (int i = sippers.size() - 1; i >= 0; i--) {
      BatterySipper sipper = sippers.get(i);
      if (isHidden(sipper)) {
        hiddenPower += sipper.totalPowerMah;
        sippers.remove(i);
      }
    }
    return hiddenPower;
  }

  public static void sortUsageList(List<BatterySipper> sippers) {
    Collections.sort(sippers, (a, b) -> Double.compare(b.totalPowerMah, a.totalPowerMah));
  }

  public static double calculateBatteryPercent(double powerUsageMah, double totalPowerMah, double hiddenPowerMah, int dischargeAmount) {
    double shownPower = totalPowerMah - hiddenPowerMah;
    if (shownPower <= 0) {
      return 0;
    }
    return (powerUsageMah / shownPower) * dischargeAmount;
  }

  /**
   * With hideSystem set, hides the hidden drain types and the consumers that are not apps.
   */
  public static boolean shouldHideSipper(PackageManager packageManager, BatterySipper sipper, boolean hideSystem) {
    if (!hideSystem) {
      return false;
    }
    return isHidden(sipper) || sipper.uid < Process.FIRST_APPLICATION_UID;
  }
}
