/*
 * Enumerates two image sizes, each with an int code and a lowercase name, and builds lookup maps
 * by code and by name when the class initializes. Companion.fromCode resolves a nullable code
 * through byCode and falls back to MEDIUM for null or an unknown code, so it never returns null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ImageSize {
  SMALL(0, "small"),
  MEDIUM(1, "medium");

  /**
   * Created through the marker constructor with null; the argument plays no part.
   */
  @NotNull
  public static final Companion Companion = new Companion(null);
  @NotNull
  public static final Map<Integer, ImageSize> byCode;
  @NotNull
  public static final Map<String, ImageSize> byName;
  public final int code;
  /**
   * Unlike Enum.name(), which returns the constant name such as SMALL, this holds the lowercase
   * label such as "small".
   */
  @NotNull
  public final String name;

  static {
    ImageSize[] sizes = values();
    // Capacity is mapCapacity for the entry count, raised to at least 16; LinkedHashMap keeps
    // declaration order, and a duplicate code would keep the later constant.
    Map<Integer, ImageSize> codeMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(sizes.length), 16));
    for (ImageSize size : sizes) {
      codeMap.put(size.getCode(), size);
    }
    byCode = codeMap;

    // Same construction keyed by the lowercase name, so "medium" maps to MEDIUM.
    ImageSize[] sizesByName = values();
    Map<String, ImageSize> nameMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(sizesByName.length), 16));
    for (ImageSize size : sizesByName) {
      nameMap.put(size.getName(), size);
    }
    byName = nameMap;
  }

  ImageSize(int code, String name) {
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

  public static final class Companion {
    public Companion() {
    }

    /**
     * The DefaultConstructorMarker argument is ignored and only selects this constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NotNull
    public final ImageSize fromCode(@Nullable Integer cl) {
      ImageSize found;
      if (cl == null) {
        found = null;
      } else {
        int code = cl;
        // The Integer is unboxed and boxed again as the key: 0 finds SMALL, while 5 finds nothing.
        found = ImageSize.byCode.get(code);
      }

      ImageSize size = found;
      if (size == null) {
        // Null and unmatched codes both land here, so fromCode(null) and fromCode(7) each return
        // MEDIUM.
        size = MEDIUM;
      }

      return size;
    }

  }
}
