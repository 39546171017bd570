package unnamed;

/**
 * Notified when a load job completes or is cancelled.
 */
public interface ResultListener3 {
  /**
   * Receives the finished job together with the key and resource it produced.
   */
  void onResult(LoadJob<?> job, ResourceKey decodeKey, LoadedResource<?> resource);
    /**
     * Receives the job and its key; no resource is passed on cancel.
     */
    void onCancel(LoadJob<?> job, ResourceKey key);
}
