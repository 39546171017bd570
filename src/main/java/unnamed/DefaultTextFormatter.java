package unnamed;

public class DefaultTextFormatter implements TextFormatter {
    /**
     * Ignores format and returns text unchanged.
     */
    @Override
    public CharSequence format(String format, String text) {
        return text;
    }
}
