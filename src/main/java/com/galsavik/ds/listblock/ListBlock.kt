/*
 * Builds a list-row view. The constructor inflates R.layout.list_block into this FrameLayout,
 * binds its section LinearLayouts, reads the styled XML attributes into a private ListBlockConfig,
 * then applyAll renders that config into the sections. Public setters change one config field and
 * re-run only the matching apply method, while getters return either a config value or the first
 * child of a section. Content reaches the sections through inflateInto or addViewTo, which empty a
 * section before filling it, so the filled section's child is read back at index 0. Binding must
 * come before attribute parsing, because the Top and Bottom layouts are inflated straight into the
 * bound sections.
 */
package com.galsavik.ds.listblock

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.galsavik.ds.avatar.Avatar
import com.galsavik.ds.badges.Badge
import com.galsavik.ds.tags.Tag

import unnamed.AttrResourceIds
import unnamed.AvatarKind
import unnamed.BadgeAttrs
import unnamed.BlockContentType
import unnamed.ColorResolver
import unnamed.PrefixType
import unnamed.R
import unnamed.Spacing
import unnamed.StyleIds
import unnamed.SuffixType
import unnamed.VerticalAlignment
import androidx.core.widget.TextViewCompat
import androidx.core.view.get

/**
 * ListBlock - A list item component with top, bottom, prefix and suffix sections
 * and caption, title and helper blocks.
 */
