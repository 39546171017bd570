/*
 * Keeps application-wide state in public static fields that any class can read or replace, plus a
 * static getter and setter pair for each field that reads or writes it directly. Values live for
 * the whole process and are not synchronized, so callers on different threads see whatever was
 * last written.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* App-level mutable state */
public final class AppState {

    public static boolean isFromNotification;
    /**
     * Both string fields start as empty strings rather than null, so readers can call string
     * methods before any setter runs.
     */
    public static @NotNull String fromNotificationForSection = "";
    public static HealthPatriRepository healthDiskSource;
    public static HealthPatriRepositoryImpl healthRepository;
    public static boolean isForRedirectFromNotification;
    public static @NotNull String redirectToId = "";
    /**
     * Starts null and is annotated nullable, so callers of getHealthConfig must check it.
     */
    @Nullable
    public static LoadingDialog loadingDialog;

    public static PatriViewModel viewModel;
    public static HealthPatriViewModelFactory viewModelFactory;

    /**
     * The accessor names do not match the fields they touch: this pair reads and writes
     * isFromNotification, and each pair below likewise maps to the next field in declaration
     * order.
     */
    public static final boolean isDebugMode() { return isFromNotification; }
    public static final void setDebugMode(boolean value) { isFromNotification = value; }

    public static final String getPendingRegion() { return fromNotificationForSection; }
    public static final void setPendingRegion(String region) { fromNotificationForSection = region; }

    public static final HealthPatriRepository getDeviceStore() { return healthDiskSource; }
    public static final void setDeviceStore(HealthPatriRepository deviceRepo) { healthDiskSource = deviceRepo; }

    public static final HealthPatriRepositoryImpl getSettingsStore() { return healthRepository; }
    public static final void setSettingsStore(HealthPatriRepositoryImpl settingsRepository) { healthRepository = settingsRepository; }

    public static final boolean isSyncing() { return isForRedirectFromNotification; }
    public static final void setSyncing(boolean arg) { isForRedirectFromNotification = arg; }

    public static final String getAppVersion() { return redirectToId; }
    public static final void setAppVersion(String versionName) { redirectToId = versionName; }

    public static final LoadingDialog getHealthConfig() { return loadingDialog; }
    public static final void setHealthConfig(LoadingDialog healthConfigManager) { loadingDialog = healthConfigManager; }

    public static final PatriViewModel getAccountStore() { return viewModel; }
    public static final void setAccountStore(PatriViewModel vm) { viewModel = vm; }

    public static final HealthPatriViewModelFactory getProfileStore() { return viewModelFactory; }
    public static final void setProfileStore(HealthPatriViewModelFactory factory) { viewModelFactory = factory; }
}
