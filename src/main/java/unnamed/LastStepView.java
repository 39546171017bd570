/*
 * Shows the final step of a step progress bar by inflating last_step_view into itself and binding
 * the inherited title, circle and left-line views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.stepprogressview.StepView;

public class LastStepView extends StepView {

    public LastStepView(Context context, String title, int screenTimeout, int activeScreenTimeout) {
        super(context, title, screenTimeout, activeScreenTimeout);
        // Runs after the super constructor so that getTitle can return the value the superclass
        // stored.
        initViews();
    }

    public final void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.last_step_view, this, true);
        // A zero width with weight 1 makes this view share the row equally with other weight-1
        // views in a horizontal LinearLayout.
        this.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        // These ids must exist in last_step_view; otherwise titleTextView is null and setText
        // throws.
        titleTextView = (TextView) findViewById(R.id.last_step_title_text_view);
        circleTextView = (TextView) findViewById(R.id.last_step_circle_index);
        leftLine = findViewById(R.id.last_step_left_line);
        titleTextView.setText(getTitle());
    }
}
