package org.galsavik.sdk.chat.util.editor;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.PersistedSpans;

/** Makes a "[text](link)" in the chat editor tappable: a tap hands the link to the OnClick given. */
public class LinkEditHandler extends AbstractEditHandler<LinkSpan> {
    /** Told the link of a tapped link in the editor. */
    public interface OnClick {
        void onClick(View widget, String link);
    }

    private final OnClick onClick;

    public LinkEditHandler(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(EditLinkSpan.class, () -> new EditLinkSpan(onClick));
    }

    @Override
    public void handleMarkdownSpan(PersistedSpans persistedSpans, Editable editable, String input, LinkSpan span, int spanStart, int spanTextLength) {
        EditLinkSpan editLinkSpan = persistedSpans.get(EditLinkSpan.class);
        editLinkSpan.link = span.getLink();
        // The rendered text spans only the link's label; the markdown around it ends at ")".
        int end = input.indexOf(')', spanStart + spanTextLength);
        editable.setSpan(editLinkSpan, spanStart, end < 0 ? spanStart + spanTextLength : end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public Class<LinkSpan> markdownSpanType() {
        return LinkSpan.class;
    }

    /** The tappable span of one link in the editor. */
    static final class EditLinkSpan extends ClickableSpan {
        private final OnClick onClick;
        String link;

        EditLinkSpan(OnClick onClick) {
            this.onClick = onClick;
        }

        @Override
        public void onClick(View widget) {
            if (link != null) {
                onClick.onClick(widget, link);
            }
        }
    }
}
