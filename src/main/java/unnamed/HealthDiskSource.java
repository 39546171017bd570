package unnamed;

/**
 * Local storage of the device integration: whether its cache and its storage are ready to use.
 */
public interface HealthDiskSource {
    boolean isCacheReady();

    boolean isStorageReady();
}
