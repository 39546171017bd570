/*
 * A ConstraintLayout that inflates an accordion header (avatar or icon, label, support text,
 * expand button, divider) above a ListSection, and shows or hides that list when the expand button
 * is tapped. Settings and the child views it finds are stored together in one Model instance. Each
 * setter writes the Model and then asks AccordionViewHelper to refresh the affected views.
 * Construction inflates the layout, applies the XML attributes through the helper, recycles them,
 * and then pushes the Model defaults into the views. The expand button's tag records which icon it
 * shows, and taps toggle the list only while that tag is "add" or "minus".
 */
package com.galsavik.ds.accordion

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsavik.ds.avatar.Avatar
import com.galsavik.ds.divider.Divider
import com.galsavik.ds.listsection.ListSection
import unnamed.AccordionViewHelper
import unnamed.AvatarKind
import unnamed.ColorResources
import unnamed.DrawableIds
import androidx.core.content.ContextCompat
import unnamed.LayoutIds
import unnamed.StyleIds
import unnamed.StyleableIds
import unnamed.ViewIds
import unnamed.ViewType

class Accordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    AccordionViewHelper.ModelProvider {

    /**
     * The single Model instance, returned by getModel to meet the ModelProvider contract. Every
     * setter writes to it and every lookup reads from it.
     */
    private val defaultModel = Model()

    /**
     * Read once by bindViews and recycled immediately afterwards, so it must not be read again
     * after the first bindViews call.
     */
    @SuppressLint("CustomViewStyleable")
    private var styledAttributes: TypedArray =
        context.obtainStyledAttributes(attrs, StyleableIds.Accordion)

    private val presenter = AccordionViewHelper(this, context)

    /**
     * Kotlin runs property initializers and init blocks from top to bottom, so this must stay
     * below defaultModel, styledAttributes and presenter. Otherwise init would run before those
     * fields are set.
     */
    init {
        init()
    }

    override fun getModel(): Model {
        return defaultModel
    }

    /**
     * Runs after the views are bound. With the Model defaults it shows the divider, leaves the
     * label untouched because text is null, clears the support text, and shows the expand button
     * because the list size is 1.
     */
    fun init() {
        bindViews()
        setDivider(getModel().divider)
        // The label (with the avatar's initials) and the support text take the text attributes.
        getModel().text?.let { setText(it) }
        setSupportText(getModel().supportText)
        setListSize(1)
        bindClickListener()
    }

    private fun bindViews() {
        // attachToRoot is true, so the inflated children become direct children of this view and
        // the findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(LayoutIds.accordion_layout, this, true)
        getModel().linearLayoutMainContainer =
            findViewById<LinearLayout>(ViewIds.llMainContainer)
        getModel().constraintLayoutAccordionHeader =
            findViewById<ConstraintLayout>(ViewIds.cl_accordion_header)
        getModel().placeholderLinearLayout =
            findViewById<LinearLayout>(ViewIds.llPlaceHolder)
        getModel().avatar = findViewById<Avatar>(ViewIds.avatarView)
        getModel().placeHolderIconImageView =
            findViewById<ImageView>(ViewIds.imageViewIcon)
        getModel().labelTextView = findViewById<TextView>(ViewIds.label)
        getModel().supportTextView = findViewById<TextView>(ViewIds.supportText)
        getModel().imageViewExpand = findViewById<ImageView>(ViewIds.imageViewExpand)
        getModel().dividerView = findViewById<Divider>(ViewIds.divider)
        // Starts with the "add" icon and tag, which is the state onClick treats as collapsed.
        getModel().imageViewExpand?.setBackgroundResource(DrawableIds.ic_add_primary60)
        getModel().imageViewExpand?.tag = "add"
        getModel().listSection =
            findViewById<ListSection>(ViewIds.listSectionAccordion)
        // Attributes are applied only after every view reference is stored, so the helper has
        // views to write into. The array is recycled right after.
        presenter.applyAttributes(styledAttributes)
        styledAttributes.recycle()
    }

    // Toggles the list section; the expand icon's tag tracks which icon is shown
    override fun onClick(view: View?) {
        // Only the expand button is matched, and any other view is ignored.
        when (view) {
            getModel().imageViewExpand -> {
                // After setIcon sets the tag to "other", this check fails and taps no longer
                // toggle the list or swap the icon.
                if (getModel().imageViewExpand?.tag == "add" || getModel().imageViewExpand?.tag == "minus") {
                    // Only VISIBLE counts as expanded. GONE or INVISIBLE falls to the else branch,
                    // which expands the list and shows the "minus" icon.
                    if (getModel().listSection?.visibility == VISIBLE) {
                        getModel().imageViewExpand?.setBackgroundResource(DrawableIds.ic_add_primary60)
                        getModel().imageViewExpand?.tag = "add"
                        getModel().listSection?.visibility = GONE
                    } else {
                        getModel().imageViewExpand?.setBackgroundResource(DrawableIds.ic_minus_primary60)
                        getModel().listSection?.visibility = VISIBLE
                        getModel().imageViewExpand?.tag = "minus"
                    }
                }
            }
        }
    }

