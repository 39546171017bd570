/*
 * Gives MedicineBoxActivity its view-model factory by writing the factory straight into the
 * activity's field.
 */
package unnamed;

import com.hh.healthhub.trackmymedicine.ui.view.MedicineBoxActivity;

public final class MedicineBoxInjector {
    public static void injectDependency(MedicineBoxActivity activity, HealthViewModelFactory healthViewModelFactory) {
        activity.trackMyMedicineViewModelFactory = healthViewModelFactory;
    }
}
