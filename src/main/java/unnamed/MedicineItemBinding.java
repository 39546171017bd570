/*
 * Builds the data-binding object for one medicine reminder row by finding its fourteen views under
 * root and passing them in order to ReminderItemBinding. The layout has no variables, so
 * setVariable accepts nothing and executeBindings only clears the dirty flag. hasPendingBindings
 * reports that flag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.hh.healthhub.R;

/** Concrete binding of {@code R.layout.my_medicine_reminder_item}: the views are looked up by id; the layout binds no variables. */
public class MedicineItemBinding extends ReminderItemBinding {
    /**
     * 1 means a binding pass is due and 0 means it is done. Reads and writes hold the instance
     * lock, so hasPendingBindings sees the value last set by invalidateAll or executeBindings.
     */
    private long dirtyFlags = 1L;

    public MedicineItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.layout_left),
                (ImageView) root.findViewById(R.id.medicine_view),
                (ImageView) root.findViewById(R.id.notification_pending_view),
                (ImageView) root.findViewById(R.id.mark_status_icon),
                (TextView) root.findViewById(R.id.action_button),
                (TextView) root.findViewById(R.id.drug_name),
                (TextView) root.findViewById(R.id.dosage_text),
                (TextView) root.findViewById(R.id.schedule_text),
                (TextView) root.findViewById(R.id.duration_text),
                (TextView) root.findViewById(R.id.course_status_text),
                (ProgressBar) root.findViewById(R.id.course_progress),
                (ImageView) root.findViewById(R.id.stop_course_icon),
                (LinearLayout) root.findViewById(R.id.stop_reminder_view),
                (ImageView) root.findViewById(R.id.stop_reminder_icon));
        // Tagging root with this binding lets data-binding lookups on that view find this object
        // instead of building another.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty and requests a rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
