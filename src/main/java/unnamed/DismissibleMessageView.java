package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A message card of a dynamic screen that the user can close: its text (the component's message,
 * or its header title), a close mark that hides the card and remembers the dismissal
 * (UserSession.setMessageDismissed), and, when the component has an item, a tap on the text that
 * hands that item to the listener.
 */
public class DismissibleMessageView extends LinearLayout {

    public interface Listener {
        void onTipOfDayClicked(DashboardModuleItem item);
    }

    public DismissibleMessageView(Context context, CollectionItemData data, Listener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) ViewStyleUtils.parseDimension("16", "dp");
        setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        String message = data instanceof MessageItemData ? ((MessageItemData) data).getMessage()
                : (data != null && data.getHeader() != null ? data.getHeader().getTitle() : null);
        text.setText(message == null ? "" : DeviceUtils.fromHtml(message));
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setPadding(padding, 0, 0, 0);
        close.setOnClickListener(v -> {
            setVisibility(GONE);
            if (data instanceof MessageItemData) {
                UserSession.setMessageDismissed(((MessageItemData) data).getMessageId());
            }
        });
        addView(close);
        if (data != null) {
            ViewStyleUtils.applyStyle(this, data.getStyles());
            List<DashboardModuleItem> items = data.getItems();
            if (items != null && !items.isEmpty() && listener != null) {
                final DashboardModuleItem item = items.get(0);
                text.setOnClickListener(v -> listener.onTipOfDayClicked(item));
            }
        }
    }
}
