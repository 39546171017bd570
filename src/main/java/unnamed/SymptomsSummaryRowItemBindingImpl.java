/*
 * Completes the row binding: it finds the three views by id on the root and hands them to the base
 * class, then tags the root and schedules a first pass. The layout has no variables or observed
 * fields, so a pass only clears the dirty flag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hh.healthhub.R;

/** Concrete binding of {@code R.layout.symptoms_summary_row_item}: the views are looked up by id; the layout binds no variables. */
public class SymptomsSummaryRowItemBindingImpl extends SymptomsSummaryRowItemBinding {
    /**
     * The value starts at 1 so the binding reports pending work before its first pass.
     */
    private long dirtyFlags = 1L;

    public SymptomsSummaryRowItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.row_layout),
                (TextView) root.findViewById(R.id.header_text),
                (TextView) root.findViewById(R.id.symptoms_text));
        // Storing the binding under the data-binding tag lets it be found again from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings false until invalidateAll runs
        // again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
