package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ImageSize {
  SMALL(0, "small"),
  MEDIUM(1, "medium");

  @NotNull
  public static final Companion Companion = new Companion(null);
  @NotNull
  public static final Map<Integer, ImageSize> byCode;
  @NotNull
  public static final Map<String, ImageSize> byName;
  public final int code;
  @NotNull
  public final String name;

  static {
    ImageSize[] sizes = values();
    // Both maps keep declaration order. A duplicate code or name would keep only the later
    // constant.
    Map<Integer, ImageSize> codeMap = new LinkedHashMap<>(um6.d(ui4.d(sizes.length), 16));
    for (ImageSize size : sizes) {
      codeMap.put(size.getCode(), size);
    }
    byCode = codeMap;

    ImageSize[] sizesByName = values();
    Map<String, ImageSize> nameMap = new LinkedHashMap<>(um6.d(ui4.d(sizesByName.length), 16));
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
     * The ug1 argument is ignored and only selects this constructor.
     */
    public Companion(ug1 marker) {
      this();
    }

    @NotNull
    public final ImageSize fromCode(@Nullable Integer cl) {
      ImageSize found;
      if (cl == null) {
        found = null;
      } else {
        int code = cl;
        found = ImageSize.byCode.get(code);
      }

      ImageSize size = found;
      if (size == null) {
        size = MEDIUM;
      }

      return size;
    }

  }
}
