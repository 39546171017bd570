/*
 * Gives direct typed references to the layout's views, found once when the binding is built, so
 * callers never search the view tree. The public constructor lets mapBindings walk the inflated
 * views into a 20-slot array, and the private one casts each slot into its field. The inflate and
 * bind helpers reach that constructor through DataBindingUtil. Nothing is bound, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a flag.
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
 * Binding of layout/fragment_manage_device_linked.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class DataBindingBase extends ViewDataBinding {

    /**
     * Unlike the other fields, the included row is wrapped in its own generated binding instead of
     * being kept as a bare view.
     */
    @NonNull
    public final unnamed.RowTrendsCtaBinding header;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView availableRecycler;

    @NonNull
    public final android.widget.TextView availableTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView connectedRecycler;

    @NonNull
    public final android.widget.TextView connectedTitle;

    @NonNull
    public final android.widget.TextView noAvailableDevicesText;

    @NonNull
    public final android.widget.TextView noConnectedDevicesText;

    @NonNull
    public final android.widget.TextView noSavedDevicesText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView savedRecycler;

    @NonNull
    public final android.widget.TextView savedTitle;

    @NonNull
    public final android.widget.TextView scanButton;

    @NonNull
    public final android.widget.ImageView scanIcon;

    @NonNull
    public final android.widget.LinearLayout scanLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView availableDevicesList;

    @NonNull
    public final android.widget.TextView noDevicesAvailableLabel;

    @NonNull
    public final android.widget.TextView noDevicesConnectedLabel;

    @NonNull
    public final android.widget.TextView noDevicesSavedLabel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pairedDevicesList;

    @NonNull
    public final android.widget.TextView scanLabel;

    /**
     * Taken from slot 0 of the mapped array, the layout's outermost view.
     */
    @NonNull
    public final android.widget.ScrollView rootView;

    /**
     * No included layouts take part in mapping, so the header row is found by its id like any
     * other view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 19 follow the
     * field order and slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.availableRecycler, 2);
        sViewsWithIds.put(R.id.availableTitle, 3);
        sViewsWithIds.put(R.id.connectedRecycler, 4);
        sViewsWithIds.put(R.id.connectedTitle, 5);
        sViewsWithIds.put(R.id.noAvailableDevicesText, 6);
        sViewsWithIds.put(R.id.noConnectedDevicesText, 7);
        sViewsWithIds.put(R.id.noSavedDevicesText, 8);
        sViewsWithIds.put(R.id.savedRecycler, 9);
        sViewsWithIds.put(R.id.savedTitle, 10);
        sViewsWithIds.put(R.id.scanButton, 11);
        sViewsWithIds.put(R.id.scanIcon, 12);
        sViewsWithIds.put(R.id.scanLayout, 13);
        sViewsWithIds.put(R.id.availableDevicesList, 14);
        sViewsWithIds.put(R.id.noDevicesAvailableLabel, 15);
        sViewsWithIds.put(R.id.noDevicesConnectedLabel, 16);
        sViewsWithIds.put(R.id.noDevicesSavedLabel, 17);
        sViewsWithIds.put(R.id.pairedDevicesList, 18);
        sViewsWithIds.put(R.id.scanLabel, 19);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to the single flag.
     */
    private long mDirtyFlags = -1;

    public DataBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots are the root plus the 19 views with ids; a smaller count would leave the
        // higher indexes used below outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DataBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding watches no observable fields, which is why onFieldChange never
        // has anything to report.
        super(bindingComponent, root, 0);
        this.header = new unnamed.RowTrendsCtaBinding(bindingComponent, (View) bindings[1]);
        this.availableRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.availableTitle = (android.widget.TextView) bindings[3];
        this.connectedRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.connectedTitle = (android.widget.TextView) bindings[5];
        this.noAvailableDevicesText = (android.widget.TextView) bindings[6];
        this.noConnectedDevicesText = (android.widget.TextView) bindings[7];
        this.noSavedDevicesText = (android.widget.TextView) bindings[8];
        this.savedRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.savedTitle = (android.widget.TextView) bindings[10];
        this.scanButton = (android.widget.TextView) bindings[11];
        this.scanIcon = (android.widget.ImageView) bindings[12];
        this.scanLayout = (android.widget.LinearLayout) bindings[13];
        this.availableDevicesList = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.noDevicesAvailableLabel = (android.widget.TextView) bindings[15];
        this.noDevicesConnectedLabel = (android.widget.TextView) bindings[16];
        this.noDevicesSavedLabel = (android.widget.TextView) bindings[17];
        this.pairedDevicesList = (androidx.recyclerview.widget.RecyclerView) bindings[18];
        this.scanLabel = (android.widget.TextView) bindings[19];
        this.rootView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings read to find this view, then tags the root with this
        // binding so that DataBindingUtil can return it for that view later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules a first, empty pass, so hasPendingBindings turns false once that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag set here from interleaving with the clear in executeBindings when
        // the two run on different threads.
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
        // Returns false for any id, which tells a caller the variable is not part of this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view property is written.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, so the binding that comes back is this class; root may
        // be null when nothing should host the view yet.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_manage_device_linked, root, attachToRoot);
    }

    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_manage_device_linked, null, false);
    }

    @NonNull
    public static DataBindingBase bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}
