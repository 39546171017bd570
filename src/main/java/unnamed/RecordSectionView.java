package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Section row of the records list (RecordListAdapter view type 2): a header line with the title
 * of the section's placeholder record. While the list is in selection mode the header is dimmed,
 * since sections cannot be selected.
 */
public class RecordSectionView extends FrameLayout {
    private final TextView titleView;

    public RecordSectionView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppUtils2.dpToPx(context, 12.0F);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRecord(Record2 record) {
        titleView.setText(record == null ? "" : record.getTitle());
    }

    public void setSelectionMode(boolean selectionMode) {
        setAlpha(selectionMode ? 0.5f : 1f);
    }
}
