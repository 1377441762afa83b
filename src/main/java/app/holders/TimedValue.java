/*
 * An immutable pairing of a value with a time and its TimeUnit. The value may be null, but the
 * unit may not, and equals, hashCode and toString all cover all three fields.
 */
package app.holders;

import app.rx.support.Preconditions;

import java.util.concurrent.TimeUnit;

public final class TimedValue {
  public final Object value;
  public final long time;
  public final TimeUnit unit;

  public TimedValue(Object v, long t, TimeUnit u) {
    this.value = v;
    this.time = t;
    // The check runs after value and time are assigned, so a null unit makes the constructor throw
    // and no instance is produced.
    Preconditions.requireNonNull(u, "unit is null");
    this.unit = u;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof TimedValue)) {
      return false;
    } else {
      TimedValue other2 = (TimedValue) other;
      return Preconditions.equalsNullSafe(this.value, other2.value)
          && this.time == other2.time
          && Preconditions.equalsNullSafe(this.unit, other2.unit);
    }
  }

  @Override
  public final int hashCode() {
    Object value = this.value;
    int result = value != null ? value.hashCode() : 0;
    // Folds the long time into an int by XORing it with itself shifted right by 31 and truncating;
    // for example, time 1 gives 1 ^ 0 = 1.
    result = result * 31 + (int) (this.time ^ this.time >>> 31);
    return result * 31 + this.unit.hashCode();
  }

  @Override
  public final String toString() {
    return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
  }
}
