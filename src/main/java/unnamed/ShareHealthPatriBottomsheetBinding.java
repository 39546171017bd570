/*
 * Gives typed access to the views of the share bottom sheet: a close icon, a confirm button, a
 * consent checkbox, four radio buttons, a scroll view and several text views. The static id table
 * assigns each view a slot. The public constructor has mapBindings fill an array from the inflated
 * tree, and the private one casts slot by slot into the final fields. No variables or observed
 * fields exist, so binding only clears the dirty flag that invalidateAll set.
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
 * Binding of layout/share_health_patri_bottomsheet_dialog.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ShareHealthPatriBottomsheetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeButton;

    @NonNull
    public final android.widget.Button confirmButton;

    @NonNull
    public final android.widget.CheckBox consentCheckBox;

    @NonNull
    public final android.widget.TextView messageText;

    @NonNull
    public final android.widget.RadioButton option1Year;

    @NonNull
    public final android.widget.RadioButton option24Hrs;

    @NonNull
    public final android.widget.RadioButton option30Days;

    @NonNull
    public final android.widget.RadioButton option7Days;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView skipButton;

    @NonNull
    public final android.widget.TextView termsLabel;

    @NonNull
    public final android.widget.TextView termsText;

    @NonNull
    public final android.widget.TextView timePeriodLabel;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 14 follow this table; reordering it without changing the casts in the private
        // constructor hands fields the wrong views.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.consentCheckBox, 3);
        sViewsWithIds.put(R.id.messageText, 4);
        sViewsWithIds.put(R.id.option1Year, 5);
        sViewsWithIds.put(R.id.option24Hrs, 6);
        sViewsWithIds.put(R.id.option30Days, 7);
        sViewsWithIds.put(R.id.option7Days, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.skipButton, 10);
        sViewsWithIds.put(R.id.termsLabel, 11);
        sViewsWithIds.put(R.id.termsText, 12);
        sViewsWithIds.put(R.id.timePeriodLabel, 13);
        sViewsWithIds.put(R.id.titleText, 14);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 1 before any
     * bind.
     */
    private long mDirtyFlags = -1;

    public ShareHealthPatriBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots, the root at index 0 plus the 14 ids above; a smaller count would
        // leave the later indexes out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ShareHealthPatriBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field observers, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.confirmButton = (android.widget.Button) bindings[2];
        this.consentCheckBox = (android.widget.CheckBox) bindings[3];
        this.messageText = (android.widget.TextView) bindings[4];
        this.option1Year = (android.widget.RadioButton) bindings[5];
        this.option24Hrs = (android.widget.RadioButton) bindings[6];
        this.option30Days = (android.widget.RadioButton) bindings[7];
        this.option7Days = (android.widget.RadioButton) bindings[8];
        this.scrollView = (android.widget.ScrollView) bindings[9];
        this.skipButton = (android.widget.TextView) bindings[10];
        this.termsLabel = (android.widget.TextView) bindings[11];
        this.termsText = (android.widget.TextView) bindings[12];
        this.timePeriodLabel = (android.widget.TextView) bindings[13];
        this.titleText = (android.widget.TextView) bindings[14];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is consumed by mapBindings and cleared here so the tag is no
        // longer set.
        this.rootView.setTag(null);
        // Records this binding on the root view so a later bind(View) on the same root returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings; since nothing is bound, that pass only resets
        // mDirtyFlags.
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
        // No layout variables exist, so any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Runs under the same lock as hasPendingBindings so the two never see a half-updated
            // flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShareHealthPatriBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.share_health_patri_bottomsheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static ShareHealthPatriBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.share_health_patri_bottomsheet_dialog, null, false);
    }

    @NonNull
    public static ShareHealthPatriBottomsheetBinding bind(@NonNull View view) {
        // Expects the root of share_health_patri_bottomsheet_dialog; an already bound view yields
        // its stored binding.
        return DataBindingUtil.bind(view);
    }
}
