package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** Profile step of the login: a progress indicator while the profile is set up. */
public class ProfileLayout extends LinearLayout {
    public final ProgressBar progress;

    public ProfileLayout(Context context, LayoutInflater inflater) {
        super(context);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress);
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
    }
}
