/*
 * Displays a progress indicator with a label, a value label and a progress value text. Every piece
 * of state sits in one ProgressBarModel, which also holds references to the inflated child views.
 * The view passes itself to ProgressBarPresenter as the ModelProvider, so the presenter and this
 * class reach the same model object. Construction reads styled attributes, inflates the layout and
 * fills the model's view references, and only then hands the attributes to the presenter. Most
 * setters write the new value into the model and then call the matching presenter update method,
 * but setLabel writes its TextView directly.
 */
package com.galsavik.ds.loader.progressbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.BadgeAttrs
import unnamed.FeedbackState
import unnamed.LayoutIds
import unnamed.ProgressBarPresenter
import unnamed.ViewIds

public class ProgressBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ProgressBarPresenter.ModelProvider {
  /**
   * Created in init after typedArray and before initViews, because initViews calls applyAttributes
   * on it.
   */
  private val presenter: ProgressBarPresenter
  private var typedArray: TypedArray
  private val model: ProgressBarModel = ProgressBarModel()

  /**
   * Mixes plain values with references to the child views; the view fields stay null until
   * initViews assigns them.
   */
  public class ProgressBarModel(
    public var stateIsEnabled: Boolean = true,
    public var isIndeterminate: Boolean = true,
    public var label: String? = null,
    public var valueLabel: String? = null,
    public var progress: Int = 0,
    public var upperRange: String? = null,
    public var progressBar: BaseProgressBar? = null,
    public var progressBarValueTextView: TextView? = null,
    public var labelTextView: TextView? = null,
    public var valueLabelTextView: TextView? = null,
    public var view: ConstraintLayout? = null,
    public var contentDescription: String? = null,
    public var status: FeedbackState = FeedbackState.Clear
  ) {
    // Two models are equal only when all thirteen properties match, including the view references
    // and the status.
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProgressBarModel) return false

      if (stateIsEnabled != other.stateIsEnabled) return false
      if (isIndeterminate != other.isIndeterminate) return false
      if (label != other.label) return false
      if (valueLabel != other.valueLabel) return false
      if (progress != other.progress) return false
      if (upperRange != other.upperRange) return false
      if (progressBar != other.progressBar) return false
      if (progressBarValueTextView != other.progressBarValueTextView) return false
      if (labelTextView != other.labelTextView) return false
      if (valueLabelTextView != other.valueLabelTextView) return false
      if (view != other.view) return false
      if (contentDescription != other.contentDescription) return false
      if (status != other.status) return false

