package unnamed;

/** The app's styles (R.style) under the name the goal dialogs read. */
public final class StyleIds2 {
    public static final int GoalSettingsDialogStyle = R.style.GoalSettingsDialogStyle;
}
