/*
 * Holds references to the trends-detail page's views, gathered in one pass by mapBindings into a
 * 44-slot array and then copied into final fields by slot number. Several fields read the same
 * slot and so point at one view. Many field names differ from the layout ids they come from, so
 * the slot numbers, not the names, decide which view a field holds. A nullable view model can be
 * stored and read back. A dirty-flag long records whether a rebind is pending, and executing the
 * bindings only clears that flag.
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
 * Binding of layout/fragment_trends_detail.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses (B0, refreshLayout and swipeRefresh name the page's one
 * SwipeRefreshLayout); variables: viewModel.
 */
public class FragmentTrendsDetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout B0;

    @NonNull
    public final android.widget.TextView C0;

    @NonNull
    public final android.widget.TextView D0;

    @NonNull
    public final android.widget.TextView F0;

    @NonNull
    public final android.widget.TextView G0;

    @NonNull
    public final android.widget.TextView Z;

    @NonNull
    public final android.view.View actionButton;

    @NonNull
    public final android.widget.TextView addButton;

    @NonNull
    public final android.view.View backButton;

    @NonNull
    public final com.github.mikephil.chartinghh.charts.CombinedChart chart;

    @NonNull
    public final android.view.View datePickerButton;

    @NonNull
    public final android.widget.TextView dateText;

    @NonNull
    public final android.widget.TextView dayTab;

    @NonNull
    public final com.github.mikephil.chartinghh.charts.CombinedChart detailTimeUnitChart;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final android.widget.ImageView greetingIcon;

    @NonNull
    public final android.widget.TextView greetingText;

    @NonNull
    public final android.widget.TextView highlightText;

    @NonNull
    public final android.view.View historyList;

    @NonNull
    public final android.widget.TextView historyTitle;

    @NonNull
    public final android.widget.TextView i0;

    @NonNull
    public final android.view.View infoButton;

    @NonNull
    public final android.widget.TextView j0;

    @NonNull
    public final android.widget.TextView monthTab;

    @NonNull
    public final android.widget.TextView noDataText;

    @NonNull
    public final android.widget.TextView noRecentDataText;

    @NonNull
    public final android.view.View nonBmiInfoView;

    @NonNull
    public final android.view.View nonSleepExtraView;

    @NonNull
    public final android.view.View nonSleepInfoView;

    @NonNull
    public final android.widget.TextView p0;

    @NonNull
    public final android.widget.TextView primaryInfoText;

    @NonNull
    public final android.widget.TextView readMoreButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final android.widget.TextView secondaryInfoText;

    @NonNull
    public final android.widget.TextView sourceText;

    @NonNull
    public final android.widget.TextView summaryText;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView v0;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.TextView weekTab;

    @NonNull
    public final android.widget.TextView yearTab;

    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * Nullable; executeBindings does not read it, so changing it updates no view by itself.
     */
    @Nullable
    protected unnamed.TrendsViewModel mViewModel;

    /**
     * The layout declares no included layouts, so mapBindings receives null here and binds no
     * nested layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. For example,
     * detail_arrow_prev fills slot 9, which the constructor stores as backButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.Z, 6);
        sViewsWithIds.put(R.id.actionButton, 7);
        sViewsWithIds.put(R.id.add_new_record_text, 8);
        sViewsWithIds.put(R.id.detail_arrow_prev, 9);
        sViewsWithIds.put(R.id.chart, 10);
        sViewsWithIds.put(R.id.calendarLayout, 11);
        sViewsWithIds.put(R.id.dateText, 12);
        sViewsWithIds.put(R.id.trends_details_day, 13);
        sViewsWithIds.put(R.id.detailTimeUnitChart, 14);
        sViewsWithIds.put(R.id.emptyView, 15);
        sViewsWithIds.put(R.id.greetingIcon, 16);
        sViewsWithIds.put(R.id.greetingText, 17);
        sViewsWithIds.put(R.id.highlightText, 18);
        sViewsWithIds.put(R.id.historyList, 19);
        sViewsWithIds.put(R.id.historyTitle, 20);
        sViewsWithIds.put(R.id.i0, 21);
        sViewsWithIds.put(R.id.detail_arrow_next, 22);
        sViewsWithIds.put(R.id.j0, 23);
        sViewsWithIds.put(R.id.trends_details_month, 24);
        sViewsWithIds.put(R.id.noDataText, 25);
        sViewsWithIds.put(R.id.noRecentDataText, 26);
        sViewsWithIds.put(R.id.nonBmiInfoView, 27);
        sViewsWithIds.put(R.id.nonSleepExtraView, 28);
        sViewsWithIds.put(R.id.nonSleepInfoView, 29);
        sViewsWithIds.put(R.id.p0, 30);
        sViewsWithIds.put(R.id.primaryInfoText, 31);
        sViewsWithIds.put(R.id.tvShowMoreLess, 32);
        sViewsWithIds.put(R.id.recyclerView, 33);
        sViewsWithIds.put(R.id.refreshLayout, 34);
        sViewsWithIds.put(R.id.scrollView, 35);
        sViewsWithIds.put(R.id.secondaryInfoText, 36);
        sViewsWithIds.put(R.id.sourceText, 37);
        sViewsWithIds.put(R.id.summaryText, 38);
        sViewsWithIds.put(R.id.v0, 40);
        sViewsWithIds.put(R.id.valueText, 41);
        sViewsWithIds.put(R.id.trends_details_week, 42);
        sViewsWithIds.put(R.id.trends_details_year, 43);
    }

    /**
     * All bits are set at construction, so a pending rebind is reported until executeBindings
     * runs; invalidateAll narrows the value to 0x1 before that.
     */
    private long mDirtyFlags = -1;

    public FragmentTrendsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the highest slot in sViewsWithIds, 43, plus one; slot 0 holds the root view, which
        // is why rootView reads bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    private FragmentTrendsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers no observable fields, which matches onFieldChange returning a constant false.
        super(bindingComponent, root, 0);
        // Because this slot is read again for refreshLayout and swipeRefresh, a refresh listener
        // set through one of the three replaces any listener set through another.
        this.B0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[34];
        // C0 takes slot 13, the trends_details_day view, which dayTab also takes. In the same way
        // D0 shares slot 24 with monthTab, F0 shares slot 42 with weekTab, and G0 shares slot 43
        // with yearTab.
        this.C0 = (android.widget.TextView) bindings[13];
        this.D0 = (android.widget.TextView) bindings[24];
        this.F0 = (android.widget.TextView) bindings[42];
        this.G0 = (android.widget.TextView) bindings[43];
        this.Z = (android.widget.TextView) bindings[6];
        this.actionButton = (android.view.View) bindings[7];
        // Field names here do not follow the ids: addButton comes from add_new_record_text,
        // backButton from detail_arrow_prev, datePickerButton from calendarLayout, infoButton from
        // detail_arrow_next and readMoreButton from tvShowMoreLess.
        this.addButton = (android.widget.TextView) bindings[8];
        this.backButton = (android.view.View) bindings[9];
        this.chart = (com.github.mikephil.chartinghh.charts.CombinedChart) bindings[10];
        this.datePickerButton = (android.view.View) bindings[11];
        this.dateText = (android.widget.TextView) bindings[12];
        this.dayTab = (android.widget.TextView) bindings[13];
        this.detailTimeUnitChart = (com.github.mikephil.chartinghh.charts.CombinedChart) bindings[14];
        this.emptyView = (android.view.View) bindings[15];
        this.greetingIcon = (android.widget.ImageView) bindings[16];
        this.greetingText = (android.widget.TextView) bindings[17];
        this.highlightText = (android.widget.TextView) bindings[18];
        this.historyList = (android.view.View) bindings[19];
        this.historyTitle = (android.widget.TextView) bindings[20];
        this.i0 = (android.widget.TextView) bindings[21];
        this.infoButton = (android.view.View) bindings[22];
        this.j0 = (android.widget.TextView) bindings[23];
        this.monthTab = (android.widget.TextView) bindings[24];
        this.noDataText = (android.widget.TextView) bindings[25];
        this.noRecentDataText = (android.widget.TextView) bindings[26];
        this.nonBmiInfoView = (android.view.View) bindings[27];
        this.nonSleepExtraView = (android.view.View) bindings[28];
        this.nonSleepInfoView = (android.view.View) bindings[29];
        this.p0 = (android.widget.TextView) bindings[30];
        this.primaryInfoText = (android.widget.TextView) bindings[31];
        this.readMoreButton = (android.widget.TextView) bindings[32];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[33];
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[34];
        this.scrollView = (android.widget.ScrollView) bindings[35];
        this.secondaryInfoText = (android.widget.TextView) bindings[36];
        this.sourceText = (android.widget.TextView) bindings[37];
        this.summaryText = (android.widget.TextView) bindings[38];
        this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[34];
        this.v0 = (android.widget.TextView) bindings[40];
        this.valueText = (android.widget.TextView) bindings[41];
        this.weekTab = (android.widget.TextView) bindings[42];
        this.yearTab = (android.widget.TextView) bindings[43];
        // The cast throws ClassCastException if the layout's top element becomes something other
        // than a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has finished reading the tree.
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after the fields are set.
        invalidateAll();
    }

    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable unnamed.TrendsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public unnamed.TrendsViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this class uses, and any nonzero value means a rebind is
            // pending.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the rebind is scheduled without holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // flag set on another thread is seen here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setting the view model by variable id leaves mViewModel
        // unchanged; setViewModel stores it instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass, so afterwards hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTrendsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout and then builds the binding for the view it
        // produced; with attachToRoot true that view is first added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trends_detail, root, attachToRoot);
    }

    @NonNull
    public static FragmentTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the top LinearLayout are not applied until the
        // view is added to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trends_detail, null, false);
    }

    @NonNull
    public static FragmentTrendsDetailBinding bind(@NonNull View view) {
        // Returns the binding already attached to the view if one exists. Otherwise the library
        // reads the view's layout tag to choose the binding class, and it throws
        // IllegalArgumentException when the view has no such tag.
        return DataBindingUtil.bind(view);
    }
}
