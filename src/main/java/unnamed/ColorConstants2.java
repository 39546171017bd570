package unnamed;

import android.graphics.Color;

/**
 * Colours of the code-built entry forms, chart and gallery views: white forms with dark text,
 * grey hints and light grey dividers (the shade of the forms' dashed field borders), a light grey
 * page background for chart lists, and the app's teal for the active button.
 */
public final class ColorConstants2 {

    public static final int BACKGROUND_COLOR = Color.WHITE;
    public static final int backgroundColor = BACKGROUND_COLOR;

    public static final int TEXT_COLOR = 0xFF333333;
    public static final int primaryTextColor = TEXT_COLOR;

    public static final int HINT_COLOR = 0xFF9E9E9E;
    public static final int hintTextColor = HINT_COLOR;

    public static final int DIVIDER_COLOR = 0xFFD7D7D7;

    /** Page background behind the chart cards. */
    public static final int BACKGROUND = 0xFFF2F2F2;

    /** Fill of a plain (cancel) button. */
    public static final int FILL_COLOR = Color.WHITE;

    /** Fill of the button that confirms (done). */
    public static final int ACTIVE_COLOR = 0xFF10A8AB;

    private ColorConstants2() {
    }
}
