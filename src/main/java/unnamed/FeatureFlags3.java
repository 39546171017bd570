package unnamed;

/**
 * Lazily loaded flag set with static accessors for its individual flags.
 */
@SuppressWarnings({
  "unused",
})
public final class FeatureFlags3 implements LazyProvider {
  public static final FeatureFlags3 instance = new FeatureFlags3();

  // All accessors read the flag set through this delegate via get.
  public final LazyProvider delegate = Providers.lazy(
      Providers.provider(new FeatureFlagSetProvider()));

  public FeatureFlags3() {
  }

  @Override
  public final FeatureFlagSet get() {
    return (FeatureFlagSet) delegate.get();
  }

  /**
   * Runs the flag set's initialization; always returns true.
   */
  public static boolean initialize() {
    // Initializes the set returned by get. The constant true result carries no status.
    instance.get().initialize();
    return true;
  }

  public static boolean isFlagOneEnabled() {
    return instance.get().isFlagOneEnabled();
  }

  public static boolean isFlagTwoEnabled() {
    return instance.get().isFlagTwoEnabled();
  }

  public static boolean isFlagThreeEnabled() {
    return instance.get().isFlagThreeEnabled();
  }
}
