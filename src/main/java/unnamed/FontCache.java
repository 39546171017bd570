/*
 * Loads Typefaces by relative path and caches them in a static map shared by every instance. A
 * request first checks the cache, then a copy under the app files directory's "fonts_files/"
 * folder, then the bundled asset, then one fixed fallback asset. getInstance lazily creates a
 * single instance under the class lock, but the map itself is a plain HashMap.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FontCache {

    public final static Map<String, Typeface> fontCache = new HashMap<>();

    public static FontCache instance;
    public final String[] fontPaths;

    public FontCache() {
        fontPaths = new String[]{
                "fonts/JioType-Bold.ttf",
                "fonts/JioType-Light.ttf",
                "fonts/JioType-LightItalic.ttf",
                "fonts/JioType-Medium.ttf",
                "fonts/JioType-Medium.ttf"
        };
    }

    public synchronized static FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }

        return instance;
    }


    /**
     * A null context on a cache miss returns null without trying any load. A fallback font is
     * cached under the fallback path, not the requested one, so each later request for a missing
     * font goes through the file and asset lookups again.
     */
    public Typeface getTypeface(Context context, String fontPath) {
        Typeface tf = fontCache.get(fontPath);
        if (tf == null) {
            AssetManager assets = null;
            if (context != null) {
                assets = context.getAssets();
                // The files-directory copy is tried first, so a font placed there wins over the
                // bundled asset with the same path.
                tf = loadFromFilesDir(context,fontPath);
            }

            if (assets != null) {
                if (tf == null) {
                    tf = loadFromAssets(assets, fontPath);
                }
                if (tf == null) {
                    tf = loadFromAssets(assets, "fonts/JioType-Medium.ttf");
                }
            }
        }

        return tf;
    }

    public final boolean isExistingFile(String fontPath) {
        File file = new File(fontPath);
        // isBlank counts null, empty and any trimmed "null" text in any case as blank, so such a
        // path never counts as an existing file.
        return !isBlank(fontPath) && file.exists();
    }

    public final Typeface loadFromAssets(
            AssetManager manager,
            String fontPath) {
        Typeface t;
        try {
            t = Typeface.createFromAsset(manager, fontPath);
        } catch (RuntimeException e) {
            t = null;
        }

        if (t != null) {
            cacheTypeface(fontPath, t);
        }

        return t;
    }

    public final Typeface loadFromFilesDir(Context context, String fontPath){
        // For "fonts/JioType-Bold.ttf" this gives the files dir, then
        // "/fonts_files//fonts/JioType-Bold.ttf". The typeface is cached under the relative key,
        // not this full path.
        String filesDirFontPath = getFontsDir(context)+ "/"+fontPath;
        return isExistingFile(filesDirFontPath) ? loadFromFile(fontPath, filesDirFontPath) : null;
    }

    public final Typeface loadFromFile(
            String fontKey,
            String fontPath
    ) {
        Typeface typeface = null;

        // Returns null when the path is blank, when the file does not exist, or when something is
        // already cached under the full path.
        if (isNotBlank(fontPath) && fontCache.get(fontPath) == null && isExistingFile(fontPath)) {
            typeface = Typeface.createFromFile(new File(fontPath));

            if (typeface != null) {
                cacheTypeface(fontKey, typeface);
            }
        }

        return typeface;
    }

    public final void cacheTypeface(String key,
                               Typeface typeface) {
        fontCache.put(key, typeface);
    }

    public final String getFontsDir(Context context) {
        return context.getFilesDir() + File.separator + "fonts_files/";
    }

    public final boolean isBlank(String text) {
        return (text == null || text.length() == 0 || text.trim().equalsIgnoreCase("null"));
    }

    public final boolean isNotBlank(String text) {
        return !isBlank(text);
    }
}
