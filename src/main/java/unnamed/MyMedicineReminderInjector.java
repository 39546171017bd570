/*
 * Injects the medicine reminder screen's dependency by storing the given HealthViewModelFactory in
 * the activity's trackMyMedicineViewModelFactory field.
 */
package unnamed;

import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineReminderActivity;

public final class MyMedicineReminderInjector {
    public static void injectDependency(MyMedicineReminderActivity activity, HealthViewModelFactory healthViewModelFactory) {
        activity.trackMyMedicineViewModelFactory = healthViewModelFactory;
    }
}
