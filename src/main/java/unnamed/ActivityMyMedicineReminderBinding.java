/*
 * Finds each view of the medicine reminder layout by id once at construction and keeps it in a
 * public field for the screen to show, hide or fill. Banners, the empty state, the calendar parts
 * and the menu entries are held as plain View, so screen code reaches them through View methods
 * such as visibility and click listeners. Their text lives in separate TextView fields. The layout
 * binds no expressions, so the data-binding overrides report nothing pending and bind nothing;
 * bind creates a fresh binding rather than reusing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.ui.utils.CalendarDashboardMonthView;

/**
 * Binding of activity_my_medicine_reminder: the medicine toolbar with its tabs, the reminder list, the month calendar with its footer, the missed-dose and duplicate banners, and the add button with its two-item menu.
 */
public class ActivityMyMedicineReminderBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbarInclude;
    /**
     * Typed as View, so screen code can toggle it, but its text lives in missedBannerText.
     */
    @NonNull
    public final View missedBanner;
    @NonNull
    public final TextView missedBannerText;
    @NonNull
    public final View duplicateBanner;
    @NonNull
    public final TextView duplicateText;
    @NonNull
    public final RecyclerView reminderRecyclerView;
    @NonNull
    public final View emptyStateView;
    @NonNull
    public final TextView keepCalmText;
    @NonNull
    public final View calendarContainer;
    /**
     * CalendarDashboardMonthView must be the declared type of calendar_view in the layout, or the
     * cast throws ClassCastException.
     */
    @NonNull
    public final CalendarDashboardMonthView calendarView;
    @NonNull
    public final View calendarFooter;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView percentageText;
    @NonNull
    public final TextView missedDoseText;
    @NonNull
    public final View menuOverlay;
    @NonNull
    public final View menuScanItem;
    @NonNull
    public final TextView menuScanLabel;
    @NonNull
    public final View menuManualItem;
    @NonNull
    public final TextView menuManualLabel;
    @NonNull
    public final ImageView addMedicineButton;

    public ActivityMyMedicineReminderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, which matches onFieldChange returning false for everything.
        super(bindingComponent, root, 0);
        // The toolbar include is found by id and wrapped by its own binding before the plain views
        // are looked up.
        this.toolbarInclude = ToolbarBinding.bind(root.findViewById(R.id.toolbar_include));
        this.missedBanner = (View) root.findViewById(R.id.missed_banner);
        this.missedBannerText = (TextView) root.findViewById(R.id.missed_banner_text);
        this.duplicateBanner = (View) root.findViewById(R.id.duplicate_banner);
        this.duplicateText = (TextView) root.findViewById(R.id.duplicate_text);
        this.reminderRecyclerView = (RecyclerView) root.findViewById(R.id.reminder_recycler_view);
        this.emptyStateView = (View) root.findViewById(R.id.empty_state_view);
        this.keepCalmText = (TextView) root.findViewById(R.id.keep_calm_text);
        this.calendarContainer = (View) root.findViewById(R.id.calendar_container);
        this.calendarView = (CalendarDashboardMonthView) root.findViewById(R.id.calendar_view);
        this.calendarFooter = (View) root.findViewById(R.id.calendar_footer);
        this.dateText = (TextView) root.findViewById(R.id.date_text);
        this.percentageText = (TextView) root.findViewById(R.id.percentage_text);
        this.missedDoseText = (TextView) root.findViewById(R.id.missed_dose_text);
        this.menuOverlay = (View) root.findViewById(R.id.menu_overlay);
        this.menuScanItem = (View) root.findViewById(R.id.menu_scan_item);
        this.menuScanLabel = (TextView) root.findViewById(R.id.menu_scan_label);
        this.menuManualItem = (View) root.findViewById(R.id.menu_manual_item);
        this.menuManualLabel = (TextView) root.findViewById(R.id.menu_manual_label);
        // Each lookup searches the whole tree under root, so an id shared with the included
        // toolbar would return the first match.
        this.addMedicineButton = (ImageView) root.findViewById(R.id.add_medicine_button);
        setRootTag(root);
    }

    @NonNull
    public static ActivityMyMedicineReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_medicine_reminder, root, attachToRoot);
    }

    @NonNull
    public static ActivityMyMedicineReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets its layout parameters only when the caller
        // adds it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_medicine_reminder, null, false);
    }

    /**
     * Builds a new binding on every call instead of returning one already stored on the view; the
     * new binding's setRootTag replaces the earlier tag.
     */
    @NonNull
    public static ActivityMyMedicineReminderBinding bind(@NonNull View view) {
        return new ActivityMyMedicineReminderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules executeBindings, which is empty here, so no view changes.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
