/*
 * A data binding for the search bar layout, which declares no variables. The constructor looks up
 * four views by id: the outer layout, the autocomplete field, the clear icon and the suggestion
 * row. It then tags the root with the binding. Both inflate methods pass the layout id to
 * DataBindingUtil; bind wraps a view that is already inflated using the default component. Pending
 * checks, variables and field changes are all empty.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/doctor_listing_search_bar.xml: the search bar of DoctorListingListActivity.
 */
public class DoctorListingSearchBarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout doctorListingSearchLayout;

    @NonNull
    public final AutoCompleteTextView searchBar;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final LinearLayout suggestionLayout;

    public DoctorListingSearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed fields, so nothing here is ever watched for changes.
        super(bindingComponent, root, 0);
        this.doctorListingSearchLayout = root.findViewById(R.id.doctor_listing_search_layout);
        this.searchBar = root.findViewById(R.id.search_bar);
        this.searchClear = root.findViewById(R.id.search_clear);
        this.suggestionLayout = root.findViewById(R.id.suggestion_layout);
        // The tag lets DataBindingUtil return this same binding for the root later.
        setRootTag(root);
    }

    @NonNull
    public static DoctorListingSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.doctor_listing_search_bar, root, attachToRoot);
    }

    @NonNull
    public static DoctorListingSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.doctor_listing_search_bar, null, false);
    }

    @NonNull
    public static DoctorListingSearchBarBinding bind(@NonNull View view) {
        return new DoctorListingSearchBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // This schedules a rebind, and that rebind runs the empty executeBindings.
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
