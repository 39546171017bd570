package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * One row of the health-tips list: the tip text (HTML), styled with the row template and the
 * section's footer data.
 */
public class TipItemView extends LinearLayout {

    private final TextView textView;

    public TipItemView(Context context, ListItemData listItem) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView);
        if (listItem != null) {
            ViewStyleUtils.applyStyle(this, listItem.getData());
        }
    }

    /** Applies the section's footer styles to the row; null is ignored. */
    public void setData(Map<String, Object> footerData) {
        if (footerData != null) {
            ViewStyleUtils.applyStyle(this, footerData);
        }
    }

    public void setTipOfTheDayText(String tipText) {
        textView.setText(tipText == null ? "" : DeviceUtils.fromHtml(tipText));
    }
}
