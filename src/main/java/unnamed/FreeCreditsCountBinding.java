/*
 * Wraps the free-credits count layout, an icon and a text view inside a root LinearLayout.
 * mapBindings collects them into a three-slot array, and the constructor copies them into final
 * fields by slot. The layout binds no variables, and the dirty flag only records whether the empty
 * binding pass has run since the last invalidation.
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
 * Binding of layout/free_credits_count.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class FreeCreditsCountBinding extends ViewDataBinding {

    @NonNull
    public final ImageView countIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.countIcon, 1);
        // Slots 1 and 2 follow the root at slot 0, so mapBindings is called with a size of 3; an
        // id with no entry here gets no slot.
        sViewsWithIds.put(R.id.countText, 2);
    }

    /**
     * The initial -1 keeps hasPendingBindings true until the first binding pass resets the value
     * to 0.
     */
    private long mDirtyFlags = -1;

    public FreeCreditsCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FreeCreditsCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts throw ClassCastException if countIcon or countText in the layout is changed
        // to an unrelated view type.
        this.countIcon = (ImageView) bindings[1];
        this.countText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass as soon as the fields are set.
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
    public static FreeCreditsCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.free_credits_count, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes take effect only once a caller
     * adds the view to a container.
     */
    @NonNull
    public static FreeCreditsCountBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.free_credits_count, null, false);
    }

    @NonNull
    public static FreeCreditsCountBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
