/*
 * Builds a row of StepView children from an array of label keys and keeps one step selected, with
 * its predecessor marked filled and connector lines colored to match. setSteps localizes the
 * labels and creates a first, middle or last step for each index. It then resets currentIndex to 0
 * and adds the steps with the first one selected. Selection changes through moveNext,
 * movePrevious, selectStep, setNext or a circle click passed to onStepClick. Each of these updates
 * the step flags, restyles every step and recolors the affected lines. Neighbours are found
 * through each step's position and nextPosition, which equal their indices in steps.
 */
package com.hh.healthhub.stepprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FirstStepView;
import unnamed.LastStepView;
import unnamed.LocalizedStrings;
import unnamed.MiddleStepView;

/**
 * <p>Multistep progress bar with user interaction</p>
 */
public class StepViewContainer extends LinearLayout implements StepView.OnStepClickListener {

    /**
     * Each step's index equals its position, because createSteps passes the loop index and adds
     * every step it creates.
     */
    public List<StepView> steps;
    /**
     * moveNext and movePrevious change this before checking bounds, so it can leave the range.
     * After the last step it equals steps.size(), and before the first it becomes -1.
     */
    public int currentIndex;

    public StepViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStepClick(StepView stepView, int pos, int posNext) {
        if (stepView != null) {
            //click listener
            stepView.setCurrentlySelected(true);
            deselectOthers(stepView);
            // Only the selection flags and currentIndex change here; filled flags keep their
            // earlier values.
            currentIndex = stepView.getCurrentPosition();
            StepView previousStep = getPreviousStep(stepView);
            // The next step of the previous one is the clicked step itself. For a click on index
            // 2, the previous step is index 1 and nextStep is index 2. A click on index 0
            // highlights nothing.
            StepView nextStep = getNextStep(previousStep);
            if (previousStep != null) {
                previousStep.highlightLines(previousStep, nextStep);
            }
            // Assumes steps is non-null, and restyles every step, not only those whose flags
            // changed.
            for (int i = 0; i < steps.size(); i++) {
                StepView step = steps.get(i);
                if (step != null) {
                    step.refreshStyle(); // update step view
                    step.invalidate(); // redraw
                }
            }
        }
    }

    public final void attachSteps() {
        if (hasSteps()) {
            for (int i = 0; i < steps.size(); i++) {
                StepView stepView = steps.get(i);
                if (stepView != null) {
                    // Runs before addView, and initStep can already find neighbours because
                    // createSteps built the full list first.
                    initStep(stepView, i);
                    addView(stepView);
                }
            }
        }
    }

    /**
     * Gets next step from current
     *
     * @param currentStep the current step
     * @return {@link StepView} next step
     */
    public StepView getNextStep(final StepView currentStep) {
        if (currentStep != null && hasSteps()) {
            int nextPosition = currentStep.getNextPosition();
            // Returns null past the last step: with three steps, index 2 has nextPosition 3, which
            // is not below size 3.
            if (nextPosition < steps.size()) {
                return steps.get(nextPosition);
            }
        }
        return null;
    }

    /**
     * Gets previous step from current
     *
     * @param currentStep the current step
     * @return {@link StepView} previous step
     */
    public StepView getPreviousStep(final StepView currentStep) {
        // Index 0 has no previous step and gets null.
        if (currentStep != null && hasSteps() && currentStep.getCurrentPosition() > 0) {
            return steps.get(currentStep.getCurrentPosition() - 1);
        }
        return null;
    }

    /**
     * Gets step at position if index is within the bounds
     *
     * @param index step index
     * @return {@link StepView} step at index
     */
    public StepView getStep(final int index) {
        // Only the upper bound is checked; a negative index reaches steps.get and throws
        // IndexOutOfBoundsException.
        if (hasSteps() && index < steps.size()) {
            return steps.get(index);
        }
        return null;
    }

    /**
     * Move to the next step
     */
    public void moveNext() {
        currentIndex++;
        if (hasSteps() && currentIndex < steps.size()) {
            selectStep(currentIndex);
        }
    }

    /**
     * Move to the previous step
     */
    public void movePrevious() {
        currentIndex--;
        if (currentIndex >= 0) {
            selectStep(currentIndex);
        }
    }

    /**
     * Initialize a step's state, style and lines
     */
    public final void initStep(final StepView stepView, int position) {
        if (stepView != null) {
            stepView.setFilled(false);
            // Only index 0 starts selected, and no step starts filled.
            stepView.setCurrentlySelected(position == 0);
            stepView.refreshStyle();
            // Both neighbours' lines are reset too, so after attachSteps every line has the
            // default color.
            stepView.resetLines(getNextStep(stepView), getPreviousStep(stepView));
            stepView.invalidate();
        }
    }

