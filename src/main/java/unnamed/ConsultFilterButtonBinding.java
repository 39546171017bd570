/*
 * Holds the filter button's views: a container LinearLayout, an icon, a count text and a separate
 * click view, all under a LinearLayout root. mapBindings fills a five-slot array: slot 0 is the
 * root, and slots 1 to 4 are set from the id table. The constructor casts each slot into its
 * field. The layout binds no variables, so executeBindings only resets the dirty flag, and callers
 * set the icon, the count and click handling through the fields.
 */
package unnamed;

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
 * Binding of layout/consult_filter_button.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultFilterButtonBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout filterButton;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final TextView filterCountTextView;

    @NonNull
    public final View filterClickView;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers start at 1 because slot 0 belongs to the root; four ids plus the root
        // make the five slots below.
        sViewsWithIds.put(R.id.filterButton, 1);
        sViewsWithIds.put(R.id.filterIcon, 2);
        sViewsWithIds.put(R.id.filterCountTextView, 3);
        sViewsWithIds.put(R.id.filterClickView, 4);
    }

    /**
     * Every bit is set at first, so the binding counts as pending until executeBindings runs once.
     */
    private long mDirtyFlags = -1;

    public ConsultFilterButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the array size: the root and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConsultFilterButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterButton = (LinearLayout) bindings[1];
        this.filterIcon = (ImageView) bindings[2];
        this.filterCountTextView = (TextView) bindings[3];
        // A plain View: callers use it only through View methods such as click listeners.
        this.filterClickView = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that placed the root at slot 0; setRootTag then records this binding on
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has nothing else to track; requestRebind
            // schedules executeBindings.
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
        // With no variables declared, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; the only work is to clear the pending flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultFilterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_filter_button, root, attachToRoot);
    }

    @NonNull
    public static ConsultFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created with no parent and is left unattached, for the caller to place.
        return DataBindingUtil.inflate(inflater, R.layout.consult_filter_button, null, false);
    }

    @NonNull
    public static ConsultFilterButtonBinding bind(@NonNull View view) {
        // ConsultFilterToolbarBinding uses this to wrap its included filter button; a view already
        // bound returns its stored binding.
        return DataBindingUtil.bind(view);
    }
}
