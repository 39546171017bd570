/*
 * A data binding for the toolbar layout, which declares no variables of its own. The constructor
 * finds the toolbar and builds the bindings of the included title and city layouts by calling
 * their bind methods on the views found by id. So those two included views must be in the layout
 * before this binding is made. Inflate goes through DataBindingUtil, and bind wraps an inflated
 * view using the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/doctor_listing_toolbar.xml: the toolbar of DoctorListingListActivity (title or city).
 */
public class DoctorListingToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ToolbarTitleLayoutBinding titleLayout;

    @NonNull
    public final ToolbarCityLayoutBinding cityLayout;

    public DoctorListingToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed fields; this binding watches none.
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        // Each included layout gets its own binding object, reached through these fields.
        this.titleLayout = ToolbarTitleLayoutBinding.bind(root.findViewById(R.id.title_layout));
        this.cityLayout = ToolbarCityLayoutBinding.bind(root.findViewById(R.id.city_layout));
        // The tag lets DataBindingUtil hand back this binding for the same root view.
        setRootTag(root);
    }

    @NonNull
    public static DoctorListingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.doctor_listing_toolbar, root, attachToRoot);
    }

    @NonNull
    public static DoctorListingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.doctor_listing_toolbar, null, false);
    }

    @NonNull
    public static DoctorListingToolbarBinding bind(@NonNull View view) {
        return new DoctorListingToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // This schedules a rebind, which runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, because the layout declares none.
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
