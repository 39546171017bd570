/*
 * A chart marker that shows the integer part of the highlighted entry's AttachmentItem value in
 * its text view, offset so it sits centred above the touched point.
 */
package unnamed;

import com.github.mikephil.chartinghh.highlight.Highlight;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chartinghh.data.Entry;
import com.hh.healthhub.R;
import com.github.mikephil.chartinghh.components.MarkerView;

public class ChartMarkerView extends MarkerView {
    public final TextView tvContent;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);

        this.updateOffset();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entry data must be an AttachmentItem; with null data or a null value the text keeps
        // whatever it showed before.
        AttachmentItem attachmentItem = (AttachmentItem)e.getData();
        if(null != attachmentItem && null != attachmentItem.getValue()) {
            int value = attachmentItem.getValue().intValue();
            String sValue = value + "";
            if(StringUtils.hasText(sValue)) {
                tvContent.setText(sValue);
            }
        }

        super.refreshContent(e, highlight);
    }

    public final void updateOffset() {
        // Width 80 and height 40 give an offset of (-40, -40).
        this.setOffset(-(getWidth() / 2), -getHeight());
    }
}
