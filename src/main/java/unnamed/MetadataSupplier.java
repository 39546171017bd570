/*
 * Singleton value supplier whose get reads FlagRegistry.defaultFlag and returns
 * MetadataLoader.getMetadata() on each call.
 */
package unnamed;

public final class MetadataSupplier implements ValueSupplier {
    public static final MetadataSupplier INSTANCE = new MetadataSupplier();

    @Override
    public final Object get() {
        Flag metadataFlag = FlagRegistry.defaultFlag;
        return MetadataLoader.getMetadata();
    }
}
