package unnamed;

public final class ProcessIdSupplier implements ValueSupplier {

    public static final ProcessIdSupplier INSTANCE = new ProcessIdSupplier();

    @Override
    public final Object get() {
        // Reading the field makes sure ValueRegistry is initialized.
        RegistryEntry entry = ValueRegistry.entry;
        // If the raw value is wider than int, the cast keeps only its low 32 bits.
        return Integer.valueOf((int) ValueSource.getRawValue());
    }
}
