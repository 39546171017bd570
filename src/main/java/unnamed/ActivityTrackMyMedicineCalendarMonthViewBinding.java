package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.ui.utils.CalendarDashboardMonthView;

/**
 * The binding class the data-binding compiler generates for activity_track_my_medicine_calendar_month_view. Holds the month calendar that MyMedicineCalendarMonthViewActivity fills.
 */
public class ActivityTrackMyMedicineCalendarMonthViewBinding extends ViewDataBinding {
    @NonNull
    public final CalendarDashboardMonthView calendarView;

    public ActivityTrackMyMedicineCalendarMonthViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.calendarView = (CalendarDashboardMonthView) root.findViewById(R.id.calendarView);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
