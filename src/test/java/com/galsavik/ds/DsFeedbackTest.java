/*
 * Checks feedback widgets from the feedback sample layout by reading their child views right after
 * inflation, and drives a Modal dialog fragment inside a Robolectric activity. JUnit builds a
 * fresh instance for every test, so each test gets its own inflated root, and changes such as
 * stopping the spinner never carry into another test.
 */
package com.galsavik.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import com.galsavik.ds.loader.progressbar.ProgressBar;
import com.galsavik.ds.loader.skeleton.Skeleton;
import com.galsavik.ds.loader.spinner.Spinner;
import com.galsavik.ds.modal.Modal;
import com.galsavik.ds.toast.ToastView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.SkeletonShape;

/** Feedback widgets: toast and loaders show what their XML attributes say; a modal reports its action. */
@RunWith(RobolectricTestRunner.class)
public class DsFeedbackTest {
    /**
     * Themed with Theme_DS and inflated with no parent; nothing is measured or attached to a
     * window.
     */
    private final ViewGroup root = (ViewGroup) LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS))
            .inflate(R.layout.ds_sample_feedback, null);

    @Test
    public void toastShowsItsTextsAndCloseIconOnly() {
        ToastView toast = root.findViewById(R.id.sample_toast);
        assertEquals("Saved", ((TextView) toast.findViewById(R.id.toastText)).getText().toString());
        TextView support = toast.findViewById(R.id.toastSupportText);
        assertEquals("Your report is ready", support.getText().toString());
        assertEquals(View.VISIBLE, toast.findViewById(R.id.iv_close).getVisibility());
        // Of the toast's optional parts only the close icon shows; the favourite icon and the
        // bottom action row stay GONE.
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
        // The label shows in one place only: the label below is VISIBLE and the one on the right
        // is GONE.
        assertEquals(View.GONE, spinner.findViewById(R.id.spinnerLabelRight).getVisibility());

        spinner.stopSpinning();
        assertFalse(spinner.getSpinnerSpinning());
    }

    @Test
    public void progressBarShowsProgressAndErrorColour() {
        ProgressBar progress = root.findViewById(R.id.sample_progress);
        // The sample sets progress 40, and the value text is the progress followed by a percent
        // sign.
        assertEquals(40, progress.getModel().getProgressBar().getProgress());
        assertEquals("40%", progress.getModel().getProgressBarValueTextView().getText().toString());
        assertEquals("Uploading report", progress.getModel().getLabelTextView().getText().toString());
        // The tint list's default colour is compared as an opaque ARGB int.
        assertEquals(Color.parseColor("#FFF50031"),
                progress.getModel().getProgressBar().getProgressTintList().getDefaultColor());

        // setProgress rewrites the value text too, so 75 gives "75%".
        progress.setProgress(75);
        assertEquals("75%", progress.getModel().getProgressBarValueTextView().getText().toString());
    }

    @Test
    public void acknowledgementModalShowsOneActionAndReportsIt() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() so it is already in force when the activity creates its
        // views and the modal inflates inside it.
        controller.get().setTheme(R.style.Theme_DS);
        FragmentActivity activity = controller.setup().get();
        Modal modal = new Modal();
        Bundle arguments = new Bundle();
        // The type goes in as the ModalType's text, the form the modal reads from its arguments.
        arguments.putString("KEY_TYPE", Modal.ModalType.ACKNOWLEDGEMENT.getText());
        arguments.putString("KEY_TITLE", "Report shared");
        arguments.putString("KEY_CONTENT", "Your doctor can now see it.");
        arguments.putString("KEY_PRIMARY_ACTION", "OK");
        modal.setArguments(arguments);
        List<String> actions = new ArrayList<>();
        // Each callback appends its name in call order, so the final list proves the primary
        // action fired exactly once and that neither close nor secondary fired.
        modal.actionListener = new Modal.ActionListener() {
            @Override public void onPrimaryAction() { actions.add("primary"); }
            @Override public void onClose() { actions.add("close"); }
            @Override public void onSecondaryAction() { actions.add("secondary"); }
        };
        modal.show(activity.getSupportFragmentManager(), "modal");
        // show() commits the fragment transaction asynchronously; idling the main looper runs it,
        // so the modal's views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Report shared", modal.title.getText().toString());
        assertEquals("Your doctor can now see it.", modal.content.getText().toString());
        // An acknowledgement shows the mobile layout with no secondary button.
        assertEquals(View.VISIBLE, modal.mobileDevice.getVisibility());
        assertEquals(View.GONE, modal.mobileSecondaryButton.getVisibility());

        modal.mobilePrimaryButton.performClick();
        // Idling again lets the dismissal run, and isAdded() false then shows that the primary
        // click removed the modal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("primary"), actions);
        assertFalse(modal.isAdded());
    }

    @Test
    public void skeletonTakesItsShapeFromXml() {
        Skeleton skeleton = root.findViewById(R.id.sample_skeleton);
        // The Circle shape comes from the skeleton's XML attribute.
        assertEquals(SkeletonShape.Circle, skeleton.getShape());
    }
}
