/*
 * Composite PIN entry view. On construction it inflates a layout into itself and inserts a PinView
 * built from the same XML attributes into the root LinearLayout. It then finds the status TextView
 * and hands the styled attributes to InputCodeStatusHelper before recycling them. The helper works
 * on the shared InputCodeModel through getModel, which is why the view references live in the
 * model. Status changes go through setStatus, which updates the model, asks the helper to redraw
 * the status view, and then forwards the raw code to the PinView.
 */
package com.galsavik.ds.inputcode

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.BadgeAttrs
import unnamed.FeedbackState
import unnamed.InputCodeStatusHelper
import unnamed.LayoutResourceIds
import unnamed.ViewResourceIds

class InputCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), InputCodeStatusHelper.ModelProvider {

    private val model: InputCodeModel = InputCodeModel()

    override fun getModel(): InputCodeModel = model

    private val styles = context.obtainStyledAttributes(attrs, BadgeAttrs.InputCode)

    private val controller = InputCodeStatusHelper(this, context)

    companion object {
        var FIRST_STATE: Int = 0x1
        var SECOND_STATE: Int = 0x2
        var FIRST_STATUS: Int = 0x1
        var SECOND_STATUS: Int = 0x2
        var THIRD_STATUS: Int = 0x3
        var FOURTH_STATUS: Int = 0x4
    }

    data class InputCodeModel(
        var locked: Boolean = false,
        var stateIsEnabled: Boolean = true,
        var statusMessage: String? = null,
        var status: FeedbackState = FeedbackState.Clear,
        var pinView: PinView? = null,
        var statusTextView: TextView? = null,
        val helperTextView: TextView? = null,
    ) {
        override fun toString(): String =
            "Model(locked=$locked, stateIsEnabled=$stateIsEnabled, statusMessage=$statusMessage, " +
                "status=$status, pinView=$pinView, statusTextView=$statusTextView, " +
                "helperTextView=$helperTextView)"
    }

    /**
     * Property initializers run in declaration order and this block comes after all of them, so
     * model, styles and controller already exist when setupViews uses them.
     */
    init {
        init(attrs)
    }

    private fun setupViews(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutResourceIds.input_code_layout, this, true)

        model.pinView = PinView(context, attrs)

        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

        // Set gravity to center
        layoutParams.gravity = Gravity.CENTER
        model.pinView?.layoutParams = layoutParams
        // Index 0 puts the PinView ahead of any children the inflated layout already holds.
        findViewById<LinearLayout>(ViewResourceIds.root_layout).addView(model.pinView, 0)
        model.statusTextView = findViewById<View>(ViewResourceIds.status) as TextView
        // The helper must read the attributes before recycle, because a second pass would read a
        // recycled TypedArray.
        controller.readAttributes(styles)
        styles.recycle()
    }

    fun setStatus(status: Int) {
        // The same int is used twice: it is converted with FeedbackState.fromValue for the model
        // and helper, and passed raw to the PinView.
        model.status = FeedbackState.fromValue(status)
        controller.updateStatusView()
        model.pinView?.setStatus(status)
    }

    fun setStatusMessage(message: String) {
        model.statusMessage = message
        // Re-applying the current status makes the helper redraw the status view with the new
        // message.
        setStatus(model.status.value)
    }

    private fun init(attrs: AttributeSet?) {
        setupViews(attrs)
    }

    fun getPin(): String? {
        return controller.getPin()
    }

    fun getStatus() = model.status
}
