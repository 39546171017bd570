/*
 * Binds disclaimer_layout through the data-binding framework but does no binding work. A single
 * dirty flag is set when the binding is created or invalidated, and cleared when the framework
 * runs executeBindings. The static inflate and bind methods let the framework create the instance
 * for this layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/** Binding of {@code R.layout.disclaimer_layout}: the views are looked up by id; the layout binds no variables. */
public class DisclaimerLayoutBinding extends ViewDataBinding {
    public final TextView disclaimerText;

    /**
     * 1 means a rebind is pending and 0 means bindings have run; starting at 1 makes a new binding
     * report pending work.
     */
    private long dirtyFlags = 1L;

    public DisclaimerLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.disclaimerText = (TextView) root.findViewById(R.id.disclaimer_text);
        // Tagging the root with this binding lets the framework find the existing binding for this
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag takes this same lock.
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
        // This layout accepts no variable id, so every call reports false.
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

    public static DisclaimerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DisclaimerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DisclaimerLayoutBinding>inflateInternal(inflater, R.layout.disclaimer_layout, root, attachToRoot, component);
    }

    public static DisclaimerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DisclaimerLayoutBinding bind(View view) {
        return (DisclaimerLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.disclaimer_layout);
    }
}
