/*
 * Declares one inject overload for each of five activity types. An implementation supplies that
 * activity's dependencies, and the compiler picks the overload from the argument's declared type.
 */
package unnamed;

import com.hh.healthhub.trackmymedicine.ui.view.AddNewMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MedicineBoxActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineReminderActivity;

import org.jetbrains.annotations.NotNull;

public interface MedicineActivityInjector {
    void inject(@NotNull MyMedicineActivity activity);

    void inject(@NotNull MyMedicineReminderActivity activity);

    void inject(@NotNull AddNewMedicineActivity activity);

    void inject(@NotNull MedicineBoxActivity activity);

    void inject(@NotNull MissedMedicineActivity activity);
}
