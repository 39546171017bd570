/*
 * Binds the views of layout/consult_health_id.xml to fields so screens can reach them without
 * lookups. The public constructor has mapBindings fill a six-slot array from the view tree, with
 * the root in slot 0 and the id'd views in the slots listed in sViewsWithIds. The private
 * constructor then casts each slot to its field, tags the root and requests a first rebind.
 * Instances come from inflate or bind through DataBindingUtil.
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
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;

/**
 * Binding of layout/consult_health_id.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultHealthIdBinding extends ViewDataBinding {

    @NonNull
    public final TextView readHealthID;

    @NonNull
    public final CustomEditTextWithTextView editHealthID;

    @NonNull
    public final LinearLayout filterLayoutNotVerified;

    @NonNull
    public final LinearLayout layoutBarcode;

    @NonNull
    public final TextView filterIdNowVerified;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array; the root takes slot 0 without an entry here,
     * which is why mapBindings is asked for 6 slots (0 to 5).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.readHealthID, 1);
        sViewsWithIds.put(R.id.editHealthID, 2);
        sViewsWithIds.put(R.id.filterLayoutNotVerified, 3);
        sViewsWithIds.put(R.id.layoutBarcode, 4);
        sViewsWithIds.put(R.id.filterIdNowVerified, 5);
    }

    /**
     * With -1 every bit is set, so the binding counts as pending from the start; invalidateAll in
     * the constructor then narrows this to 1.
     */
    private long mDirtyFlags = -1;

    public ConsultHealthIdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConsultHealthIdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, matching onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0);
        this.readHealthID = (TextView) bindings[1];
        this.editHealthID = (CustomEditTextWithTextView) bindings[2];
        this.filterLayoutNotVerified = (LinearLayout) bindings[3];
        this.layoutBarcode = (LinearLayout) bindings[4];
        this.filterIdNowVerified = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so a later bind
        // on the same view finds this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true until executeBindings resets
            // it to 0.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, resetting the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_health_id, root, attachToRoot);
    }

    @NonNull
    public static ConsultHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_health_id, null, false);
    }

    @NonNull
    public static ConsultHealthIdBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
