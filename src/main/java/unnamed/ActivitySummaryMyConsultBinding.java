/*
 * Maps the consultation summary layout to typed fields. mapBindings fills a 10-slot array with the
 * root and nine listed views, and the private constructor casts each slot into its field. The
 * included empty-state layout is bound separately: its id is looked up and the view is passed to
 * EmptyStateLayoutBinding.bind. As no variables are declared, the dirty flag only records that a
 * rebind is pending, and executeBindings clears it without setting any view. inflate and bind go
 * through DataBindingUtil.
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
 * Binding of layout/activity_summary_my_consult.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ActivitySummaryMyConsultBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView doctorImage;

    @NonNull
    public final TextView doctorName;

    @NonNull
    public final TextView doctorQualification;

    @NonNull
    public final TextView doctorSpeciality;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView consultationStatus;

    @NonNull
    public final TextView summaryLabel;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final EmptyStateLayoutBinding noDataLayout;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null, so mapBindings knows of no includes. The noDataLayout view therefore has no entry in
     * the table below and is fetched by findViewById in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 must match the casts in the private constructor; changing one side without the
     * other puts a view in the wrong field or fails the cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.doctorImage, 2);
        sViewsWithIds.put(R.id.doctorName, 3);
        sViewsWithIds.put(R.id.doctorQualification, 4);
        sViewsWithIds.put(R.id.doctorSpeciality, 5);
        sViewsWithIds.put(R.id.statusIcon, 6);
        sViewsWithIds.put(R.id.consultationStatus, 7);
        sViewsWithIds.put(R.id.summaryLabel, 8);
        sViewsWithIds.put(R.id.summaryText, 9);
    }

    private long mDirtyFlags = -1;

    public ActivitySummaryMyConsultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: index 0 for the root and one for each listed id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySummaryMyConsultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (LinearLayout) bindings[1];
        this.doctorImage = (ImageView) bindings[2];
        this.doctorName = (TextView) bindings[3];
        this.doctorQualification = (TextView) bindings[4];
        this.doctorSpeciality = (TextView) bindings[5];
        this.statusIcon = (ImageView) bindings[6];
        this.consultationStatus = (TextView) bindings[7];
        this.summaryLabel = (TextView) bindings[8];
        this.summaryText = (TextView) bindings[9];
        // findViewById returns the first view with id noDataLayout in a depth-first walk of root.
        // That view goes to EmptyStateLayoutBinding.bind, and the returned binding is kept, so the
        // included layout is reached through its own binding object.
        this.noDataLayout = EmptyStateLayoutBinding.bind(root.findViewById(R.id.noDataLayout));
        // Slot 0 is the root itself. Its tag is cleared, and setRootTag stores this binding there
        // so DataBindingUtil.bind on the same view can return it.
        this.rootLayout = (LinearLayout) bindings[0];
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
        // The layout declares no variable, so every id is refused.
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
    public static ActivitySummaryMyConsultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_summary_my_consult, root, attachToRoot);
    }

    @NonNull
    public static ActivitySummaryMyConsultBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_summary_my_consult, null, false);
    }

    @NonNull
    public static ActivitySummaryMyConsultBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout; any binding already stored on the view is
        // returned first.
        return DataBindingUtil.bind(view);
    }
}
