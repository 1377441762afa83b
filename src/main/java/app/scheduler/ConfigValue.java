/*
 * Immutable triple of a delay base (delta), a delay cap (maxAllowedDelay) and a flag set, compared
 * and hashed by all three; SchedulerConfig looks one up per backend to bound retry delays.
 */
package app.scheduler;

import java.util.Set;

public final class ConfigValue {
  public final long delta;

  public final long maxAllowedDelay;

  public final Set<?> flags;

  /**
   * flags must be non-null, since equals and hashCode call its methods directly.
   */
  public ConfigValue(long delta, long maxAllowedDelay, Set<?> flags) {
    this.delta = delta;
    this.maxAllowedDelay = maxAllowedDelay;
    this.flags = flags;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigValue) {
      ConfigValue other = (ConfigValue) o;
      return delta == other.delta
          && maxAllowedDelay == other.maxAllowedDelay
          && flags.equals(other.flags);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each long is folded to an int by XOR of its two halves before mixing with the 1000003
    // multiplier.
    int h = (int) (delta ^ (delta >>> 32)) ^ 1000003;
    h = h * 1000003 ^ (int) (maxAllowedDelay ^ (maxAllowedDelay >>> 32));
    return h * 1000003 ^ flags.hashCode();
  }

  @Override
  public final String toString() {
    return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
  }
}
