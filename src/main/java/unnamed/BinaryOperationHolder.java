/*
 * Abstract holder of one do2 whose three type arguments are all Integer, kept in a final field and
 * returned by getOperation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class BinaryOperationHolder {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final do2<Integer, Integer, Integer> operation;

    public BinaryOperationHolder(do2<? super Integer, ? super Integer, Integer> operation) {
        // The unchecked cast narrows the wildcard type, and the same object is stored.
        this.operation = (do2<Integer, Integer, Integer>) operation;
    }

    /**
     * The ug1 argument is ignored.
     */
    public BinaryOperationHolder(do2 operation, ug1 marker) {
        this(operation);
    }

    @NotNull
    public final do2<Integer, Integer, Integer> getOperation() {
        return this.operation;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ug1 marker) {
            this();
        }
    }
}
