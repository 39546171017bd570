/*
 * Singleton holding the app's font faces and styles in static fields, all filled once when the
 * class is first initialised. The faces come from FontFaceProvider and the styles from FontStyle,
 * and the getters only return those stored values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ThemeFonts {
  @NotNull
  public static final ThemeFonts INSTANCE = new ThemeFonts();
  @NotNull
  public static final FontFace titleFont;
  @NotNull
  public static final FontFace bodyFont;
  @NotNull
  public static final FontStyle defaultFont;
  @NotNull
  public static final FontStyle primaryFont;
  @NotNull
  public static final FontStyle secondaryFont;

  static {
    FontFaceProvider.Companion faces = FontFaceProvider.Companion;
    // The title and body fonts both come from the same default face.
    titleFont = faces.defaultFace();
    bodyFont = faces.defaultFace();
    FontStyle.Companion styles = FontStyle.Companion;
    // defaultFont has no getter, so it is read only through the static field.
    defaultFont = styles.defaultStyle();
    primaryFont = styles.primaryStyle();
    secondaryFont = styles.secondaryStyle();
  }

  @NotNull
  public final FontFace getTitleFont() {
    return titleFont;
  }

  @NotNull
  public final FontFace getBodyFont() {
    return bodyFont;
  }

  @NotNull
  public final FontStyle getPrimaryFont() {
    return primaryFont;
  }

  @NotNull
  public final FontStyle getSecondaryFont() {
    return secondaryFont;
  }
}