class ListBlock @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * config and the view fields below are declared above the init block, so their initializers
     * run before it; placed below init, their null initializers would run after bindViews and wipe
     * the bound references.
     */
    private val config = ListBlockConfig()
    
    // Layout references
    private var topSection: LinearLayout? = null
    private var bottomSection: LinearLayout? = null
    private var prefixLayout: LinearLayout? = null
    private var suffixLayout: LinearLayout? = null
    private var captionBlock: LinearLayout? = null
    private var titleBlock: LinearLayout? = null
    private var helperBlock: LinearLayout? = null
    private var captionBlockText: LinearLayout? = null
    private var titleBlockText: LinearLayout? = null
    private var helperBlockText: LinearLayout? = null
    private var captionBlockHelper: LinearLayout? = null
    private var titleBlockHelper: LinearLayout? = null
    private var helperBlockHelper: LinearLayout? = null
    private var captionBlockValue: LinearLayout? = null
    private var titleBlockValue: LinearLayout? = null
    private var helperBlockValue: LinearLayout? = null

    // Cached attributes
    private val styledAttributes: TypedArray = context.obtainStyledAttributes(
        attrs, BadgeAttrs.ListBlock
    )
    /**
     * Used both for the Top and Bottom attributes during init and by inflateInto afterwards, so it
     * must be initialized before the init block runs, which its position above init ensures.
     */
    private val inflater: LayoutInflater = 
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Order matters: inflation creates the sections, bindViews finds them, parsing may inflate
     * into topSection or bottomSection, and applyAll needs both the bound views and the parsed
     * config.
     */
    init {
        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.list_block, this, true)
        
        // Bind views
        bindViews()
        
        // Parse XML attributes
        styledAttributes.apply {
            // The loop walks every position from 0 to length() - 1 and compares it with the
            // styleable index constants, so each attribute branch runs even when the attribute is
            // absent from XML, and then takes the getInt default or null.
            val indexCount = length()
            if (indexCount > 0) {
                for (i in 0 until indexCount) {
                    when (i) {
                        BadgeAttrs.ListBlock_spacing -> {
                            // When spacing is absent, getInt yields 2 and the result of
                            // Spacing.fromValue(2) replaces the MEDIUM initial value in config.
                            config.spacing = Spacing.fromValue(
                                getInt(i, 2)
                            )
                        }
                        BadgeAttrs.ListBlock_verticalAlignment -> {
                            config.verticalAlignment = VerticalAlignment.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_title -> {
                            // getString returns null for an absent attribute, which
                            // applyCaptionText treats as no title.
                            config.title = getString(i)
                        }
                        BadgeAttrs.ListBlock_Top -> {
                            // getResourceId returns 0 when no layout is given, so nothing is
                            // inflated. Unlike inflateInto, this does not clear the section first.
                            if (getResourceId(i, 0) != 0) {
                                inflater.inflate(getResourceId(i, 0), topSection)
                            }
                        }
                        BadgeAttrs.ListBlock_Bottom -> {
                            if (getResourceId(i, 0) != 0) {
                                inflater.inflate(getResourceId(i, 0), bottomSection)
                            }
                        }
                        BadgeAttrs.ListBlock_Prefix -> {
                            // Only the type is recorded here; the avatar or other item layout is
                            // inflated later by applyPrefix inside applyAll.
                            config.prefix = PrefixType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_Suffix -> {
                            config.suffix = SuffixType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_captionBlockText -> {
                            config.captionBlockText = getString(i)
                        }
                        BadgeAttrs.ListBlock_titleBlockText -> {
                            config.titleBlockText = getString(i)
                        }
                        BadgeAttrs.ListBlock_helperBlockText -> {
                            config.helperBlockText = getString(i)
                        }
                        BadgeAttrs.ListBlock_captionBlockHelper -> {
                            // Helper and value types are stored now and turned into views by the
                            // matching apply methods, which inflate a text, tag or badge layout or
                            // clear the section.
                            config.captionBlockHelper = BlockContentType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_titleBlockHelper -> {
                            config.titleBlockHelper = BlockContentType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_helperBlockHelper -> {
                            config.helperBlockHelper = BlockContentType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_captionBlockValue -> {
                            config.captionBlockValue = BlockContentType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_titleBlockValue -> {
                            config.titleBlockValue = BlockContentType.fromValue(
                                getInt(i, 0)
                            )
                        }
                        BadgeAttrs.ListBlock_helperBlockValue -> {
                            config.helperBlockValue = BlockContentType.fromValue(
                                getInt(i, 0)
                            )
                        }
                    }
                }
            }
        }
        
        // After recycle the TypedArray must not be read again, even though the field still
        // references it.
        styledAttributes.recycle()

        // Apply initial configuration
        applyAll()
    }

    private fun bindViews() {
        // findViewById searches the views just inflated into this FrameLayout; any id missing from
        // list_block leaves the field null, and later casts and the !! in the getters then throw.
        topSection = findViewById(R.id.top_section)
        bottomSection = findViewById(R.id.bottom_section)
        prefixLayout = findViewById(R.id.prefix)
        suffixLayout = findViewById(R.id.suffix)
        captionBlock = findViewById(R.id.caption_block)
        titleBlock = findViewById(R.id.title_block)
        helperBlock = findViewById(R.id.helper_block)
        captionBlockText = findViewById(R.id.caption_block_text)
        titleBlockText = findViewById(R.id.title_block_text)
        helperBlockText = findViewById(R.id.helper_block_text)
        captionBlockHelper = findViewById(R.id.caption_block_helper)
        titleBlockHelper = findViewById(R.id.title_block_helper)
        helperBlockHelper = findViewById(R.id.helper_block_helper)
        captionBlockValue = findViewById(R.id.caption_block_value)
        titleBlockValue = findViewById(R.id.title_block_value)
        helperBlockValue = findViewById(R.id.helper_block_value)
    }

    // Configuration state
    private class ListBlockConfig {
        /**
         * These initial values are overwritten by the init loop for every attribute index it
         * reaches, so they only matter for fields whose index the loop never visits.
         */
        var spacing: Spacing = Spacing.MEDIUM
        var verticalAlignment: VerticalAlignment = VerticalAlignment.MIDDLE
        var title: String? = null
        var prefix: PrefixType = PrefixType.NONE
        var suffix: SuffixType = SuffixType.NONE
        var captionBlockText: String? = null
        var titleBlockText: String? = null
        var helperBlockText: String? = null
        var captionBlockHelper: BlockContentType = BlockContentType.NONE
        var titleBlockHelper: BlockContentType = BlockContentType.NONE
        var helperBlockHelper: BlockContentType = BlockContentType.NONE
        var captionBlockValue: BlockContentType = BlockContentType.NONE
        var titleBlockValue: BlockContentType = BlockContentType.NONE
        var helperBlockValue: BlockContentType = BlockContentType.NONE
    }

    // Public setters

    fun setTitle(title: String) {
        // The title is not drawn on its own; applyCaptionText uses it only as a fallback when the
        // caption text is null or blank.
        config.title = title
        applyCaptionText()
    }

    /**
     * Re-inflates the prefix section, so any view returned earlier by getPrefixView is detached
     * and replaced.
     */
    fun setPrefixView(prefix: PrefixType) {
        config.prefix = prefix
        applyPrefix()
    }

    fun setSuffixView(suffix: SuffixType) {
        config.suffix = suffix
        applySuffix()
    }

    fun setVerticalAlignment(verticalAlignment: VerticalAlignment) {
        config.verticalAlignment = verticalAlignment
        applyVerticalAlignment()
        // Also rebuilds the caption text, which inflates a fresh TextView and reapplies its style
        // and colour.
        applyCaptionText()
    }

    fun setSpacing(spacing: Spacing) {
        config.spacing = spacing
        applySpacing()
        // The caption text is rebuilt here as in setVerticalAlignment.
        applyCaptionText()
    }

    fun setCaptionBlockText(text: String) {
        config.captionBlockText = text
        applyCaptionText()
    }

    fun setTitleBlockText(text: String) {
        // Passing a blank string keeps a TextView in the section but hides it; there is no setter
        // that restores null.
        config.titleBlockText = text
        applyTitleBlockText()
    }

    fun setHelperBlockText(text: String) {
        config.helperBlockText = text
        applyHelperBlockText()
    }

    fun setCaptionBlockHelper(helper: BlockContentType) {
        // Changing the type replaces the section's child, so text set earlier through
        // setCaptionBlockHelperText is lost.
        config.captionBlockHelper = helper
        applyCaptionBlockHelper()
    }

    fun setTitleBlockHelper(helper: BlockContentType) {
        config.titleBlockHelper = helper
        applyTitleBlockHelper()
    }

    fun setHelperBlockHelper(helper: BlockContentType) {
        config.helperBlockHelper = helper
        applyHelperBlockHelper()
    }

    fun setCaptionBlockValue(helper: BlockContentType) {
        config.captionBlockValue = helper
        applyCaptionBlockValue()
    }

    fun setTitleBlockValue(helper: BlockContentType) {
        config.titleBlockValue = helper
        applyTitleBlockValue()
    }

    fun setHelperBlockValue(helper: BlockContentType) {
        config.helperBlockValue = helper
        applyHelperBlockValue()
    }

    // Custom view setters

    fun setCaptionBlockHelperText(text: String) = setViewText(getCaptionBlockHelperView(), text)
    /**
     * Each of these writes to the section's current child. If the section is empty, the getter
     * returns null and nothing happens. A later apply for that section inflates a new child and
     * drops this text.
     */
    fun setTitleBlockHelperText(text: String) = setViewText(getTitleBlockHelperView(), text)
    fun setHelperBlockHelperText(text: String) = setViewText(getHelperBlockHelperView(), text)
    fun setCaptionBlockValueText(text: String) = setViewText(getCaptionBlockValueView(), text)
    fun setTitleBlockValueText(text: String) = setViewText(getTitleBlockValueView(), text)
    fun setHelperBlockValueText(text: String) = setViewText(getHelperBlockValueView(), text)

    /**
     * The view is added as the section's only child. Android throws IllegalStateException if the
     * view already has a parent.
     */
    fun setTopView(view: View) = addViewTo(view, topSection)
    fun setBottomView(view: View) = addViewTo(view, bottomSection)

    /**
     * These overloads take a layout resource id, which is inflated through inflateInto.
     */
    fun setTopView(layout: Int) = inflateInto(layout, topSection)
    fun setBottomView(layout: Int) = inflateInto(layout, bottomSection)

    private fun setViewText(view: View?, text: String) {
        // Badge and Tag are checked before TextView and the first match wins; a null view or any
        // other type is left untouched.
        when (view) {
            is Badge -> view.setText(text)
            is Tag -> view.setText(text)
            is TextView -> view.text = text
        }
    }

    private fun addViewTo(view: View, layout: LinearLayout?) {
        // A null section makes this a no-op. Otherwise the section is cleared, which hides it, and
        // then shown again after the add.
        layout?.let {
            clearLayout(it)
            it.addView(view)
            it.show()
        }
    }

    /**
     * The section is emptied before inflating, so it holds exactly one child afterwards. That is
     * why callers can read get(0). clearLayout hides the section, so it must be
     * shown again after.
     */
    private fun inflateInto(layoutId: Int, layout: LinearLayout?) {
        clearLayout(layout)
        // With a non-null root, inflate attaches the new view to the section. With a null root,
        // the inflated view is returned unattached and discarded here.
        inflater.inflate(layoutId, layout)
        layout?.show()
    }

    // Apply methods

    private fun applyPrefix() {
        // AVATAR, ICON and IMAGE all inflate the same avatar layout and differ only in the
        // AvatarKind set on it. This relies on that layout's root being an Avatar, or the cast
        // throws.
        when (config.prefix) {
            PrefixType.NONE -> clearPrefix()
            PrefixType.AVATAR -> {
                inflateInto(R.layout.list_block_item_avatar, prefixLayout)
                (prefixLayout?.get(0) as Avatar).setAvatarKind(AvatarKind.Initials)
            }
            PrefixType.ICON -> {
                inflateInto(R.layout.list_block_item_avatar, prefixLayout)
                (prefixLayout?.get(0) as Avatar).setAvatarKind(AvatarKind.Icon)
            }
            PrefixType.IMAGE -> {
                inflateInto(R.layout.list_block_item_avatar, prefixLayout)
                (prefixLayout?.get(0) as Avatar).setAvatarKind(AvatarKind.Image)
            }
        }
    }

    private fun applySuffix() {
        // ICON reuses the avatar layout with AvatarKind.Icon, while BUTTON, LINK and TEXT each
        // inflate their own item layout without further setup.
        when (config.suffix) {
            SuffixType.NONE -> clearSuffix()
            SuffixType.BUTTON -> inflateInto(R.layout.list_block_item_button, suffixLayout)
            SuffixType.ICON -> {
                inflateInto(R.layout.list_block_item_avatar, suffixLayout)
                (suffixLayout?.get(0) as Avatar).setAvatarKind(AvatarKind.Icon)
            }
            SuffixType.LINK -> inflateInto(R.layout.list_block_item_link, suffixLayout)
            SuffixType.TEXT -> inflateInto(R.layout.list_block_item_text, suffixLayout)
        }
    }

    /**
     * Example: caption "  " with title "Inbox" gives "Inbox". Caption "" with title null gives "",
     * which inflates a hidden TextView. Caption null with title "Inbox" gives "Inbox". Both null
     * gives null and leaves the section as it was.
     */
    private fun applyCaptionText() {
        // The caption text wins over the title unless it is blank
        val text = when {
            // This is the only case that leaves both text sources unused; the branch order below
            // makes captionBlockText take precedence when it is non-null.
            config.title == null && config.captionBlockText == null -> null
            config.captionBlockText != null ->
                if (config.captionBlockText?.trim() != "") {
                    config.captionBlockText
                } else if (config.title != null && config.title?.trim() != "") {
                    config.title
                } else {
                    ""
                }
            config.captionBlockText == null && config.title != null -> config.title
            else -> null
        }

        when {
            text != null -> {
                // Each call replaces the previous caption TextView, so calling this repeatedly
                // from setters does not stack views.
                inflateInto(R.layout.list_block_item_text, captionBlockText)
                val textView = captionBlockText?.get(0) as TextView
                // Blank text keeps the TextView in the section but marks it GONE, so
                // getCaptionBlockTextView still returns it.
                if(text.trim().isBlank()) textView.hide() else {
                    textView.show()
                    textView.text = text
                }
                (captionBlockText?.get(0) as AppCompatTextView).apply {
                    TextViewCompat.setTextAppearance(this, StyleIds.TextAppearance_Body_S)
                    // ColorResolver.colorHex returns a colour string that Color.parseColor must
                    // accept, otherwise parseColor throws IllegalArgumentException.
                    val textColor = ColorResolver.colorHex(this.context, AttrResourceIds.colorPrimaryGrey80)
                    setTextColor(Color.parseColor(textColor))
                }
            }
            text == null -> {}
        }
    }

    private fun applyTitleBlockText() {
        // A null title-block text skips the section entirely, keeping whatever child and
        // visibility it already had; unlike the caption, there is no fallback text.
        config.titleBlockText?.let {
            inflateInto(R.layout.list_block_item_text, titleBlockText)
            val textView = titleBlockText?.get(0) as TextView
            if(it.trim().isBlank()) textView.hide() else {
                textView.show()
                textView.text = it
            }
        }
    }

    private fun applyHelperBlockText() {
        // This follows the same rules as applyTitleBlockText: null leaves the section alone, and
        // blank hides the inflated TextView.
        config.helperBlockText?.let {
            inflateInto(R.layout.list_block_item_text, helperBlockText)
            val textView = helperBlockText?.get(0) as TextView
            if(it.trim().isBlank()) textView.hide() else {
                textView.show()
                textView.text = it
            }
        }
    }

    private fun applyCaptionBlockHelper() {
        // NONE empties and hides the section, and TEXT, TAG and BADGE each inflate one item
        // layout. Any other BlockContentType value falls to else and leaves the current child and
        // visibility unchanged.
        when (config.captionBlockHelper) {
            BlockContentType.NONE -> clearCaptionBlockHelper()
            BlockContentType.TEXT -> inflateInto(R.layout.list_block_item_text, captionBlockHelper)
            BlockContentType.TAG -> inflateInto(R.layout.list_block_item_tag, captionBlockHelper)
            BlockContentType.BADGE -> inflateInto(R.layout.list_block_item_badge, captionBlockHelper)
            else -> Unit
        }
    }

    private fun applyTitleBlockHelper() {
        // This follows the same mapping as applyCaptionBlockHelper, applied to the title block's
        // helper section.
        when (config.titleBlockHelper) {
            BlockContentType.NONE -> clearTitleBlockHelper()
            BlockContentType.TEXT -> inflateInto(R.layout.list_block_item_text, titleBlockHelper)
            BlockContentType.TAG -> inflateInto(R.layout.list_block_item_tag, titleBlockHelper)
            BlockContentType.BADGE -> inflateInto(R.layout.list_block_item_badge, titleBlockHelper)
            else -> Unit
        }
    }

    private fun applyHelperBlockHelper() {
        // This follows the same mapping as applyCaptionBlockHelper, applied to the helper block's
        // helper section.
        when (config.helperBlockHelper) {
            BlockContentType.NONE -> clearHelperBlockHelper()
            BlockContentType.TEXT -> inflateInto(R.layout.list_block_item_text, helperBlockHelper)
            BlockContentType.TAG -> inflateInto(R.layout.list_block_item_tag, helperBlockHelper)
            BlockContentType.BADGE -> inflateInto(R.layout.list_block_item_badge, helperBlockHelper)
            else -> Unit
        }
    }

    private fun applyCaptionBlockValue() {
        // The value sections use the same NONE, TEXT, TAG and BADGE mapping as the helper
        // sections.
        when (config.captionBlockValue) {
            BlockContentType.NONE -> clearCaptionBlockValue()
            BlockContentType.TEXT -> inflateInto(R.layout.list_block_item_text, captionBlockValue)
            BlockContentType.TAG -> inflateInto(R.layout.list_block_item_tag, captionBlockValue)
            BlockContentType.BADGE -> inflateInto(R.layout.list_block_item_badge, captionBlockValue)
            else -> Unit
        }
    }

    private fun applyTitleBlockValue() {
        when (config.titleBlockValue) {
            BlockContentType.NONE -> clearTitleBlockValue()
            BlockContentType.TEXT -> inflateInto(R.layout.list_block_item_text, titleBlockValue)
            BlockContentType.TAG -> inflateInto(R.layout.list_block_item_tag, titleBlockValue)
            BlockContentType.BADGE -> inflateInto(R.layout.list_block_item_badge, titleBlockValue)
            else -> Unit
        }
    }

    private fun applyHelperBlockValue() {
        when (config.helperBlockValue) {
            BlockContentType.NONE -> clearHelperBlockValue()
            BlockContentType.TEXT -> inflateInto(R.layout.list_block_item_text, helperBlockValue)
            BlockContentType.TAG -> inflateInto(R.layout.list_block_item_tag, helperBlockValue)
            BlockContentType.BADGE -> inflateInto(R.layout.list_block_item_badge, helperBlockValue)
            else -> Unit
        }
    }

    /**
     * This sets layout_gravity on the prefix and suffix within their parent. The casts require the
     * parent to be a LinearLayout, otherwise they throw ClassCastException.
     */
    private fun applyVerticalAlignment() {
        when (config.verticalAlignment) {
            VerticalAlignment.MIDDLE -> {
                (prefixLayout?.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                (suffixLayout?.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
            VerticalAlignment.TOP -> {
                (prefixLayout?.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                }
                (suffixLayout?.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                }
            }
        }
    }

    private fun applySpacing() {
        // Each cast throws if its section is null or its params are not margin params, so this
        // must run after bindViews.
        val prefixParams = prefixLayout?.layoutParams as ViewGroup.MarginLayoutParams
        val suffixParams = suffixLayout?.layoutParams as ViewGroup.MarginLayoutParams
        val topParams = topSection?.layoutParams as ViewGroup.MarginLayoutParams
        val bottomParams = bottomSection?.layoutParams as ViewGroup.MarginLayoutParams

        when (config.spacing) {
            // SMALL gives 12 dp between the prefix or suffix and the content and 4 dp above the
            // bottom section and below the top one. MEDIUM below gives 16 dp and 8 dp.
            Spacing.SMALL -> {
                val horizontalMargin = ColorResolver.dpToPx(context, 12)
                prefixParams.marginEnd = horizontalMargin
                // Both the relative margin (marginEnd) and the absolute margin (rightMargin) are
                // set, so the gap is the same whether the params resolve start and end or left and
                // right.
                prefixParams.rightMargin = horizontalMargin
                suffixParams.marginStart = horizontalMargin
                suffixParams.leftMargin = horizontalMargin

                val verticalMargin = ColorResolver.dpToPx(context, 4)
                topParams.bottomMargin = verticalMargin
                bottomParams.topMargin = verticalMargin
            }
            Spacing.MEDIUM -> {
                val horizontalMargin = ColorResolver.dpToPx(context, 16)
                prefixParams.marginEnd = horizontalMargin
                prefixParams.rightMargin = horizontalMargin
                suffixParams.marginStart = horizontalMargin
                suffixParams.leftMargin = horizontalMargin

                val verticalMargin = ColorResolver.dpToPx(context, 8)
                topParams.bottomMargin = verticalMargin
                bottomParams.topMargin = verticalMargin
            }
        }
    }

    /**
     * Everything is shown first because clearLayout only hides and inflateInto only shows the
     * section it fills. A section whose config is null or unmapped keeps this VISIBLE state even
     * when empty.
     */
    private fun applyAll() {
        // Show all sections
        topSection?.show()
        bottomSection?.show()
        prefixLayout?.show()
        suffixLayout?.show()
        captionBlockText?.show()
        titleBlockText?.show()
        helperBlockText?.show()
        captionBlockHelper?.show()
        titleBlockHelper?.show()
        helperBlockHelper?.show()
        captionBlockValue?.show()
        titleBlockValue?.show()
        helperBlockValue?.show()

        // applySpacing and applyVerticalAlignment run last, after any re-inflation, so they work
        // on the final prefix, suffix, top and bottom params.
        applyPrefix()
        applySuffix()
        applyCaptionText()
        applyCaptionBlockHelper()
        applyCaptionBlockValue()
        applyTitleBlockText()
        applyTitleBlockHelper()
        applyTitleBlockValue()
        applyHelperBlockValue()
        applyHelperBlockText()
        applyHelperBlockHelper()
        applySpacing()
        applyVerticalAlignment()
    }

    // Getters

    fun getTitle(): String? = config.title
    /**
     * These return the stored config, which may not match the views when a section was later
     * cleared or replaced through the public clear and setView methods.
     */
    fun getPrefix(): PrefixType = config.prefix
    fun getSuffix(): SuffixType = config.suffix
    fun getVerticalAlignment(): VerticalAlignment = config.verticalAlignment
    fun getSpacing(): Spacing = config.spacing
    fun getCaptionBlockHelper(): BlockContentType = config.captionBlockHelper
    fun getTitleBlockHelper(): BlockContentType = config.titleBlockHelper
    fun getHelperBlockHelper(): BlockContentType = config.helperBlockHelper
    fun getCaptionBlockValue(): BlockContentType = config.captionBlockValue
    fun getTitleBlockValue(): BlockContentType = config.titleBlockValue
    fun getHelperBlockValue(): BlockContentType = config.helperBlockValue

    // Child view getters return null when the section is empty
    fun getCaptionBlockHelperView(): View? =
        if (!captionBlockHelper?.let { it.childCount == 0 }!!) captionBlockHelper?.get(0) else null
    fun getTitleBlockHelperView(): View? =
        if (!titleBlockHelper?.let { it.childCount == 0 }!!) titleBlockHelper?.get(0) else null
    fun getHelperBlockHelperView(): View? =
        if (!helperBlockHelper?.let { it.childCount == 0 }!!) helperBlockHelper?.get(0) else null
    fun getCaptionBlockValueView(): View? =
        if (!captionBlockValue?.let { it.childCount == 0 }!!) captionBlockValue?.get(0) else null
    fun getTitleBlockValueView(): View? =
        if (!titleBlockValue?.let { it.childCount == 0 }!!) titleBlockValue?.get(0) else null
    fun getHelperBlockValueView(): View? =
        if (!helperBlockValue?.let { it.childCount == 0 }!!) helperBlockValue?.get(0) else null
    fun getPrefixView(): View? =
        if (!prefixLayout?.let { it.childCount == 0 }!!) prefixLayout?.get(0) else null
    fun getSuffixView(): View? =
        if (!suffixLayout?.let { it.childCount == 0 }!!) suffixLayout?.get(0) else null
    fun getTopView(): View? =
        if (!topSection?.let { it.childCount == 0 }!!) topSection?.get(0) else null
    fun getBottomView(): View? =
        if (!bottomSection?.let { it.childCount == 0 }!!) bottomSection?.get(0) else null
    fun getCaptionBlockTextView(): View? =
        if (!captionBlockText?.let { it.childCount == 0 }!!) captionBlockText?.get(0) else null
    fun getTitleBlockTextView(): View? =
        if (!titleBlockText?.let { it.childCount == 0 }!!) titleBlockText?.get(0) else null
    fun getHelperBlockTextView(): View? =
        if (!helperBlockText?.let { it.childCount == 0 }!!) helperBlockText?.get(0) else null

    // Clear methods

    fun clearCaptionBlockHelper() = captionBlockHelper?.let { clearLayout(it) }
    fun clearTitleBlockHelper() = titleBlockHelper?.let { clearLayout(it) }
    fun clearHelperBlockHelper() = helperBlockHelper?.let { clearLayout(it) }
    fun clearCaptionBlockValue() = captionBlockValue?.let { clearLayout(it) }
    fun clearTitleBlockValue() = titleBlockValue?.let { clearLayout(it) }
    fun clearHelperBlockValue() = helperBlockValue?.let { clearLayout(it) }
    fun clearPrefix() = prefixLayout?.let { clearLayout(it) }
    fun clearSuffix() = suffixLayout?.let { clearLayout(it) }

    /**
     * Removing the children and setting GONE go together: every filled path calls show afterwards,
     * while a clear leaves the section taking no space.
     */
    private fun clearLayout(layout: LinearLayout?) {
        layout?.removeAllViews()
        layout?.hide()
    }

    // Visibility helpers

    private fun View.show() {
        visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so a hidden section or text takes no space in the row.
     */
    private fun View.hide() {
        visibility = View.GONE
    }
}
