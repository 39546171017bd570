/*
 * Measures the intrinsic widths of a styled text by splitting it into paragraphs and measuring
 * each one separately. The constructor turns the text style into a paragraph style and cuts the
 * text at its normalized paragraph-style ranges. For each range it builds one ParagraphIntrinsics
 * from that slice's text, merged style, span styles and the placeholders inside it, and stores it
 * with the range's start and end. The two width getters read lazily computed values that take the
 * largest value among the paragraphs. Stale fonts are reported when any paragraph reports them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Intrinsic measurements of an annotated text, computed paragraph by paragraph. */
public final class MultiParagraphIntrinsics implements ParagraphIntrinsics {
    @NotNull
    public final AnnotatedString text;

    @NotNull
    public final List<AnnotatedString.Range<Placeholder>> placeholders;

    @NotNull
    public final List<ParagraphIntrinsicInfo> paragraphs;

    /**
     * Caches the result of MaxIntrinsicWidthInitializer: it is computed on the first
     * getMaxIntrinsicWidth call, without locking (LazyThreadSafetyMode.NONE), and reused
     * afterwards.
     */
    @NotNull
    public final Lazy maxIntrinsicWidth$delegate;

    @NotNull
    public final Lazy minIntrinsicWidth$delegate;

    @Override
    public boolean getHasStaleResolvedFonts() {
        // Stops at the first paragraph with stale fonts; an empty paragraph list gives false.
        List<ParagraphIntrinsicInfo> list = paragraphs;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ParagraphIntrinsics paragraphIntrinsics = list.get(i).getIntrinsics();
            if (paragraphIntrinsics.getHasStaleResolvedFonts()) return true;
        }
        return false;
    }

    public MultiParagraphIntrinsics(@NotNull AnnotatedString annotatedString, @NotNull TextStyle style, @NotNull List<AnnotatedString.Range<Placeholder>> list, @NotNull Density density, @NotNull FontFamily.Resolver fontFamilyResolver) {
        this.text = annotatedString;
        this.placeholders = list;
        // The initializers below read paragraphs, which is assigned only at the end of this
        // constructor, so they must not run before construction finishes; the lazy wrappers defer
        // them until the first getter call.
        final LazyThreadSafetyMode m = LazyThreadSafetyMode.NONE;
        // Largest max intrinsic width among the paragraphs, 0 when there are none
        final class MaxIntrinsicWidthInitializer extends Lambda<Float> implements Function0<Float> {
            MaxIntrinsicWidthInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final Float invoke() {
                List<ParagraphIntrinsicInfo> paragraphInfoList = MultiParagraphIntrinsics.this.getParagraphs();
                Object maxOrNull;
                if (paragraphInfoList.isEmpty()) {
                    maxOrNull = null;
                } else {
                    maxOrNull = paragraphInfoList.get(0);
                    float maxValue = ((ParagraphIntrinsicInfo) maxOrNull).getIntrinsics().getMaxIntrinsicWidth();
                    // Scans indices 1 to lastIndex and keeps the first paragraph with the largest
                    // width; only a strictly larger value replaces it, so ties keep the earlier
                    // one. With widths 40, 90, 90 the paragraph at index 1 is chosen, giving 90.
                    int n = CollectionsKt.getLastIndex(paragraphInfoList);
                    if (1 <= n) {
                        int i = 1;
                        do {
                            Object next = paragraphInfoList.get(i);
                            float value = ((ParagraphIntrinsicInfo) next).getIntrinsics().getMaxIntrinsicWidth();
                            if (Float.compare(maxValue, value) < 0) {
                                maxOrNull = next;
                                maxValue = value;
                            }
                            if (i == n) break;
                            i++;
                        } while (true);
                    }
                }

                // The width is read again from the chosen paragraph; an empty paragraph list
                // leaves info null and the result 0.
                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) maxOrNull;
                ParagraphIntrinsics intrinsics;
                float max;
                if (info != null && (intrinsics = info.getIntrinsics()) != null) {
                    max = intrinsics.getMaxIntrinsicWidth();
                } else {
                    max = 0.0f;
                }
                return max;
            }
        }
        this.maxIntrinsicWidth$delegate = LazyKt.lazy(m, new MaxIntrinsicWidthInitializer());
        final LazyThreadSafetyMode m1 = LazyThreadSafetyMode.NONE;
        // Largest min intrinsic width among the paragraphs, 0 when there are none
        final class MinIntrinsicWidthInitializer extends Lambda<Float> implements Function0<Float> {
            MinIntrinsicWidthInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final Float invoke() {
                List<ParagraphIntrinsicInfo> list = MultiParagraphIntrinsics.this.getParagraphs();
                Object obj;
                if (list.isEmpty()) {
                    obj = null;
                } else {
                    obj = list.get(0);
                    float minValue = ((ParagraphIntrinsicInfo) obj).getIntrinsics().getMinIntrinsicWidth();
                    int lastIndex = CollectionsKt.getLastIndex(list);
                    if (1 <= lastIndex) {
                        int i = 1;
                        do {
                            Object next = list.get(i);
                            float value = ((ParagraphIntrinsicInfo) next).getIntrinsics().getMinIntrinsicWidth();
                            // As in the max scan, only a strictly larger min width replaces the
                            // kept one, so min widths 12, 30, 8 give 30.
                            if (Float.compare(minValue, value) < 0) {
                                obj = next;
                                minValue = value;
                            }
                            if (i == lastIndex) break;
                            i++;
                        } while (true);
                    }
                }

                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) obj;
                ParagraphIntrinsics intrinsics;
                float min;
                if (info != null && (intrinsics = info.getIntrinsics()) != null) {
                    min = intrinsics.getMinIntrinsicWidth();
                } else {
                    min = 0.0f;
                }
                return min;
            }
        }
        this.minIntrinsicWidth$delegate = LazyKt.lazy(m1, new MinIntrinsicWidthInitializer());

        // This paragraph style is passed both to normalizedParagraphStyles and, for each range, to
        // resolveSpanStyle as the default.
        ParagraphStyle paragraphStyle = style.toParagraphStyle();
        List<AnnotatedString.Range<ParagraphStyle>> range = AnnotatedStringKt.normalizedParagraphStyles(annotatedString, paragraphStyle);
        ArrayList<ParagraphIntrinsicInfo> infos = new ArrayList<>(range.size());
        int size = range.size();
        int i = 0;
        while (i < size) {
            AnnotatedString.Range<ParagraphStyle> range2 = range.get(i);
            // Each slice drops paragraph styles but keeps its span styles, which go into that
            // paragraph's measurement. Placeholders are narrowed by getLocalPlaceholders to those
            // between the range's start and end.
            AnnotatedString substring = AnnotatedStringKt.substringWithoutParagraphStyles(annotatedString, range2.getStart(), range2.getEnd());
            ParagraphStyle currentStyle = resolveSpanStyle(this, range2.getItem(), paragraphStyle);
            // style.merge lays the resolved paragraph style over the full text style, so each
            // paragraph is measured with the base style plus its own paragraph settings.
            ParagraphIntrinsics paragraphIntrinsics = ParagraphIntrinsicsKt.ParagraphIntrinsics(substring.getText(), style.merge(currentStyle), substring.getSpanStyles(), MultiParagraphIntrinsicsKt.getLocalPlaceholders(getPlaceholders(), range2.getStart(), range2.getEnd()), density, fontFamilyResolver);
            // The range's start and end are stored with each measurement, tying it to its place in
            // the whole text.
            infos.add(new ParagraphIntrinsicInfo(paragraphIntrinsics, range2.getStart(), range2.getEnd()));
            i++;
        }
        this.paragraphs = infos;
    }

    // Keeps the style's text direction, or takes the default style's one when it has none
    public final ParagraphStyle mergeSpanStyle(ParagraphStyle spanStyle, ParagraphStyle spanStyle2) {
        TextDirection textDirection = spanStyle.i();
        if (textDirection != null) {
            textDirection.l();
        } else {
            spanStyle = ParagraphStyle.b(spanStyle, null, spanStyle2.i(), 0L, null, 13, null);
        }
        return spanStyle;
    }

    /**
     * Static entry point used by the constructor; it only forwards to mergeSpanStyle on the given
     * instance.
     */
    public static final ParagraphStyle resolveSpanStyle(MultiParagraphIntrinsics intrinsics, ParagraphStyle spanStyle, ParagraphStyle defaultSpan) {
        return intrinsics.mergeSpanStyle(spanStyle, defaultSpan);
    }

    @Override
    public float getMaxIntrinsicWidth() {
        // The first call runs the initializer; later calls return the cached float.
        return ((Number) this.maxIntrinsicWidth$delegate.getValue()).floatValue();
    }

    @Override
    public float getMinIntrinsicWidth() {
        return ((Number) this.minIntrinsicWidth$delegate.getValue()).floatValue();
    }

    @NotNull
    public final AnnotatedString getText() {
        return this.text;
    }

    @NotNull
    public final List<ParagraphIntrinsicInfo> getParagraphs() {
        return this.paragraphs;
    }

    @NotNull
    public final List<AnnotatedString.Range<Placeholder>> getPlaceholders() {
        return this.placeholders;
    }


}
