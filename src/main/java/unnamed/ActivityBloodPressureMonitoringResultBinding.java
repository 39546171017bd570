/*
 * Gives the blood-pressure result screen typed references to its readings and labels, the
 * recommendation tabs and pager, the notes control and the three text action buttons. All of them
 * are mapped in one pass over the view tree. A static table links each view id to a slot,
 * mapBindings fills an array with that many slots, and the private constructor casts each slot
 * into its field. A dirty-flag word, guarded by the binding's lock, records whether a rebind is
 * owed; with no variables, executeBindings only clears it.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_blood_pressure_monitoring_result.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityBloodPressureMonitoringResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView systolicLabel;

    @NonNull
    public final TextView sbpText;

    @NonNull
    public final TextView diastolicLabel;

    @NonNull
    public final TextView dbpText;

    @NonNull
    public final TextView heartRateLabel;

    @NonNull
    public final TextView heartRateValue;

    @NonNull
    public final TextView bpmText;

    @NonNull
    public final TextView recommendationsLabel;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView importantNotesLabel;

    @NonNull
    public final ImageView notesButton;

    @NonNull
    public final TextView cutOffsButton;

    @NonNull
    public final TextView healthProfileButton;

    @NonNull
    public final TextView retakeButton;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings: slots 1 to 15 come from here, and slot 0 is the root
     * view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.systolicLabel, 1);
        sViewsWithIds.put(R.id.sbpText, 2);
        sViewsWithIds.put(R.id.diastolicLabel, 3);
        sViewsWithIds.put(R.id.dbpText, 4);
        sViewsWithIds.put(R.id.heartRateLabel, 5);
        sViewsWithIds.put(R.id.heartRateValue, 6);
        sViewsWithIds.put(R.id.bpmText, 7);
        sViewsWithIds.put(R.id.recommendationsLabel, 8);
        // Example: R.id.tabLayout goes to slot 9, so the constructor takes bindings[9] and casts
        // it to TabLayout.
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.importantNotesLabel, 11);
        sViewsWithIds.put(R.id.notesButton, 12);
        sViewsWithIds.put(R.id.cutOffsButton, 13);
        sViewsWithIds.put(R.id.healthProfileButton, 14);
        sViewsWithIds.put(R.id.retakeButton, 15);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1;

    public ActivityBloodPressureMonitoringResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 must exceed every slot in sViewsWithIds. To add a view, give it slot 16 and raise
        // this count to 17; otherwise mapBindings writes past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityBloodPressureMonitoringResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's class in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        this.systolicLabel = (TextView) bindings[1];
        this.sbpText = (TextView) bindings[2];
        this.diastolicLabel = (TextView) bindings[3];
        this.dbpText = (TextView) bindings[4];
        this.heartRateLabel = (TextView) bindings[5];
        this.heartRateValue = (TextView) bindings[6];
        this.bpmText = (TextView) bindings[7];
        this.recommendationsLabel = (TextView) bindings[8];
        this.tabLayout = (TabLayout) bindings[9];
        this.viewPager = (ViewPager2) bindings[10];
        this.importantNotesLabel = (TextView) bindings[11];
        this.notesButton = (ImageView) bindings[12];
        this.cutOffsButton = (TextView) bindings[13];
        this.healthProfileButton = (TextView) bindings[14];
        this.retakeButton = (TextView) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings used to find it, so the tag is free for
        // other code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which writes nothing.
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
        // Reads the flags under the same lock that executeBindings uses to clear them.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as unknown.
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
    public static ActivityBloodPressureMonitoringResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_blood_pressure_monitoring_result, root, attachToRoot);
    }

    @NonNull
    public static ActivityBloodPressureMonitoringResultBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_blood_pressure_monitoring_result, null, false);
    }

    @NonNull
    public static ActivityBloodPressureMonitoringResultBinding bind(@NonNull View view) {
        // Returns the binding already tagged on view if one exists; otherwise the layout's tag
        // selects this class and the same constructor runs.
        return DataBindingUtil.bind(view);
    }
}
