/*
 * A mutable chart point with an integer x value, a double y value, a label for each axis and a
 * timestamp. Every field except the y-axis label can be changed after construction, and equals,
 * hashCode and toString cover all five fields. Because equals and hashCode depend on mutable
 * fields, an entry changed while it sits in a hash-based collection can no longer be found there.
 */
package unnamed;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A data class representing an entry in a chart.
 *
 * @property xAxisVal The value for the X-axis.
 * @property xAxisLabel The label for the X-axis.
 * @property yAxisVal The value for the Y-axis.
 * @property yAxisLabel The label for the Y-axis.
 * @property time The timestamp for the data point.
 */
public final class ChartEntry2 {
   public int xAxisVal;
   @NotNull
   public String xAxisLabel;
   public double yAxisVal;
   /**
    * Final and without a setter, so the y-axis label is fixed at construction, unlike the other
    * four fields.
    */
   @NotNull
   public final String yAxisLabel;
   public long time;

   public ChartEntry2(int xAxisVal, @NotNull String xAxisLabel, double yAxisVal, @NotNull String yAxisLabel, long time) {
      this.xAxisVal = xAxisVal;
      this.xAxisLabel = xAxisLabel;
      this.yAxisVal = yAxisVal;
      this.yAxisLabel = yAxisLabel;
      this.time = time;
   }

   public ChartEntry2() {
      // Defaults are zero for both numbers and the time, and empty strings for both labels.
      this(0, "", 0.0, "", 0L);
   }

   public final long getTime() {
      return this.time;
   }

   @NotNull
   public final String getXAxisLabel() {
      return this.xAxisLabel;
   }

   public final int getXAxisVal() {
      return this.xAxisVal;
   }

   public final double getYAxisVal() {
      return this.yAxisVal;
   }

   public final void setTime(long time) {
      this.time = time;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ChartEntry2)) {
         return false;
      }
      ChartEntry2 entry = (ChartEntry2) other;
      if (this.xAxisVal != entry.xAxisVal) {
         return false;
      }
      if (!Objects.equals(this.xAxisLabel, entry.xAxisLabel)) {
         return false;
      }
      // Double.compare makes two NaN y values equal and tells 0.0 apart from -0.0, unlike ==, and
      // this matches Double.hashCode below.
      if (Double.compare(this.yAxisVal, entry.yAxisVal) != 0) {
         return false;
      }
      if (!Objects.equals(this.yAxisLabel, entry.yAxisLabel)) {
         return false;
      }
      return this.time == entry.time;
   }

   @Override
   public int hashCode() {
      // Folds the five field hashes with multiplier 31, so an entry with all zero values and empty
      // labels hashes to 0. Int overflow simply wraps, and both labels must be non-null or
      // hashCode throws.
      return (((this.xAxisVal * 31 + this.xAxisLabel.hashCode()) * 31 + Double.hashCode(this.yAxisVal)) * 31 + this.yAxisLabel.hashCode()) * 31
         + Long.hashCode(this.time);
   }

   public final void setXAxisLabel(@NotNull String xAxisLabel) {
      this.xAxisLabel = xAxisLabel;
   }

   public final void setXAxisVal(int xAxisVal) {
      this.xAxisVal = xAxisVal;
   }

   public final void setYAxisVal(double yAxisVal) {
      this.yAxisVal = yAxisVal;
   }

   @Override
   @NotNull
   public String toString() {
      return "ChartEntry(xAxisVal=" + this.xAxisVal + ", xAxisLabel=" + this.xAxisLabel + ", yAxisVal=" + this.yAxisVal
         + ", yAxisLabel=" + this.yAxisLabel + ", time=" + this.time + ")";
   }
}
