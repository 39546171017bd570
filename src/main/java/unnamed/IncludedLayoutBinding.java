/*
 * Wraps the root of an included layout together with the tab and empty-state views found under it.
 * bind looks each view up once by id, and the private constructor stores them in public final
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hh.healthhub.R;

/**
 * Binding of a layout included in a screen's layout: the notification tabs (all, feeds,
 * updates) or the empty-state block. Views the included layout does not have stay null.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    private final View rootView;
    public final TextView allTab;
    public final TextView feedsTab;
    public final TextView updatesTab;
    public final View emptyStateContainer;
    public final TextView emptyStateText;

    private IncludedLayoutBinding(View rootView, TextView allTab, TextView feedsTab, TextView updatesTab,
                                  View emptyStateContainer, TextView emptyStateText) {
        this.rootView = rootView;
        this.allTab = allTab;
        this.feedsTab = feedsTab;
        this.updatesTab = updatesTab;
        this.emptyStateContainer = emptyStateContainer;
        this.emptyStateText = emptyStateText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * One binding type serves both layouts: findViewById returns null for an id the layout lacks,
     * so a tabs layout gives null empty-state fields, and the reverse. A view with one of these
     * ids that is not a TextView makes the cast throw.
     */
    public static IncludedLayoutBinding bind(View view) {
        return new IncludedLayoutBinding(view,
                (TextView) view.findViewById(R.id.all_tab),
                (TextView) view.findViewById(R.id.feeds_tab),
                (TextView) view.findViewById(R.id.updates_tab),
                view.findViewById(R.id.empty_state_container),
                (TextView) view.findViewById(R.id.empty_state_text));
    }
}
