/*
 * Supplies the result of FlagReader.read through the ObjectSupplier interface, using a single
 * shared instance.
 */
package unnamed;

public final class ValueSupplier implements ObjectSupplier {
    public static final ValueSupplier INSTANCE = new ValueSupplier();
    @Override
    public final Object get() {
        Flag flag = Flags.flag;
        return FlagReader.read();
    }
}
