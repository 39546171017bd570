package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hh.healthhub.HealthHubApplication;

/**
 * In-app updates of the home screen. Updates come through the Play Store, so they are offered only
 * when the Play Store installed the app. The Play update service itself
 * (com.google.android.play:app-update) is not on this build's class path: a check finds no
 * downloaded update, and completing one restarts the app.
 */
public class AppUpdateManager {

    /** Process-wide state: whether in-app updates apply, and whether one was asked for. */
    public static final UpdateState updateState = new UpdateState();

    public static final class UpdateState {
        private boolean inAppUpdateRequested;
        private boolean updateDownloaded;

        /** True when the Play Store installed this app. */
        public boolean isInAppUpdateSupported() {
            Context context = HealthHubApplication.getAppContext();
            if (context == null) {
                return false;
            }
            try {
                PackageManager pm = context.getPackageManager();
                String installer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
                } else {
                    installer = pm.getInstallerPackageName(context.getPackageName());
                }
                return "com.android.vending".equals(installer);
            } catch (Exception e) {
                Logger3.error(e);
                return false;
            }
        }

        public boolean isInAppUpdateRequested() {
            return inAppUpdateRequested;
        }

        public void setInAppUpdateRequested(boolean requested) {
            this.inAppUpdateRequested = requested;
        }

        public boolean isUpdateDownloaded() {
            return updateDownloaded;
        }

        public void setUpdateDownloaded(boolean downloaded) {
            this.updateDownloaded = downloaded;
        }
    }

    private final Activity activity;
    private final DashboardContract view;

    public AppUpdateManager(Activity activity, DashboardContract view) {
        this.activity = activity;
        this.view = view;
    }

    /** Asks for an update once per process, when in-app updates apply. */
    public void startUpdateCheck() {
        if (!updateState.isInAppUpdateRequested() && updateState.isInAppUpdateSupported()) {
            updateState.setInAppUpdateRequested(true);
            checkForUpdates();
        }
    }

    /** A downloaded update is offered to the user for installing (restart). */
    public void checkForUpdates() {
        if (updateState.isUpdateDownloaded() && view != null) {
            view.showUpdateCompleteDialog();
        }
    }

    /** Installs the downloaded update: the app starts again. */
    public void completeUpdate() {
        updateState.setUpdateDownloaded(false);
        if (activity != null) {
            AppUtils.restartApp(activity);
        }
    }
}
