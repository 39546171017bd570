/*
 * Decodes a barcode row by first locating the start guard pattern, then trying fallbackReader on
 * that range and, only if it throws ReaderException, primaryReader on the same range.
 */
package unnamed;

final class UpcExtensionReader {
    public static final int[] DEFAULT_HINTS = {1, 1, 2};
    public final PrimaryReader primaryReader = new PrimaryReader();
    public final FallbackReader fallbackReader = new FallbackReader();

    public Result decode(int rowNumber, BitRow row, int startGuardPattern) throws NotFoundException {
        int[] start = UpcEncodingTables.findGuardPattern(row, startGuardPattern, false, DEFAULT_HINTS);
        try {
            return this.fallbackReader.decodeRow(rowNumber, row, start);
        } catch (ReaderException e) {
            return this.primaryReader.decodeRow(rowNumber, row, start);
        }
    }
}
