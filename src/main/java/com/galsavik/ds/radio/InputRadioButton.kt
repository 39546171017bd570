/*
 * A compound radio-button view that inflates its layout, keeps its label, size, feedback state,
 * messages and child view references in a Model, and hands rendering to InputRadioButtonPresenter,
 * which reads that model through Provider. Construction reads the size attribute from XML,
 * inflates the layout, lets the presenter apply the same attribute array, and then recycles the
 * array. Each setter writes its model field first and then calls the matching presenter update, so
 * the presenter always sees the new value.
 */
package com.galsavik.ds.radio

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
import unnamed.InputRadioButtonPresenter
import unnamed.InputSize
import unnamed.R

class InputRadioButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, set, defStyleAttr), InputRadioButtonPresenter.Provider {

    private val model = Model()

    override fun getModel(): Model = model

    /**
     * Valid only during construction, because the init block recycles it after initViews has
     * passed it to the presenter.
     */
    @SuppressLint("CustomViewStyleable")
    private var typedArray: TypedArray =
        context.obtainStyledAttributes(set, R.styleable.InputRadioButton)
    /**
     * Declared after typedArray and before the init block, so it already exists when initViews
     * calls applyAttributes.
     */
    private val presenter = InputRadioButtonPresenter(this, context)

    init {
        // length() is the size of the styleable array, and each loop index is a styleable index.
        // That is why the index itself is compared with InputRadioButton_size. With three entries,
        // the loop checks indices 0, 1 and 2.
        val count: Int = typedArray.length()
        if (count > 0) {
            var index = 0
            while (index < count) {
                val attr = index
                ++index
                if (attr == R.styleable.InputRadioButton_size) {
                    // If the attribute has no value, 1 is passed to fromValue.
                    model.size = InputSize.fromValue(
                        typedArray.getInt(attr, 1)
                    )
                }
                if (index >= count) break
            }
        }
        // Runs after the size is read, so the presenter sees the XML size when it applies the
        // attributes.
        this.init()
        typedArray.recycle()
    }

    fun init() {
        this.initViews()
    }

    /** Inflates the layout, binds the child views to the model and applies the XML attributes. */
    fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.radio_button_layout, this, true)
        // The non-null casts throw if the inflated layout lacks these ids or they hold other view
        // types.
        model.radioButton = findViewById<View>(R.id.checkbox) as RadioButton
        model.statusTextView = findViewById<View>(R.id.status) as TextView
        model.helperTextView = findViewById<View>(R.id.helper) as TextView
        presenter.applyAttributes(typedArray)
    }

    fun setText(text: String?) {
        model.text = text
        presenter.updateLabel()
    }

    fun setSize(size: InputSize) {
        model.size = size
        presenter.updateButtonDrawable()
    }

    fun setState(state: FeedbackState) {
        model.status = state
        presenter.updateFeedbackStyle()
    }

    fun setContentDescription(description: String) {
        model.contentDescription = description
        presenter.updateContentDescription()
    }

    fun setStateText(stateText: String?) {
        model.statusMessage = stateText
        // Reapplies the current status so the feedback style refresh picks up the new message.
        setState(model.status)
    }

    fun setHelperText(helperText: String?) {
        model.helperText = helperText
        presenter.updateHelperText()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return InputRadioButton::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The click action's label is the model's content description, which stays null until
        // setContentDescription is called.
        val accessibilityAction =
            AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)
        info?.addAction(accessibilityAction)
    }

    val checked: Boolean?
        get() {
            // Null only while radioButton is unset; initViews sets it during construction.
            return model.radioButton?.isChecked
        }

    fun getState(): FeedbackState {
        return model.status
    }

    fun getEnabled(): Boolean {
        // Returns the model flag, which defaults to true.
        return model.stateIsEnabled
    }

    companion object

    /**
     * State of the radio button and the references to its child views.
     */
    data class Model(
        var radioButtonState: Int = 0,
        var stateIsEnabled: Boolean = true,
        /**
         * Label text of the radio button.
         */
        var text: String? = null,
        /**
         * Size of the radio button.
         */
        var size: InputSize = InputSize.Medium,
        /**
         * Feedback state of the radio button.
         */
        var status: FeedbackState = FeedbackState.Clear,
        /**
         * Text of the status line.
         */
        var statusMessage: String? = null,
        /**
         * Text of the helper line.
         */
        var helperText: String? = null,
        /**
         * Radio button that provides the selection element.
         */
        var radioButton: RadioButton? = null,
        /**
         * View showing the status line.
         */
        var statusTextView: TextView? = null,
        /**
         * View showing the helper line.
         */
        var helperTextView: TextView? = null,
        /**
         * The content description for the radio button.
         */
        var contentDescription: String? = null
    )
}
