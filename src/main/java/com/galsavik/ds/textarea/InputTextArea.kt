/*
 * Builds a text area control by inflating a layout into this ConstraintLayout and storing its
 * child views and settings in one mutable model. A presenter is given this view as its model
 * provider. Most setters write a model field first and then call the matching presenter update, so
 * the presenter sees the new value. Input type and hint go straight to the inner layout instead.
 * Styled attributes are read once at construction, applied through the presenter, then recycled.
 */
package com.galsavik.ds.textarea

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.FeedbackState
import unnamed.InputTextAreaPresenter
import unnamed.R

class InputTextArea @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), InputTextAreaPresenter.ModelProvider {

    /**
     * This one instance is exposed through getModel, and the setters change it in place rather
     * than replacing it.
     */
    private val model = TextAreaModel()

    override fun getModel(): TextAreaModel = model

    data class TextAreaModel(
        var locked: Boolean = false,
        var stateIsEnabled: Boolean = true,
        var rightResName: Int? = null,
        var hint: String? = null,
        var inputType: Int? = null,
        var maxLength: Int = 0,
        var helperText: String? = null,
        var placeHolder: String? = null,
        var statusMessage: String? = null,
        var status: FeedbackState = FeedbackState.Clear,
        var textAreaInputLayout: TextAreaInputLayout? = null,
        var statusTextView: TextView? = null,
        var helperTextView: TextView? = null,
        var contentDescription: String? = null
    )

    /**
     * Obtained while the view is constructed and recycled at the end of initViews, so it must not
     * be read after that.
     */
    @SuppressLint("CustomViewStyleable")
    var typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.InputTextArea)

    private val delegate = InputTextAreaPresenter(this, context)

    /**
     * This block sits below the property declarations because Kotlin runs initializers in order,
     * so model, typedArray and delegate are set before initViews uses them.
     */
    init {
        initViews()
    }

    private fun initViews() {
        // Attaching the layout to this view lets the findViewById calls below find its children.
        // Each cast throws if an id is missing or has another type.
        LayoutInflater.from(context).inflate(R.layout.textarea_layout, this, true)
        model.run {
            textAreaInputLayout = findViewById<View>(R.id.jioTextAreaLayout) as TextAreaInputLayout
            statusTextView = findViewById<View>(R.id.status) as TextView
            helperTextView = findViewById<View>(R.id.helper) as TextView
        }
        delegate.applyAttributes(typedArray)
        typedArray.recycle()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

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
        delegate.updateFeedbackState()
    }

    fun setStateText(statusText: String?) {
        model.statusMessage = statusText
        // Calls setState with the unchanged status so the feedback update runs again after the
        // message changes.
        setState(model.status)
    }

    fun setInputType(inputType: Int) {
        model.inputType = inputType
        // Skips the presenter and sets the input type on the inner edit text only when both the
        // layout and its edit text are non-null.
        model.textAreaInputLayout?.editText?.inputType = inputType
    }

    fun setMaxLength(maxLength: Int) {
        model.maxLength = maxLength
        delegate.updateMaxLength()
    }

    fun setPlaceHolder(text: String?) {
        model.placeHolder = text
        delegate.updateHint()
    }

    fun setHint(hint: String) {
        model.textAreaInputLayout?.setHint(hint)
    }

    fun setHelperText(helperText: String?) {
        model.helperText = helperText
        delegate.updateHelperText()
    }

    val state
        get() = model.status

    val placeHolder
        get() = model.placeHolder

    val enabled: Boolean?
        get() = model.textAreaInputLayout?.isEnabled

    override fun getAccessibilityClassName(): CharSequence {
        return InputTextArea::class.java.name
    }

}
