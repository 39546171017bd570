/*
 * Binds the companion bottom sheet's layout. The constructor maps the inflated view tree once into
 * an array indexed by the numbers in sViewsWithIds, then copies each slot into a typed final
 * field. The layout has no variables or observed fields, so the dirty flag only records whether
 * the one pending rebind has run: invalidateAll sets it and executeBindings clears it. Callers get
 * an instance through inflate or bind, both of which go through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/add_companion_bottom_sheet_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class AddCompanionBottomSheetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView addFamilyMemberTitle;

    @NonNull
    public final RecyclerView companionRecyclerView;

    @NonNull
    public final TextView confirmationText;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final TextView maxMemberNoteText;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The layout has no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view with an id its slot in the bindings array. Slot 0 has no entry here and is
     * read as the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addFamilyMemberTitle, 1);
        sViewsWithIds.put(R.id.companionRecyclerView, 2);
        sViewsWithIds.put(R.id.confirmationText, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
        sViewsWithIds.put(R.id.maxMemberNoteText, 5);
        sViewsWithIds.put(R.id.skipButton, 6);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public AddCompanionBottomSheetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids mapped above. Adding a view to sViewsWithIds
        // needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddCompanionBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange never has a change to report.
        super(bindingComponent, root, 0);
        this.addFamilyMemberTitle = (TextView) bindings[1];
        this.companionRecyclerView = (RecyclerView) bindings[2];
        this.confirmationText = (TextView) bindings[3];
        this.continueButton = (TextView) bindings[4];
        this.maxMemberNoteText = (TextView) bindings[5];
        this.skipButton = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that data binding puts on the root to find it during mapping, then
        // setRootTag stores this binding on the root so DataBindingUtil can find it again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag and requests a rebind; with no expressions, that rebind only resets
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag and stands for "rebind everything".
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
        // The layout has no variables, so every id is reported as not handled.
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
    public static AddCompanionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false leaves the new view detached while still letting root supply its
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.add_companion_bottom_sheet_layout, root, attachToRoot);
    }

    @NonNull
    public static AddCompanionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.add_companion_bottom_sheet_layout, null, false);
    }

    @NonNull
    public static AddCompanionBottomSheetLayoutBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one; otherwise it creates
        // one.
        return DataBindingUtil.bind(view);
    }
}
