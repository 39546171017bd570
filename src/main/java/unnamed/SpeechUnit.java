/*
 * Five kinds of speech unit. allValues builds a new array on every call, so callers may change it.
 */
package unnamed;

public enum SpeechUnit {
    Paragraph,
    Span,
    VerbatimTts,
    Url,
    String;

    // Returns all constants in declaration order.
    public static final SpeechUnit[] allValues() {
        return new SpeechUnit[] {
            Paragraph,
            Span,
            VerbatimTts,
            Url,
            String};
    }
}
