/*
 * Binds the edit-feedback screen's views through the data-binding tree walk instead of separate id
 * lookups. A static table maps each view id to a slot in the array that mapBindings fills, and the
 * private constructor casts each slot to its field type. One dirty flag runs the standard rebind
 * cycle: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it. The
 * layout has no variables, so clearing the flag is the whole binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_edit_feedback.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityEditFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final TextView doctorExperienceText;

    @NonNull
    public final TextView doneButton;

    @NonNull
    public final EditText feedbackBox;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root layout, so four ids plus the root give the array size of 5 passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.doctorExperienceText, 1);
        sViewsWithIds.put(R.id.doneButton, 2);
        sViewsWithIds.put(R.id.feedbackBox, 3);
        sViewsWithIds.put(R.id.ratingBar, 4);
    }

    /**
     * Starts with every bit set (-1), so the binding reports pending work from the moment it is
     * created. The invalidateAll call in the constructor then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityEditFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityEditFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorExperienceText = (TextView) bindings[1];
        this.doneButton = (TextView) bindings[2];
        this.feedbackBox = (EditText) bindings[3];
        this.ratingBar = (RatingBar) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that the root carried from the XML before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings returns true until
        // executeBindings runs.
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
            // Resetting the flag is all the pass does, because no variables exist to copy into
            // views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEditFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_feedback, root, attachToRoot);
    }

    @NonNull
    public static ActivityEditFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_feedback, null, false);
    }

    @NonNull
    public static ActivityEditFeedbackBinding bind(@NonNull View view) {
        // Goes through DataBindingUtil, which picks the binding class from the view's layout tag
        // instead of calling the constructor here.
        return DataBindingUtil.bind(view);
    }
}
