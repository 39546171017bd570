/*
 * Builds a toggle button control with left and right labels, status text and helper text. It
 * inflates a layout into this ConstraintLayout and stores those child views in a model that the
 * presenter can reach through getModel. Setters update a model field and then call the matching
 * presenter update. setText runs two updates, first label visibility and then content description.
 * Styled attributes are read once at construction, applied through the presenter and recycled.
 */
package com.galsavik.ds.toggle

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.FeedbackState
import unnamed.InputToggleButtonPresenter
import unnamed.R

class InputToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), InputToggleButtonPresenter.ModelProvider {

    private val model = ToggleButtonModel()

    override fun getModel(): ToggleButtonModel = model

    data class ToggleButtonModel(
        var stateIsEnabled: Boolean = true,
        var isLabelLeft: Boolean = false,
        var text: String? = null,
        var statusMessage: String? = null,
        var helperText: String? = null,
        var contentDescription: String? = null,
        var status: FeedbackState = FeedbackState.Clear,

        var toggleButtonState: Int = 0,
        var toggleButton: ToggleButton? = null,
        var jioToggleButtonTextRight: TextView? = null,
        var jioToggleButtonTextLeft: TextView? = null,
        var statusTextView: TextView? = null,
        var helperTextView: TextView? = null
    )

    /**
     * Read in the property initializer and recycled at the end of initViews, so any later use of
     * this field is invalid.
     */
    @SuppressLint("CustomViewStyleable")
    var typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.InputToggleButton)
    private val delegate = InputToggleButtonPresenter(this, context)

    /**
     * This must stay below the property declarations, because typedArray and delegate are only
     * initialized once the initializers above it have run.
     */
    init {
        initLayout()
    }
    private fun initLayout() {
        initViews()
    }

    private fun initViews() {
        // Inflating into this view lets findViewById resolve the children. A missing id or a
        // mismatched type makes the cast throw during construction.
        LayoutInflater.from(context).inflate(R.layout.togglebutton_layout, this, true)
        model.run {
            toggleButton = findViewById<View>(R.id.togglebutton) as ToggleButton
            jioToggleButtonTextLeft = findViewById<View>(R.id.toggle_button_label_left) as TextView
            jioToggleButtonTextRight = findViewById<View>(R.id.toggle_button_label_right) as TextView
            statusTextView = findViewById<View>(R.id.status) as TextView
            helperTextView = findViewById<View>(R.id.helper) as TextView
        }
        delegate.applyAttributes(typedArray)
        typedArray.recycle()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

        // Gives accessibility services a click action labelled with the stored description. The
        // label is null until setContentDescription is called.
        val action = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK,
            model.contentDescription
        )
        info?.addAction(action)
    }

    fun setContentDescription(description: String) {
        model.contentDescription = description
        delegate.updateContentDescription()
    }

    fun setState(state: FeedbackState) {
        model.status = state
        delegate.updateFeedbackStyle()
    }

    fun setStateText(statusText: String?) {
        model.statusMessage = statusText
        // Reuses setState with the current status so updateFeedbackStyle runs again with the new
        // message.
        setState(model.status)
    }

    fun setHelperText(helperText: String?) {
        model.helperText = helperText
        delegate.updateHelperText()
    }

    fun setText(text: String?) {
        model.text = text
        delegate.updateLabelVisibility()
        delegate.updateContentDescription()
    }

    /**
     * Returns the model flag, not the enabled state of the toggle view itself.
     */
    val enabled: Boolean
        get() = model.stateIsEnabled

    val state
        get() = model.status

    /**
     * Reports the platform ToggleButton class name instead of this layout's own class.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return ToggleButton::class.java.name
    }

    companion object

}
