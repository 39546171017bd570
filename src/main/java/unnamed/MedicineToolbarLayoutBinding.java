/*
 * Binds a Toolbar root and its two included blocks, handing each block to its own binding class.
 * bind first checks that title_layout and action_layout exist, then casts the root to Toolbar and
 * builds the nested bindings, which check their own children. The root is stored twice, as
 * rootView and as toolbar, because the toolbar is itself the layout root.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/** View binding of layout/medicine_toolbar_layout.xml: the toolbar and its title block. */
public final class MedicineToolbarLayoutBinding implements ViewBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;
    public final MedicineToolbarTitleBinding titleLayout;
    public final MedicineToolbarActionBinding actionLayout;

    private MedicineToolbarLayoutBinding(Toolbar rootView, Toolbar toolbar, MedicineToolbarTitleBinding titleLayout,
                                         MedicineToolbarActionBinding actionLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleLayout = titleLayout;
        this.actionLayout = actionLayout;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * The checks run title first, then action, so when both blocks are missing the message names
     * title_layout.
     */
    public static MedicineToolbarLayoutBinding bind(View view) {
        View titleView = view.findViewById(R.id.title_layout);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.title_layout)));
        }
        View actionView = view.findViewById(R.id.action_layout);
        if (actionView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.action_layout)));
        }
        // A root that is not a Toolbar passes both id checks and fails here with a
        // ClassCastException.
        Toolbar toolbar = (Toolbar) view;
        return new MedicineToolbarLayoutBinding(toolbar, toolbar, MedicineToolbarTitleBinding.bind(titleView),
                MedicineToolbarActionBinding.bind(actionView));
    }
}
