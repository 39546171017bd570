/*
 * Turns the styled attributes of a phone input into its model and pushes the model onto the views
 * the model holds. applyAttributes reads every attribute slot, recycles the array, sets hint,
 * enabled and background, then runs each update method. Those update methods can also be called
 * alone after a model field changes. The model is fetched from the View interface on each access,
 * so the presenter keeps no state beyond the context that resolves colours and icons.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import com.galsavik.ds.input.InputPhone

/** Reads an InputPhone's attributes into its model and shows the model on the phone field. */
class InputPhonePresenter(private val view: View, private val context: Context) {

    interface View {
        val model: InputPhone.Model
    }

    private val model get() = view.model

    fun applyAttributes(attributes: TypedArray) {
        // Each index is a slot of the styleable and is compared with the BadgeAttrs slot
        // constants. An attribute missing from the XML gets the default passed in, so enabled is
        // true and locked false unless set.
        for (index in 0 until attributes.length()) {
            when (index) {
                BadgeAttrs.InputPhone_locked -> model.locked = attributes.getBoolean(index, false)
                BadgeAttrs.InputPhone_android_enabled -> model.stateIsEnabled = attributes.getBoolean(index, true)
                BadgeAttrs.InputPhone_state -> model.status = FeedbackState.fromValue(attributes.getInt(index, 0))
                BadgeAttrs.InputPhone_stateText -> model.statusMessage = attributes.getString(index)
                BadgeAttrs.InputPhone_helperText -> model.helperText = attributes.getString(index)
                BadgeAttrs.InputPhone_hint -> model.hint = attributes.getString(index)
                BadgeAttrs.InputPhone_placeHolder -> model.placeHolder = attributes.getString(index)
                BadgeAttrs.InputPhone_mask -> model.mask = attributes.getString(index)
                BadgeAttrs.InputPhone_suffix -> {
                    model.icon = attributes.getDrawable(index)
                    // A suffix with no resource id, where getResourceId returns 0, stores null
                    // rather than 0.
                    model.iconResId = attributes.getResourceId(index, 0).takeIf { it != 0 }
                }
                BadgeAttrs.InputPhone_android_contentDescription -> model.contentDescription = attributes.getString(index)
            }
        }
        // The array is recycled before the views are touched; everything after this line reads
        // only the model.
        attributes.recycle()
        model.hint?.let { model.phoneInputLayout?.setHintText(it) }
        // Input works only when enabled and not locked: enabled true with locked true gives a
        // disabled field with a transparent background.
        model.phoneInputLayout?.setInputEnabled(model.stateIsEnabled && !model.locked)
        model.phoneInputLayout?.setBackgroundTransparent(model.locked)
        updateMask()
        updatePlaceHolder()
        updateSuffix()
        updateHelperText()
        updateState()
        updateContentDescription()
    }

    /** The mask (a country code such as "+91") is drawn before the number. */
    fun updateMask() {
        model.mask?.let { model.phoneInputLayout?.setTag(it) }
    }

    fun updatePlaceHolder() {
        model.phoneInputLayout?.getEditText()?.hint = model.placeHolder
    }

    fun updateSuffix() {
        model.phoneInputLayout?.setIconDrawable(model.icon)
    }

    fun updateHelperText() {
        val helper = model.helperTextView ?: return
        helper.text = model.helperText
        // A null or empty helper text, such as an unset attribute, hides the view instead of
        // leaving a blank line.
        helper.visibility = if (model.helperText.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** The state message shows in the state's colour, with its icon; a clear state hides it. */
    fun updateState() {
        val status = model.statusTextView ?: return
        val (textAttr, iconAttr, icon) = when (model.status) {
            FeedbackState.Clear -> {
                status.visibility = android.view.View.GONE
                return
            }
            FeedbackState.Success -> Triple(AttrResourceIds.colorFeedbackSuccess80, AttrResourceIds.colorFeedbackSuccess50, DrawableIds2.ic_success)
            FeedbackState.Error -> Triple(AttrResourceIds.colorFeedbackError80, AttrResourceIds.colorFeedbackError50, DrawableIds2.ic_error)
            FeedbackState.Warning -> Triple(AttrResourceIds.colorFeedbackWarning80, AttrResourceIds.colorFeedbackWarning50, DrawableIds2.ic_warning)
        }
        status.setTextColor(Color.parseColor(ColorResolver.getColorHex(context, textAttr)))
        status.text = model.statusMessage
        status.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.getTintedDrawable(context, icon, iconAttr), null, null, null)
        // Even an error or warning stays hidden without a message, although its colour and icon
        // have already been applied above.
        status.visibility = if (model.statusMessage.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun updateContentDescription() {
        // Without a description of its own, the layout is announced by its hint; if both are null,
        // the description is set to null.
        model.phoneInputLayout?.contentDescription = model.contentDescription ?: model.hint
    }
}
