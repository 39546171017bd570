package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.stepprogressview.StepView;

/**
 * The step between the first and the last of a StepViewContainer: it has lines to both sides.
 */
public class MiddleStepView extends StepView {

    public MiddleStepView(Context context, String title, int currentPosition, int stepSize) {
        super(context, title, currentPosition, stepSize);
        initViews();
    }

    /**
     * Inflates middle_step_view into this view and binds the title, circle and line fields
     * inherited from StepView.
     */
    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.middle_step_view, this, true);
        this.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        titleTextView = (TextView) findViewById(R.id.middle_step_title_text_view);
        circleTextView = (TextView) findViewById(R.id.middle_step_circle_index);
        leftLine = findViewById(R.id.middle_step_left_line);
        rightLine = findViewById(R.id.middle_step_right_line);
        titleTextView.setText(getTitle());
    }
}
