/*
 * Reads a styled ProgressBar's attributes into its model and pushes the model onto the model's
 * views. The presenter keeps no model itself: every use of model asks the provider again.
 * applyAttributes fills the model, recycles the array, then calls each update method; the update
 * methods can also be called alone after the model changes. Any view the model lacks is null and
 * simply skipped.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.view.View
import com.galsavik.ds.loader.progressbar.ProgressBar

/** Reads a ProgressBar's attributes into its model and shows the model on its views. */
class ProgressBarPresenter(private val provider: ModelProvider, private val context: Context) {

    interface ModelProvider {
        fun getModel(): ProgressBar.ProgressBarModel
    }

    /**
     * A getter, so each read goes back to the provider.
     */
    private val model get() = provider.getModel()

    fun applyAttributes(attributes: TypedArray) {
        // Each index of the styleable array is matched against the ProgressBar attribute indexes;
        // an attribute absent from XML still writes its default (enabled and indeterminate true,
        // progress 0, strings null).
        for (index in 0 until attributes.length()) {
            when (index) {
                BadgeAttrs.ProgressBar_android_enabled -> model.stateIsEnabled = attributes.getBoolean(index, true)
                BadgeAttrs.ProgressBar_android_indeterminate -> model.isIndeterminate = attributes.getBoolean(index, true)
                BadgeAttrs.ProgressBar_android_progress -> model.progress = attributes.getInt(index, 0)
                BadgeAttrs.ProgressBar_label -> model.label = attributes.getString(index)
                BadgeAttrs.ProgressBar_valueLabel -> model.valueLabel = attributes.getString(index)
                BadgeAttrs.ProgressBar_upperRange -> model.upperRange = attributes.getString(index)
                BadgeAttrs.ProgressBar_state -> model.status = FeedbackState.fromValue(attributes.getInt(index, 0))
                BadgeAttrs.ProgressBar_android_contentDescription -> model.contentDescription = attributes.getString(index)
            }
        }
        // The array is recycled after the last read and must not be touched afterwards.
        attributes.recycle()
        model.labelTextView?.text = model.label
        model.labelTextView?.visibility = if (model.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        model.progressBar?.isIndeterminate = model.isIndeterminate
        model.view?.isEnabled = model.stateIsEnabled
        // A disabled bar is drawn at 30% opacity.
        model.view?.alpha = if (model.stateIsEnabled) 1.0f else 0.3f
        updateValueLabel()
        updateProgress()
        updateState()
        updateContentDescription()
    }

    /** The bar takes the progress; the value line reads "40%", or "40/120" against an upper range. */
    fun updateProgress() {
        model.progressBar?.progress = model.progress
        val range = model.upperRange
        model.progressBarValueTextView?.text =
            if (range.isNullOrEmpty()) "${model.progress}%" else "${model.progress}/$range"
        // The value line is hidden while the bar is indeterminate.
        model.progressBarValueTextView?.visibility = if (model.isIndeterminate) View.GONE else View.VISIBLE
        // Refreshed here because the description includes the progress.
        updateContentDescription()
    }

    fun updateValueLabel() {
        model.valueLabelTextView?.text = model.valueLabel
        model.valueLabelTextView?.visibility = if (model.valueLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The bar is coloured by the feedback state: primary when clear. */
    fun updateState() {
        val attr = when (model.status) {
            FeedbackState.Clear -> AttrResourceIds.colorPrimary50
            FeedbackState.Success -> AttrResourceIds.colorFeedbackSuccess50
            FeedbackState.Error -> AttrResourceIds.colorFeedbackError50
            FeedbackState.Warning -> AttrResourceIds.colorFeedbackWarning50
        }
        // The theme colour attribute is resolved to a hex string and parsed; the same tint goes to
        // both the determinate and indeterminate drawables.
        val tint = ColorStateList.valueOf(Color.parseColor(ColorResolver.getColorHex(context, attr)))
        model.progressBar?.progressTintList = tint
        model.progressBar?.indeterminateTintList = tint
    }

    /** Without a description of its own, the bar is described by its label and progress. */
    fun updateContentDescription() {
        model.view?.contentDescription = model.contentDescription
            ?: listOfNotNull(model.label, if (model.isIndeterminate) null else "${model.progress}%").joinToString(" ")
    }
}
