/*
 * Cuts slices of an editor's styled text relative to its selection: the selected span itself, or
 * up to a given number of characters just after or just before it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CharSequenceExtensions {

    @NotNull
    public static final StyledText getSelectedText(@NotNull EditorValue editorValue) {
        ParameterChecks.checkNotNull(editorValue, "<this>");
        return editorValue.getStyledText().slice(editorValue.getSelection());
    }

    @NotNull
    public static final StyledText getTextAfterSelection(@NotNull EditorValue editorValue, int i) {
        ParameterChecks.checkNotNull(editorValue, "<this>");
        // Runs from the selection's end for up to i characters and is clamped to the text length;
        // with text length 10, selection end 8 and i 5, the range is 8 to 10.
        return editorValue.getStyledText().subSequence(TextRanges.getMax(editorValue.getSelection()), Math.min(TextRanges.getMax(editorValue.getSelection()) + i, editorValue.getText().length()));
    }

    @NotNull
    public static final StyledText getTextBeforeSelection(@NotNull EditorValue editorValue, int i) {
        ParameterChecks.checkNotNull(editorValue, "<this>");
        // Takes up to i characters ending at the selection's start and is clamped at 0; a
        // selection start of 3 with i 5 gives 0 to 3.
        return editorValue.getStyledText().subSequence(Math.max(0, TextRanges.getMin(editorValue.getSelection()) - i), TextRanges.getMin(editorValue.getSelection()));
    }
}
