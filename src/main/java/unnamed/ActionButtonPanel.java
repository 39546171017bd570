package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of action buttons of a home-tab section: one equal-width button per action item, shown
 * once the panel is refreshed. A tap opens the section's module item at the same position.
 */
public class ActionButtonPanel extends LinearLayout {

    /** The presenter's updates of the panel, relayed by the host. */
    public interface Listener {
        void onActionItemUpdate(ActionItem actionItem);

        void onActionPanelRefresh();

        void onActionPanelReset();
    }

    private final CollectionItemData data;
    private final DashboardItemListener itemListener;
    private final List<ActionItem> actions = new ArrayList<>();

    public ActionButtonPanel(Context context, CollectionItemData data, DashboardItemListener itemListener) {
        super(context);
        this.data = data;
        this.itemListener = itemListener;
        setOrientation(HORIZONTAL);
    }

    public void update(ActionItem actionItem) {
        actions.add(actionItem);
    }

    /** Shows one button per action item. */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < actions.size(); i++) {
            final int position = i;
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            button.setText(actions.get(i).getTitle());
            button.setOnClickListener(v -> onButtonClicked(position));
            addView(button);
        }
    }

    public void reset() {
        actions.clear();
        removeAllViews();
    }

    private void onButtonClicked(int position) {
        List<DashboardModuleItem> items = data != null ? data.getActionItems() : null;
        if (itemListener != null && items != null && position < items.size()) {
            itemListener.onModuleItemClicked(items.get(position));
        }
    }
}
