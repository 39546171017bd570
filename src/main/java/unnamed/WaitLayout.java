/*
 * Builds a vertical layout in code, a horizontal progress bar above a text view, and updates both
 * together.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Wait screen of the login: a progress bar and its percentage while the account is set up. */
public class WaitLayout extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView percentView;

    public WaitLayout(Context context, LayoutInflater inflater) {
        super(context);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar runs from 0 to 100, so callers pass percentages.
        progressBar.setMax(100);
        percentView = new TextView(context);
        addView(progressBar);
        addView(percentView);
    }

    public void setProgress(int value, String text) {
        progressBar.setProgress(value);
        percentView.setText(text);
    }

    public void setDownloadProgress(long current, long max) {
        if (max > 0) {
            // 512 of 2048 gives 25 and "25%"; integer division drops the fraction, and a max of 0
            // or less leaves the view unchanged instead of dividing by zero.
            setProgress((int) (current * 100 / max), (current * 100 / max) + "%");
        }
    }

    public void setWaitLayoutVisibility(int visibility) {
        setVisibility(visibility);
    }
}
