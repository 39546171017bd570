/*
 * Injects a HealthViewModelFactory into a MissedMedicineActivity by assigning its
 * trackMyMedicineViewModelFactory field directly.
 */
package unnamed;

import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;

public final class MissedMedicineInjector {
    public static void injectDependency(MissedMedicineActivity missedMedicineActivity, HealthViewModelFactory healthViewModelFactory) {
        missedMedicineActivity.trackMyMedicineViewModelFactory = healthViewModelFactory;
    }
}
