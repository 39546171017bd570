package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A binding of a layout that binds no variables, as the data-binding compiler makes it: the
 * subclass looks up its views by id once; there is nothing to rebind.
 */
public abstract class LookupBinding extends ViewDataBinding {

    protected LookupBinding(View root) {
        super(DataBindingUtil.getDefaultComponent(), root, 0);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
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
