/*
 * Enlarges headings in the chat editor's source by laying the persisted 1.5x RelativeSizeSpan from
 * the start of the heading's line to the end of its text.
 */
package org.galsavik.sdk.chat.util.editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.PersistedSpans;

/** Enlarges a "# heading" line in the chat editor, "#" marks included. */
public class HeadingEditHandler extends AbstractEditHandler<HeadingSpan> {
    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(RelativeSizeSpan.class, () -> new RelativeSizeSpan(1.5F));
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, HeadingSpan span, int spanStart, int spanTextLength) {
        // Backing up to the line start brings the "#" marks into the span: for "ab\n## T" with
        // spanStart 6, the newline at index 2 gives start 3, and a heading on the first line gives
        // -1 + 1 = 0.
        int start = input.lastIndexOf('\n', spanStart) + 1;
        editable.setSpan(persistedSpans.get(RelativeSizeSpan.class), start, spanStart + spanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public Class<HeadingSpan> markdownSpanType() {
        return HeadingSpan.class;
    }
}
