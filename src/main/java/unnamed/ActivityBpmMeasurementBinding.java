/*
 * Gives the screen typed access to the 23 id-bearing views of the activity_bpm_measurement layout
 * plus its root, with no variables to bind. The public constructor has the library's mapBindings
 * walk the view tree once and put each view into the slot that sViewsWithIds gives its id. The
 * private constructor then copies each slot into its final field. Rebinding is tracked by
 * mDirtyFlags: invalidateAll marks it dirty and asks for a rebind, and executeBindings, run later
 * by the library, only clears it again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_bpm_measurement.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityBpmMeasurementBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final FrameLayout cameraFrame;

    @NonNull
    public final TextureView cameraTexture;

    @NonNull
    public final TextureView previewTexture;

    @NonNull
    public final ImageView frameIcon;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final ImageView instructionImage;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final TextView placeFingerText;

    @NonNull
    public final TextView relaxText;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout measuringLayout;

    @NonNull
    public final TextView measuringStatusText;

    @NonNull
    public final LinearLayout noFingerLayout;

    @NonNull
    public final TextView noFingerText;

    @NonNull
    public final LinearLayout disturbedLayout;

    @NonNull
    public final TextView screeningDisturbedText;

    @NonNull
    public final LinearLayout completedLayout;

    @NonNull
    public final TextView completedTitle;

    @NonNull
    public final TextView completedMessage;

    @NonNull
    public final TextView guideMeButton;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 23 are used and slot 0 is
     * kept for the root. For example, R.id.countdownText goes to slot 11 and is read back as
     * bindings[11].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.cameraFrame, 2);
        sViewsWithIds.put(R.id.cameraTexture, 3);
        sViewsWithIds.put(R.id.previewTexture, 4);
        sViewsWithIds.put(R.id.frameIcon, 5);
        sViewsWithIds.put(R.id.guideImage, 6);
        sViewsWithIds.put(R.id.instructionImage, 7);
        sViewsWithIds.put(R.id.instructionText, 8);
        sViewsWithIds.put(R.id.placeFingerText, 9);
        sViewsWithIds.put(R.id.relaxText, 10);
        sViewsWithIds.put(R.id.countdownText, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.measuringLayout, 13);
        sViewsWithIds.put(R.id.measuringStatusText, 14);
        sViewsWithIds.put(R.id.noFingerLayout, 15);
        sViewsWithIds.put(R.id.noFingerText, 16);
        sViewsWithIds.put(R.id.disturbedLayout, 17);
        sViewsWithIds.put(R.id.screeningDisturbedText, 18);
        sViewsWithIds.put(R.id.completedLayout, 19);
        sViewsWithIds.put(R.id.completedTitle, 20);
        sViewsWithIds.put(R.id.completedMessage, 21);
        sViewsWithIds.put(R.id.guideMeButton, 22);
        sViewsWithIds.put(R.id.continueButton, 23);
    }

    /**
     * Starts as -1, every bit set, so hasPendingBindings reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityBpmMeasurementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 24 is the root slot plus the 23 ids in the table; a new id in the table needs
        // a larger count here and a matching read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityBpmMeasurementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding watches no observable fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.cameraFrame = (FrameLayout) bindings[2];
        this.cameraTexture = (TextureView) bindings[3];
        this.previewTexture = (TextureView) bindings[4];
        this.frameIcon = (ImageView) bindings[5];
        this.guideImage = (ImageView) bindings[6];
        this.instructionImage = (ImageView) bindings[7];
        this.instructionText = (TextView) bindings[8];
        this.placeFingerText = (TextView) bindings[9];
        this.relaxText = (TextView) bindings[10];
        this.countdownText = (TextView) bindings[11];
        this.progressBar = (ProgressBar) bindings[12];
        this.measuringLayout = (LinearLayout) bindings[13];
        this.measuringStatusText = (TextView) bindings[14];
        this.noFingerLayout = (LinearLayout) bindings[15];
        this.noFingerText = (TextView) bindings[16];
        this.disturbedLayout = (LinearLayout) bindings[17];
        this.screeningDisturbedText = (TextView) bindings[18];
        this.completedLayout = (LinearLayout) bindings[19];
        this.completedTitle = (TextView) bindings[20];
        this.completedMessage = (TextView) bindings[21];
        this.guideMeButton = (TextView) bindings[22];
        this.continueButton = (TextView) bindings[23];
        // Slot 0 holds the root view that mapBindings started from.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout's own tag on the root once mapping has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can hand it back for that view
        // later.
        setRootTag(root);
        // Schedules the first binding pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write, the clear in executeBindings and the read in
        // hasPendingBindings from interleaving.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules the pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until executeBindings has run.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variable ids, so every call reports the variable as not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into the views, so clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The library finds the binding class for the layout id and builds it through the public
     * constructor; with attachToRoot false, the parent is used only for layout parameters.
     */
    @NonNull
    public static ActivityBpmMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bpm_measurement, root, attachToRoot);
    }

    @NonNull
    public static ActivityBpmMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_bpm_measurement, null, false);
    }

    @NonNull
    public static ActivityBpmMeasurementBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one, otherwise builds one
        // from the layout tag the view carries.
        return DataBindingUtil.bind(view);
    }
}
