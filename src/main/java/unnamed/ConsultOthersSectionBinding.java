/*
 * Holds typed references to the title, label and radio button of the consult others section and to
 * the LinearLayout at its root, all found once when the view tree is mapped. The dirty flag starts
 * with all bits set, becomes 1 when the constructor calls invalidateAll, and drops to 0 once the
 * scheduled executeBindings runs. With no variables and no observed fields, that pass has nothing
 * else to update.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_others_section.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultOthersSectionBinding extends ViewDataBinding {

    @NonNull
    public final TextView othersTitle;

    @NonNull
    public final TextView othersLabel;

    @NonNull
    public final RadioButton othersRadio;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root view, which is found by its layout tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.othersTitle, 1);
        sViewsWithIds.put(R.id.othersLabel, 2);
        sViewsWithIds.put(R.id.othersRadio, 3);
    }

    private long mDirtyFlags = -1;

    public ConsultOthersSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root slot plus the three ids in sViewsWithIds, so slots 0 to 3 are
        // filled; a new id needs both a map entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConsultOthersSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.othersTitle = (TextView) bindings[1];
        this.othersLabel = (TextView) bindings[2];
        this.othersRadio = (RadioButton) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root so that bind on the same view finds it again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no value passed here is kept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultOthersSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_others_section, root, attachToRoot);
    }

    @NonNull
    public static ConsultOthersSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_others_section, null, false);
    }

    @NonNull
    public static ConsultOthersSectionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
