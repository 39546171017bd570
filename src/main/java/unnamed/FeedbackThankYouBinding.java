/*
 * Holds the thank-you layout's three text views and its root, found once by the data-binding
 * runtime's view mapping. With no variables or observed fields, a binding pass does nothing but
 * clear the dirty flag. Construction maps the views, stores this binding on the root and schedules
 * a pass.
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

/**
 * Binding of layout/feedback_thank_you_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class FeedbackThankYouBinding extends ViewDataBinding {

    @NonNull
    public final TextView thankYouText;

    @NonNull
    public final TextView appreciateTimeText;

    @NonNull
    public final TextView doneBtn;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 goes to the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thankYouText, 1);
        sViewsWithIds.put(R.id.appreciateTimeText, 2);
        sViewsWithIds.put(R.id.doneBtn, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public FeedbackThankYouBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedbackThankYouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields for the runtime to track.
        super(bindingComponent, root, 0);
        this.thankYouText = (TextView) bindings[1];
        this.appreciateTimeText = (TextView) bindings[2];
        this.doneBtn = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag the mapping used to find the root; setRootTag then stores this
        // binding on the root so it can be looked up from the view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, and clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedbackThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.feedback_thank_you_layout, root, attachToRoot);
    }

    @NonNull
    public static FeedbackThankYouBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.feedback_thank_you_layout, null, false);
    }

    @NonNull
    public static FeedbackThankYouBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
