package unnamed;

import android.content.Context;

/**
 * Loads the app's text fonts into FontManager at start-up, so the first screens do not read
 * them from the assets while drawing.
 */
public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();

    private static final String[] FONTS = {
            "fonts/JioType-Light.ttf",
            "fonts/JioType-Medium.ttf",
            "fonts/JioType-LightItalic.ttf",
            "fonts/JioType-Bold.ttf",
    };

    private FontLoader() {
    }

    public void load(Context context) {
        for (String font : FONTS) {
            FontManager.getInstance().getTypeface(context, font);
        }
    }
}
