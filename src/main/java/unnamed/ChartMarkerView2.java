package unnamed;

import com.github.mikephil.chartinghh.highlight.Highlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.chartinghh.data.CandleEntry;
import com.github.mikephil.chartinghh.data.Entry;
import com.hh.healthhub.core.ui.UbuntuMediumTextView;
import com.hh.healthhub.core.ui.UbuntuRegularTextView;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class ChartMarkerView2 extends Marker {
    public final UbuntuMediumTextView contentText;
    public final UbuntuRegularTextView unitText;
    public final UbuntuMediumTextView dateText;
    public final RelativeLayout mainLayout;
    public final String label;
    public HashMap<Integer,EntryDetail> entryDetails;

    public ChartMarkerView2(Context context, int layoutResource, String label) {
        super(context, layoutResource);
        contentText = findViewById(MarkerViewIds.tvContent);
        unitText = findViewById(MarkerViewIds.tvUnit);
        dateText = findViewById(MarkerViewIds.tvDate);
        mainLayout = findViewById(MarkerViewIds.mainLayout);
        this.label = label;
    }
    @Override
    public OffsetPoint getOffset() {
        // Centers the marker over the point and puts it above it. For example, width 120 gives an
        // x offset of -60. The integer division drops the half pixel when the width is odd.
        return new OffsetPoint(-(float) (getWidth() / 2), -getHeight());
    }

    @Override
    public OffsetPoint c(float posX, float posY) {

        // The base offset is copied into w, so callers get that same object back rather than a new
        // one.
        OffsetPoint offset = getOffset();
        OffsetPoint offset2 = w;
        offset2.w = offset.w;
        offset2.x = offset.x;

        ViewGroup chart = getChartView();
        getWidth();
        float height = getHeight();

        // Keep the marker vertically inside the chart
        if (posY + offset2.x < 0) {
            // The top would leave the chart, so the top edge is pinned to the chart's top.
            offset2.x = -posY;
        } else if (chart != null && posY + height + offset2.x > chart.getHeight()) {
            // The bottom would pass the chart's height, so the marker is pulled up until its
            // bottom edge meets it.
            offset2.x = chart.getHeight() - posY - height;
        }

        return w;
    }



    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // When e.f() or e.c() is zero, the whole layout is hidden and the superclass update is
        // skipped.
        if (e.f() == 0 || e.c() == 0) {


            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                // Candle entries set only the content text. The unit and date views keep whatever
                // they showed last.
                contentText.setText(NumberFormatter.h(ce.i(), 0, true));
            }
            else {
                // This needs entryDetails from the four-argument constructor, holding a key for
                // (int) e.f().
                contentText.setText(entryDetails.get((int)e.f()).getValue());
                unitText.setText(label);
                dateText.setText(entryDetails.get((int)e.f()).getDate());
            }
            super.b(e, highlight);
        }
    }

    /**
     * Also takes the per-key details that non-candle entries read from.
     */
    public ChartMarkerView2(Context context, int layoutResource, String label, HashMap<Integer, EntryDetail> entryDetails) {
        super(context, layoutResource);
        contentText = findViewById(MarkerViewIds.tvContent);
        unitText = findViewById(MarkerViewIds.tvUnit);
        dateText = findViewById(MarkerViewIds.tvDate);
        mainLayout = findViewById(MarkerViewIds.mainLayout);
        this.label = label;
        this.entryDetails = entryDetails;
    }

}
