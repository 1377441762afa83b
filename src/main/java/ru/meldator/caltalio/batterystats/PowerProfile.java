package ru.meldator.caltalio.batterystats;

import android.content.Context;

/**
 * Wraps the platform's hidden com.android.internal.os.PowerProfile through reflection; without it
 * every average power reads 0.
 */
public class PowerProfile {
  private final Object profile;

  public PowerProfile(Context context) {
    Object created;
    try {
      created = Class.forName("com.android.internal.os.PowerProfile")
          .getConstructor(Context.class).newInstance(context);
    } catch (Exception | LinkageError e) {
      created = null;
    }
    this.profile = created;
  }

  public double getAveragePower(String type) {
    if (profile == null) {
      return 0;
    }
    try {
      Object power = profile.getClass().getMethod("getAveragePower", String.class).invoke(profile, type);
      return power instanceof Double ? (Double) power : 0;
    } catch (Exception e) {
      return 0;
    }
  }
}
