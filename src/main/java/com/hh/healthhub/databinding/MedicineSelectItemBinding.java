/*
 * mapBindings fills a four-slot array in one pass over the view tree. The root FrameLayout goes at
 * 0, and the container, icon and title go at the slots listed in sViewsWithIds. The private
 * constructor casts each slot into its field. mDirtyFlags marks a pending rebind, which
 * executeBindings clears without touching any view, since nothing is bound.
 */
package com.hh.healthhub.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding of layout/medicine_select_item.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class MedicineSelectItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The icon and title are listed by their medicine_select_ ids, though their fields have
        // shorter names.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.medicine_select_icon, 2);
        sViewsWithIds.put(R.id.medicine_select_title, 3);
    }

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public MedicineSelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the three ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MedicineSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[1];
        // A view of another type under one of these ids makes the cast throw ClassCastException.
        this.icon = (ImageView) bindings[2];
        this.title = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After this, the root carries the binding as a tag, which is what DataBindingUtil.bind
        // reads back.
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
        // No variables exist, so any id gives false.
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
    public static MedicineSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root still supplies the row's layout params when attachToRoot is false.
        return DataBindingUtil.inflate(inflater, R.layout.medicine_select_item, root, attachToRoot);
    }

    @NonNull
    public static MedicineSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.medicine_select_item, null, false);
    }

    @NonNull
    public static MedicineSelectItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
