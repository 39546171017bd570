/*
 * A text span that applies one font-feature-settings string to the paint both when text is
 * measured and when it is drawn, so the widths found during layout match the rendered glyphs. The
 * string is stored as given and is read by the paint itself.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public final class FontFeatureSpan extends MetricAffectingSpan {
    @NotNull
    public final String settings;

    public FontFeatureSpan(@NotNull String fontFeatureSettings) {
        yo3.j(fontFeatureSettings, "fontFeatureSettings");
        this.settings = fontFeatureSettings;
    }

    @Override
    public void updateDrawState(@NotNull TextPaint textPaint) {
        yo3.j(textPaint, "textPaint");
        textPaint.setFontFeatureSettings(this.settings);
    }

    @Override
    public void updateMeasureState(@NotNull TextPaint textPaint) {
        yo3.j(textPaint, "textPaint");
        textPaint.setFontFeatureSettings(this.settings);
    }
}
