package unnamed;

import com.hh.healthhub.trackmymedicine.ui.view.AddNewMedicineActivity;

public final class AddNewMedicineInjector {
    /**
     * Writes the field directly, so it must run before the activity uses it.
     */
    public static void injectDependency(AddNewMedicineActivity activity, HealthViewModelFactory healthViewModelFactory) {
        activity.viewModelFactory = healthViewModelFactory;
    }
}
