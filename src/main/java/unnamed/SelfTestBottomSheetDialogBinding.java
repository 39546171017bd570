/*
 * Binds the self-test bottom sheet layout to typed fields for its close text, page indicator row,
 * view pager and title. The public constructor has mapBindings fill a five-slot array, with the
 * root at 0 and the four views with ids at 1 to 4. The private constructor casts each slot into
 * its field, and inflate and bind reach that constructor through DataBindingUtil. No variables are
 * bound, so a rebind only clears the dirty flag.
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
 * Binding of layout/self_test_bottom_sheet_dialog.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class SelfTestBottomSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView closeTV;

    @NonNull
    public final android.widget.LinearLayout pageIndicatorLL;

    @NonNull
    public final androidx.viewpager.widget.ViewPager selfTestViewPager;

    @NonNull
    public final android.widget.TextView titleTV;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These indices must match the casts in the private constructor; the highest, 4, plus the
        // root's slot 0 gives the array size of 5.
        sViewsWithIds.put(R.id.closeTV, 1);
        sViewsWithIds.put(R.id.pageIndicatorLL, 2);
        sViewsWithIds.put(R.id.selfTestViewPager, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SelfTestBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelfTestBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeTV = (android.widget.TextView) bindings[1];
        this.pageIndicatorLL = (android.widget.LinearLayout) bindings[2];
        this.selfTestViewPager = (androidx.viewpager.widget.ViewPager) bindings[3];
        this.titleTV = (android.widget.TextView) bindings[4];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root view.
        this.rootView.setTag(null);
        // Registers this binding on the root, so DataBindingUtil.bind on the same view returns
        // this instance.
        setRootTag(root);
        // Sets the one dirty bit and asks for a rebind; executeBindings then only resets the flag
        // to 0.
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
        // Refuses any variable id, as the layout declares none.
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
    public static SelfTestBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.self_test_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static SelfTestBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.self_test_bottom_sheet_dialog, null, false);
    }

    @NonNull
    public static SelfTestBottomSheetDialogBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
