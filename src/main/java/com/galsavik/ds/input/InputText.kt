/*
 * Builds a compound text input. It inflates a layout into this ConstraintLayout, keeps display
 * settings and child view references in one Model, and hands rendering to an InputTextWatcher that
 * reads that Model back through ModelProvider. Each public setter writes a Model field and then
 * calls one renderer method so the views catch up. Property initializers and the init block run in
 * declaration order, so the styled attributes and the renderer exist before initViews uses them.
 */
package com.galsavik.ds.input

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.FeedbackState
import unnamed.InputTextWatcher
import unnamed.LayoutIds
import unnamed.StyleableIds
import unnamed.ViewIds

class InputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), InputTextWatcher.ModelProvider {

    /** Display state and child views of the input */
    data class Model(
        var locked: Boolean = false,
        var stateIsEnabled: Boolean = true,
        var iconResId: Int? = null,
        var icon: Drawable? = null,

        // left icon fields
        var iconLeft: Drawable? = null,
        var iconLeftResId: Int? = null,

        var rightResName: Int? = null,

        var hint: String? = null,
        var inputType: Int? = null,
        var helperText: String? = null,
        var placeHolder: String? = null,
        var statusMessage: String? = null,

        var status: FeedbackState = FeedbackState.Clear,

        // Views
        var textInputLayout: TextInputLayout? = null,
        var statusTextView: TextView? = null,
        var helperTextView: TextView? = null,
        var contentDescription: String? = null,

        // optional password toggle listener
        var passwordToggleListener: PasswordToggleListener? = null
    )

    interface PasswordToggleListener {
        fun onShowPassword()
        fun onHidePassword()
    }

    /**
     * The one Model instance, shared with the renderer through getModel; setters change it in
     * place and never replace it.
     */
    private val model = Model()

    override fun getModel(): Model = model

    private val attributes: TypedArray =
        context.obtainStyledAttributes(attrs, StyleableIds.InputText)

    /**
     * Receives this view as its ModelProvider. It must stay declared above the init block, or
     * initViews would find it not yet set.
     */
    private val renderer = InputTextWatcher(this, context)

    init { initViews() }

    fun initViews() {
        LayoutInflater.from(context)
            .inflate(LayoutIds.edittext_layout, this, true)

        // These casts throw if the inflated layout lacks these ids or holds other view types; the
        // Model keeps the references so the renderer can reach them.
        model.textInputLayout = findViewById<View>(ViewIds.jioTextLayout) as TextInputLayout
        model.statusTextView = findViewById<View>(ViewIds.status) as TextView
        model.helperTextView = findViewById<View>(ViewIds.helper) as TextView

        // Runs only after the three view fields above are filled in.
        renderer.readAttributes(attributes)
    }

    fun setContentDescription(description: String) {
        model.contentDescription = description
        renderer.updateContentDescription()
    }

    fun setHelperText(text: String?) {
        model.helperText = text
        renderer.updateHelperText()
    }

    fun setInputType(type: Int) {
        model.inputType = type
        renderer.updateInputType()
    }

    fun setPlaceHolder(text: String?) {
        model.placeHolder = text
        renderer.syncText()
    }

    /**
     * Sets the suffix icon; ignored for the password input types (129, 225, 18).
     */
    fun setSuffix(identifier: Int?) {
        // A null input type passes the check below, so the icon is applied. With inputType 129 the
        // call changes nothing, not even the Model.
        val type = model.inputType
        if (type != 129 && type != 225 && type != 18) {
            model.iconResId = identifier
            model.rightResName = identifier
            // A null identifier sets the drawable to null.
            model.icon = identifier?.let { ContextCompat.getDrawable(context, it) }

            renderer.applyRightIcon()
        }
    }

    /**
     * Sets the prefix icon.
     */
    fun setPrefix(identifier: Int?) {
        model.iconLeftResId = identifier
        model.iconLeft = identifier?.let { ContextCompat.getDrawable(context, it) }
        renderer.applyLeftIcon()
    }

    /**
     * SET UI STATE
     */
    fun setState(state: FeedbackState) {
        model.status = state
        renderer.updateFeedbackState()
    }

    fun getState(): FeedbackState = model.status

    // STATE TEXT
    fun setStateText(text: String?) {
        model.statusMessage = text
        // Re-applies the current status unchanged so the renderer picks up the new message.
        setState(model.status)
    }

    fun setHint(hint: String) {
        // Writes straight to the layout and leaves model.hint untouched; does nothing while
        // textInputLayout is null.
        model.textInputLayout?.setHintText(hint)
    }

    /** Place-holder getter */
    fun getPlaceHolderText(): String? = model.placeHolder

    /** Sets the listener for the password toggle icon */
    fun setPasswordToggleListener(listener: PasswordToggleListener) {
        // Only stored here; the Model carries it to the renderer.
        model.passwordToggleListener = listener
    }
}
