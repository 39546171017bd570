/*
 * Binds a ContentBlock.Model, supplied through ModelProvider, to the views that model holds.
 * Styled attributes are copied into model fields, and refresh then pushes those fields into the
 * header, text and button views. applyAttributes is the usual entry point and ends in refresh.
 * refresh runs refreshLayout's fixed sequence: header visibility, caption, title and description
 * text, button texts, button orientation, and finally the button layout. updateButtonLayout
 * chooses a side-by-side or a stacked arrangement from the secondary button's text; only the
 * stacked one applies the size-based text appearances, margins and colors. inflateInto and
 * clearChildren work on a caller-given container, apart from that flow.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galsavik.ds.contentblock.ContentBlock

/**
 * Holds no view references of its own; every view it touches is read from the model. Most writes
 * use safe calls, so a missing view is skipped. The exception is applySizeStyles, whose casts to
 * View need labelTextView, descriptionTextView, children and linearLayoutButtonContainer to be
 * non-null.
 */
class ContentBlockBinder(val provider: ModelProvider, val context: Context) {
    /**
     * Obtained once at construction from the given context's layout inflater service and reused by
     * inflateInto.
     */
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Keeps the last array passed to applyAttributes; the binder only assigns it.
     */
    var typedArray: TypedArray? = null

    /**
     * A getter, not a stored field: each access asks the provider again, so replacing the
     * provider's model redirects all later binding.
     */
    val model: ContentBlock.Model get() = provider.model

    /**
     * Copies recognised attributes into the model, then calls refresh so the views reflect them.
     * Each loop position i from 0 to length()-1 is compared directly with the BadgeAttrs index
     * constants, and positions matching none of them are skipped. String attributes set the model
     * field to null when getString finds nothing, so title and description later show the literal
     * "ContentBlock".
     */
    fun applyAttributes(attributes: TypedArray) {
        this.typedArray = attributes
        val n = attributes.length()

        for (i in 0 until n) {
            when (i) {
                BadgeAttrs.ContentBlock_contentBlockSize -> {
                    // Numeric enum attributes are read with a default and mapped through the
                    // type's from(); a missing size falls back to XS's integer value.
                    val value = attributes.getInt(i, ContentBlockSize.XS.toInt())
                    model.size = ContentBlockSize.from(value)
                }

                BadgeAttrs.ContentBlock_headerType -> {
                    val value = attributes.getInt(i, HeaderType.Badge.toInt())
                    model.headerType = HeaderType.from(value)
                }

                BadgeAttrs.ContentBlock_caption -> {
                    val value = attributes.getString(i)
                    model.caption = value
                }

                BadgeAttrs.ContentBlock_title -> {
                    val value = attributes.getString(i)
                    model.title = value
                }

                BadgeAttrs.ContentBlock_titleColor -> {
                    // The stored Int is later handed by updateHeadingColor straight to
                    // setTextColor as a color; when the attribute is absent, the stored value is
                    // AttrResourceIds.colorPrimaryGrey100 itself.
                    val value = attributes.getInt(i, AttrResourceIds.colorPrimaryGrey100)
                    model.titleColor = value
                }

                BadgeAttrs.ContentBlock_description -> {
                    val value = attributes.getString(i)
                    model.description = value
                }

                BadgeAttrs.ContentBlock_descriptionColor -> {
                    val value = attributes.getInt(i, AttrResourceIds.colorPrimaryGrey80)
                    model.descriptionColor = value
                }

                BadgeAttrs.ContentBlock_primaryCTA -> {
                    val value = attributes.getString(i)
                    model.primaryCTA = value
                }

                BadgeAttrs.ContentBlock_secondaryCTA -> {
                    val value = attributes.getString(i)
                    model.secondaryCTA = value
                }

                BadgeAttrs.ContentBlock_buttonOrientation -> {
                    val value = attributes.getInt(i, 2)
                    model.buttonOrientation = ButtonOrientation.from(value)
                }

                BadgeAttrs.ContentBlock_children -> {
                    val value = attributes.getInt(i, HeaderType.Badge.toInt())
                    HeaderType.from(value)
                }
                BadgeAttrs.ContentBlock_android_contentDescription -> {
                    val value = attributes.getString(i)
                    // When set, this overrides the title-based text in applyContentDescription.
                    model.contentDescription = value
                }
            }
        }

        // Runs once after all attributes, so each view is updated from the complete model rather
        // than once per attribute.
        refresh()
    }

