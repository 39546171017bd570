/*
 * Binds the BP guide layout's number and text views, which are found by id on the root and passed
 * to the BgGuideLayoutBinding constructor. One dirty flag tracks the rebind cycle.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.hh.healthhub.R;

/** Concrete binding of {@code R.layout.bp_guide_layout}: the views are looked up by id; the layout binds no variables. */
public class BpGuideLayoutBinding extends BgGuideLayoutBinding {
    /**
     * 1 means a rebind is pending; executeBindings sets it to 0, and invalidateAll sets it back to
     * 1.
     */
    private long dirtyFlags = 1L;

    public BpGuideLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (TextView) root.findViewById(R.id.guide_number),
                (TextView) root.findViewById(R.id.guide_text));
        // Stores this binding under data binding's tag on the root, so the library's lookups on
        // that view return it.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
