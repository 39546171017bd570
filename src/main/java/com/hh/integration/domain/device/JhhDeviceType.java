/*
 * Classifies a device as a fitness band, medical or unknown, and its companion turns a type into
 * the label shown for it.
 */
package com.hh.integration.domain.device;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public enum JhhDeviceType {
  FITNESS_BAND,
  MEDICAL,
  UNKNOWN;
  
  @NotNull
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public Companion() {
    }

    /**
     * FITNESS_BAND is labelled "Health Device", not after its constant, and UNKNOWN falls to the
     * default branch. A null type fails the parameter check before the switch.
     */
    @NotNull
    public final String toDisplayName(@NotNull JhhDeviceType jhhDeviceType) {
      Intrinsics.checkNotNullParameter(jhhDeviceType, "type");
      switch (jhhDeviceType) {
        case FITNESS_BAND:
          return "Health Device";
        case MEDICAL:
          return "Medical";
        default:
          return "UNKNOWN";
      }
    }
  }
}
