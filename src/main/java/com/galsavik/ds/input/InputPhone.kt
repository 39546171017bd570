/*
 * A phone-number input built from an inflated layout that passes every change through an
 * InputPhonePresenter. Each setter first writes the new value into the shared Model and then calls
 * the matching presenter update, so the presenter reads the value from the model and not from an
 * argument. Construction runs in a set order: the model, the styled attributes and the presenter
 * are created, then inflateAndBind fills the model's view fields and hands the attributes to the
 * presenter.
 */
package com.galsavik.ds.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.galsavik.ds.R
import unnamed.FeedbackState
import unnamed.InputPhonePresenter

@SuppressLint("AppCompatCustomView")
class InputPhone @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), InputPhonePresenter.View {

    /**
     * Exposed through InputPhonePresenter.View, so the presenter works on this same instance.
     */
    override val model: Model = Model()
    /**
     * Obtained in a property initializer, so it already exists when init calls inflateAndBind.
     */
    private val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.InputPhone)
    /**
     * Created before the init block because property initializers and init blocks run in the order
     * they are written.
     */
    private val presenter = InputPhonePresenter(this, context)

    init {
        inflateAndBind()
    }

    fun inflateAndBind() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.edittext_phone_layout, this, true)
        model.phoneInputLayout = findViewById(R.id.phoneTextLayout)
        model.statusTextView = findViewById(R.id.status)
        model.helperTextView = findViewById(R.id.helper)
        // Runs only after the three view fields are bound, so the model already holds the inflated
        // views when the presenter applies the attributes.
        presenter.applyAttributes(styledAttributes)
    }

    fun setContentDescription(description: String){
        model.contentDescription = description
        presenter.updateContentDescription()
    }

    fun setHelperText(helperText: String) {
        this.model.helperText = helperText
        presenter.updateHelperText()
    }

    fun setHint(hint: String) {
        // Writes straight to the layout without storing model.hint, and does nothing if the layout
        // is not bound.
        this.model.phoneInputLayout?.setHintText(hint)
    }

    fun setMask(mask: String) {
        this.model.mask = mask
        presenter.updateMask()
    }

    fun setPlaceHolder(placeHolder: String) {
        this.model.placeHolder = placeHolder
        presenter.updatePlaceHolder()
    }

    fun getPlaceHolderText(): String? {
        return this.model.placeHolder
    }

    fun getState(): FeedbackState{
        return model.status
    }

    fun setState(status: FeedbackState) {
        this.model.status = status
        presenter.updateState()
    }

    fun setStateText(message: String?) {
        this.model.statusMessage = message
        // Keeps the current status and calls setState again, so presenter.updateState runs with
        // the new message.
        this.setState(
            this.model.status
        )
    }

    fun setSuffix(resId: Int?) {
        this.model.iconResId = resId
        // A null resId clears the icon to null; otherwise the drawable is loaded without a theme.
        this.model.icon = this.model.iconResId?.let { ResourcesCompat.getDrawable(this.resources, it, null) }
        presenter.updateSuffix()
    }


    /**
     * Shared state between the view and the presenter, holding both plain values and the bound
     * child views.
     */
    data class Model(
        var locked: Boolean = false,
        var stateIsEnabled: Boolean = true,
        var iconResId: Int? = null,
        var icon: Drawable? = null,
        var hint: String? = null,
        var mask: String? = null,
        var helperText: String? = null,
        var placeHolder: String? = null,
        var statusMessage: String? = null,
        var status: FeedbackState = FeedbackState.Clear,
        var phoneInputLayout: PhoneInputLayout? = null,
        var statusTextView: TextView? = null,
        var helperTextView: TextView? = null,
        var contentDescription: String? = null,
    )

}
