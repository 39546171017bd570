package unnamed;

public class DefaultTextFormatter implements TextFormatter {
    /**
     * Ignores str and returns text unchanged.
     */
    @Override
    public CharSequence format(String str, String text) {
        return text;
    }
}