    /**
     * Empties and hides parent, inflates layoutRes into it, then shows it, so the container
     * becomes visible only once the new content is attached. With a null parent, the inflated view
     * has no root and is attached nowhere.
     */
    fun inflateInto(layoutRes: Int, parent: LinearLayout?) {
        clearChildren(parent)
        inflater.inflate(layoutRes, parent)
        if (parent != null) {
            show(parent)
        }
    }

    /**
     * Removing children and hiding go together; a null parent makes this a no-op.
     */
    fun clearChildren(parent: LinearLayout?) {
        parent?.removeAllViews()
        if (parent != null) {
            hide(parent)
        }
    }

    fun hide(v: View) {
        v.visibility = View.GONE
    }

    fun show(v: View) {
        v.visibility = View.VISIBLE
    }

    /**
     * Single refresh entry point; everything currently goes through refreshLayout.
     */
    fun refresh() {
        refreshLayout()
    }

    /**
     * Order matters. updateHeaderType must run before bindText, which only fills header views that
     * are already visible. The title, description and button texts are written before
     * updateButtonLayout, which reads the secondary button's text; an absent secondaryCTA leaves that
     * button empty. updateButtonLayout runs last and replaces the layout params of
     * linearLayoutContainer and the button container that applyButtonOrientation may have set.
     */
    fun refreshLayout() {

        updateHeaderType()
        updateHeading()
        updateTitle()
        // The primary text is passed as-is, while a null secondaryCTA becomes an empty string,
        // which updateButtonLayout treats as having no secondary button.
        model.buttonPrimary?.setText(model.primaryCTA)
        model.buttonSecondary?.setText(model.secondaryCTA.orEmpty())
        applyButtonOrientation()
        updateButtonLayout()
    }

    /**
     * Writes model.description into descriptionTextView; a null description shows the literal
     * "ContentBlock".
     */
    fun updateTitle() {
        val textView = model.descriptionTextView
        textView?.text = model.description ?: "ContentBlock"
    }

    /**
     * Leaves the color untouched when descriptionColor is null; otherwise the stored Int goes to
     * setTextColor as a color value, not resolved as a resource.
     */
    fun updateTitleColor() {
        val colorResourceId = model.descriptionColor ?: return
        val color = colorResourceId
        model.descriptionTextView?.setTextColor(color)
    }

    /**
     * Shows model.title in labelTextView, with the same "ContentBlock" fallback as the
     * description.
     */
    fun updateHeading() {
        val textView = model.labelTextView
        textView?.text = model.title ?: "ContentBlock"
    }

    /**
     * Same pattern as updateTitleColor, applied to titleColor on labelTextView.
     */
    fun updateHeadingColor() {
        val colorResourceId = model.titleColor ?: return
        val color = colorResourceId
        model.labelTextView?.setTextColor(color)
    }

    /**
     * Makes exactly one header view visible for Text, Tag and Badge, and hides the header
     * container for None or any other value, including null. For None only the container changes,
     * so the child views keep their previous visibility. Ends with bindText, which relies on these
     * visibilities.
     */
    fun updateHeaderType() {
        when (model.headerType) {
            HeaderType.None -> model.linearLayoutHeader?.visibility = View.GONE
            HeaderType.Text -> {
                model.linearLayoutHeader?.visibility = View.VISIBLE
                model.headerTextView?.visibility = View.VISIBLE
                model.headerTagView?.visibility = View.GONE
                model.headerBadgeView?.visibility = View.GONE
            }

            HeaderType.Tag -> {
                model.linearLayoutHeader?.visibility = View.VISIBLE
                model.headerTextView?.visibility = View.GONE
                model.headerTagView?.visibility = View.VISIBLE
                model.headerBadgeView?.visibility = View.GONE
            }

            HeaderType.Badge -> {
                model.linearLayoutHeader?.visibility = View.VISIBLE
                model.headerTextView?.visibility = View.GONE
                model.headerTagView?.visibility = View.GONE
                model.headerBadgeView?.visibility = View.VISIBLE
            }

            else -> model.linearLayoutHeader?.visibility = View.GONE
        }
        bindText()
    }

