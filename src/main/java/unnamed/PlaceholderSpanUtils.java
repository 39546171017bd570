/*
 * Turns text placeholders into Android spans. Each placeholder's packed width, height and vertical
 * alignment become plain values and indexes, which are set as a TextPlaceholderSpan over the
 * placeholder's character range. setPlaceholders walks the list and calls setPlaceholderSpan for
 * each range in order.
 */
package unnamed;

import android.text.Spannable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlaceholderSpanUtils {
    public static final int toTextUnitType(long $this$toTextUnitType) {
        long type = PackedTextUnit.getTypeId($this$toTextUnitType);
        TextUnitKind.Companion unitTypes = TextUnitKind.Companion;
        // Maps the unit type to an index: sp gives 0, em gives 1, and any other type gives 2.
        return TextUnitKind.isSame(type, unitTypes.getSp()) ? 0 : TextUnitKind.isSame(type, unitTypes.getEm()) ? 1 : 2;
    }

    /**
     * Maps each vertical alignment to an index from 0 to 6 in the order above-baseline, top,
     * bottom, center, text-top, text-bottom, text-center. Any other value throws
     * IllegalStateException.
     */
    public static final int toPlaceholderAlignIndex(int $this$toPlaceholderAlignIndex) {
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getAboveBaseline())) {
            return 0;
        }
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getTop())) {
            return 1;
        }
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getBottom())) {
            return 2;
        }
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getCenter())) {
            return 3;
        }
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getTextTop())) {
            return 4;
        }
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getTextBottom())) {
            return 5;
        }
        if (PlaceholderAlign.isSame($this$toPlaceholderAlignIndex, PlaceholderAlign.Companion.getTextCenter())) {
            return 6;
        }
        throw new IllegalStateException("Invalid PlaceholderVerticalAlign".toString());
    }

    public static final void setPlaceholderSpan(Spannable $this$setPlaceholderSpan, TextPlaceholder placeholder, int start, int end, ScreenDensity density) {
        // Width and height each go in as an unpacked value plus a unit index. The scale passed is
        // fontScale times density; for example, density 1.5 with font scale 1.2 gives 1.8.
        SpannableHelper.setSpan($this$setPlaceholderSpan, new TextPlaceholderSpan(PackedTextUnit.unpackValue(placeholder.getWidth()), PlaceholderSpanUtils.toTextUnitType(placeholder.getWidth()), PackedTextUnit.unpackValue(placeholder.getHeight()), PlaceholderSpanUtils.toTextUnitType(placeholder.getHeight()), density.getFontScale() * density.getDensity(), PlaceholderSpanUtils.toPlaceholderAlignIndex(placeholder.getVerticalAlign())), start, end);
    }

    public static final void setPlaceholders(@NotNull Spannable $this$setPlaceholders, @NotNull List<AnnotatedText.Range<TextPlaceholder>> placeholders, @NotNull ScreenDensity density) {
        Intrinsics.j($this$setPlaceholders, "<this>");
        Intrinsics.j(placeholders, "placeholders");
        Intrinsics.j(density, "density");
        // Reads the size once and walks the list by index; each span takes the range's start and
        // end unchanged.
        int n = placeholders.size();
        int n2 = 0;
        while (n2 < n) {
            int i2 = n2++;
            AnnotatedText.Range<TextPlaceholder> range = placeholders.get(i2);
            PlaceholderSpanUtils.setPlaceholderSpan($this$setPlaceholders, range.getItem(), range.getStart(), range.getEnd(), density);
        }
    }
}
