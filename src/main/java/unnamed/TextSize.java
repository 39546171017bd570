package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Codes start at 1, and both lookup maps keep declaration order. A duplicate code or name keeps
 * only the later constant.
 */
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
  @NotNull
  public final String name;

  static {
    TextSize[] sizes = values();
    Map<Integer, TextSize> codeMap = new LinkedHashMap<>(um6.d(ui4.d(sizes.length), 16));
    for (TextSize size : sizes) {
      codeMap.put(size.getCode(), size);
    }
    byCode = codeMap;

    TextSize[] sizesByName = values();
    Map<String, TextSize> nameMap = new LinkedHashMap<>(um6.d(ui4.d(sizesByName.length), 16));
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

  public static final class Companion {
    public Companion() {
    }

    public Companion(ug1 marker) {
      this();
    }

    @NotNull
    public final TextSize fromCode(@Nullable Integer cl) {
      TextSize found;
      if (cl == null) {
        found = null;
      } else {
        int code = cl;
        found = TextSize.byCode.get(code);
      }

      TextSize size = found;
      if (size == null) {
        size = Large;
      }

      return size;
    }

  }
}
