package unnamed;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents different content density levels.
 * <p>
 * <p>Each density level is associated with an integer code and a label.
 *
 * @property code The integer representation of the density level.
 * @property label The label for the density level.
 */
public enum ContentDensity {
  Condensed(1, "condensed"),
  Relaxed(2, "relaxed");

  @NotNull
  public static final Companion Companion = new Companion();
  public final int code;
  @NotNull
  public final String label;
  @NotNull
  public static final Map<Integer, ContentDensity> byCode;
  @NotNull
  public static final Map<String, ContentDensity> byLabel;

  static {
    ContentDensity[] densities = values();
    int codeCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(densities.length), 16);
    Map<Integer, ContentDensity> codeMap = new LinkedHashMap<>(codeCapacity);
    for (ContentDensity density : densities) {
      codeMap.put(density.getCode(), density);
    }
    byCode = codeMap;
    ContentDensity[] labelDensities = values();
    int labelCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(labelDensities.length), 16);
    Map<String, ContentDensity> labelMap = new LinkedHashMap<>(labelCapacity);
    for (ContentDensity density : labelDensities) {
      labelMap.put(density.getLabel(), density);
    }
    byLabel = labelMap;
  }

  ContentDensity(int code, String label) {
    this.code = code;
    this.label = label;
  }

  public final int getCode() {
    return code;
  }

  @NotNull
  public final String getLabel() {
    return label;
  }

  /** Kotlin callers reach the Companion lookup here. */
  public static ContentDensity fromCode(@Nullable Integer code) {
    return Companion.fromCode(code);
  }

  public static final class Companion {

    public Companion() {
      super();
    }

    /**
     * Finds the ContentDensity associated with the given integer code.
     *
     * @param code The integer code to look up
     * @return The ContentDensity associated with the code, or Condensed if not found
     */
    @NotNull
    public final ContentDensity fromCode(@Nullable Integer code) {
      ContentDensity density;
      if (code == null) {
        density = null;
      } else {
        density = byCode.get(code);
      }
      return density == null ? ContentDensity.Condensed : density;
    }
  }
}
