/*
 * Gives typed references to the views of fragment_health_patri_detail. These are a scroll
 * container, parameter lists with a title and switch, know-more and explore-more lists with their
 * labels, edit, sync, update, show-all and record-symptoms texts, a symptoms container, and an
 * inner refresh layout. Two included layouts, the symptoms card and the tabs, are wrapped in their
 * own bindings. Those are built in the constructor over the views in their slots. The root is also
 * a SwipeRefreshLayout, kept as rootView. The layout binds no variables, so the dirty flag only
 * tracks the first, empty binding pass.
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
 * Binding of layout/fragment_health_patri_detail.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class FragmentHealthPatriDetailBinding extends ViewDataBinding {

    /**
     * Every field is final and filled once from its mapBindings slot in the private constructor.
     */
    @NonNull
    public final android.widget.ScrollView containerScrollView;

    @NonNull
    public final android.widget.TextView editTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView exploreMoreRv;

    @NonNull
    public final android.widget.TextView exploreMoreTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView independentParametersRv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView knowMoreRv;

    @NonNull
    public final android.widget.TextView knowMoreTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView parametersRv;

    @NonNull
    public final android.widget.TextView parametersTitleTv;

    @NonNull
    public final android.widget.TextView recordSymptomsTv;

    /**
     * This refresh layout sits in slot 11 and is a separate field from rootView, which comes from
     * slot 0.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView showAllTv;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchParameters;

    /**
     * Declared as a binding rather than a view because the card is an included layout with its own
     * views.
     */
    @NonNull
    public final unnamed.SymptomsCardBinding symptomsCard;

    @NonNull
    public final android.view.View symptomsContainer;

    @NonNull
    public final android.widget.TextView syncTv;

    @NonNull
    public final unnamed.TabsLayoutBinding tabsLayout;

    @NonNull
    public final android.widget.TextView updateTv;

    /**
     * The outer SwipeRefreshLayout from slot 0, the root of the inflated layout.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

    /**
     * Null even though two includes exist. They are registered below as plain ids, and the
     * constructor wraps their views by hand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Links each of the 18 ids to its slot, numbered 1 to 18 in alphabetical order of the ids.
     * Slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.containerScrollView, 1);
        sViewsWithIds.put(R.id.editTv, 2);
        sViewsWithIds.put(R.id.exploreMoreRv, 3);
        sViewsWithIds.put(R.id.exploreMoreTv, 4);
        sViewsWithIds.put(R.id.independentParametersRv, 5);
        sViewsWithIds.put(R.id.knowMoreRv, 6);
        sViewsWithIds.put(R.id.knowMoreTv, 7);
        sViewsWithIds.put(R.id.parametersRv, 8);
        sViewsWithIds.put(R.id.parametersTitleTv, 9);
        sViewsWithIds.put(R.id.recordSymptomsTv, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.showAllTv, 12);
        sViewsWithIds.put(R.id.switchParameters, 13);
        sViewsWithIds.put(R.id.symptomsCard, 14);
        sViewsWithIds.put(R.id.symptomsContainer, 15);
        sViewsWithIds.put(R.id.syncTv, 16);
        sViewsWithIds.put(R.id.tabsLayout, 17);
        sViewsWithIds.put(R.id.updateTv, 18);
    }

    /**
     * All bits are set until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentHealthPatriDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 19, for the root plus 18 ids. Adding a view means raising this number and
        // registering a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentHealthPatriDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.containerScrollView = (android.widget.ScrollView) bindings[1];
        this.editTv = (android.widget.TextView) bindings[2];
        this.exploreMoreRv = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.exploreMoreTv = (android.widget.TextView) bindings[4];
        this.independentParametersRv = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.knowMoreRv = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.knowMoreTv = (android.widget.TextView) bindings[7];
        this.parametersRv = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.parametersTitleTv = (android.widget.TextView) bindings[9];
        this.recordSymptomsTv = (android.widget.TextView) bindings[10];
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11];
        this.showAllTv = (android.widget.TextView) bindings[12];
        this.switchParameters = (androidx.appcompat.widget.SwitchCompat) bindings[13];
        // Builds the card's own binding over the view found in slot 14, passing the same component
        // so both bindings share it.
        this.symptomsCard = new unnamed.SymptomsCardBinding(bindingComponent, (View) bindings[14]);
        this.symptomsContainer = (android.view.View) bindings[15];
        this.syncTv = (android.widget.TextView) bindings[16];
        // Tabs get the same treatment as the symptoms card, over the view in slot 17.
        this.tabsLayout = new unnamed.TabsLayoutBinding(bindingComponent, (View) bindings[17]);
        this.updateTv = (android.widget.TextView) bindings[18];
        // The cast requires the layout's outer view to be a SwipeRefreshLayout; any other type
        // fails here.
        this.rootView = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tag the layout processor put on the root, and setRootTag then stores this
        // binding there.
        this.rootView.setTag(null);
        setRootTag(root);
        // Comes after all fields and child bindings exist, so the scheduled pass sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets the flag under the lock, then asks the base class to schedule executeBindings.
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
        // No variables are declared, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to apply, so running the bindings only marks them clean; the child
        // bindings are not touched here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHealthPatriDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only gives layout params and the caller adds the
        // view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_health_patri_detail, root, attachToRoot);
    }

    @NonNull
    public static FragmentHealthPatriDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so layout params set on the root in the layout file are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_health_patri_detail, null, false);
    }

    @NonNull
    public static FragmentHealthPatriDetailBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view by setRootTag; otherwise it builds a new
        // one.
        return DataBindingUtil.bind(view);
    }
}
