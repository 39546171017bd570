/*
 * Measures text by laying it out as a paragraph with the given style, density, font resolver and
 * line limit, with no extra placeholders. It returns the paragraph's ascent and height, each
 * rounded through ceilToInt, packed into one long. The $default variant fills omitted arguments
 * from a bit mask: bit 8 substitutes the placeholder text and bit 16 sets a single line.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TextMeasurer {

    public static final long measureTextSize(@NotNull TextStyleSpec style, @NotNull ScreenDensity density, @NotNull FontFamilies.FontResolver fontFamilyResolver, @NotNull String text, int maxLines) {
        List list = CollectionUtils.emptyList();
        ChartSource paragraph = ParagraphFactory.create(text, style, ModFileUtils2.createConstraints(0, 0, 0, 0, 15, null), density, fontFamilyResolver, list, null, maxLines, false, 64, null);
        return IntSizeUtils.pack(PixelUtils.ceilToInt(paragraph.getAscent()), PixelUtils.ceilToInt(paragraph.getHeight()));
    }

    public static long measureTextSize$default(TextStyleSpec style, ScreenDensity density, FontFamilies.FontResolver fontFamilyResolver, String text, int maxLines, int mask, Object marker) {
        if ((mask & 8) != 0) {
            text = PLACEHOLDER_TEXT;
        }
        String placeholderOrText = text;
        if ((mask & 16) != 0) {
            maxLines = 1;
        }
        return measureTextSize(style, density, fontFamilyResolver, placeholderOrText, maxLines);
    }

    @NotNull
    public static final String getPlaceholderText() {
        return PLACEHOLDER_TEXT;
    }

    @NotNull
    public static final String PLACEHOLDER_TEXT = StringReplacer.repeat("", 10);
}
