/*
 * Exposes the terms screen's agreement text, important notice and root LinearLayout to Java code.
 * mapBindings fills a three-slot array, with the root at 0 and the two TextViews at the slots
 * their ids are registered under, and the private constructor casts each slot into its final
 * field. The inflate and bind helpers reach that constructor through DataBindingUtil. With no
 * variables, a rebind does nothing but clear the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_terms_and_conditions.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class TermsAndConditionsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView agreeText;

    @NonNull
    public final android.widget.TextView importantNotice;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id agree_tv lands in slot 1 and so in the field agreeText; renaming either
        // side means keeping this slot, the constructor's index and the array size of 3 in step.
        sViewsWithIds.put(R.id.agree_tv, 1);
        sViewsWithIds.put(R.id.importantNotice, 2);
    }

    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings, even before
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TermsAndConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.agreeText = (android.widget.TextView) bindings[1];
        this.importantNotice = (android.widget.TextView) bindings[2];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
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
        // Returns false for every id, since the layout declares no variables to set.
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
    public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_terms_and_conditions, root, attachToRoot);
    }

    @NonNull
    public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_terms_and_conditions, null, false);
    }

    @NonNull
    public static TermsAndConditionsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
