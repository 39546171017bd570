/*
 * Builds a segmented tab selector on top of TabLayout, with a custom view for each tab inflated
 * from a list of SelectorItem entries and shown as a label, an icon or a label with an icon. All
 * configuration lives in the shared SelectorModel. The XML attributes fill it in init, and each
 * property setter writes it and then calls refresh, except defaultSelectedPosition, which only
 * calls updateSelection. refresh restyles the strip, adds the tint listener, then runs
 * inflateTabs, updateSelection, updateTabMode and updateTabStates in that order, so tabs exist
 * before they are selected, laid out and enabled. updateTabStates counts wrapped labels after
 * drawing and feeds the count into lineCount, whose observer shortens or expands the labels.
 */
package com.galsavik.ds.selectors

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.properties.Delegates
import org.json.JSONArray
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import unnamed.ColorResolver
import unnamed.DimenIds
import unnamed.DrawableIds
import androidx.core.content.ContextCompat
import unnamed.IconPlacement
import androidx.core.widget.ImageViewCompat
import androidx.core.view.doOnPreDraw
import unnamed.R
import unnamed.SelectorItem
import unnamed.SelectorKind
import androidx.core.view.ViewCompat

/**
 * Tab based selector built on TabLayout
 * */
class Selector(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Observable delegate to observe line count and ellipsize labels
     * */
    private var lineCount: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Runs only when the count of multi-line labels changes. For example, 0 to 1 triggers
            // truncation, while a second pass that again finds 1 does nothing.
            ellipsizeLabels(newValue)
        }
    }

    /**
     * Holds the configuration of a selector
     * */
    data class SelectorModel (
        var selectorKind: SelectorKind = SelectorKind.LABEL,
        var selectorIconPlacing: IconPlacement = IconPlacement.LEFT,
        var stretchContainer: Boolean = false,
        var defaultSelectedPosition: Int = 0,
        var selectors: List<SelectorItem>? = null,
        var contentDescription: String? = null
    ) {
        /**
         * The text starts with "Model(" instead of the class name and lists all six fields in
         * declaration order.
         */
        override fun toString(): String {
            return "Model(selectorKind=" + selectorKind + ", selectorIconPlacing=" + selectorIconPlacing +
                    ", stretchContainer=" + stretchContainer + ", defaultSelectedPosition=" +
                    defaultSelectedPosition + ", selectors=" + selectors + ", contentDescription=" +
                    contentDescription + ")"
        }
    }

    /**
     * Model for selector to hold variable
     * */
    val model = SelectorModel()

    /**
     * attributes for selector, to hold attribute from xml or default selector attr in styles
     * */
    private var attributes = context.obtainStyledAttributes(attrs, BadgeAttrs.Selector)

    /**
     * Hold the tab strip ViewGroup which controls tab positions
     * */
    private var tabStrip: ViewGroup? = null

    /**
     * Copies the styled XML attributes into the model before the first refresh, so the first build
     * of the tabs already uses them.
     */
    init {
        for (i in 0 until attributes.length()) {
            when (i) {
                BadgeAttrs.Selector_selectorKind ->
                    model.selectorKind = SelectorKind.fromValue(attributes.getInt(i, 1))
                BadgeAttrs.Selector_selectorIconPlacing ->
                    model.selectorIconPlacing = IconPlacement.fromValue(attributes.getInt(i, 1))
                BadgeAttrs.Selector_stretchContainer ->
                    model.stretchContainer = attributes.getBoolean(i, false)
                BadgeAttrs.Selector_defaultSelectorSelectedPosition ->
                    model.defaultSelectedPosition = attributes.getInt(i, 0)
                BadgeAttrs.Selector_android_contentDescription ->
                    model.contentDescription = attributes.getString(i) ?: "this is a Selector widget"
            }
        }
        // The TypedArray goes back to the pool here and must not be read after this point.
        attributes.recycle()
        // Builds the initial tabs and sets tabStrip, which onMeasure dereferences, so this call
        // has to happen during construction.
        refresh()
    }

    /**
     * Default selected position for tab selector
     * */
    var defaultSelectedPosition
        get() = model.defaultSelectedPosition
        set(value) {
            // Does not rebuild the tabs. updateSelection may reset the stored value to 0, so
            // setting 7 on a three-item list reads back as 0.
            model.defaultSelectedPosition = value
            updateSelection()
        }

    /**
     * Placement of the icon relative to the label of LABEL_ICON selector items
     * */
    var selectorIconPlacing
        get() = model.selectorIconPlacing
        set(value) {
            model.selectorIconPlacing = value
            // The icon side is applied only at inflation time, so all tabs are rebuilt.
            refresh()
        }

    /**
     * Choose whether the Selector is a LABEL or ICON or LABEL_ICON
     * */
    var selectorKind
        get() = model.selectorKind
        set(value) {
            model.selectorKind = value
            // Switching kind changes which layout each tab inflates, so all tabs are rebuilt.
            refresh()
        }

    /**
     * Sets the selector items from a JSON array of objects with optional label, icon and disabled keys
     * */
    fun setSelectorJson(json: String) {
        // Any parse failure lands in the empty catch, and the model is assigned only after the
        // loop. A bad entry therefore leaves the previous items and tabs unchanged.
        try {
            val selectors = mutableListOf<SelectorItem>()
            val jsonArray = JSONArray(json)
            val res = resources

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Missing keys fall back to an empty label, no icon and enabled.
                val label = if (jsonObject.has("label")) jsonObject.getString(
                    "label"
                ) else ""

                var iconResourceName = ""
                if (jsonObject.has("icon")) {
                    iconResourceName = jsonObject.getString("icon")
                }

                val disabled = if (jsonObject.has("disabled")) jsonObject.getBoolean(
                    "disabled"
                ) else false

                val icon = if (iconResourceName.isNotEmpty()) {
                    // getIdentifier returns 0 when no drawable has that name. So
                    // [{"label":"Day","icon":"ic_day"},{"label":"Week","disabled":true}] yields
                    // ("Day", id of ic_day or 0, false) and ("Week", 0, true).
                    res.getIdentifier(iconResourceName, "drawable", context.packageName)
                } else {
                    0
                }

                selectors.add(SelectorItem(label, icon, disabled))
            }
            model.selectors = selectors
            refresh()
        } catch (e: Exception) {}
    }
    /**
     * Change selectors list to custom model
     * */
    var selectors: List<SelectorItem>?
        get() = model.selectors
        set(value) {
            // Assigning null leaves the selector with no tabs after refresh.
            model.selectors = value
            refresh()
        }

    /**
     * Pass a boolean value True to take both Selector to cover the entire given container view.
     * USe this boolean value true to make segmented control, that is the bleed out margins of
     * Selector have extended its width with the parent view.
     * */
    var stretchContainer
        get() = model.stretchContainer
        set(value) {
            model.stretchContainer = value
            // Tab mode is chosen from this flag in updateTabMode, which refresh runs.
            refresh()
        }

    /**
     * Secondary constructor
     * */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) :
            this(context, attrs, 0)

    /**
     * Delegates unchanged to TabLayout's class name.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return super.getAccessibilityClassName()
    }

    /**
     * Function to apply defaults on a selector
     *
     * */
    private fun refresh() {
        // Child 0 is cast to ViewGroup and treated as the strip holding the tab views. It is
        // cached because onMeasure takes its final height from it.
        tabStrip = this.getChildAt(0) as ViewGroup
        tabStrip!!.layoutParams.height = LayoutParams.WRAP_CONTENT
        setSelectedTabIndicatorColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        setSelectedTabIndicator(
            ContextCompat.getDrawable(context, DrawableIds.ic_selected_bg)
        )
        // A null ripple colour removes the touch ripple, so the selected-tab drawable is the only
        // feedback.
        setTabRippleColor(null)
        setTabIndicatorFullWidth(true)
        minimumHeight = this.resources.getDimensionPixelSize(DimenIds.selector_minimum_height)
        background = ContextCompat.getDrawable(context, DrawableIds.ic_tab_bg)
        // Recolours tabs as selection moves. ICON tabs tint their image, and other kinds tint
        // their text and compound drawables. Selected tabs get colorPrimaryInverse, unselected
        // tabs colorPrimary60, and reselection does nothing.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                if (model.selectorKind != SelectorKind.ICON) {
                    tab?.tintLabelTab(AttrResourceIds.colorPrimaryInverse)
                } else {
                    tab?.tintIconTab(AttrResourceIds.colorPrimaryInverse)
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                if (model.selectorKind != SelectorKind.ICON) {
                    tab?.tintLabelTab(AttrResourceIds.colorPrimary60)
                } else {
                    tab?.tintIconTab(AttrResourceIds.colorPrimary60)
                }
            }

            override fun onTabReselected(tab: Tab?) {

            }
        })
        // The order matters: tabs must exist before updateSelection can select one, and
        // updateTabStates indexes the tabs just inflated.
        inflateTabs()
        updateSelection()
        updateTabMode()
        updateTabStates()
        // Tabs and mode have changed, so layout and drawing are redone.
        requestLayout()
        invalidate()
    }

    /**
     * Applies the disabled state of each item to its tab and counts multi-line labels
     * */
    private fun updateTabStates() {
        // Observe line count of labels
        val multiLineTabs = Ref.IntRef()
        // Both counters are mutable boxes captured by every pre-draw lambda. Lambdas that run
        // separately, at each tab's next draw, therefore add to one shared total.
        val drawnTabs = Ref.IntRef()
        // Resetting to 0 fires ellipsizeLabels(0) when the previous count was nonzero, which
        // restores maxLines to 5 before the new count arrives.
        lineCount = 0
        var i = 0
        // The guard is needed because the do-while body runs once before its condition is checked.
        if (tabCount > 0) {
            do {
                if (model.selectorKind != SelectorKind.ICON) {
                    val tabAt: Tab? = getTabAt(i)
                    val tabView: View? = tabAt?.customView
                    val textView: TextView? = tabView?.findViewById(R.id.tab)
                    if (textView != null) {
                        // Each label reports once, just before its next draw. The tab that brings
                        // drawnTabs up to tabCount publishes the total: with four tabs of which
                        // two wrap, lineCount becomes 2 after the fourth callback.
                        textView.doOnPreDraw {
                            if (textView.lineCount > 1) {
                                multiLineTabs.element++
                            }
                            if (++drawnTabs.element == tabCount) {
                                lineCount = multiLineTabs.element
                            }
                        }
                        // The disabled flag goes to the text, its container and the tab view
                        // itself, so a disabled tab stops responding to clicks.
                        textView.isEnabled = !model.selectors!![i].disabled!!
                        // Alpha is lowered only for disabled items. Enabled tabs keep the freshly
                        // inflated layout's alpha because every refresh inflates new views.
                        if (model.selectors!![i].disabled!!) textView.alpha = 0.3f
                        (textView.parent as View).apply {
                            isEnabled =
                                !model.selectors!![i].disabled!!
                        }
                        getTabAt(i)?.view?.apply {
                            isEnabled =
                                !model.selectors!![i].disabled!!
                        }
                    }
                } else {
                    val tabAt: Tab? = getTabAt(i)
                    val tabView: View? = tabAt?.customView
                    // ICON tabs have no text to measure. Only the custom view and its parent are
                    // enabled or disabled here.
                    if (tabView is LinearLayout) {
                        tabView.isEnabled = !model.selectors!![i].disabled!!
                        if (model.selectors!![i].disabled!!) tabView.alpha = 0.3f
                        (tabView.parent as View).apply {
                            isEnabled =
                                !model.selectors!![i].disabled!!
                        }
                    }
                }
                // Advancing the index before the check lets the loop end after the last tab.
                val nextIndex = i + 1
                i = nextIndex
            } while (nextIndex < tabCount)
        }
    }


    /**
     * function to tint image programmatically
     * */
    private fun tintImage(imageView: ImageView, @ColorInt color: Int) {
        // A single-colour tint list applies the same colour in every view state.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    /**
     * function to update the selected tab
     * */
    private fun updateSelection() {
        // Falls back to the first tab when the stored position is negative, past the end or
        // disabled. With three items, a position of 5 becomes 0.
        if (model.selectors != null) {
            // fall back to the first tab for an out-of-range or disabled position
            if (model.defaultSelectedPosition < 0) {
                model.defaultSelectedPosition = 0
            } else if (model.defaultSelectedPosition >= model.selectors!!.size) {
                model.defaultSelectedPosition = 0
            } else if (model.selectors!![model.defaultSelectedPosition].disabled!!) {
                model.defaultSelectedPosition = 0
            }
        }
        // When there are no items, no tab exists at the position and the remaining calls do
        // nothing.
        val selectedTabAt: Tab? = getTabAt(model.defaultSelectedPosition)
        // Marks the custom view selected so that state-dependent drawables inside its layout can
        // react.
        selectedTabAt?.customView?.apply { isSelected = true }
        if (model.selectorKind != SelectorKind.ICON) {
            // The colour is applied directly as well as through the listener.
            selectedTabAt?.tintLabelTab(AttrResourceIds.colorPrimaryInverse)
        } else {
            selectedTabAt?.tintIconTab(AttrResourceIds.colorPrimaryInverse)
        }
        selectedTabAt?.select()
    }

    /**
     * Function to inflate the tabs
     * */
    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun inflateTabs() {
        // Starts from an empty strip each time. A null list leaves it empty.
        removeAllTabs()
        if (model.selectors == null) {
            return
        }
        for (i in model.selectors!!.indices) {
            // Label kinds inflate tab_layout with a TextView, and ICON inflates tab_image_layout
            // with an ImageView.
            val view = if (model.selectorKind != SelectorKind.ICON) {
                val view =
                LayoutInflater.from(context).inflate(R.layout.tab_layout, null) as LinearLayout
                val txt = view.findViewById<TextView>(R.id.tab)
                txt.text = model.selectors!![i].label
                // Only LABEL_ICON attaches the icon as a compound drawable. Side placements use
                // size_spacing_xs padding and top or bottom placements use
                // selector_drawable_padding. An id of 0 draws nothing.
                if (model.selectorKind == SelectorKind.LABEL_ICON) {
                    when (model.selectorIconPlacing) {
                        IconPlacement.LEFT -> {
                            model.selectors!![i].icon?.apply {
                                txt.compoundDrawablePadding =
                                    resources.getDimensionPixelSize(DimenIds.size_spacing_xs)
                                txt.setCompoundDrawablesWithIntrinsicBounds(this, 0, 0, 0)
                            }
                        }

                        IconPlacement.TOP -> {
                            model.selectors!![i].icon?.apply {
                                txt.compoundDrawablePadding =
                                    resources.getDimensionPixelSize(DimenIds.selector_drawable_padding)
                                txt.setCompoundDrawablesWithIntrinsicBounds(0, this, 0, 0)
                            }
                        }

                        IconPlacement.RIGHT -> {
                            model.selectors!![i].icon?.apply {
                                txt.compoundDrawablePadding =
                                    resources.getDimensionPixelSize(DimenIds.size_spacing_xs)
                                txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, this, 0)
                            }
                        }

                        IconPlacement.BOTTOM -> {
                            model.selectors!![i].icon?.apply {
                                txt.compoundDrawablePadding =
                                    resources.getDimensionPixelSize(DimenIds.selector_drawable_padding)
                                txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, this)
                            }
                        }
                    }
                } else {
                    // Plain labels explicitly carry no compound drawables.
                    txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // This runs before updateSelection clamps the position. A disabled default at
                // index 2 starts inactive here, and updateSelection later selects and tints tab 0.
                if (model.defaultSelectedPosition == i && !model.selectors!![i].disabled!!) {
                    txt.setTextColor(
                        Color.parseColor(
                            ColorResolver.resolve(
                                context,
                                AttrResourceIds.colorPrimaryInverse
                            )
                        )
                    )
                    // Tinting comes after the drawables are attached so the filter reaches them.
                    txt.tintCompoundDrawables(Color.parseColor(
                        ColorResolver.resolve(
                            context,
                            AttrResourceIds.colorPrimaryInverse
                        )
                    ))
                } else {
                    txt.setTextColor(
                        Color.parseColor(
                            ColorResolver.resolve(context, AttrResourceIds.colorPrimary60)
                        )
                    )
                    txt.tintCompoundDrawables(Color.parseColor(
                        ColorResolver.resolve(
                            context,
                            AttrResourceIds.colorPrimary60
                        )
                    ))
                }
                view
            } else {
                val image_view =
                LayoutInflater.from(context).inflate(R.layout.tab_image_layout, null) as LinearLayout
                // Ids of 0 are skipped, and the image then keeps whatever the layout declares.
                model.selectors!![i].icon?.takeIf { it != 0 }?.apply {
                    image_view.findViewById<ImageView>(R.id.tab_image)
                        .setImageDrawable(ContextCompat.getDrawable(context, this))
                }
                if (model.defaultSelectedPosition == i && !model.selectors!![i].disabled!!) {
                    tintImage(
                        image_view.findViewById(R.id.tab_image),
                        Color.parseColor(
                            ColorResolver.resolve(
                                context,
                                AttrResourceIds.colorPrimaryInverse
                            )
                        )
                    )
                } else {
                    tintImage(
                        image_view.findViewById(R.id.tab_image),
                        Color.parseColor(
                            ColorResolver.resolve(
                                context,
                                AttrResourceIds.colorPrimary60
                            )
                        )
                    )
                }
                image_view
            }
            // Both kinds of tab get the same small vertical padding and no horizontal padding.
            ViewCompat.setPaddingRelative(
                view,
                0,
                context.resources.getDimensionPixelSize(DimenIds.size_spacing_xxs),
                0,
                context.resources.getDimensionPixelSize(DimenIds.size_spacing_xxs)
            )
            // The custom view is attached right after the tab is added, so getTabAt(i) cannot be
            // null here.
            addTab(newTab(), i)
            getTabAt(i)!!.setCustomView(view)
        }
    }

    /**
     * function to set the appropriate tab mode
     * */
    private fun updateTabMode() {
        // Fixed mode shares the available width among the tabs to fill the container. Otherwise
        // tabs keep their natural width and scroll.
        if (model.stretchContainer) {
            tabMode = MODE_FIXED
            tabGravity = GRAVITY_FILL
        } else {
            tabMode = MODE_SCROLLABLE
            tabGravity = GRAVITY_FILL
        }
        // Stretch gravity makes the indicator drawable cover the full tab height. Combined with
        // full-width indicators, it acts as the selected tab's background.
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH)
    }

    /**
     * Function to apply the tint to the text view compound drawable based on its state
     *
     * @param color
     * */
    private fun TextView.tintCompoundDrawables(@ColorInt color: Int) {
        // SRC_IN keeps each drawable's shape and alpha but replaces its colours with the given
        // one.
        val drawables: Array<Drawable?> = compoundDrawables
        for (d in drawables.filterNotNull()) {
            d.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }


    /**
     * Function to apply the tint to the image view based on its state
     *
     * @param attr
     * */
    private fun Tab.tintIconTab(@AttrRes attr: Int) {
        // Does nothing when the custom view has no tab_image, as with label tabs.
        this.customView?.findViewById<ImageView>(R.id.tab_image)?.let {
            tintImage(it, Color.parseColor(ColorResolver.resolve(context, attr)))
        }
    }

    /**
     * Function to apply the tint to the text view based on its state
     *
     * @param attr
     * */
    private fun Tab.tintLabelTab(@AttrRes attr: Int) {
        // Text and any compound icons get the same resolved colour so they match.
        this.customView?.findViewById<TextView>(R.id.tab)
            ?.setTextColor(Color.parseColor(ColorResolver.resolve(context, attr)))
        this.customView?.findViewById<TextView>(R.id.tab)
            ?.tintCompoundDrawables(Color.parseColor(ColorResolver.resolve(context, attr)))
    }

    /**
     * Function to ellipsize() tabs
     *
     * @param lineCount
     * */
    private fun ellipsizeLabels(lineCount: Int) {
        // The argument is the number of labels that wrapped, not a line count. Exactly one wrapped
        // label shortens it, and any other count allows up to 5 lines.
        var i = 0
        if (tabCount > 0) {
            do {
                if (model.selectorKind != SelectorKind.ICON) {
                    val tabAt: Tab? = getTabAt(i)
                    val textView = tabAt?.customView?.findViewById<TextView>(R.id.tab)
                    if (textView != null) {
                        if (lineCount == 1) {
                            if (textView.lineCount > 1) {
                                // This branch is reached only from the pre-draw callback, so the
                                // layout exists. If the first line ends at offset 10, the first 7
                                // characters plus an ellipsis remain. The label stays replaced
                                // until tabs are inflated again.
                                textView.text = ("${
                                    textView.text.subSequence(
                                        0,
                                        max(textView.layout.getLineEnd(0) - 3, 0)
                                    )
                                }\u2026")
                            }
                        } else {
                            // The 0 that updateTabStates sets at the start of each pass also lands
                            // here.
                            textView.maxLines = 5
                        }
                    }
                }
                val nextIndex = i + 1
                i = nextIndex
            } while (nextIndex < tabCount)
        }
    }

    /**
     * Set the content description as an accessibility action.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // Adds a click action whose label is the content description, which is non-null only when
        // the XML attribute was read.
        super.onInitializeAccessibilityNodeInfo(info)
        info.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                model.contentDescription
            )
        )
    }

    /**
     * A first pass lets TabLayout measure normally. Each child is then measured with unbounded
     * height to find the tallest natural height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var measuredHeight = 0
        val numChildren = childCount
        if (numChildren > 0) {
            for (i in 0 until numChildren) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                if (child.measuredHeight > measuredHeight) {
                    measuredHeight = child.measuredHeight
                }
            }
        }

        var heightMeasureSpec = heightMeasureSpec

        if (measuredHeight != 0) {
            // The tallest child's height becomes an exact height; if children measure to 0, the
            // caller's height spec stays. For example, children measuring 40 and 48 give exactly
            // 48.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // The width from the second pass is kept, but the height is replaced with the tab strip's
        // measured height.
        setMeasuredDimension(width, tabStrip!!.measuredHeight)
    }
}
