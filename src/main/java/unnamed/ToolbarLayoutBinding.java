/*
 * Binds the toolbar layout by finding its three required child views under a RelativeLayout root.
 * Nested views are wrapped in their own bindings. A missing child ends binding with a
 * NullPointerException that names the missing view.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;

/** View binding for the toolbar layout. */
public final class ToolbarLayoutBinding {
    public final RelativeLayout root;
    public final LocationViewBinding locationLayout;
    public final Toolbar toolbar;
    public final ToolbarConsultBinding toolbarConsult;

    public ToolbarLayoutBinding(
            RelativeLayout root,
            LocationViewBinding locationLayout,
            Toolbar toolbar,
            ToolbarConsultBinding toolbarConsult) {
        this.root = root;
        this.locationLayout = locationLayout;
        this.toolbar = toolbar;
        this.toolbarConsult = toolbarConsult;
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        // The id variable is reassigned before each lookup, so after a failure it holds the id of
        // the view that was missing.
        int id = R.id.location_layout;
        View locationLayout = ViewBindings.findChildView(rootView, id);
        if (locationLayout != null) {
            LocationViewBinding binding_locationLayout =
                    LocationViewBinding.bind(locationLayout);
            id = R.id.toolbar_actionbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildView(rootView, id);
            if (toolbar != null) {
                id = R.id.toolbar_consult;
                View toolbarConsult = ViewBindings.findChildView(rootView, id);
                if (toolbarConsult != null) {
                    ToolbarConsultBinding binding_toolbarConsult =
                            ToolbarConsultBinding.bind(toolbarConsult);
                    // The root is cast to RelativeLayout, so binding any other root type throws
                    // ClassCastException.
                    return new ToolbarLayoutBinding(
                            (RelativeLayout) rootView,
                            binding_locationLayout,
                            toolbar,
                            binding_toolbarConsult);
                }
            }
        }
        // If, for example, toolbar_actionbar is absent, id still holds that id and the message
        // names its resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
