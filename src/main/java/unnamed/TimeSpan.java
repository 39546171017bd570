/*
 * Holds a count observed over a period in a time unit and converts it to a per-second rate.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeSpan {
  public long value;
  public long period;
  public TimeUnit unit;
  public TimeSpan(long value, long period, TimeUnit unit) {
      this.value = value;
      this.period = period;
      this.unit = unit;
  }
  public double getRatePerSecond() {
      switch (unit) {
          case NANOSECONDS: return ((double)value / period) * TimeUnit.SECONDS.toNanos(1);
          case MICROSECONDS:return ((double)value / period) * TimeUnit.SECONDS.toMicros(1);
          case MILLISECONDS:return ((double)value / period) * TimeUnit.SECONDS.toMillis(1);
          // Coarser units convert the period to whole seconds, e.g. 30 events over 2 MINUTES give
          // 30 / 120 = 0.25 per second.
          default: return ((double)value / unit.toSeconds(period)); // no more precise unit.
      }
  }
}
