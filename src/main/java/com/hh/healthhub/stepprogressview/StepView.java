/*
 * Draws one numbered step of a horizontal step indicator. It has a circle label with a
 * GradientDrawable background, a title and a connector line on each side. Its owner sets
 * currentlySelected and filled, then calls refreshStyle, which picks one of three circle styles
 * and colors the title. Line colors change separately through resetLines and highlightLines, which
 * can also paint a neighbouring step's lines. A click on the circle goes to the listener with this
 * step's position and the one after it.
 */
package com.hh.healthhub.stepprogressview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

/**
 * <p>Multistep progress bar view with user interaction</p>
 */
public class StepView extends LinearLayout implements View.OnClickListener {

    public boolean currentlySelected;
    public boolean filled;
    public final int position;
    public final int nextPosition;
    public String title;
    /**
     * Static, so one value is shared by every step, and each constructor overwrites it from the
     * step_circle_redious dimension.
     */
    public static float circleRadius = 40.0f;
    /**
     * One drawable per step, reused by all three apply*Style methods, which change only its color
     * and stroke.
     */
    public final GradientDrawable circleDrawable = new GradientDrawable();
    public OnStepClickListener listener;

    public int whiteColor;
    public int disclaimerColor;
    public int borderColor;
    public int fillColor;
    public int selectedTextColor;
    public int deselectedTextColor;
    public int lineDefaultBgColor = Color.GRAY;
    public int lineSelectedBgColor = Color.BLUE;

    /**
     * The line and label views are not created here and may stay null; every line access checks
     * for that.
     */
    public View leftLine;
    public View rightLine;
    public TextView circleTextView;
    /**
     * Must be set before refreshStyle or updateTitleColor is called, since updateTitleColor uses
     * it without a null check.
     */
    public TextView titleTextView;

    public interface OnStepClickListener {
        void onStepClick(StepView step, int position, int nextPosition);
    }

