/*
 * Binds the toolbar's title block, whose root must be a LinearLayout that holds the title_text
 * TextView. bind throws a NullPointerException naming title_text when that view is missing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/** View binding of layout/medicine_toolbar_title.xml, the title block of the medicine screens' toolbar. */
public final class MedicineToolbarTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;

    private MedicineToolbarTitleBinding(LinearLayout rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MedicineToolbarTitleBinding bind(View view) {
        TextView titleText = view.findViewById(R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.title_text)));
        }
        // The root is cast after the lookup, so a root that is not a LinearLayout passes the check
        // and then fails here with a ClassCastException.
        return new MedicineToolbarTitleBinding((LinearLayout) view, titleText);
    }
}
