package unnamed;

import android.view.View;

/**
 * Taps in the expandable health sections: a health-patri card, or the tip of the day.
 */
public final class ExpandableCallbacks {

    private ExpandableCallbacks() {
    }

    public interface Listener {

        void onHpItemClicked(View view, int position, HpItem item, String type);

        void onTipOfDayClicked(DashboardModuleItem item);

    }
}
