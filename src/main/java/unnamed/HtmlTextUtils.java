package unnamed;

import android.text.Html;

/** The plain text of the HTML that the dashboard's module items carry as titles. */
public final class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    /** null stays null. */
    public static String fromHtml(String html) {
        return html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
