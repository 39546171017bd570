/*
 * Binds the views of the doctor feedback screen, which has two rating rows, skip and submit
 * buttons and an included thank-you section. The data-binding tree walk places eleven views in
 * array slots, and the constructor casts them into fields. The thank-you include is looked up
 * separately and wrapped in its own binding. A single dirty flag follows the usual cycle of
 * invalidateAll, hasPendingBindings and executeBindings. The layout has no variables, so a binding
 * pass only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_feedback.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout feedbackHeaderLayout;

    @NonNull
    public final LinearLayout feedbackFormLayout;

    @NonNull
    public final TextView experienceWithDoctorLabel;

    @NonNull
    public final RatingBar experienceWithDoctorRating;

    @NonNull
    public final TextView writeFeedbackForExperienceWithDoctor;

    @NonNull
    public final TextView rateVoiceVideoLabel;

    @NonNull
    public final RatingBar audioVideoQualityRating;

    @NonNull
    public final TextView writeFeedbackForAudioVideoQuality;

    @NonNull
    public final LinearLayout feedbackButtonsLayout;

    @NonNull
    public final TextView skipBtn;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final FeedbackThankYouBinding thankYouLayout;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11 and the root takes slot 0, which gives the array size of 12
     * passed to mapBindings. thankYouLayout has no entry in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.feedbackHeaderLayout, 1);
        sViewsWithIds.put(R.id.feedbackFormLayout, 2);
        sViewsWithIds.put(R.id.experienceWithDoctorLabel, 3);
        sViewsWithIds.put(R.id.experienceWithDoctorRating, 4);
        sViewsWithIds.put(R.id.writeFeedbackForExperienceWithDoctor, 5);
        sViewsWithIds.put(R.id.rateVoiceVideoLabel, 6);
        sViewsWithIds.put(R.id.audioVideoQualityRating, 7);
        sViewsWithIds.put(R.id.writeFeedbackForAudioVideoQuality, 8);
        sViewsWithIds.put(R.id.feedbackButtonsLayout, 9);
        sViewsWithIds.put(R.id.skipBtn, 10);
        sViewsWithIds.put(R.id.submitBtn, 11);
    }

    /**
     * Starts at -1 (all bits set) and becomes 0x1 when the constructor calls invalidateAll. Any
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.feedbackHeaderLayout = (LinearLayout) bindings[1];
        this.feedbackFormLayout = (LinearLayout) bindings[2];
        this.experienceWithDoctorLabel = (TextView) bindings[3];
        this.experienceWithDoctorRating = (RatingBar) bindings[4];
        this.writeFeedbackForExperienceWithDoctor = (TextView) bindings[5];
        this.rateVoiceVideoLabel = (TextView) bindings[6];
        this.audioVideoQualityRating = (RatingBar) bindings[7];
        this.writeFeedbackForAudioVideoQuality = (TextView) bindings[8];
        this.feedbackButtonsLayout = (LinearLayout) bindings[9];
        this.skipBtn = (TextView) bindings[10];
        this.submitBtn = (TextView) bindings[11];
        // The include is not in the slot table, so it is found by findViewById under root and
        // wrapped by FeedbackThankYouBinding.bind. If the include's id changes, this lookup has to
        // change with it.
        this.thankYouLayout = FeedbackThankYouBinding.bind(root.findViewById(R.id.thankYouLayout));
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the XML layout tag on the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which keeps hasPendingBindings true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and true again after
            // each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told about 0 local fields, so nothing is observed and no change can
        // start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // DataBindingUtil picks the class from the view's layout tag, so the view has to be this
        // layout's root.
        return DataBindingUtil.bind(view);
    }
}
