package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.stepprogressview.StepView;

/**
 * The first step of a StepViewContainer: it has only a line to its right.
 */
public class FirstStepView extends StepView {

    public FirstStepView(Context context, String title, int currentPosition, int stepSize) {
        super(context, title, currentPosition, stepSize);
        initViews();
    }

    /**
     * Inflates first_step_view into this view and binds the title, circle and line fields
     * inherited from StepView.
     */
    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.first_step_view, this, true);
        this.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        titleTextView = (TextView) findViewById(R.id.first_step_title_text_view);
        circleTextView = (TextView) findViewById(R.id.first_step_circle_index);
        rightLine = findViewById(R.id.first_step_right_line);
        titleTextView.setText(getTitle());
    }
}
