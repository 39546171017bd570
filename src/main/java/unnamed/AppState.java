package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* App-level mutable state */
public final class AppState {

    /**
     * Process-wide static fields with plain accessors. Nothing is volatile or synchronized, so a
     * write on one thread is not guaranteed to be seen on another.
     */
    public static boolean debugMode;
    /**
     * The strings start empty, not null; the reference fields start null until their setter runs.
     */
    public static @NotNull String pendingRegion = "";
    public static HealthPatriRepository deviceStore;
    public static HealthPatriRepositoryImpl settingsStore;
    public static boolean syncing;
    public static @NotNull String appVersion = "";
    /**
     * The only field marked nullable; readers of getHealthConfig must handle null.
     */
    @Nullable
    public static DateRangeListener healthConfig;

    public static PatriViewModel accountStore;
    public static HealthPatriViewModelFactory profileStore;

    public static final boolean isDebugMode() { return debugMode; }
    public static final void setDebugMode(boolean value) { debugMode = value; }

    public static final String getPendingRegion() { return pendingRegion; }
    public static final void setPendingRegion(String region) { pendingRegion = region; }

    public static final HealthPatriRepository getDeviceStore() { return deviceStore; }
    public static final void setDeviceStore(HealthPatriRepository deviceRepo) { deviceStore = deviceRepo; }

    public static final HealthPatriRepositoryImpl getSettingsStore() { return settingsStore; }
    public static final void setSettingsStore(HealthPatriRepositoryImpl settingsRepository) { settingsStore = settingsRepository; }

    public static final boolean isSyncing() { return syncing; }
    public static final void setSyncing(boolean arg) { syncing = arg; }

    public static final String getAppVersion() { return appVersion; }
    public static final void setAppVersion(String versionName) { appVersion = versionName; }

    public static final DateRangeListener getHealthConfig() { return healthConfig; }
    public static final void setHealthConfig(DateRangeListener healthConfigManager) { healthConfig = healthConfigManager; }

    public static final PatriViewModel getAccountStore() { return accountStore; }
    public static final void setAccountStore(PatriViewModel vm) { accountStore = vm; }

    public static final HealthPatriViewModelFactory getProfileStore() { return profileStore; }
    public static final void setProfileStore(HealthPatriViewModelFactory viewModelFactory) { profileStore = viewModelFactory; }
}
