/*
 * An immutable value object that pairs a CategoricalValue2 with two ints, mappedValue and orderId;
 * equals, hashCode and toString all cover the three fields in that order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoricalValuesForParams {
  @NotNull
  public final CategoricalValue2 CategoricalValue;

  public final int mappedValue;

  public final int orderId;

  /**
   * Intrinsics.checkNotNullParameter throws when CategoricalValue is null, which is why hashCode
   * can call its hashCode without a null check.
   */
  public CategoricalValuesForParams(@NotNull CategoricalValue2 CategoricalValue, int mappedValue, int orderId) {
    Intrinsics.checkNotNullParameter(CategoricalValue, "CategoricalValue");
    this.CategoricalValue = CategoricalValue;
    this.mappedValue = mappedValue;
    this.orderId = orderId;
  }

  @NotNull
  public final CategoricalValue2 getCategoricalValue() {
    return this.CategoricalValue;
  }

  public final int getMappedValue() {
    return this.mappedValue;
  }

  public final int getOrderId() {
    return this.orderId;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other)
      return true;
    if (!(other instanceof CategoricalValuesForParams))
      return false;
    if (!Intrinsics.areEqual(this.CategoricalValue, ((CategoricalValuesForParams)other).CategoricalValue))
      return false;
    // Two instances are equal only when all three fields match, which keeps equals consistent with
    // the fields hashCode mixes.
    if (this.mappedValue != ((CategoricalValuesForParams)other).mappedValue)
      return false;
    return this.orderId == ((CategoricalValuesForParams)other).orderId;
  }

  @Override
  public int hashCode() {
    // Worked example: a value hash of 10, mappedValue 2 and orderId 3 give (10*31+2)*31+3 = 9675.
    // Larger inputs wrap silently on int overflow.
    return (this.CategoricalValue.hashCode() * 31 + this.mappedValue) * 31 + this.orderId;
  }

  @Override
  @NotNull
  public String toString() {
    return "CategoricalValuesForParams(CategoricalValue=" + this.CategoricalValue + ", mappedValue=" + this.mappedValue + ", orderId=" + this.orderId + ')';
  }
}
