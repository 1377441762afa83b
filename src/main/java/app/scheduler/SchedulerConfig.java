/*
 * Per-backend retry settings plus a clock; computeDelay reads the backend's ConfigValue and turns
 * an attempt number into a delay clamped between a floor taken from the clock and the configured
 * cap.
 */
package app.scheduler;

import k1.d_2;
import w1.a_2;

import java.util.HashMap;

public final class SchedulerConfig {

  public final a_2 clock;

  public final HashMap<d_2, ConfigValue> values;

  public SchedulerConfig(a_2 clock, HashMap<d_2, ConfigValue> values) {
    this.clock = clock;
    this.values = values;
  }

  // Backoff growing as 3^(attempt - 1), at least the time left until expectedNow, at most maxAllowedDelay.
  public final long computeDelay(d_2 backendName, long expectedNow, int attempt) {
    long diff = expectedNow - clock.e();
    // backendName must be a key in values, or reading delta throws NullPointerException.
    ConfigValue config = values.get(backendName);
    long initialDelay = config.delta;
    int exponent = attempt - 1;
    long logValue = initialDelay > 1 ? initialDelay : 2;
    // For attempt 1 the log argument is 0, so the ratio is -0.0 and the factor becomes 1; with
    // delta 1000, attempt 2 gives a factor of 1.33 and a delay of about 4000.
    double scaleFactor = Math.max(1, Math.log(10_000) / Math.log(logValue * exponent));
    long scaledDelay = (long) (Math.pow(3, exponent) * initialDelay * scaleFactor);
    long boundedDelay = Math.max(scaledDelay, diff);
    // The cap is applied last, so it wins over the floor.
    return Math.min(boundedDelay, config.maxAllowedDelay);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchedulerConfig) {
      SchedulerConfig other = (SchedulerConfig) o;
      return clock.equals(other.clock) && values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return (clock.hashCode() ^ 1000003) * 1000003 ^ values.hashCode();
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
  }
}
