/*
 * Works out which font traits must be synthesized and packs them into one int bit set. A weight at
 * or above bold sets one bit, and an italic style sets the other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FontSynthesisKt {
    public static final int synthesisFor(@NotNull FontWeight fontWeight, int syntheticStyle) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        boolean hasBold = fontWeight.compareTo(boldWeightOf(FontWeight.COMPANION)) >= 0;
        boolean hasItalic = FontStyle.has(syntheticStyle, FontStyle.Companion.getItalic());
        return synthesisBits(hasBold, hasItalic);
    }

    public static final int synthesisBits(boolean isBold, boolean isItalic) {
        // Bold gives 1, italic gives 2, both give 3 (the two bits combined), and neither gives 0.
        // For example, a bold weight with a normal style gives 1.
        return isItalic && isBold ? 3 : isBold ? 1 : isItalic ? 2 : 0;
    }

    @NotNull
    public static final FontWeight boldWeightOf(@NotNull FontWeight.Companion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return companion.getBold();
    }
}
