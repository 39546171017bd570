/*
 * A compound slider view that inflates its layout, stores its child views and current values in a
 * mutable Model, and hands the styled attributes to SliderViewBinder. The binder gets this view as
 * its model provider, so both share the same Model instance. Most setters first write a value into
 * the model and then call one of the binder's update methods, while the getters only read the
 * model back.
 */
package com.galsavik.ds.slider

import com.galsavik.ds.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsavik.ds.input.EditText
import unnamed.FeedbackState
import unnamed.SliderViewBinder

class Slider @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), SliderViewBinder.SliderModelProvider {

    private val model = Model()

    override fun getModel(): Model = model

    /**
     * The attributes are read once during construction and recycled at the end of initViews, so
     * this array must not be used after initialization.
     */
    private var typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Slider)
    private val controller = SliderViewBinder(this, context)

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.slider_layout, this, true)
        model.apply {
            slider = findViewById(R.id.slider)
            upperRangeTextView = findViewById(R.id.upperRange)
            lowerRangeTextView = findViewById(R.id.lowerRange)
            statusTextView = findViewById(R.id.status)
            labelTextView = findViewById(R.id.label)
            helperTextView = findViewById(R.id.helper)
            editText = findViewById(R.id.inputContainer)
            view = this@Slider
        }
        // The view fields are filled in before binding, so the shared model already holds them
        // when the binder processes the attributes.
        controller.bindAttributes(typedArray)
        typedArray.recycle()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Slider::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

        // Adding a click action
        val action = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK,
            model.contentDescription
        )
        // The action's label comes from model.contentDescription, which stays null until
        // setContentDescription is called.
        info?.addAction(action)
    }

    /**
     * Returns that slider is enabled/disabled
     */
    fun getEnabled(): Boolean {
        // Returns the model's flag, which defaults to true, instead of the View's isEnabled.
        return model.stateIsEnabled
    }

    /**
     * Sets the Helper text
     */
    fun setHelperText(text: String?) {
        model.helperText = text
        controller.updateHelperText()
    }

    /**
     * Sets the Label
     */
    fun setLabel(text: String?) {
        model.label = text
        // A null label is stored in the model but is not pushed to the TextView, so the view keeps
        // showing its previous text.
        model.label?.let {
            model.labelTextView?.text = it
        }
    }

    /**
     * Sets the upper slider range
     */
    fun setUpperRangeValue(text: String?) {
        model.upperRange = text
        // The range is kept as a string and applied by updateMax.
        controller.updateMax()
    }

    /**
     * Sets the Progress value
     */
    fun setProgress(value: Int) {
        model.progress = value
        controller.updateProgress()
    }

    /**
     * returns progress value
     */
    fun getProgress(): Int {
        return model.progress
    }

    /**
     * Returns upper slider range value
     */
    fun getUpperRangeValue(): String? {
        return model.upperRange
    }

    /**
     * Returns status value
     */
    fun getState(): FeedbackState {
        return model.status
    }

    /**
     * Sets the status
     */
    fun setState(state: FeedbackState) {
        model.status = state
        controller.updateFeedbackState()
    }

    /**
     * Sets the State text
     */
    fun setStateText(text: String?) {
        model.statusMessage = text
        // Reapplies the current status so that updateFeedbackState runs again with the new
        // message.
        setState(model.status)
    }

    fun setContentDescription(description: String) {
        // Only the model is updated here; the value is read later when the accessibility click
        // action is built.
        model.contentDescription = description
    }

    /**
     * The view fields stay null until initViews assigns them.
     */
    data class Model(
        var stateIsEnabled: Boolean = true,
        var helperText: String? = null,
        var label: String? = null,
        var upperRange: String? = null,
        var progress: Int = 0,
        var statusMessage: String? = null,
        var status: FeedbackState = FeedbackState.Clear,
        var slider: BaseSlider? = null,
        var editText: EditText? = null,
        var labelTextView: TextView? = null,
        var upperRangeTextView: TextView? = null,
        var view: ConstraintLayout? = null,
        var lowerRangeTextView: TextView? = null,
        var statusTextView: TextView? = null,
        var helperTextView: TextView? = null,
        var contentDescription: String? = null,
    )

}
