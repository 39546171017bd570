/*
 * Holds the three text views of toolbar_city_layout, the city part of the toolbar. The constructor
 * finds them by id and tags the root with this binding. The layout has no variables or observable
 * fields, so setVariable and onFieldChange always return false, executeBindings does nothing and
 * hasPendingBindings always reports false. inflate delegates to DataBindingUtil, and bind builds
 * the binding directly on a given view.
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
 * Binding of layout/toolbar_city_layout.xml: the city part of the doctor listing toolbar.
 */
public class ToolbarCityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cityName;

    @NonNull
    public final TextView citySub;

    @NonNull
    public final TextView cityChange;

    public ToolbarCityLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The three fields are final and set only here; a lookup whose id is missing from the view
        // leaves its field null.
        this.cityName = root.findViewById(R.id.city_name);
        this.citySub = root.findViewById(R.id.city_sub);
        this.cityChange = root.findViewById(R.id.city_change);
        // Stores this binding on the root, so data-binding lookups on that root find it.
        setRootTag(root);
    }

    @NonNull
    public static ToolbarCityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.toolbar_city_layout, root, attachToRoot);
    }

    @NonNull
    public static ToolbarCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.toolbar_city_layout, null, false);
    }

    @NonNull
    public static ToolbarCityLayoutBinding bind(@NonNull View view) {
        // The view must be the root of toolbar_city_layout, or the id lookups in the constructor
        // find nothing.
        return new ToolbarCityLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules executeBindings, which has no work for this layout.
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
