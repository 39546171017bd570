package unnamed;

import com.hh.healthhub.HealthHubApplication;

/**
 * Run before each screen is created: after the process was restarted by the system the app
 * object's start-up wiring may be missing, so it is put back here.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void init() {
        if (AppContext.healthConfig == null) {
            HealthHubApplication.initOmDependencies();
        }
    }
}
