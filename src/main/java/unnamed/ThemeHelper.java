package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** The app is drawn in its light theme whatever the system setting. */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static void applyTheme() {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
