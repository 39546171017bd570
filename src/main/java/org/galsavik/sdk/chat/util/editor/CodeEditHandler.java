/*
 * Styles inline code in the chat editor's markdown source. Markwon calls handleMarkdownSpan for
 * each CodeSpan of the type that markdownSpanType names, and the handler lays the persisted
 * monospace span over the matching backtick run of the raw input.
 */
package org.galsavik.sdk.chat.util.editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.MarkwonEditorUtils;
import io.noties.markwon.editor.PersistedSpans;

/** Sets inline "`code`" in a monospace face in the chat editor, backticks included. */
public class CodeEditHandler extends AbstractEditHandler<CodeSpan> {
    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        // Markwon keeps persisted spans across edits, so the same TypefaceSpans are reused rather
        // than rebuilt on each change.
        builder.persistSpan(TypefaceSpan.class, () -> new TypefaceSpan("monospace"));
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, CodeSpan span, int spanStart, int spanTextLength) {
        MarkwonEditorUtils.Match match = MarkwonEditorUtils.findDelimited(input, spanStart, "`");
        if (match != null) {
            editable.setSpan(persistedSpans.get(TypefaceSpan.class), match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public Class<CodeSpan> markdownSpanType() {
        return CodeSpan.class;
    }
}
