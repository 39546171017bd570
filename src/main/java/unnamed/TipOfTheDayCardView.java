package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The card of the tip of the day: the tip's title and text. Tapping the text reports the tip
 * (onTipOfDayClicked), tapping the title the card (onCardClicked).
 */
public class TipOfTheDayCardView extends LinearLayout {

    public interface Listener {
        void onCardClicked(DashboardModuleItem item);

        void onTipOfDayClicked(DashboardModuleItem item);
    }

    private final Listener listener;
    private final TextView titleView;
    private final TextView textView;

    public TipOfTheDayCardView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        // TipOfTheDayView places the card below its header by these params' rules.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = (int) ViewStyleUtils.parseDimension("16", "dp");
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        textView = new TextView(context);
        addView(titleView);
        addView(textView);
    }

    public void bindItem(final TipOfTheDayItem item) {
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle() == null ? "" : DeviceUtils.fromHtml(item.getTitle()));
        textView.setText(item.getDescription() == null ? "" : DeviceUtils.fromHtml(item.getDescription()));
        ViewStyleUtils.applyStyle(this, item.getStyles());
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClicked(item);
            }
        });
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTipOfDayClicked(item);
            }
        });
    }
}
