/*
 * Injects the given view model factory into a HealthDataSharingActivity by writing its
 * viewModelFactory field directly.
 */
package unnamed;

import com.hh.healthhub.outsideappsharing.view.HealthDataSharingActivity;

public final class HealthDataSharingViewModelInjector {
    public static void injectViewModel(
            HealthDataSharingActivity activity, ConsultViewModelFactory factory) {
        activity.viewModelFactory = factory;
    }
}
