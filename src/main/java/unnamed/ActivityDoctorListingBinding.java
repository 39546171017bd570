/*
 * Gives typed access to the doctor listing screen: three plain views and four included layouts,
 * each wrapped in its own binding. The constructor finds each included layout's root by id and
 * hands it to that binding's bind method, so the nested bindings exist as soon as this one does.
 * It keeps no variables or dirty flags, and the binding pass is empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_doctor_listing.xml: DoctorListingListActivity.
 */
public class ActivityDoctorListingBinding extends ViewDataBinding {
    /**
     * Binding of the included toolbar layout, made from the view with id toolbar_layout.
     */
    @NonNull
    public final DoctorListingToolbarBinding toolbarLayout;

    @NonNull
    public final DoctorListingSearchBarBinding searchBarDoctorListing;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final DoctorListingFilterBarBinding filterBar;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final RecyclerView doctorRecycler;

    @NonNull
    public final EmptyStateLayoutBinding emptyLayout;

    public ActivityDoctorListingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById runs before bind, so the include id must be present in the tree or bind
        // receives null.
        this.toolbarLayout = DoctorListingToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.searchBarDoctorListing = DoctorListingSearchBarBinding.bind(root.findViewById(R.id.search_bar_doctor_listing));
        this.filterLayout = root.findViewById(R.id.filter_layout);
        this.filterBar = DoctorListingFilterBarBinding.bind(root.findViewById(R.id.filter_bar));
        this.filterContainer = root.findViewById(R.id.filter_container);
        this.doctorRecycler = root.findViewById(R.id.doctor_recycler);
        this.emptyLayout = EmptyStateLayoutBinding.bind(root.findViewById(R.id.empty_layout));
        setRootTag(root);
    }

    @NonNull
    public static ActivityDoctorListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_listing, root, attachToRoot);
    }

    @NonNull
    public static ActivityDoctorListingBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_listing, null, false);
    }

    @NonNull
    public static ActivityDoctorListingBinding bind(@NonNull View view) {
        // Builds a new binding with the default component on each call, nested bindings included.
        return new ActivityDoctorListingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as there are no flags to track.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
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
    }
}
