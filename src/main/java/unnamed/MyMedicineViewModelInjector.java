package unnamed;

import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity;

public final class MyMedicineViewModelInjector {
    public static void injectViewModel(
            MyMedicineActivity activity, HealthViewModelFactory factory) {
        // Plain field assignment. The activity has no factory until this runs.
        activity.trackMyMedicineViewModelFactory = factory;
    }
}
