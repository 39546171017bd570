package unnamed;

import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A class used to wrap a {@link TextView} object so that it can be used as an
 * attachment for other objects.
 */

public class TextViewSpan {
    /**
     * Held weakly so an attached span does not keep the view alive for as long as the text lives.
     */
    public final WeakReference<TextView> view;

    /**
     * Creates a new instance of{@code TextViewSpan} with the given {@link
     * TextView}.
     *
     * @param view A {@code TextView} object.
     */
    public TextViewSpan(TextView view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * Attaches a new {@code TextViewSpan} holding the given {@link TextView}
     * to the whole {@link Spannable}, removing any previously attached ones.
     *
     * @param spannable A {@code Spannable} object.
     * @param view A {@code TextView} object.
     */
    public static void attach(Spannable spannable, TextView view) {
        // Removing existing spans first keeps at most one TextViewSpan on the text.
        TextViewSpan[] spans = spannable.getSpans(0, spannable.length(),
                TextViewSpan.class);
        if (spans != null) {
            for (TextViewSpan span : spans) {
                spannable.removeSpan(span);
            }
        }
        // Inclusive at both ends, so the span stretches over text inserted at either edge.
        spannable.setSpan(new TextViewSpan(view), 0, spannable.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
