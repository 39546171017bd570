package unnamed;

/**
 * Precision of metrics shown as whole numbers.
 */
public final class IntegerNum extends NumValue {
    public static final IntegerNum INSTANCE = new IntegerNum();

    private IntegerNum() {
        super(null);
    }
}
