/*
 * Converts between Android spanned text and AnnotatedString by storing each span style in an
 * Annotation span. The annotation's key is the SpanStyle key string and its value is an encoded
 * form of the style. fromCharSequence reads such annotations back through SpanStyleDecoder, and
 * toCharSequence writes them through SpanStyleEncoder under the same key, so text produced by one
 * is read by the other with the same ranges.
 */
package unnamed;

import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotatedTextConverter {

    @Nullable
    public static final AnnotatedString fromCharSequence(@Nullable CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        if (!(charSequence instanceof Spanned)) {
            return new AnnotatedString(charSequence.toString(), null, null, 6, null);
        }
        Spanned spanned = (Spanned) charSequence;
        // Every Annotation over the whole text is fetched, and the loop below skips those with any
        // other key, so unrelated markup adds no styles.
        Annotation[] annotations = spanned.getSpans(0, charSequence.length(), Annotation.class);
        List spanStyles = new ArrayList<>();
        Intrinsics.i(annotations, "annotations");
        int lastIndex = CollectionsUtils.lastIndex(annotations);
        // Walks indices 0 through lastIndex inclusive; when lastIndex is negative the loop is
        // skipped and the style list stays empty.
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                Annotation annotation = annotations[i];
                if (Intrinsics.e(annotation.getKey(), "androidx.compose.text.SpanStyle")) {
                    int spanStart = spanned.getSpanStart(annotation);
                    int spanEnd = spanned.getSpanEnd(annotation);
                    String value = annotation.getValue();
                    Intrinsics.i(value, "span.value");
                    // Each kept annotation becomes a Range holding its decoded style and the
                    // span's own start and end.
                    spanStyles.add(new AnnotatedString.Range(new SpanStyleDecoder(value).decodeSpanStyle(), spanStart, spanEnd));
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        String text = charSequence.toString();
        return new AnnotatedString(text, spanStyles, null, 4, null);
    }


    @NotNull
    public static final CharSequence toCharSequence(@NotNull AnnotatedString annotatedString) {
        Intrinsics.j(annotatedString, "<this>");
        // With no styles the plain text is returned as is, and no SpannableString is built.
        if (annotatedString.getSpanStyles().isEmpty()) {
            return annotatedString.getText();
        }
        SpannableString spannableString = new SpannableString(annotatedString.getText());
        SpanStyleEncoder encoder = new SpanStyleEncoder();
        List<AnnotatedString.Range<SpanStyle>> list = annotatedString.getSpanStyles();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AnnotatedString.Range<SpanStyle> range = list.get(i);
            SpanStyle spanStyle = range.a();
            int start = range.b();
            int end = range.c();
            // One encoder serves every range, and reset runs before each encode so that each
            // annotation takes its value from getEncodedString for its own style.
            encoder.reset();

            encoder.encode(spanStyle);
            spannableString.setSpan(new Annotation("androidx.compose.text.SpanStyle", encoder.getEncodedString()), start, end, 33);
        }
        return spannableString;
    }
}
