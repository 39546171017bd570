/*
 * Holds one WrappedValue in a final public field, set once.
 */
package unnamed;

public final class ValueHolder2 {
    public final WrappedValue inner;

    public ValueHolder2(WrappedValue v) {
        this.inner = v;
    }
}
