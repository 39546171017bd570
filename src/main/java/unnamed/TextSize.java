/*
 * Enumerates four text sizes with codes 1 to 4 and lowercase names, building lookup maps by code
 * and by name when the class initializes. Companion.fromCode turns a nullable code into a constant
 * through byCode and falls back to Large for null or an unknown code, so it never returns null.
 * The static fromCode just hands the call to the Companion.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum TextSize {
  xSmall(1, "xsmall"),
  Small(2, "small"),
  Medium(3, "medium"),
  Large(4, "large");

  @NotNull
  public static final Companion Companion = new Companion(null);
  @NotNull
  public static final Map<Integer, TextSize> byCode;
  @NotNull
  public static final Map<String, TextSize> byName;
  public final int code;
  /**
   * Unlike Enum.name(), which returns the constant name such as xSmall, this holds the lowercase
   * label such as "xsmall".
   */
  @NotNull
  public final String name;

  static {
    TextSize[] sizes = values();
    // Capacity is mapCapacity for the entry count, raised to at least 16; LinkedHashMap keeps
    // declaration order, and a duplicate code would keep the later constant.
    Map<Integer, TextSize> codeMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(sizes.length), 16));
    for (TextSize size : sizes) {
      codeMap.put(size.getCode(), size);
    }
    byCode = codeMap;

    // Same construction keyed by name, so "large" maps to Large.
    TextSize[] sizesByName = values();
    Map<String, TextSize> nameMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(sizesByName.length), 16));
    for (TextSize size : sizesByName) {
      nameMap.put(size.getName(), size);
    }
    byName = nameMap;
  }

  TextSize(int code, String name) {
    this.code = code;
    this.name = name;
  }

  @NotNull
  public final String getName() {
    return this.name;
  }

  public final int getCode() {
    return this.code;
  }

  /** Kotlin callers reach the Companion lookup here. */
  public static TextSize fromCode(@Nullable Integer code) {
    return Companion.fromCode(code);
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * The marker argument is ignored and only selects this constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NotNull
    public final TextSize fromCode(@Nullable Integer cl) {
      TextSize found;
      if (cl == null) {
        found = null;
      } else {
        int code = cl;
        // The Integer is unboxed and boxed again as the key: 3 finds Medium, while 0 finds
        // nothing.
        found = TextSize.byCode.get(code);
      }

      TextSize size = found;
      if (size == null) {
        // Null and unmatched codes both land here, so fromCode(null), fromCode(0) and fromCode(5)
        // each return Large.
        size = Large;
      }

      return size;
    }

  }
}