    public final void createSteps(String[] texts) {
        List<StepView> list = new ArrayList<StepView>();
        int stepSize = texts.length;

        for (int i = 0; i < texts.length; i++) {
            StepView stepView = null;
            // Index 0 becomes a FirstStepView, the last index a LastStepView and every other index
            // a MiddleStepView. Three labels give first, middle, last, and a single label gives
            // one FirstStepView.
            if (i == 0) {
                stepView = new FirstStepView(getContext(), LocalizedStrings.getInstance().localize(texts[i]), i, stepSize);
            } else if (i >= stepSize - 1) {
                stepView = new LastStepView(getContext(), LocalizedStrings.getInstance().localize(texts[i]), i, stepSize);
            } else if (i != texts.length - 1) {
                stepView = new MiddleStepView(getContext(), LocalizedStrings.getInstance().localize(texts[i]), i, stepSize);
            }
            if (stepView != null) {
                list.add(stepView);
            }
        }
        steps = list;
    }

    /**
     * Initializes view with steps
     *
     * @param texts text labels for UI
     */
    public void setSteps(String[] texts) {
        // Null or empty input is ignored and leaves the current steps in place.
        if (texts != null && texts.length > 0) {
            createSteps(texts);
            initialize();
        }
    }

    public final void initialize() {
        currentIndex = 0;
        // Horizontal orientation lets the zero-width, weight-1 step params split the width evenly.
        setOrientation(LinearLayout.HORIZONTAL);
        if (hasSteps()) {
            attachSteps();
            applyLayoutParams();
        }
    }

    public final boolean hasSteps() {
        return steps != null && !steps.isEmpty();
    }

    public final void deselectOthers(StepView step) {
        if (hasSteps()) {
            for (int i = 0; i < steps.size(); i++) {
                StepView iterableStep = steps.get(i);
                if (iterableStep != null) {
                    if (!iterableStep.equals(step)) {
                        iterableStep.setCurrentlySelected(false);
                    }
                }
            }
        }
    }

    public final void applyLayoutParams() {
        if (hasSteps()) {
            // The container's own weight is the step count, which applies when its parent is a
            // horizontal LinearLayout.
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    steps.size()
            );
            setLayoutParams(containerLayoutParams);
        }
    }

    public final void refreshSteps() {
        // Has no hasSteps check, so steps must be non-null.
        for (int i = 0; i < steps.size(); i++) {
            StepView step = steps.get(i);
            if (step != null) {
                step.refreshStyle();
            }
        }
    }

    /**
     * Changes flags only on the step at index and its two direct neighbours: the previous becomes
     * filled and the next is cleared. Steps further back keep their filled flag, so moving from 0
     * to 2 by moveNext leaves 0 and 1 filled.
     */
    public void selectStep(int index) {
        StepView currentStep = getStep(index);
        if (currentStep != null) {
            currentStep.setFilled(false);
            currentStep.setCurrentlySelected(true);
            StepView nextStep = getNextStep(currentStep);
            if (nextStep != null) {
                nextStep.setCurrentlySelected(false);
                nextStep.setFilled(false);
            }
            StepView previousStep = getPreviousStep(currentStep);
            if (previousStep != null) {
                previousStep.setCurrentlySelected(false);
                previousStep.setFilled(true);
            }
            // Styles are refreshed first, and updateLines then reads the new selected flags.
            refreshSteps();
            updateLines(index);
        }
    }

    public final void updateLines(int currentIndex) {
        // For each selected step, its left line and the previous step's right line take the
        // selected color. Its right line and the next step's left line take the default color.
        // Lines further left keep their earlier colors.
        for (int i = 0; i < steps.size(); i++) {
            StepView iterableStep = steps.get(i);
            if (iterableStep != null) {
                if (iterableStep.isCurrentlySelected()) {
                    StepView previousStep = getPreviousStep(iterableStep);
                    if (iterableStep.leftLine != null) {
                        iterableStep.leftLine.setBackgroundColor(iterableStep.getLineSelectedBGColor());
                    }
                    if (iterableStep.rightLine != null) {
                        iterableStep.rightLine.setBackgroundColor(iterableStep.getLineDefaultBGColor());
                    }
                    if (previousStep != null && previousStep.rightLine != null) {
                        previousStep.rightLine.setBackgroundColor(previousStep.getLineSelectedBGColor());
                    }

                    StepView nextStep = getNextStep(iterableStep);
                    if (nextStep != null && nextStep.leftLine != null) {
                        nextStep.leftLine.setBackgroundColor(nextStep.getLineDefaultBGColor());
                    }
                }
            }
        }
    }

    /**
     * Marks the step at index filled, hands selection to the step after it, then highlights both
     * lines of index and the next step's left line. currentIndex is left unchanged, and other
     * steps keep their selection flags.
     */
    public void setNext(int index) {
        StepView nextStep = getStep(index);
        if (nextStep != null) {
            nextStep.setFilled(true);
            nextStep.setCurrentlySelected(false);
            StepView next = getNextStep(nextStep);
            if (next != null) {
                next.setCurrentlySelected(true);
            }
            nextStep.highlightLines(nextStep, getNextStep(nextStep));
            refreshSteps();
        }
    }

}
