/*
 * Maps the symptoms summary layout to typed fields. mapBindings walks the inflated tree once and
 * fills a 9-slot array, with the root at 0 and eight listed views at 1 to 8. The private
 * constructor casts those slots into the title, labels, list container, RecyclerView, empty-state
 * view, hint and button. No variables are declared, so the binding sets no view values.
 * invalidateAll marks it dirty at construction, and executeBindings only clears the flag.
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
 * Binding of layout/activity_symptoms_summary.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivitySymptomsSummaryBinding extends ViewDataBinding {

    @NonNull
    public final TextView summaryTitle;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final TextView recordedSymptomsLabel;

    @NonNull
    public final LinearLayout symptomsListContainer;

    @NonNull
    public final RecyclerView symptomsRecyclerView;

    @NonNull
    public final LinearLayout emptyStateView;

    @NonNull
    public final TextView addSymptomsHint;

    @NonNull
    public final TextView addSymptomsButton;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes must match the casts below. For example, emptyStateView at 6 is cast to
     * LinearLayout, so a view of another type with that id fails the cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.summaryTitle, 1);
        sViewsWithIds.put(R.id.dateLabel, 2);
        sViewsWithIds.put(R.id.recordedSymptomsLabel, 3);
        sViewsWithIds.put(R.id.symptomsListContainer, 4);
        sViewsWithIds.put(R.id.symptomsRecyclerView, 5);
        sViewsWithIds.put(R.id.emptyStateView, 6);
        sViewsWithIds.put(R.id.addSymptomsHint, 7);
        sViewsWithIds.put(R.id.addSymptomsButton, 8);
    }

    /**
     * Starts with all bits set; invalidateAll narrows it to 0x1 and executeBindings resets it to
     * 0. hasPendingBindings treats any non-zero value as pending.
     */
    private long mDirtyFlags = -1;

    public ActivitySymptomsSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight listed ids; an id with no matching view leaves its slot
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySymptomsSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.summaryTitle = (TextView) bindings[1];
        this.dateLabel = (TextView) bindings[2];
        this.recordedSymptomsLabel = (TextView) bindings[3];
        this.symptomsListContainer = (LinearLayout) bindings[4];
        // The RecyclerView is only handed out here; this binding sets no adapter or layout manager
        // on it.
        this.symptomsRecyclerView = (RecyclerView) bindings[5];
        this.emptyStateView = (LinearLayout) bindings[6];
        this.addSymptomsHint = (TextView) bindings[7];
        this.addSymptomsButton = (TextView) bindings[8];
        // Slot 0 is the root itself, so the layout's root must be a LinearLayout for this cast to
        // succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first, empty rebind, so hasPendingBindings turns false only after it has
        // run.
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
        // Clearing the flag is all a rebind does here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySymptomsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_symptoms_summary, root, attachToRoot);
    }

    @NonNull
    public static ActivitySymptomsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_symptoms_summary, null, false);
    }

    @NonNull
    public static ActivitySymptomsSummaryBinding bind(@NonNull View view) {
        // The view must come from this layout; DataBindingUtil returns any binding already stored
        // on it before building one.
        return DataBindingUtil.bind(view);
    }
}
