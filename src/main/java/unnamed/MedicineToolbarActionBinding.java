/*
 * Holds the toolbar's end action view together with the container it was found in. bind is the
 * only factory. It throws a NullPointerException naming action_view when the container lacks that
 * child, so any binding it returns has both views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/** View binding of layout/medicine_toolbar_action.xml, the action slot at the end of the medicine screens' toolbar. */
public final class MedicineToolbarActionBinding implements ViewBinding {
    private final View rootView;
    public final View actionView;

    private MedicineToolbarActionBinding(View rootView, View actionView) {
        this.rootView = rootView;
        this.actionView = actionView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * MedicineToolbarLayoutBinding.bind calls this with its action_layout child, but any view that
     * contains action_view works.
     */
    public static MedicineToolbarActionBinding bind(View view) {
        View actionView = view.findViewById(R.id.action_view);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.action_view)));
        }
        return new MedicineToolbarActionBinding(view, actionView);
    }
}
