/*
 * Connects Markwon's editor to block quotes: each BlockQuoteSpan found by parsing the editor's
 * text gets a QuoteSpan over the same range. The QuoteSpan instances are persisted, so they are
 * reused between edits rather than created afresh.
 */
package org.galsavik.sdk.chat.util.editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.QuoteSpan;

import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.PersistedSpans;

/** Draws the quote bar beside a "> quote" in the chat editor, over the whole quoted block. */
public class BlockQuoteEditHandler extends AbstractEditHandler<BlockQuoteSpan> {
    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(QuoteSpan.class, QuoteSpan::new);
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, BlockQuoteSpan span, int spanStart, int spanTextLength) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the quote until the
        // text is parsed again.
        editable.setSpan(persistedSpans.get(QuoteSpan.class), spanStart, spanStart + spanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public Class<BlockQuoteSpan> markdownSpanType() {
        return BlockQuoteSpan.class;
    }
}
