/*
 * Chart marker that shows the touched entry's value, read from the AttachmentItem stored as the
 * entry's data and formatted by HealthParameterUtils.formatHoursMinutes.
 */
package unnamed;

import com.github.mikephil.chartinghh.highlight.Highlight;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chartinghh.data.Entry;
import com.hh.healthhub.R;
import com.github.mikephil.chartinghh.components.MarkerView;

public class ChartMarkerView3 extends MarkerView {

    public final TextView contentText;

    public ChartMarkerView3(Context context, int layoutResource) {
        super(context, layoutResource);
        this.contentText = findViewById(R.id.tvContent);
        // The offset is computed once, from the size at construction time.
        updateOffset();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast throws ClassCastException if the entry carries other data; null data leaves the
        // previous text.
        final AttachmentItem item = (AttachmentItem) e.getData();
        String valueString = null;
        if (item != null) {
            valueString = HealthParameterUtils.formatHoursMinutes(item.getValue().floatValue());
            // Text is replaced only when formatting yields non-empty text, otherwise the last
            // shown value stays.
            if (StringUtils.hasText(valueString))
                contentText.setText(valueString);

        }
        super.refreshContent(e, highlight);
    }

    // Centers the marker horizontally above the touched point.
    public final void updateOffset() {
        int w = getWidth();
        int h = getHeight();
        // Example: width 120 and height 60 give offset (-60, -60), putting the marker's bottom
        // centre on the point.
        setOffset(-(w / 2), -h);
    }
}
