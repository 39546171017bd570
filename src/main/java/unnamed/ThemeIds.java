package unnamed;

/** The app's themes (R.style) under the name the device screens read. */
public final class ThemeIds {
    public static final int GPSEnableDialogTheme = R.style.GPSEnableDialogTheme;
}
