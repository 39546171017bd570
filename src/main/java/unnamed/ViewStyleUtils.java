/*
 * Turns loosely typed style values, mostly strings, into colours, pixel sizes and typefaces and
 * applies them to views, skipping any value that does not parse. parseDimension, parseColor and
 * asString do the conversion; applyStyle, applyTextStyle, applyFontStyle and the image methods
 * read map entries through them, and the many one-line methods only forward to these under other
 * names. Sizes are converted with the system display metrics, not those of a given context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.new_activity.views.CircleImageView;

import java.util.Map;

import timber.log.Timber;

/**
 * Applies the style maps of the dynamic dashboard configuration (colours as "#RRGGBB" strings, sizes
 * as numbers of dp, font files under assets/fonts) to views. Keys read: bgColor, textColor, fontSize,
 * fontFamily, borderColor, borderWidth, cornerRadius, width, height. A missing or unparsable value
 * leaves the view as it is.
 */
public final class ViewStyleUtils {

    private ViewStyleUtils() {
    }

    /** "16", "16dp", "16.5" in the given unit ("dp" or "sp"; anything else is pixels) to pixels; 0 when unparsable. */
    public static float parseDimension(String value, String unit) {
        // Null or empty text gives 0; setLayoutSize, applyTextStyle and applyImageBorder take 0 as
        // leave the view as it is.
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        // Every character but digits, dots and minus signs is dropped, so "16dp" becomes "16" and
        // " -2.5px " becomes "-2.5"; a unit written in the text is ignored, only the unit argument
        // counts.
        String number = value.trim().replaceAll("[^0-9.\\-]", "");
        float amount;
        try {
            // Text with no digits left ("auto" becomes "") or with two dots ("1.2.3") fails to
            // parse here and gives 0.
            amount = Float.parseFloat(number);
        } catch (NumberFormatException e) {
            Timber.d("not a dimension: %s", value);
            return 0f;
        }
        int typedUnit;
        if ("dp".equalsIgnoreCase(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_DIP;
        } else if ("sp".equalsIgnoreCase(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_SP;
        } else {
            // Any unit but dp or sp, including "", returns the number unchanged as pixels.
            return amount;
        }
        // Scales by the system density, and for sp also the system font scale: "16" in dp at
        // density 2.0 gives 32.0 pixels.
        return TypedValue.applyDimension(typedUnit, amount, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The colour, or null when the string is empty or not a colour. */
    private static Integer parseColor(Object value) {
        // Only String values are read; a number stored under a colour key gives null and leaves
        // the view unchanged.
        if (!(value instanceof String) || TextUtils.isEmpty((String) value)) {
            return null;
        }
        try {
            // Color.parseColor takes "#RRGGBB", "#AARRGGBB" and a few colour names; anything else
            // throws IllegalArgumentException, which is logged and turned into null.
            return Color.parseColor(((String) value).trim());
        } catch (IllegalArgumentException e) {
            Timber.d("not a colour: %s", value);
            return null;
        }
    }

    private static String asString(Object value) {
        // Numbers from the map become text, such as "16" or "16.0", so parseDimension can read
        // them; null stays null.
        return value == null ? null : String.valueOf(value);
    }

    public static void setBackgroundColor(View view, String color) {
        Integer parsed = parseColor(color);
        if (view != null && parsed != null) {
            view.setBackgroundColor(parsed);
        }
    }

    public static void applyBackgroundColor(View view, String color) {
        setBackgroundColor(view, color);
    }

    /** The key names the style entry the colour came from (for the log only). */
    public static void applyBackgroundColor(View view, String color, String key) {
        // The log line is the only difference from the two-argument form; the colour is parsed
        // once for it and again inside setBackgroundColor.
        if (parseColor(color) == null) {
            Timber.d("no %s for %s", key, view);
        }
        setBackgroundColor(view, color);
    }

    /**
     * Forwards to applyBackgroundColor with the key, as applyColor below does too.
     */
    public static void setBackgroundFromStyle(View view, String color, String key) {
        applyBackgroundColor(view, color, key);
    }

    public static void applyColor(View view, String color, String key) {
        applyBackgroundColor(view, color, key);
    }

    /** The colour on a rounded shape, the radius in pixels ("5"). */
    public static void applyBackground(View view, String color, String radius) {
        Integer parsed = parseColor(color);
        if (view != null && parsed != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(parsed);
            // The radius is taken as plain pixels (unit ""), unlike applyStyle's cornerRadius in
            // dp; a missing radius gives square corners, and the shape replaces any earlier
            // background.
            shape.setCornerRadius(parseDimension(radius, ""));
            view.setBackground(shape);
        }
    }

    public static void setTextColor(TextView view, String color) {
        Integer parsed = parseColor(color);
        if (view != null && parsed != null) {
            view.setTextColor(parsed);
        }
    }

    /** Width and height in pixels; a value of 0 or less keeps that side as it is. */
    public static void setLayoutSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout has no params; it gets MATCH_PARENT width and
            // WRAP_CONTENT height before the given sides are set.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only positive sizes are applied, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be
        // set through this method.
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * setSize, setViewSize and applyDimensions all forward to setLayoutSize.
     */
    public static void setSize(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    public static void setViewSize(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    public static void applyDimensions(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    /** Background colour, corner radius, border, and the width/height entries of the map. */
    public static void applyStyle(View view, Map<String, Object> style) {
        if (view == null || style == null) {
            return;
        }
        Integer bg = parseColor(style.get("bgColor"));
        Integer border = parseColor(style.get("borderColor"));
        float radius = parseDimension(asString(style.get("cornerRadius")), "dp");
        // A shape is built only for a border colour or a positive radius; otherwise bgColor is set
        // as a plain colour, and with no bgColor the background stays as it is.
        if (border != null || radius > 0) {
            GradientDrawable shape = new GradientDrawable();
            // With a border or radius but no bgColor the shape is filled transparent, so the old
            // background is replaced by an outline or nothing.
            shape.setColor(bg != null ? bg : Color.TRANSPARENT);
            shape.setCornerRadius(radius);
            if (border != null) {
                int width = (int) parseDimension(asString(style.get("borderWidth")), "dp");
                // The stroke is at least 1 pixel: a missing or "0" borderWidth still draws a
                // 1-pixel border, and "2" at density 3.0 gives 6 pixels.
                shape.setStroke(Math.max(width, 1), border);
            }
            view.setBackground(shape);
        } else if (bg != null) {
            view.setBackgroundColor(bg);
        }
        // Sizes are dp values cast to int, so pixel fractions are dropped: "100.3" at density 2.0
        // gives 200.
        setLayoutSize(view, (int) parseDimension(asString(style.get("width")), "dp"),
                (int) parseDimension(asString(style.get("height")), "dp"));
        // TextViews also get textColor and fontSize here; fontFamily needs a Context and is
        // applied only by the Context forms of applyTextStyle.
        if (view instanceof TextView) {
            applyTextStyle((TextView) view, style);
        }
    }

    public static void applyStyles(View view, Map<String, Object> style) {
        applyStyle(view, style);
    }

    public static void applyStyleAttributes(View view, Map<String, Object> style) {
        applyStyle(view, style);
    }

    /** Text colour and size (sp) of the map. */
    public static void applyTextStyle(TextView view, Map<String, Object> style) {
        if (view == null || style == null) {
            return;
        }
        Integer color = parseColor(style.get("textColor"));
        if (color != null) {
            view.setTextColor(color);
        }
        String size = asString(style.get("fontSize"));
        if (!TextUtils.isEmpty(size)) {
            // fontSize is read as a bare number with no conversion and then set in sp, so "14"
            // gives 14sp; 0, negative or unparsable sizes are skipped.
            float sp = parseDimension(size, "");
            if (sp > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    /** Text colour, size and font of the map. */
    public static void applyTextStyle(Context context, Map<String, Object> style, TextView view) {
        applyTextStyle(view, style);
        applyFontStyle(context, style, view);
    }

    public static void applyTextAppearance(TextView view, Map<String, Object> style) {
        applyTextStyle(view, style);
    }

    public static void applyTextAppearance(Context context, Map<String, Object> style, TextView view) {
        applyTextStyle(context, style, view);
    }

    public static void applyTextAttributes(Context context, Map<String, Object> style, TextView view) {
        applyTextStyle(context, style, view);
    }

    /**
     * Applies only textColor, through setTextColor; a missing or bad colour leaves the text as it
     * is.
     */
    public static void applyTextColor(Context context, Map<String, Object> style, TextView view) {
        if (view != null && style != null) {
            setTextColor(view, asString(style.get("textColor")));
        }
    }

    /** The font file named by fontFamily, from assets/fonts. */
    public static void applyFontStyle(Context context, Map<String, Object> style, TextView view) {
        if (context == null || view == null || style == null) {
            return;
        }
        String family = asString(style.get("fontFamily"));
        if (TextUtils.isEmpty(family)) {
            return;
        }
        // "Roboto" becomes "fonts/Roboto.ttf" while "fonts/Roboto-Bold.otf" stays as given, since
        // a name with any dot is taken to carry its own extension.
        String path = family.startsWith("fonts/") ? family : "fonts/" + family;
        if (!path.contains(".")) {
            path = path + ".ttf";
        }
        try {
            // Typeface.createFromAsset throws a RuntimeException for a missing asset; it is logged
            // and the view keeps its current typeface.
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        } catch (RuntimeException e) {
            Timber.d("font not found: %s", path);
        }
    }

    /**
     * applyTextFont and applyTitleFont both forward to applyFontStyle.
     */
    public static void applyTextFont(Context context, Map<String, Object> style, TextView view) {
        applyFontStyle(context, style, view);
    }

    public static void applyTitleFont(Context context, Map<String, Object> style, TextView view) {
        applyFontStyle(context, style, view);
    }

    /** borderColor and borderWidth of the map on a round avatar. */
    public static void applyImageBorder(CircleImageView view, Map<String, Object> style) {
        if (view == null || style == null) {
            return;
        }
        Integer border = parseColor(style.get("borderColor"));
        if (border != null) {
            view.setBorderColor(border);
        }
        // A missing or zero width keeps the avatar's current border width, while a colour alone
        // still changes the border colour.
        int width = (int) parseDimension(asString(style.get("borderWidth")), "dp");
        if (width > 0) {
            view.setBorderWidth(width);
        }
    }

    /** Size and background of an image, and its border when it is a round avatar. */
    public static void applyImageStyle(ImageView view, Map<String, Object> style) {
        if (view == null || style == null) {
            return;
        }
        // Images get size and bgColor only, with no corner radius or shape, unlike applyStyle.
        setLayoutSize(view, (int) parseDimension(asString(style.get("width")), "dp"),
                (int) parseDimension(asString(style.get("height")), "dp"));
        setBackgroundColor(view, asString(style.get("bgColor")));
        if (view instanceof CircleImageView) {
            applyImageBorder((CircleImageView) view, style);
        }
    }

    /** An image of the app itself (a file or content Uri). */
    public static void loadLocalImage(Context context, Uri uri, ImageView view) {
        if (view != null && uri != null) {
            view.setImageURI(uri);
        }
    }

    public static void loadLocalImage(Context context, String uri, ImageView view) {
        // Null or empty text is skipped before Uri.parse is reached.
        if (!TextUtils.isEmpty(uri)) {
            loadLocalImage(context, Uri.parse(uri), view);
        }
    }

    /** The app font of the family in the style asked ("JioType", "Bold": fonts/JioType-Bold.ttf). */
    public static void setFont(Context context, TextView view, String family, String style) {
        // The typeface comes from FontCache for the asset path built from family and style.
        view.setTypeface(FontCache.getInstance().getTypeface(context, "fonts/" + family + "-" + style + ".ttf"));
    }
}
