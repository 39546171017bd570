/*
 * Binds a toolbar layout by finding three required children of a RelativeLayout root: the
 * other-options layout and the track-medicine layout, each bound through its own binding class,
 * and the Toolbar. It returns a binding holding all four, or throws a NullPointerException naming
 * the first missing child.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;

public final class ToolbarBinding {
    public final RelativeLayout rootLayout;
    public final CalendarLayoutBinding otherOptionsBinding;
    public final Toolbar toolbar;
    public final TrackMedicineBinding trackMedicineBinding;

    public ToolbarBinding(RelativeLayout rootLayout, CalendarLayoutBinding otherOptionsBinding,
                          Toolbar toolbar, TrackMedicineBinding trackMedicineBinding){
        this.rootLayout = rootLayout;
        this.otherOptionsBinding = otherOptionsBinding;
        this.toolbar = toolbar;
        this.trackMedicineBinding = trackMedicineBinding;
    }

    public static ToolbarBinding bind(View view){
        // i holds the id reported if a lookup fails. It starts at the options layout, becomes the
        // toolbar id when the toolbar is missing, and becomes the track-medicine id just before
        // that lookup.
        int i = R.id.other_options_layout;
        View otherOptionsView = ViewBindings.findChildViewById(view, R.id.other_options_layout);
        if (otherOptionsView != null) {
            CalendarLayoutBinding otherOptionsLayout = CalendarLayoutBinding.bind(otherOptionsView);
            Toolbar toolbarActionbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_actionbar);
            if (toolbarActionbar != null) {
                i = R.id.toolbar_track_my_medicine;
                View trackMedicineView = ViewBindings.findChildViewById(view, R.id.toolbar_track_my_medicine);
                if (trackMedicineView != null) {
                    TrackMedicineBinding toolbarTrackMyMedicine = TrackMedicineBinding.bind(trackMedicineView);
                    // Casting view requires the root passed in to be a RelativeLayout.
                    return new ToolbarBinding((RelativeLayout) view, otherOptionsLayout, toolbarActionbar, toolbarTrackMyMedicine);
                }
            } else {
                i = R.id.toolbar_actionbar;
            }
        }
        // Reached only when a child is missing. For example, if the toolbar is absent, i is the
        // toolbar id and its resource name goes in the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