    /**
     * Writes the caption only into header views that are currently visible. A null or empty
     * caption writes nothing, so the views keep their old text; for example, clearing a caption
     * that was "New" still shows "New".
     */
    fun bindText() {
        val caption = model.caption
        if (!caption.isNullOrEmpty()) {
            if (model.headerTextView?.visibility == View.VISIBLE) {
                model.headerTextView?.text = model.caption
            }
            if (model.headerTagView?.visibility == View.VISIBLE) {
                model.headerTagView?.text = model.caption.toString()
            }
            if (model.headerBadgeView?.visibility == View.VISIBLE) {
                model.headerBadgeView?.setText(model.caption)
            }
        }
    }

    /**
     * Horizontal gives both buttons one shared wrap-content LayoutParams and a left padding on the
     * secondary button: size_spacing_m for XXS to M, size_spacing_l for L and XL. setPadding
     * replaces all four sides, so the other three become 0. Vertical acts only for XXS and stacks
     * full-width buttons with a top padding; other sizes leave the container unchanged. None hides
     * the container.
     */
    fun applyButtonOrientation() {
        when (model.buttonOrientation) {
            ButtonOrientation.None -> model.linearLayoutButtonContainer?.visibility = View.GONE
            ButtonOrientation.Horizontal -> {
                model.linearLayoutButtonContainer?.visibility = View.VISIBLE
                model.linearLayoutButtonContainer?.orientation = LinearLayout.HORIZONTAL
                val buttonLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                model.buttonPrimary?.layoutParams = buttonLayoutParams
                model.buttonSecondary?.layoutParams = buttonLayoutParams
                when (model.size) {
                    ContentBlockSize.XXS -> model.buttonSecondary?.setPadding(
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m),
                        0,
                        0,
                        0
                    )
                    ContentBlockSize.XS -> model.buttonSecondary?.setPadding(
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m),
                        0,
                        0,
                        0
                    )
                    ContentBlockSize.S -> model.buttonSecondary?.setPadding(
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m),
                        0,
                        0,
                        0
                    )
                    ContentBlockSize.M -> model.buttonSecondary?.setPadding(
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m),
                        0,
                        0,
                        0
                    )
                    ContentBlockSize.L -> model.buttonSecondary?.setPadding(
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_l),
                        0,
                        0,
                        0
                    )
                    ContentBlockSize.XL -> model.buttonSecondary?.setPadding(
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_l),
                        0,
                        0,
                        0
                    )
                    else -> {}
                }
            }
            ButtonOrientation.Vertical -> {
                if (model.size == ContentBlockSize.XXS) {
                    model.linearLayoutButtonContainer?.visibility = View.VISIBLE
                    model.linearLayoutButtonContainer?.orientation = LinearLayout.VERTICAL
                    val buttonLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The params set on linearLayoutContainer here are replaced again by
                    // updateButtonLayout, which runs right after in refreshLayout.
                    model.linearLayoutContainer?.layoutParams = buttonLayoutParams
                    model.buttonPrimary?.layoutParams = buttonLayoutParams
                    model.buttonSecondary?.layoutParams = buttonLayoutParams
                    model.buttonSecondary?.setPadding(
                        0,
                        context.resources.getDimensionPixelOffset(DimenIds.size_spacing_base),
                        0,
                        0
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Sets the badge size, button sizes, heading and body text appearances and top margins for
     * each size, then sets both text colors. For example, M gives medium buttons, Heading_M,
     * Body_M and size_spacing_s above the label; XL differs from L only in a medium badge and
     * Heading_Xl.
     */
    fun applySizeStyles() {
        when (model.size) {
            ContentBlockSize.XL -> {
                model.headerBadgeView?.setSize(SizeCategory.Medium, true)
                model.buttonPrimary?.setSize(ButtonSize.Large, true)
                model.buttonSecondary?.setSize(ButtonSize.Large, true)
                model.labelTextView?.setTextAppearance(
                    context,
                    StyleIds.TextAppearance_Heading_Xl
                )
                model.descriptionTextView?.setTextAppearance(
                    context,
                    StyleIds.TextAppearance_Body_L
                )
                // These non-null casts throw if a view is missing; setTopMargin also clears the
                // other three margins.
                setTopMargin(model.labelTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_base))
                setTopMargin(model.descriptionTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_l))
                setTopMargin(model.children as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(
                    model.linearLayoutButtonContainer as View,
                    context.resources.getDimensionPixelOffset(DimenIds.size_spacing_l)
                )
            }

            ContentBlockSize.L -> {
                model.headerBadgeView?.setSize(SizeCategory.Small, true)
                model.buttonPrimary?.setSize(ButtonSize.Large, true)
                model.buttonSecondary?.setSize(ButtonSize.Large, true)
                model.labelTextView?.setTextAppearance(context, StyleIds.TextAppearance_Heading_L)
                model.descriptionTextView?.setTextAppearance(context, StyleIds.TextAppearance_Body_L)
                setTopMargin(model.labelTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_base))
                setTopMargin(model.descriptionTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_l))
                setTopMargin(model.children as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(
                    model.linearLayoutButtonContainer as View,
                    context.resources.getDimensionPixelOffset(DimenIds.size_spacing_l)
                )
            }

            ContentBlockSize.M -> {
                model.headerBadgeView?.setSize(SizeCategory.Small, true)
                model.buttonPrimary?.setSize(ButtonSize.Medium, true)
                model.buttonSecondary?.setSize(ButtonSize.Medium, true)
                model.labelTextView?.setTextAppearance(context, StyleIds.TextAppearance_Heading_M)
                model.descriptionTextView?.setTextAppearance(context, StyleIds.TextAppearance_Body_M)
                setTopMargin(model.labelTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s))
                setTopMargin(model.descriptionTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(model.children as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(
                    model.linearLayoutButtonContainer as View,
                    context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m)
                )
            }

            ContentBlockSize.S -> {
                model.headerBadgeView?.setSize(SizeCategory.Small, true)
                model.buttonPrimary?.setSize(ButtonSize.Small, true)
                model.buttonSecondary?.setSize(ButtonSize.Small, true)
                model.labelTextView?.setTextAppearance(context, StyleIds.TextAppearance_Heading_S)
                model.descriptionTextView?.setTextAppearance(context, StyleIds.TextAppearance_Body_M)
                setTopMargin(model.labelTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s))
                setTopMargin(model.descriptionTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s))
                setTopMargin(model.children as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(
                    model.linearLayoutButtonContainer as View,
                    context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m)
                )
            }

            ContentBlockSize.XS -> {
                model.headerBadgeView?.setSize(SizeCategory.Small, true)
                model.buttonPrimary?.setSize(ButtonSize.Small, true)
                model.buttonSecondary?.setSize(ButtonSize.Small, true)
                model.labelTextView?.setTextAppearance(context, StyleIds.TextAppearance_Heading_Xs)
                model.descriptionTextView?.setTextAppearance(context, StyleIds.TextAppearance_Body_S)
                setTopMargin(model.labelTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_xs))
                setTopMargin(model.descriptionTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_xxs))
                setTopMargin(model.children as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(
                    model.linearLayoutButtonContainer as View,
                    context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m)
                )
            }

            ContentBlockSize.XXS -> {
                model.headerBadgeView?.setSize(SizeCategory.Small, true)
                model.buttonPrimary?.setSize(ButtonSize.Small, true)
                model.buttonSecondary?.setSize(ButtonSize.Small, true)
                model.labelTextView?.setTextAppearance(
                    context,
                    StyleIds.TextAppearance_Body_S_Bold
                )
                model.descriptionTextView?.setTextAppearance(
                    context,
                    StyleIds.TextAppearance_Body_S
                )
                setTopMargin(model.labelTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_xs))
                setTopMargin(model.descriptionTextView as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_xxs))
                setTopMargin(model.children as View, context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m))
                setTopMargin(
                    model.linearLayoutButtonContainer as View,
                    context.resources.getDimensionPixelOffset(DimenIds.size_spacing_m)
                )
            }

            else -> {}
        }

        // Runs after the text appearances, so these colors replace any color an appearance set.
        // Each is resolved from a theme attribute to a hex string and parsed by Color.parseColor,
        // which throws IllegalArgumentException on an unparseable string.
        model.labelTextView?.setTextColor(
            Color.parseColor(
                ColorResolver.getHexColor(
                    context,
                    AttrResourceIds.colorPrimaryGrey100
                )
            )
        )
        model.descriptionTextView?.setTextColor(
            Color.parseColor(
                ColorResolver.getHexColor(
                    context,
                    AttrResourceIds.colorPrimaryGrey80
                )
            )
        )
    }

    /**
     * Chooses the arrangement from the secondary button's current text, so refreshLayout must set
     * that text first. Empty text gives one horizontal row: content and buttons side by side, with
     * the secondary button gone. Otherwise content and buttons stack at full width and
     * applySizeStyles runs. A null buttonSecondary makes the checked string "null", which is not
     * empty, so the stacked branch is taken.
     */
    fun updateButtonLayout() {
        // Secondary button has no text
        if (model.buttonSecondary?.getButtonText().toString().isEmpty()) {
            model.linearLayoutContainer?.visibility = View.VISIBLE
            model.linearLayoutContainer?.orientation = LinearLayout.HORIZONTAL
            model.buttonSecondary?.visibility = View.GONE

            // Outer container takes the full width
            val headerLayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            headerLayoutParams.gravity = Gravity.CENTER_VERTICAL
            model.linearLayoutContainer?.layoutParams = headerLayoutParams

            // Ensure container1 uses a 70% weight and align with container2
            model.linearLayoutContainer?.weightSum = 1.0f
            // Width 0 lets the weights alone split the row: with weightSum 1.0, a 1000 px wide
            // container gives about 700 px to content and 300 px to buttons.
            val container1LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            container1LayoutParams.weight =
                0.7f // Allocate 70% of the container width to container1
            model.linearLayoutContentContainer?.layoutParams = container1LayoutParams

            // Button container takes the remaining 30%, vertically centered
            val container2LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            container2LayoutParams.weight = 0.3f // Allocate 30% of the container width to container2
            container2LayoutParams.gravity = Gravity.CENTER_VERTICAL // Center vertically
            model.linearLayoutButtonContainer?.layoutParams = container2LayoutParams
        } else {
            model.linearLayoutContainer?.visibility = View.VISIBLE
            model.linearLayoutContainer?.orientation = LinearLayout.VERTICAL
            model.buttonSecondary?.visibility = View.VISIBLE

            // Restore default layout parameters
            val layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Plain MATCH_PARENT/WRAP_CONTENT params drop the weights and gravity set by the other
            // branch, so switching back from the row layout leaves no 70/30 split behind.
            model.linearLayoutContainer?.layoutParams = layoutParams

            val container1Params =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            model.linearLayoutContentContainer?.layoutParams = container1Params

            val container2Params =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            model.linearLayoutButtonContainer?.layoutParams = container2Params

            // Size styles are applied only in this stacked case, so a block whose secondary button
            // has no text keeps its earlier styles.
            applySizeStyles()
        }
    }

    /**
     * An explicit contentDescription takes priority. Otherwise the title-based description from
     * resolveContentDescription is used.
     */
    fun applyContentDescription() {
        if (model.contentDescription == null) {
            model.labelTextView?.contentDescription = resolveContentDescription()
        } else {
            model.labelTextView?.contentDescription = model.contentDescription
        }
    }

    /**
     * Concatenates with no separator: the title "Offers" yields "Offers" directly followed by the
     * in_value string; with no title, "ContentBlock" takes its place.
     */
    fun resolveContentDescription(): String {
        return if (model.title != null) {
            model.title + context.resources.getString(StringIds.in_value)
        } else {
            "ContentBlock" + context.resources.getString(StringIds.in_value)
        }
    }

    /**
     * setMargins replaces all four margins, so left, right and bottom become 0. Views whose params
     * are not MarginLayoutParams, or are null, are left unchanged; requestLayout makes the new
     * margin take effect.
     */
    fun setTopMargin(view: View, topMargin: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, topMargin, 0, 0)
            view.requestLayout()
        }
    }

    /**
     * Lets the binder reach the model through an owner instead of holding it, which is what the
     * model getter relies on.
     */
    interface ModelProvider {
        val model: ContentBlock.Model
    }

    companion object
}
