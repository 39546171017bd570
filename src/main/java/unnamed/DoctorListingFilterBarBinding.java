/*
 * A data binding for a layout that declares no variables. The constructor looks up the filter
 * button and its badge by id and tags the root. The two inflate methods pass the layout id to
 * DataBindingUtil, and bind wraps a view that is already inflated using the default component.
 * Every expression hook is a no-op.
 */
package unnamed;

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
import com.hh.healthhub.R;

/**
 * Binding of layout/doctor_listing_filter_bar.xml: the filter button with its count badge.
 */
public class DoctorListingFilterBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout filterButton;

    @NonNull
    public final TextView filterBadge;

    public DoctorListingFilterBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed fields; with none, onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.filterButton = root.findViewById(R.id.filter_button);
        this.filterBadge = root.findViewById(R.id.filter_badge);
        // The root is tagged with this binding so DataBindingUtil can find it again for that view.
        setRootTag(root);
    }

    @NonNull
    public static DoctorListingFilterBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.doctor_listing_filter_bar, root, attachToRoot);
    }

    @NonNull
    public static DoctorListingFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.doctor_listing_filter_bar, null, false);
    }

    @NonNull
    public static DoctorListingFilterBarBinding bind(@NonNull View view) {
        return new DoctorListingFilterBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // This only schedules a rebind, which runs the empty executeBindings.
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
