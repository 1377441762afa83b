/*
 * Gathers battery usage entries (BatterySipper) from a BatteryStatsHelper and keeps those worth at
 * least one rounded percent, setting percentOfTotal on each kept entry. getList refreshes the
 * helper, merges and sorts its usage list through BatteryHelper, then filters. isPermissionGranted
 * reports whether BATTERY_STATS is granted.
 */
package ru.meldator.caltalio.batterystats;

import permissions.PermissionChecks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class CaltalioBatteryStats {

  private static final String TAG = "CaltalioBatteryStats";

  private static final int MIN_AVERAGE_POWER_THRESHOLD_MILLI_AMP = 10;
  private static final int USER_ALL = -1;
  private static final int STATS_TYPE = 0;

  public List<BatterySipper> getList(Context context, boolean hideAndroidOsSystemFromList) {
    List<BatterySipper> list = new ArrayList<>();
    PackageManager packageManager = context.getPackageManager();

    BatteryStatsHelper helper = new BatteryStatsHelper(context, false, false);
    helper.create(null);
    // STATS_TYPE goes to both this refresh and getDischargeAmount, so the two figures use the same
    // type.
    helper.refreshStats(STATS_TYPE, USER_ALL);
    BatteryStats stats = helper.getStats();

    double averagePower = new PowerProfile(context).getAveragePower("screen.full");
    int dischargeAmount = stats != null ? stats.getDischargeAmount(STATS_TYPE) : 0;

    // A screen.full value below 10 returns the empty list before the usage list is read.
    if (averagePower < MIN_AVERAGE_POWER_THRESHOLD_MILLI_AMP) {
      return list;
    }

    List<BatterySipper> sippers = BatteryHelper.getCoalescedUsageList(helper.getUsageList());

    // Only when hideAndroidOsSystemFromList is false are entries removed here, and the power this
    // call returns feeds every percentage; otherwise that power is 0.
    double powerFromHiddenSippers = !hideAndroidOsSystemFromList ? BatteryHelper.removeHiddenBatterySippers(packageManager, sippers) : 0;
    BatteryHelper.sortUsageList(sippers);

    for (BatterySipper sipper : sippers) {
      double totalPower = helper.getTotalPower();
      double p = BatteryHelper.calculateBatteryPercent(sipper.totalPowerMah, totalPower, powerFromHiddenSippers, dischargeAmount);
      // Rounds half up: p = 0.49 gives 0 and is skipped, p = 0.5 gives 1 and is kept, while
      // percentOfTotal keeps the unrounded p.
      int numPercentInt = (int) (p + .5);
      if (numPercentInt < 1) {
        continue;
      }

      if (BatteryHelper.shouldHideSipper(packageManager, sipper, hideAndroidOsSystemFromList)) {
        continue;
      }

      sipper.percentOfTotal = p;
      list.add(sipper);
    }

    return list;
  }

  public boolean isPermissionGranted(Context context) {
    return PermissionChecks.checkSelfPermission(context, Manifest.permission.BATTERY_STATS) == PackageManager.PERMISSION_GRANTED;
  }
}
