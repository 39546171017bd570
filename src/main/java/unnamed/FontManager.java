package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets once and keeps them by asset path. A font that cannot be
 * loaded gives null, and callers keep their current typeface.
 */
public final class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    private FontManager() {
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public static FontManager instance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(Context context, String assetPath) {
        if (context == null || assetPath == null) {
            return null;
        }
        Typeface typeface = typefaces.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                typefaces.put(assetPath, typeface);
            } catch (RuntimeException e) {
                Logger3.log("Font not loaded: " + assetPath);
            }
        }
        return typeface;
    }

    public Typeface loadTypeface(Context context, String assetPath) {
        return getTypeface(context, assetPath);
    }
}
