package unnamed;

import android.graphics.Paint;

/**
 * Class representing the description text of the chart.
 */
public class ChartDescription extends ChartComponent {

    /**
     * Never assigned in this class, so getTextStyle returns null until something sets it.
     */
    public PointF2 textStyle;

    /** The text to be shown as the description. */
    public String labelText_ = "Description Label";

    /** Alignment of the description text. */
    public Paint.Align logProfileObject = Paint.Align.RIGHT;

    /**
     * Constructor. Creates a description object with default text size.
     */
    public ChartDescription() {
        // default size
        textSize = ChartUtils.convertDpToPixel(8f);
    }

    public PointF2 getTextStyle() {
        return textStyle;
    }

    /**
     * Returns the text to be shown as the description.
     */
    public String getLabelText() {
        return labelText_;
    }

    /**
     * Returns the text alignment of the description.
     */
    public Paint.Align getAlignment() {
        // Defaults to Paint.Align.RIGHT. Read alongside getLabelText, whose default is
        // "Description Label".
        return logProfileObject;
    }


}