      return true
    }

    // Combines the same thirteen properties by multiplying by 31, with null counting as 0 and
    // booleans as 1 or 0. Every property is mutable and changes the hash, so a model should not be
    // mutated while stored in a hash-based collection.
    public override fun hashCode(): Int {
      var result = if (stateIsEnabled) 1 else 0
      result = 31 * result + if (isIndeterminate) 1 else 0
      result = 31 * result + (label?.hashCode() ?: 0)
      result = 31 * result + (valueLabel?.hashCode() ?: 0)
      result = 31 * result + progress
      result = 31 * result + (upperRange?.hashCode() ?: 0)
      result = 31 * result + (progressBar?.hashCode() ?: 0)
      result = 31 * result + (progressBarValueTextView?.hashCode() ?: 0)
      result = 31 * result + (labelTextView?.hashCode() ?: 0)
      result = 31 * result + (valueLabelTextView?.hashCode() ?: 0)
      result = 31 * result + (view?.hashCode() ?: 0)
      result = 31 * result + (contentDescription?.hashCode() ?: 0)
      result = 31 * result + status.hashCode()
      return result
    }

    public override fun toString(): String {
      return "Model(stateIsEnabled=$stateIsEnabled, isIndeterminate=$isIndeterminate, label=$label, valueLabel=$valueLabel, progress=$progress, upperRange=$upperRange, progressBar=$progressBar, progressBarValueTextView=$progressBarValueTextView, labelTextView=$labelTextView, valueLabelTextView=$valueLabelTextView, view=$view, contentDescription=$contentDescription, status=$status)"
    }
  }

  /**
   * Order matters here: attributes first, then the presenter, then view setup, which uses both.
   */
  init {
    typedArray = context.obtainStyledAttributes(attrs, BadgeAttrs.ProgressBar)
    presenter = ProgressBarPresenter(this, context)
    initViews()
  }

  /**
   * Function to get the value of indeterminate state
   * @return : indeterminate state value (Boolean)
   */
  public fun getIndeterminate(): Boolean {
    return model.isIndeterminate
  }

  /**
   * Function to get the value of is enabled state
   * @return : is enabled state value (Boolean)
   */
  public fun getEnabled(): Boolean {
    // Reads the model flag rather than View.isEnabled.
    return model.stateIsEnabled
  }

  /**
   * Function to get the value of progress
   * @return : progress value (Int)
   */
  public fun getProgress(): Int {
    return model.progress
  }

  /**
   * Function to get the value of State
   * @return : State value (FeedbackState)
   */
  public fun getState(): FeedbackState {
    return model.status
  }

  /**
   * Function to initialize the progressbar_layout layout
   * and views
   * @param  : none
   * @return : none
   */
  private fun initViews() {
    LayoutInflater.from(context).inflate(LayoutIds.progressbar_layout, this, true)
    // The casts require the layout to hold these ids with these view types, otherwise construction
    // throws.
    model.progressBar = findViewById<View>(ViewIds.progressBar) as BaseProgressBar
    model.labelTextView = findViewById<View>(ViewIds.label) as TextView
    model.valueLabelTextView = findViewById<View>(ViewIds.valueLabelTextView) as TextView
    model.progressBarValueTextView = findViewById<View>(ViewIds.progressBarValue) as TextView
    // Stores this root view so the model also reaches it.
    model.view = this
    // Called last so the model's view references are already set when the presenter receives the
    // attributes.
    presenter.applyAttributes(typedArray)
  }

  public override fun onInitializeAccessibilityNodeInfo(nodeInfo: AccessibilityNodeInfo?) {
    super.onInitializeAccessibilityNodeInfo(nodeInfo)
    // Labels a click action with the stored description, which is null until
    // setContentDescription(String) has been called.
    val accessibilityAction: AccessibilityNodeInfo.AccessibilityAction =
      AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)

    nodeInfo?.addAction(accessibilityAction)
  }

  /**
   * Takes a String, so it overloads rather than overrides View's CharSequence version. Only this
   * overload stores the text in the model and calls the presenter.
   */
  public fun setContentDescription(description: String) {
    model.contentDescription = description
    presenter.updateContentDescription()
  }

  public override fun getAccessibilityClassName(): CharSequence {
    // Reports the inner bar's class name, so accessibility services describe this container as
    // that type.
    return BaseProgressBar::class.java.name
  }

  // region setters

  /**
   * Function to set the progressBar current progress
   * @param  : progressBar progress value (Int)
   * @return : none
   */
  public fun setProgress(progress: Int) {
    // Stored as given, with no range check in this method.
    model.progress = progress
    presenter.updateProgress()
  }

  /**
   * Function to set the label text
   * @param  : string value (String)
   * @return : none
   */
  public fun setLabel(label: String?) {
    model.label = label
    // A null label is stored but leaves the previously shown text in place; the text view is null
    // only before initViews runs.
    if (model.label != null && model.labelTextView != null) {
      model.labelTextView!!.setText(model.label!!)
    }
  }

  /**
   * Function to set the Progress value label text
   * @param  : string value (String)
   * @return : none
   */
  public fun setValueLabel(valueLabel: String?) {
    model.valueLabel = valueLabel
    // Same null rule as setLabel, but updateValueLabel runs in every case, including a null value
    // label.
    if (model.valueLabel != null && model.valueLabelTextView != null) {
      model.valueLabelTextView!!.setText(model.valueLabel!!)
    }
    presenter.updateValueLabel()
  }

  /**
   * Function to set the progress bar state
   * @param  : type (FeedbackState)
   */
  public fun setState(state: FeedbackState) {
    model.status = state
    presenter.updateState()
  }

  /**
   * Getter for model
   * @param  none : none
   */
  public override fun getModel(): ProgressBarModel {
    return model
  }
  // endregion
}