    /**
     * Adds a click action labelled with the Model's contentDescription, which stays null until
     * setContentDescription is called.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                getModel().contentDescription
            )
        )
    }

    fun setAccordionType(type: ViewType) {
        getModel().type = type
        presenter.updateIconVisibility()
    }

    fun setContentDescription(description: String) {
        getModel().contentDescription = description
        presenter.updateContentDescription()
    }

    fun setDivider(divider: Boolean) {
        getModel().divider = divider
        presenter.updateContentVisibility()
    }

    /**
     * Leaves the background tint unchanged, unlike the resource overload below. Marking the tag
     * "other" turns off onClick's toggling.
     */
    fun setIcon(drawable: Drawable) {
        getModel().imageViewExpand?.background = drawable
        getModel().imageViewExpand?.tag = "other"
    }

    /**
     * Also marks the tag "other", so a custom icon stops the expand and collapse behaviour. Here
     * the icon is tinted with the default primary color.
     */
    fun setIcon(iconId: Int) {
        getModel().imageViewExpand?.setBackgroundResource(iconId)
        getModel().imageViewExpand?.backgroundTintList = ContextCompat.getColorStateList(
            context,
            ColorResources.default_primary_color
        )
        getModel().imageViewExpand?.tag = "other"
    }

    fun setImage(imageResId: Int) {
        getModel().avatar?.setImage(imageResId)
        getModel().avatar?.setAvatarKind(AvatarKind.Image)
    }

    fun setAvatarKind(kind: AvatarKind) {
        getModel().avatar?.setAvatarKind(kind)
    }

    /**
     * A size greater than zero shows the expand button, and zero or a negative value hides it. For
     * example, setListSize(0) gives GONE. The !! cannot throw, because size was assigned a
     * non-null Int on the line before.
     */
    fun setListSize(size: Int) {
        getModel().size = size
        if (getModel().size!! > 0) {
            getModel().imageViewExpand?.visibility = VISIBLE
        } else {
            getModel().imageViewExpand?.visibility = GONE
        }
        getModel().listSection?.setListSize(size)
    }

    fun setSupportText(supportText: String?) {
        getModel().supportText = supportText
        presenter.updateTitleText()
        presenter.updateContentDescription()
    }

    fun setSupportTextAppearance(resId: Int) {
        getModel().supportTextAppearance = resId
        presenter.updateTitleAppearance()
    }

    /**
     * The avatar's initials come from the same text. A null text gives the avatar an empty string.
     */
    fun setText(text: String?) {
        getModel().text = text
        presenter.updateSubtitleText()
        getModel().avatar?.setInitials(getModel().text ?: "")
        presenter.updateContentDescription()
    }

    fun setTextAppearance(resId: Int) {
        getModel().textAppearance = resId
        presenter.updateSubtitleAppearance()
    }

    /**
     * This must run after bindViews, because imageViewExpand is null before that and the safe call
     * would register nothing.
     */
    fun bindClickListener() {
        getModel().imageViewExpand?.setOnClickListener(this)
    }

    override fun getAccessibilityClassName(): CharSequence = Accordion::class.java.name

    /**
     * View fields stay null until bindViews fills them, which is why the class accesses them with
     * safe calls.
     */
    data class Model(
        var size: Int? = 1,
        var stateIsEnabled: Boolean = true,
        var divider: Boolean = true,
        var text: String? = null,
        var textAppearance: Int = StyleIds.TextAppearance_Body_M_Bold,
        var type: ViewType = ViewType.Avatar,
        var supportText: String? = null,
        var supportTextAppearance: Int = StyleIds.TextAppearance_Body_M_Bold,
        var avatar: Avatar? = null,
        var placeHolderIconImageView: ImageView? = null,
        var icon: Int? = null,
        var imageViewExpand: ImageView? = null,
        var labelTextView: TextView? = null,
        var supportTextView: TextView? = null,
        var contentDescription: String? = null,
        var placeholderLinearLayout: LinearLayout? = null,
        var dividerView: Divider? = null,
        var linearLayoutMainContainer: LinearLayout? = null,
        var constraintLayoutAccordionHeader: ConstraintLayout? = null,
        var listSection: ListSection? = null

    )

    /**
     * Reports the Model flag, not View.isEnabled.
     */
    val enabled: Boolean
        get() = getModel().stateIsEnabled
}
