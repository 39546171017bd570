/*
 * Value holder for one row of a metric history. It keeps display strings together with the raw
 * time in milliseconds and a numeric reading. equals and hashCode cover all nine fields, so two
 * rows are equal only when every field matches. readingNum and numberOfMeasurements can still be
 * reassigned, and doing so changes the row's hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrendsDetailsHistoryRow {
  @NotNull
  public final String metricIdentifier;
  @NotNull
  public final String reading;
  @NotNull
  public final String unit;
  @NotNull
  public final String time;
  public final boolean isDeletable;
  @NotNull
  public final String displayTime;
  public final long timeMilliSeconds;
  /**
   * Not final, yet part of equals and hashCode. Change it only while the row is not a key in any
   * hash-based set or map.
   */
  public double readingNum;
  @NotNull
  public String numberOfMeasurements;

  public TrendsDetailsHistoryRow(@NotNull String metricIdentifier, @NotNull String reading, @NotNull String unit, @NotNull String time, boolean isDeletable, @NotNull String displayTime, long timeMilliSeconds, double readingNum, @NotNull String numberOfMeasurements) {
    this.metricIdentifier = metricIdentifier;
    this.reading = reading;
    this.unit = unit;
    this.time = time;
    this.isDeletable = isDeletable;
    this.displayTime = displayTime;
    this.timeMilliSeconds = timeMilliSeconds;
    this.readingNum = readingNum;
    this.numberOfMeasurements = numberOfMeasurements;
  }

  @Override
  @NotNull
  public String toString() {
    return "TrendsDetailsHistoryRowViewDataHolder(metricIdentifier=" + metricIdentifier + ", reading=" + reading + ", unit=" + unit + ", time=" + time + ", isDeletable=" + isDeletable + ", displayTime=" + displayTime + ", timeMilliSeconds=" + timeMilliSeconds + ", readingNum=" + readingNum + ", numberOfMeasurements=" + numberOfMeasurements + ')';
  }

  @Override
  public int hashCode() {
    // Each field's hash is folded in as hash * 31 + next, in declaration order. For example, a
    // running hash of 2 and a next field hash of 5 gives 67. Int overflow simply wraps.
    int hashCode = metricIdentifier.hashCode();
    hashCode = hashCode * 31 + reading.hashCode();
    hashCode = hashCode * 31 + unit.hashCode();
    hashCode = hashCode * 31 + time.hashCode();
    // The boolean contributes 1 for true and 0 for false.
    int deletableHash = isDeletable ? 1 : 0;
    hashCode = hashCode * 31 + deletableHash;
    hashCode = hashCode * 31 + displayTime.hashCode();
    hashCode = hashCode * 31 + Long.hashCode(timeMilliSeconds);
    hashCode = hashCode * 31 + Double.hashCode(readingNum);
    hashCode = hashCode * 31 + numberOfMeasurements.hashCode();
    return hashCode;
  }

  public final long getTimeMilliSeconds() {
    return timeMilliSeconds;
  }

  @NotNull
  public final String getDisplayTime() {
    return displayTime;
  }

  @NotNull
  public final String getMetricIdentifier() {
    return metricIdentifier;
  }

  @NotNull
  public final String getNumberOfMeasurements() {
    return numberOfMeasurements;
  }

  @NotNull
  public final String getReading() {
    return reading;
  }

  @NotNull
  public final String getTime() {
    return time;
  }

  @NotNull
  public final String getUnit() {
    return unit;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TrendsDetailsHistoryRow)) {
      return false;
    }
    TrendsDetailsHistoryRow it = (TrendsDetailsHistoryRow) other;
    // Intrinsics.areEqual compares with null-safe equality. Fields are checked in declaration
    // order, and the first mismatch returns false.
    if (!Intrinsics.areEqual(metricIdentifier, it.metricIdentifier)) {
      return false;
    }
    if (!Intrinsics.areEqual(reading, it.reading)) {
      return false;
    }
    if (!Intrinsics.areEqual(unit, it.unit)) {
      return false;
    }
    if (!Intrinsics.areEqual(time, it.time)) {
      return false;
    }
    if(isDeletable != it.isDeletable) {
      return false;
    }
    if (!Intrinsics.areEqual(displayTime, it.displayTime)) {
      return false;
    }
    if (timeMilliSeconds != it.timeMilliSeconds) {
      return false;
    }
    // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
    // matches Double.hashCode above, which == would not.
    if (Double.compare(readingNum, it.readingNum) != 0) {
      return false;
    }

    if (!Intrinsics.areEqual(numberOfMeasurements, it.numberOfMeasurements)) {
      return false;
    }
    return true;
  }
}
