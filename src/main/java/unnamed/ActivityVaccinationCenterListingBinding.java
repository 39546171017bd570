/*
 * Binds the vaccination center list screen by looking up each view under the root with
 * findViewById. The included city toolbar and empty-state layouts are bound through their own
 * binding classes. Nothing is tracked for rebinding: hasPendingBindings is always false,
 * invalidateAll only requests a rebind, and executeBindings does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_vaccination_center_listing.xml: VaccinationCentersListActivity.
 */
public class ActivityVaccinationCenterListingBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarCityLayoutBinding cityLayout;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final AutoCompleteTextView searchBar;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final TextView corporateCenterView;

    @NonNull
    public final RecyclerView centerRecycler;

    @NonNull
    public final EmptyStateLayoutBinding emptyLayout;

    public ActivityVaccinationCenterListingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered, which is why onFieldChange can return false for
        // every change.
        super(bindingComponent, root, 0);
        // The layout under city_layout is bound by its own class, so its inner views are reached
        // through cityLayout rather than through fields here.
        this.cityLayout = ToolbarCityLayoutBinding.bind(root.findViewById(R.id.city_layout));
        // findViewById returns null for an id that is not in the layout, so each id looked up here
        // must exist in the inflated view for the @NonNull fields to hold.
        this.searchIcon = root.findViewById(R.id.search_icon);
        this.searchLayout = root.findViewById(R.id.search_layout);
        this.searchBar = root.findViewById(R.id.search_bar);
        this.searchClear = root.findViewById(R.id.search_clear);
        this.filterLayout = root.findViewById(R.id.filter_layout);
        this.corporateCenterView = root.findViewById(R.id.corporateCenterView);
        this.centerRecycler = root.findViewById(R.id.center_recycler);
        // The empty-state layout is bound the same way as the city toolbar, and its views are
        // reached through emptyLayout.
        this.emptyLayout = EmptyStateLayoutBinding.bind(root.findViewById(R.id.empty_layout));
        setRootTag(root);
    }

    @NonNull
    public static ActivityVaccinationCenterListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_center_listing, root, attachToRoot);
    }

    @NonNull
    public static ActivityVaccinationCenterListingBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_center_listing, null, false);
    }

    @NonNull
    public static ActivityVaccinationCenterListingBinding bind(@NonNull View view) {
        // Builds the binding directly with the default component, so a view holding these ids can
        // be bound without the library's layout lookup.
        return new ActivityVaccinationCenterListingBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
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
