/*
 * Chart marker popup showing a value, a unit label and a date for the highlighted entry. It places
 * itself centred above the touched point and is kept within the chart's height. refreshContent
 * picks the text: candle entries show their high, while other entries look up value and date in
 * entryDetails by their integer x. Either constructor finds the four child views once from the
 * marker layout.
 */
package unnamed;

import com.github.mikephil.chartinghh.utils.Utils;
import com.github.mikephil.chartinghh.highlight.Highlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.chartinghh.data.CandleEntry;
import com.github.mikephil.chartinghh.data.Entry;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.HashMap;
import com.github.mikephil.chartinghh.components.MarkerView;
import com.github.mikephil.chartinghh.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class ChartMarkerView2 extends MarkerView {
    public final UbuntuMediumTextView contentText;
    public final UbuntuRegularTextView unitText;
    public final UbuntuMediumTextView dateText;
    public final RelativeLayout mainLayout;
    public final String label;
    /**
     * Stays null when the three-argument constructor is used.
     */
    public HashMap<Integer,EntryDetail> entryDetails;
    /**
     * Reused on every call, so a point returned earlier changes when getOffsetForDrawingAtPoint
     * runs again.
     */
    private final MPPointF drawingOffset = new MPPointF();

    public ChartMarkerView2(Context context, int layoutResource, String label) {
        super(context, layoutResource);
        contentText = findViewById(MarkerViewIds.tvContent);
        unitText = findViewById(MarkerViewIds.tvUnit);
        dateText = findViewById(MarkerViewIds.tvDate);
        mainLayout = findViewById(MarkerViewIds.mainLayout);
        this.label = label;
    }
    @Override
    public MPPointF getOffset() {
        // Width is halved as an int before negation, so width 101 gives x -50. y is minus the full
        // height, which places the marker above the point.
        return new MPPointF(-(float) (getWidth() / 2), -getHeight());
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // The base offset is copied into drawingOffset, so callers get that same object back rather than a new
        // one.
        MPPointF offset = getOffset();
        drawingOffset.x = offset.x;
        drawingOffset.y = offset.y;

        ViewGroup chart = getChartView();
        getWidth();
        float height = getHeight();

        // Keep the marker vertically inside the chart
        if (posY + drawingOffset.y < 0) {
            // Example: posY 30 with height 80 gives offset y -80. Since 30 - 80 < 0, y becomes
            // -30, putting the marker's top at the chart's top edge.
            drawingOffset.y = -posY;
        } else if (chart != null && posY + height + drawingOffset.y > chart.getHeight()) {
            // Only reached when the chart view is known; the marker's bottom is moved up to the
            // chart's bottom edge.
            drawingOffset.y = chart.getHeight() - posY - height;
        }

        return drawingOffset;
    }



    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // When e.getX() or e.getY() is zero, the whole layout is hidden and the superclass update is
        // skipped.
        if (e.getX() == 0 || e.getY() == 0) {


            mainLayout.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                // Candle entries set only the content text, formatted with 0 decimal digits. The
                // unit and date views keep their previous text.
                contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));
            }
            else {
                // This needs entryDetails from the four-argument constructor, holding a key for
                // (int) e.getX().
                contentText.setText(entryDetails.get((int)e.getX()).getValue());
                unitText.setText(label);
                dateText.setText(entryDetails.get((int)e.getX()).getDate());
            }
            // The superclass refresh runs only for shown entries, after the texts are set.
            super.refreshContent(e, highlight);
        }
    }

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
