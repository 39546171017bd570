/*
 * Singleton supplier of Flags, built once from a FlagSupplier wrapped by SupplierUtils. isEnabled
 * reads the enabled flag through it.
 */
package unnamed;

public final class FlagHolder implements ValueSupplier {
    public static final FlagHolder INSTANCE = new FlagHolder();
    public final ValueSupplier delegate;

    public FlagHolder() {
        ValueSupplier supplier = SupplierUtils.create(new FlagSupplier());
        delegate = SupplierUtils.wrap(supplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final Flags get() {
        // The cast requires the delegate to yield Flags; any other type throws ClassCastException.
        return (Flags) delegate.get();
    }
}
