/*
 * One pass of mapBindings over the row fills a six-slot array: the root LinearLayout at 0 and the
 * five ids of sViewsWithIds at 1 to 5. The private constructor casts these into the fields.
 * invalidateAll marks a rebind as pending and requests it, and executeBindings only clears the
 * mark because the row binds no data.
 */
package com.hh.healthhub.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/medicine_time_item.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class MedicineTimeItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView doseLabel;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView addTimeButton;

    @NonNull
    public final ImageView removeButton;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The index given to each id is its slot in the bindings array and must match the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.doseLabel, 2);
        sViewsWithIds.put(R.id.timeText, 3);
        sViewsWithIds.put(R.id.addTimeButton, 4);
        sViewsWithIds.put(R.id.removeButton, 5);
    }

    /**
     * -1 marks everything dirty before the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public MedicineTimeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MedicineTimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[1];
        this.doseLabel = (TextView) bindings[2];
        this.timeText = (TextView) bindings[3];
        this.addTimeButton = (ImageView) bindings[4];
        this.removeButton = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's own tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        // setRootTag keeps this binding on root, so bind(root) hands back this same instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized so that a rebind on the UI thread and a call from another thread see
            // the same flag.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MedicineTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.medicine_time_item, root, attachToRoot);
    }

    @NonNull
    public static MedicineTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row gets no layout params until it is added to one.
        return DataBindingUtil.inflate(inflater, R.layout.medicine_time_item, null, false);
    }

    @NonNull
    public static MedicineTimeItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
