/*
 * Strikes through strikethrough markdown in the chat editor's source. For each StrikethroughSpan
 * that Markwon reports, handleMarkdownSpan finds the "~~"-delimited run starting at spanStart and
 * lays a persisted StrikethroughSpan over it.
 */
package org.galsavik.sdk.chat.util.editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.MarkwonEditorUtils;
import io.noties.markwon.editor.PersistedSpans;

/** Strikes through "~~text~~" in the chat editor while it is typed, markers included. */
public class StrikethroughEditHandler extends AbstractEditHandler<StrikethroughSpan> {
    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(StrikethroughSpan.class, StrikethroughSpan::new);
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, StrikethroughSpan span, int spanStart, int spanTextLength) {
        // Searching the raw input, rather than using spanTextLength, lets the span cover both
        // pairs of tildes: "~~ab~~" spans 6 characters where the rendered text has 2.
        MarkwonEditorUtils.Match match = MarkwonEditorUtils.findDelimited(input, spanStart, "~~");
        // With no match, the text stays unstyled for this edit.
        if (match != null) {
            editable.setSpan(persistedSpans.get(StrikethroughSpan.class), match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public Class<StrikethroughSpan> markdownSpanType() {
        return StrikethroughSpan.class;
    }
}
