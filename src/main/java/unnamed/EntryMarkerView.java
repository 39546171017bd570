/*
 * Chart marker that shows one highlighted entry. For a candle entry it shows the high; for any
 * other entry it shows a value and a date looked up by the entry's x, plus the unit label. It
 * hides itself when x or y is exactly zero. It sits centered above the point and moves vertically
 * so it stays inside the chart. The static formatDuration turns two minute counts into a string
 * such as "2H:5m/0H:30m".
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

/**
 * Custom implementation of the MarkerView.
 *
 */
@SuppressLint("ViewConstructor")
public class EntryMarkerView extends MarkerView
{

    public final String label;

    public final UbuntuMediumTextView contentText;

    public final UbuntuRegularTextView unitText;

    public final UbuntuMediumTextView dateText;

    public final RelativeLayout mainLayout;

    /**
     * Maps an entry's x, truncated to int, to the content and date shown for that entry.
     */
    public final HashMap<Integer, EntryDetail> valueMap;
    /**
     * A single reusable offset object, so each call to getOffsetForDrawingAtPoint overwrites the
     * result of the previous call.
     */
    private final MPPointF drawingOffset = new MPPointF();

    /**
     * Returns the formatted minute string.
     *
     * @param minutes - Minutes value to be formatted
     * @return String representation.
     */
    public static String formatDuration(final int minutes, final int prevMinutes)
    {

        String sTime = "";
        // Example: minutes = 125 gives hrs 2 and min 5, which produces "2H:5m".
        if (minutes > 59)
        {
            final Integer hrs = minutes / 60;
            final int min = minutes - hrs * 60;
            sTime = hrs + "H:" + min + "m";

        } else
        {
            if (minutes > 0 && minutes < 60)
            {
                String sHrs = String.valueOf(0);
                sTime = sHrs + "H:" + minutes + "m";
            } else
            {
                // Zero and negative minutes both become "0H:0m".
                sTime = 0 + "H" + ":" + 0 + "m";
            }
        }

        // prevMinutes follows the same rules and is added after a "/"; for example, (125, 30)
        // gives "2H:5m/0H:30m".
        if (prevMinutes > 59)
        {
            int endHrs = prevMinutes / 60;
            int endMin = prevMinutes - (endHrs * 60);
            sTime = sTime + "/" + endHrs + "H:" + endMin + "m";

        } else
        {
            if (prevMinutes > 0 && prevMinutes < 60)
            {
                sTime = sTime + "/" + 0 + "H:" + prevMinutes + "m";
            } else
            {
                sTime = sTime + "/" + 0 + "H:" + 0 + "m";
            }
        }
        return sTime;
    }

    public EntryMarkerView(final Context context, final int layoutResource,
                           final String label, final HashMap<Integer, EntryDetail> valueMap)
    {
        super(context, layoutResource);

        // The inflated layout must contain all four ids, or these fields are null and
        // refreshContent fails.
        contentText = findViewById(MarkerViewIds.tvContent);
        unitText = findViewById(MarkerViewIds.tvUnit);
        dateText = findViewById(MarkerViewIds.tvDate);
        mainLayout = findViewById(MarkerViewIds.mainLayout);
        this.label = label;
        this.valueMap = valueMap;
    }

    @Override
    public void refreshContent(final Entry e, final Highlight highlight)
    {
        // An exact zero in either coordinate hides the whole marker, and super.refreshContent is
        // skipped.
        if (e.getX() == 0.0f || e.getY() == 0.0f)
        {
            mainLayout.setVisibility(View.GONE);
        } else
        {
            mainLayout.setVisibility(View.VISIBLE);
            if (e instanceof CandleEntry)
            {
                final CandleEntry ce = (CandleEntry) e;
                // A candle entry shows only its high, with 0 digits after the point; the unit and
                // date views keep whatever they showed before.
                contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));
            } else
            {
                // The detail is looked up by the entry's getX() truncated to int. The map must
                // contain that key, or getContent is called on null.
                contentText.setText(valueMap.get((int) e.getX()).getContent());
                unitText.setText(label);
                dateText.setText(valueMap.get((int) e.getX()).getDate());
            }

            // Runs after all texts are set, so the measuring that the base class does reflects the
            // new content.
            super.refreshContent(e, highlight);
        }
    }

    @Override
    public MPPointF getOffset()
    {
        // Example: width 200 and height 80 give (-100, -80), which puts the marker's bottom edge
        // on the point, centered horizontally. An odd width such as 201 still gives -100 because
        // of int division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    @Override
    public MPPointF getOffsetForDrawingAtPoint(final float posX, final float posY)
    {
        // Only the vertical offset is adjusted here; the horizontal offset from getOffset is left
        // as it is.
        final MPPointF offset = getOffset();
        this.drawingOffset.x = offset.x;
        this.drawingOffset.y = offset.y;

        final ViewGroup chartView = getChartView();
        final float height = getHeight();

        // keep the marker inside the chart vertically
        if (posY + this.drawingOffset.y < 0)
        {
            // Example: with posY 30 and offset -80, the top would sit at -50, so y becomes -30 and
            // the top lands at 0.
            this.drawingOffset.y = -posY;
        } else if (chartView != null && posY + height + this.drawingOffset.y > chartView.getHeight())
        {
            // Chooses y so that posY + height + y equals the chart's height, which puts the
            // marker's bottom on the chart's bottom edge.
            this.drawingOffset.y = chartView.getHeight() - posY - height;
        }
        return this.drawingOffset;
    }
}
