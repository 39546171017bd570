package unnamed;

/** The app's styles (R.style) under the name the bottom sheets and dialogs read. */
public final class Styles {
    public static final int BottomSheetDialogStyle = R.style.BottomSheetDialogStyle;
    public static final int GPSEnableDialogTheme = R.style.GPSEnableDialogTheme;
}
