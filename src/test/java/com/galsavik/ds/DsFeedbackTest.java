package com.galsavik.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import com.galsavik.ds.loader.progressbar.ProgressBar;
import com.galsavik.ds.loader.skeleton.Skeleton;
import com.galsavik.ds.loader.spinner.Spinner;
import com.galsavik.ds.toast.ToastView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.SkeletonShape;

/** Feedback widgets inflated from XML: toast, spinner and skeleton show what their attributes say. */
@RunWith(RobolectricTestRunner.class)
public class DsFeedbackTest {
    private final ViewGroup root = (ViewGroup) LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS))
            .inflate(R.layout.ds_sample_feedback, null);

    @Test
    public void toastShowsSupportTextAndCloseIconOnly() {
        ToastView toast = root.findViewById(R.id.sample_toast);
        TextView support = toast.findViewById(R.id.toastSupportText);
        assertEquals("Your report is ready", support.getText().toString());
        assertEquals(View.VISIBLE, toast.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, toast.findViewById(R.id.iv_fav).getVisibility());
        assertEquals(View.GONE, toast.findViewById(R.id.ll_bottom_cta).getVisibility());
    }

    @Test
    public void spinnerLabelGoesBelowAndSpinningStops() {
        Spinner spinner = root.findViewById(R.id.sample_spinner);
        spinner.getViewTreeObserver().dispatchOnGlobalLayout(); // it applies its attributes once laid out
        TextView below = spinner.findViewById(R.id.spinnerLabelBottom);
        assertEquals(View.VISIBLE, below.getVisibility());
        assertEquals("Loading reports", below.getText().toString());
        assertEquals(View.GONE, spinner.findViewById(R.id.spinnerLabelRight).getVisibility());

        spinner.stopSpinning();
        assertFalse(spinner.getSpinnerSpinning());
    }

    @Test
    public void progressBarShowsProgressAndErrorColour() {
        ProgressBar progress = root.findViewById(R.id.sample_progress);
        assertEquals(40, progress.getModel().getProgressBar().getProgress());
        assertEquals("40%", progress.getModel().getProgressBarValueTextView().getText().toString());
        assertEquals("Uploading report", progress.getModel().getLabelTextView().getText().toString());
        assertEquals(Color.parseColor("#FFF50031"),
                progress.getModel().getProgressBar().getProgressTintList().getDefaultColor());

        progress.setProgress(75);
        assertEquals("75%", progress.getModel().getProgressBarValueTextView().getText().toString());
    }

    @Test
    public void skeletonTakesItsShapeFromXml() {
        Skeleton skeleton = root.findViewById(R.id.sample_skeleton);
        assertEquals(SkeletonShape.Circle, skeleton.getShape());
    }
}
