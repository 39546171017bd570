/*
 * Holds direct references to the views of the key-vitals layout so a fragment can use them without
 * findViewById. A static table maps each view id to a slot in the array that mapBindings fills,
 * and the private constructor casts each slot into its field. The dirty-flag methods meet the
 * ViewDataBinding contract even though executeBindings has nothing to write, because the layout
 * binds no variables. Both inflate methods and bind go through DataBindingUtil.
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
 * Binding of layout/fragment_key_vitals.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class PhysicalHealthBinding extends ViewDataBinding {

    /**
     * Each field below is filled from the bindings slot that sViewsWithIds gives its id. This one
     * comes from slot 1.
     */
    @NonNull
    public final android.widget.ScrollView containerScrollView;

    @NonNull
    public final android.widget.TextView editTv;

    /**
     * This is the binding of an included layout, not a view. The constructor wraps the view found
     * in slot 3 in it, where other slots are simply cast.
     */
    @NonNull
    public final unnamed.HealthPatriNoDataBinding emptyView;

    @NonNull
    public final android.widget.TextView exploreMoreTv;

    @NonNull
    public final android.widget.TextView knowMoreTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The type is plain View, so the cast succeeds whatever kind of view carries this id.
     */
    @NonNull
    public final android.view.View relatedLayout;

    @NonNull
    public final android.widget.TextView subtitleTv;

    /**
     * The class has three SwipeRefreshLayout fields. This one and swipeRefresh come from ids
     * (slots 9 and 22), while rootView is the layout's root itself.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final android.widget.TextView syncTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView updatedTimeTv;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.TextView editButton;

    @NonNull
    public final android.widget.TextView exploreMoreHeader;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView exploreMoreList;

    @NonNull
    public final android.widget.TextView knowMoreHeader;

    /**
     * Many lists and labels appear under near-identical names (knowMoreList, knowMoreRecyclerView,
     * knowMoreTitle). Each is a separate id with its own slot, so code must use the field whose id
     * the layout actually places.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView knowMoreList;

    @NonNull
    public final android.widget.TextView lastUpdated;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionsRecycler;

    @NonNull
    public final android.widget.TextView summaryTitle;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView syncButton;

    @NonNull
    public final android.widget.TextView descriptionLabel;

    @NonNull
    public final android.widget.TextView editLabel;

    @NonNull
    public final android.widget.TextView exploreMoreLabel;

    @NonNull
    public final android.widget.TextView knowMoreLabel;

    @NonNull
    public final android.widget.TextView lastUpdateLabel;

    @NonNull
    public final android.widget.TextView syncLabel;

    @NonNull
    public final android.widget.TextView titleLabel;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView exploreMoreRecyclerView;

    @NonNull
    public final android.widget.TextView exploreMoreTitle;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView knowMoreRecyclerView;

    @NonNull
    public final android.widget.TextView knowMoreTitle;

    @NonNull
    public final android.widget.TextView lastUpdatedText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sectionRecyclerView;

    @NonNull
    public final android.widget.TextView summaryText;

    /**
     * rootView is read from slot 0, which mapBindings fills with the root view passed in, not from
     * the id table.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

    /**
     * Null means mapBindings is given no table of included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array slot. Slots 1 to 38 are used once each, and slot 0 is kept for the
     * root. Adding a view means a new entry here, a matching cast in the constructor and a larger
     * array size in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Example: the view whose id is R.id.containerScrollView is stored at bindings[1], and the
        // constructor then casts it to ScrollView.
        sViewsWithIds.put(R.id.containerScrollView, 1);
        sViewsWithIds.put(R.id.editTv, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.exploreMoreTv, 4);
        sViewsWithIds.put(R.id.knowMoreTv, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.relatedLayout, 7);
        sViewsWithIds.put(R.id.subtitleTv, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.syncTv, 10);
        sViewsWithIds.put(R.id.titleTv, 11);
        sViewsWithIds.put(R.id.updatedTimeTv, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.editButton, 14);
        sViewsWithIds.put(R.id.exploreMoreHeader, 15);
        sViewsWithIds.put(R.id.exploreMoreList, 16);
        sViewsWithIds.put(R.id.knowMoreHeader, 17);
        sViewsWithIds.put(R.id.knowMoreList, 18);
        sViewsWithIds.put(R.id.lastUpdated, 19);
        sViewsWithIds.put(R.id.sectionsRecycler, 20);
        sViewsWithIds.put(R.id.summaryTitle, 21);
        sViewsWithIds.put(R.id.swipeRefresh, 22);
        sViewsWithIds.put(R.id.syncButton, 23);
        sViewsWithIds.put(R.id.descriptionLabel, 24);
        sViewsWithIds.put(R.id.editLabel, 25);
        sViewsWithIds.put(R.id.exploreMoreLabel, 26);
        sViewsWithIds.put(R.id.knowMoreLabel, 27);
        sViewsWithIds.put(R.id.lastUpdateLabel, 28);
        sViewsWithIds.put(R.id.syncLabel, 29);
        sViewsWithIds.put(R.id.titleLabel, 30);
        sViewsWithIds.put(R.id.descriptionText, 31);
        sViewsWithIds.put(R.id.exploreMoreRecyclerView, 32);
        sViewsWithIds.put(R.id.exploreMoreTitle, 33);
        sViewsWithIds.put(R.id.knowMoreRecyclerView, 34);
        sViewsWithIds.put(R.id.knowMoreTitle, 35);
        sViewsWithIds.put(R.id.lastUpdatedText, 36);
        sViewsWithIds.put(R.id.sectionRecyclerView, 37);
        sViewsWithIds.put(R.id.summaryText, 38);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings. invalidateAll in the constructor narrows the value to the single bit.
     */
    private long mDirtyFlags = -1;

    public PhysicalHealthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size: the root slot plus 38 id slots. It must exceed the largest index
        // in sViewsWithIds, or mapping a view would write past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private PhysicalHealthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        this.containerScrollView = (android.widget.ScrollView) bindings[1];
        this.editTv = (android.widget.TextView) bindings[2];
        this.emptyView = new unnamed.HealthPatriNoDataBinding(bindingComponent, (View) bindings[3]);
        this.exploreMoreTv = (android.widget.TextView) bindings[4];
        this.knowMoreTv = (android.widget.TextView) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.relatedLayout = (android.view.View) bindings[7];
        this.subtitleTv = (android.widget.TextView) bindings[8];
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9];
        this.syncTv = (android.widget.TextView) bindings[10];
        this.titleTv = (android.widget.TextView) bindings[11];
        this.updatedTimeTv = (android.widget.TextView) bindings[12];
        this.description = (android.widget.TextView) bindings[13];
        this.editButton = (android.widget.TextView) bindings[14];
        this.exploreMoreHeader = (android.widget.TextView) bindings[15];
        this.exploreMoreList = (androidx.recyclerview.widget.RecyclerView) bindings[16];
        this.knowMoreHeader = (android.widget.TextView) bindings[17];
        this.knowMoreList = (androidx.recyclerview.widget.RecyclerView) bindings[18];
        this.lastUpdated = (android.widget.TextView) bindings[19];
        this.sectionsRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[20];
        this.summaryTitle = (android.widget.TextView) bindings[21];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[22];
        this.syncButton = (android.widget.TextView) bindings[23];
        this.descriptionLabel = (android.widget.TextView) bindings[24];
        this.editLabel = (android.widget.TextView) bindings[25];
        this.exploreMoreLabel = (android.widget.TextView) bindings[26];
        this.knowMoreLabel = (android.widget.TextView) bindings[27];
        this.lastUpdateLabel = (android.widget.TextView) bindings[28];
        this.syncLabel = (android.widget.TextView) bindings[29];
        this.titleLabel = (android.widget.TextView) bindings[30];
        this.descriptionText = (android.widget.TextView) bindings[31];
        this.exploreMoreRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[32];
        this.exploreMoreTitle = (android.widget.TextView) bindings[33];
        this.knowMoreRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[34];
        this.knowMoreTitle = (android.widget.TextView) bindings[35];
        this.lastUpdatedText = (android.widget.TextView) bindings[36];
        this.sectionRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[37];
        this.summaryText = (android.widget.TextView) bindings[38];
        this.rootView = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.rootView.setTag(null);
        // Storing this binding on the root lets DataBindingUtil find it again from that view
        // later.
        setRootTag(root);
        // This schedules the first, empty binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock, because a rebind can be
        // requested from any thread while executeBindings runs on the UI thread.
        synchronized (this) {
            // One bit is enough, because with no variables there is only "everything" to mark
            // dirty.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction or invalidateAll until executeBindings has cleared
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is rejected and the caller sees
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PhysicalHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_key_vitals, root, attachToRoot);
    }

    @NonNull
    public static PhysicalHealthBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout parameters from the XML are not resolved against any
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_key_vitals, null, false);
    }

    @NonNull
    public static PhysicalHealthBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_key_vitals. DataBindingUtil picks the
        // binding class by the view's layout, so a root of another layout yields a different
        // binding type.
        return DataBindingUtil.bind(view);
    }
}
