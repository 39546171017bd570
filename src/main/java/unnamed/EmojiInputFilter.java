/*
 * Input filter that runs new text through EmojiCompat so emoji in it are processed. In load state
 * 1 the incoming range is processed at once. In states 0 and 3 the filter registers one lazily
 * created InitCallback; when it is initialized, that callback reprocesses the view's whole text,
 * but only if this filter is still among the view's filters and the view is attached to a window.
 * Other states pass the source through unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    /**
     * Null until getInitCallback first runs; after that the same callback is reused for every
     * registration.
     */
    public EmojiCompat.InitCallback initCallback;
    public final TextView textView;

    public static class InitCallback extends EmojiCompat.InitCallback {
        public final Reference<TextView> viewRef;
        public final Reference<EmojiInputFilter> filterRef;

        public InitCallback(TextView tv, EmojiInputFilter inputFilter) {
            // Weak references let the view and the filter be garbage collected while EmojiCompat
            // still holds this callback.
            this.viewRef = new WeakReference<>(tv);
            this.filterRef = new WeakReference<>(inputFilter);
        }

        /**
         * Compares by identity against the view's current filters, and returns false when either
         * reference is null, for example after a weak referent has been cleared.
         */
        public final boolean isFilterAttached(TextView tv, InputFilter filter) {
            boolean filterAttached = false;
            if (!(filter == null || tv == null)) {
                InputFilter[] filters = tv.getFilters();
                if (filters != null) {
                    int length = filters.length;
                    int i = 0;
                    while (i < length) {
                        if (filters[i] == filter) {
                            filterAttached = true;
                            break;
                        }
                        i++;
                    }
                }
            }
            return filterAttached;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            TextView tv = this.viewRef.get();
            if (isFilterAttached(tv, this.filterRef.get())) {
                if (tv.isAttachedToWindow()) {
                    CharSequence text = tv.getText();
                    CharSequence newText = EmojiCompat.get().process(text);
                    // A different object means processing changed the text; the same object skips
                    // setText.
                    if (text != newText) {
                        // The selection is read from the processed text before setText and
                        // reapplied afterwards, so the cursor keeps its place.
                        int start = Selection.getSelectionStart(newText);
                        int end = Selection.getSelectionEnd(newText);
                        tv.setText(newText);
                        if (newText instanceof Spannable) {
                            EmojiInputFilter.selectRange((Spannable) newText, start, end);
                        }
                    }
                }
            }
        }
    }

    public EmojiInputFilter(TextView tv) {
        this.textView = tv;
    }

    /**
     * Sets a range when both ends are non-negative, otherwise a cursor at whichever end is
     * non-negative, and nothing when both are negative. For example, start -1 and end 4 puts the
     * cursor at 4.
     */
    public static void selectRange(Spannable spannable, int start, int end) {
        if (start < 0 || end < 0) {
            if (start >= 0) {
                Selection.setSelection(spannable, start);
            } else if (end >= 0) {
                Selection.setSelection(spannable, end);
            }
        } else {
            Selection.setSelection(spannable, start, end);
        }
    }

    public final EmojiCompat.InitCallback getInitCallback() {
        if (this.initCallback == null) {
            this.initCallback = new InitCallback(this.textView, this);
        }
        return this.initCallback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In layout-editor preview the source is returned untouched.
        if (this.textView.isInEditMode()) {
            return source;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case 0:
            case 3:
                EmojiCompat.get().registerInitCallback(getInitCallback());
                break;
            case 1:
                // the initial call that hands the view its own text is left alone
                boolean shouldProcess;
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) {
                    shouldProcess = false;
                } else {
                    shouldProcess = true;
                }
                if (shouldProcess && source != null) {
                    // Only the changed slice is processed; for example, source "hello" with start
                    // 1 and end 3 becomes "el".
                    if (!(start == 0 && end == source.length())) {
                        source = source.subSequence(start, end);
                    }
                    return EmojiCompat.get().process(source, 0, source.length());
                }
        }
        return source;
    }
}
