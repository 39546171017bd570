/*
 * Mutable tracker of a running bit count and one of three modes, starting at 0 bits in NUMERIC.
 * Callers add bits and switch modes freely, since nothing enforces an order or range.
 */
package unnamed;

public final class EncodingState {
    public int bitCount = 0;
    public EncodingState.Mode mode = EncodingState.Mode.NUMERIC;

    public int getBitCount() {
        return this.bitCount;
    }

    public void addBits(int nrOfBits) {
        // The count is unbounded and unchecked, so a negative argument lowers it and a large total
        // wraps around.
        this.bitCount += nrOfBits;
    }

    public boolean isAlphaMode() {
        return this.mode == EncodingState.Mode.ALPHA;
    }

    public boolean isIso646Mode() {
        return this.mode == EncodingState.Mode.ISO_IEC_646;
    }

    public void useAlphaMode() {
        this.mode = EncodingState.Mode.ALPHA;
    }

    public void useIso646Mode() {
        this.mode = EncodingState.Mode.ISO_IEC_646;
    }

    public void useNumericMode() {
        this.mode = EncodingState.Mode.NUMERIC;
    }

    public void setBitCount(int bitCount) {
        this.bitCount = bitCount;
    }

    public enum Mode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646;
    }
}
