package unnamed;

import android.view.inputmethod.ExtractedText;

import org.jetbrains.annotations.NotNull;

/**
 * Builds an [ExtractedText] holding the whole text and the selection of the given value.
 */
public final class ExtractedTextKt {
    @NotNull
    public static final ExtractedText toExtractedText(@NotNull TextInputValue value) {
        Intrinsics.j(value, "<this>");
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = value.getText();
        // The full text is sent, so offsets count from its start.
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = value.getText().length();
        // -1 marks the whole text as reported, not just a changed range.
        extractedText.partialStartOffset = -1;
        extractedText.selectionStart = TextRangeOps.getStart(value.getSelection());
        extractedText.selectionEnd = TextRangeOps.getEnd(value.getSelection());
        // Marked single-line when the text holds no line break.
        extractedText.flags = !StringsKt.K(value.getText(), '\n', false, 2, null) ? 1 : 0;
        return extractedText;
    }
}
