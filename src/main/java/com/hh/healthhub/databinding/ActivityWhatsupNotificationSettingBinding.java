/*
 * mapBindings walks the root's view tree once and fills an array of ten slots: the root goes at 0
 * and each id in sViewsWithIds at its listed index. The private constructor casts those slots into
 * the fields. mDirtyFlags tracks whether a rebind is pending; with no variables or observables,
 * executeBindings only clears it. The static inflate and bind methods produce instances.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_whatsup_notification_setting.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityWhatsupNotificationSettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView expandButton;

    @NonNull
    public final LinearLayout expandedLayout;

    @NonNull
    public final TextView consentText;

    @NonNull
    public final TextView consentSubText;

    @NonNull
    public final TextView mobileNumberText;

    @NonNull
    public final TextView mobileNumberValue;

    @NonNull
    public final SwitchCompat consentSwitch;

    @NonNull
    public final TextView toggleText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.expandButton, 2);
        sViewsWithIds.put(R.id.expandedLayout, 3);
        sViewsWithIds.put(R.id.consentText, 4);
        sViewsWithIds.put(R.id.consentSubText, 5);
        sViewsWithIds.put(R.id.mobileNumberText, 6);
        sViewsWithIds.put(R.id.mobileNumberValue, 7);
        sViewsWithIds.put(R.id.consentSwitch, 8);
        sViewsWithIds.put(R.id.toggleText, 9);
    }

    /**
     * -1 until invalidateAll sets it to 1 in the constructor; executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityWhatsupNotificationSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWhatsupNotificationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, of which there are none.
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        // Each cast expects that view type under the id; a view of another type throws
        // ClassCastException.
        this.expandButton = (ImageView) bindings[2];
        this.expandedLayout = (LinearLayout) bindings[3];
        this.consentText = (TextView) bindings[4];
        this.consentSubText = (TextView) bindings[5];
        this.mobileNumberText = (TextView) bindings[6];
        this.mobileNumberValue = (TextView) bindings[7];
        this.consentSwitch = (SwitchCompat) bindings[8];
        this.toggleText = (TextView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped. setRootTag then stores this binding on
        // root so that DataBindingUtil.bind can find it later.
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
            // True from construction or invalidateAll until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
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
    public static ActivityWhatsupNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and returns
        // its binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_whatsup_notification_setting, root, attachToRoot);
    }

    @NonNull
    public static ActivityWhatsupNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_whatsup_notification_setting, null, false);
    }

    @NonNull
    public static ActivityWhatsupNotificationSettingBinding bind(@NonNull View view) {
        // view must be the root of this layout.
        return DataBindingUtil.bind(view);
    }
}