    public StepView(Context context, String title, int currentPosition, int stepSize) {
        super(context);
        circleRadius = getResources().getDimension(R.dimen.step_circle_redious);
        circleDrawable.setCornerRadius(circleRadius);
        this.position = currentPosition;
        // Index of the step after this one; StepViewContainer.getNextStep returns null when this
        // reaches steps.size().
        this.nextPosition = currentPosition + 1;
        this.title = title;

        // Zero width with weight 1 gives each step an equal share of a horizontal LinearLayout's
        // width.
        setLayoutParams(
                new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1
                )
        );
        initColors();
    }

    /**
     * Called from the constructor, so these resource colors replace the GRAY and BLUE line
     * defaults before any style is applied.
     */
    public final void initColors() {
        whiteColor = getResources().getColor(R.color.white);
        disclaimerColor = getResources().getColor(R.color.confirmation_disclamer);
        fillColor = getResources().getColor(R.color.white);
        borderColor = getResources().getColor(R.color.step_circle_deselected_border);
        deselectedTextColor = getResources().getColor(R.color.text_deselected);
        selectedTextColor = getResources().getColor(R.color.confirmation_text_color);
        lineDefaultBgColor = getResources().getColor(R.color.text_deselected);
        lineSelectedBgColor = getResources().getColor(R.color.confirmation_disclamer);
    }

    public final void applyDefaultStyle() {
        if (circleTextView != null && circleDrawable != null) {
            // mutate() keeps the color and stroke changes from reaching other drawables that share
            // this one's constant state.
            circleDrawable.mutate();
            circleDrawable.setColor(fillColor);
            circleDrawable.setCornerRadius(circleRadius);
            circleDrawable.setStroke((int)getResources().getDimension(R.dimen.stroke_size), borderColor);
            circleTextView.setBackground(circleDrawable);
            // Shows the 1-based number: the int sum is computed before the string concatenation,
            // so position 0 displays "1".
            circleTextView.setText(getCurrentPosition() + 1 + "");
            circleTextView.setTextColor(borderColor);
            circleTextView.invalidate();
        }
    }

    /**
     * Used by refreshStyle for the selected step: a white circle with a disclaimerColor ring and
     * number.
     */
    public final void applyFilledStyle() {
        if (circleTextView != null && circleDrawable != null) {
            circleDrawable.mutate();
            circleDrawable.setColor(whiteColor);
            circleDrawable.setCornerRadius(circleRadius);
            circleDrawable.setStroke((int) getResources().getDimension(R.dimen.stroke_size), disclaimerColor);
            circleTextView.setBackground(circleDrawable);
            circleTextView.setText(getCurrentPosition() + 1 + "");
            circleTextView.setTextColor(disclaimerColor);
            circleTextView.invalidate();
        }
    }

    /**
     * Paints both lines of this step and of each non-null neighbour with the default color, which
     * clears any earlier highlight.
     */
    public void resetLines(StepView nextStep, StepView previousStep) {
        if (leftLine != null) {
            leftLine.setBackgroundColor(getLineDefaultBGColor());
        }
        if (rightLine != null) {
            rightLine.setBackgroundColor(getLineDefaultBGColor());
        }
        if (nextStep != null) {
            if (nextStep.leftLine != null) {
                nextStep.leftLine.setBackgroundColor(getLineDefaultBGColor());
            }
            if (nextStep.rightLine != null) {
                nextStep.rightLine.setBackgroundColor(getLineDefaultBGColor());
            }
        }
        if (previousStep != null) {
            if (previousStep.leftLine != null) {
                previousStep.leftLine.setBackgroundColor(getLineDefaultBGColor());
            }
            if (previousStep.rightLine != null) {
                previousStep.rightLine.setBackgroundColor(getLineDefaultBGColor());
            }
        }
    }

    /**
     * Used by refreshStyle for a filled step that is not selected: a solid disclaimerColor circle
     * with a white number.
     */
    public final void applySelectedStyle() {
        if (circleTextView != null && circleDrawable != null) {
            circleDrawable.mutate();
            circleDrawable.setColor(disclaimerColor);
            circleDrawable.setCornerRadius(circleRadius);
            circleDrawable.setStroke((int) getResources().getDimension(R.dimen.stroke_size), disclaimerColor);
            circleTextView.setBackground(circleDrawable);
            circleTextView.setText(getCurrentPosition() + 1 + "");
            circleTextView.setTextColor(whiteColor);
            circleTextView.invalidate();
        }
    }

    /**
     * Selection takes priority over filled, so a step with both flags set gets applyFilledStyle.
     * With filled true and currentlySelected false it gets applySelectedStyle, and with both false
     * it gets applyDefaultStyle.
     */
    public void refreshStyle() {
        if (isCurrentlySelected()) {
            applyFilledStyle();
        } else if (isFilled()) {
            applySelectedStyle();
        } else {
            applyDefaultStyle();
        }
        updateTitleColor();
    }

    /**
     * Acts only when previousStep is non-null. It paints previousStep.leftLine, this step's
     * rightLine and nextStep.leftLine with the selected color. StepViewContainer passes this step
     * as previousStep, so the result is both lines of this step plus the next step's left line.
     */
    public void highlightLines(StepView previousStep, StepView nextStep) {
        //previous
        if (previousStep != null) {
            int highlightLinecolor = getLineSelectedBGColor();
            if (previousStep.leftLine != null) {
                previousStep.leftLine.setBackgroundColor(highlightLinecolor);
            }
            if (rightLine != null) {
                rightLine.setBackgroundColor(highlightLinecolor);
            }
            if (nextStep != null && nextStep.leftLine != null) {
                nextStep.leftLine.setBackgroundColor(highlightLinecolor);
            }
        }
    }

    /**
     * Only the selected step gets selectedTextColor; filled steps use the deselected color.
     */
    public final void updateTitleColor() {
        if (isCurrentlySelected()) {
            getTitleTextView().setTextColor(selectedTextColor);
        } else {
            getTitleTextView().setTextColor(deselectedTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the circle are forwarded, and the listener may be null.
        if (v.equals(circleTextView)) {
            if (listener != null) {
                listener.onStepClick(this, position, nextPosition);
            }
        }
    }

    public boolean isCurrentlySelected() {
        return currentlySelected;
    }

    public boolean isFilled() {
        return filled;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getLineDefaultBGColor() {
        return lineDefaultBgColor;
    }

    public int getLineSelectedBGColor() {
        return lineSelectedBgColor;
    }

    public int getNextPosition() {
        return nextPosition;
    }

    public String getTitle() {
        return title;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setCurrentlySelected(boolean currentlySelected) {
        this.currentlySelected = currentlySelected;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    /**
     * Sets the default, unhighlighted line color that resetLines and updateLines use.
     */
    public void setLineDisableColor(int lineDisableColor) {
        this.lineDefaultBgColor = lineDisableColor;
    }

    public void setLineSelectedBGColor(int lineSelectedBGColor) {
        this.lineSelectedBgColor = lineSelectedBGColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
