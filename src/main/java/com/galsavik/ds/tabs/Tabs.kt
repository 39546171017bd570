/*
 * Turns a list of tab items into a Material TabLayout whose tabs are custom inflated views, styled
 * by label kind, appearance, size and fill mode. In init, XML attributes are copied into the
 * shared Model. setup then rebuilds everything in a fixed order: tab views, selection, mode and
 * gravity, enabled state and margins, then the indicator and background. The tabKind,
 * tabAppearance, tabSize and tabs setters rerun setup, and so does setSelectorJson after it parses
 * a JSON tab list. Once the tab texts are laid out, their line counts feed an observable property
 * that decides whether labels are cut to one line or may wrap.
 */
package com.galsavik.ds.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.google.android.material.tabs.TabLayout
import kotlin.properties.Delegates
import org.json.JSONArray
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import unnamed.ColorResolver
import unnamed.DimenIds2
import unnamed.DrawableIds2
import unnamed.LabelType
import unnamed.LayoutIds
import unnamed.RouteType
import unnamed.TabItem
import unnamed.TabSize
import unnamed.ViewIds
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

class Tabs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the attribute array only while init reads it; it is recycled there and must not be
     * read afterwards.
     */
    private lateinit var styledAttributes: TypedArray
    /**
     * The TabLayout's first child, the strip that holds the tab views. setup assigns it and
     * onMeasure reads it, so onMeasure depends on init having run setup.
     */
    private var tabStrip: ViewGroup? = null
    /**
     * Holds the configuration: public setters write here before rebuilding, and the build methods
     * take their settings from it.
     */
    val model = Model()

    /**
     * Number of tabs whose label wraps past one line. On change, labels are truncated
     * when exactly one tab wraps, otherwise allowed up to five lines.
     */
    private var lineCount: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            ellipsizeTabText(newValue)
        }
    }

    init {

        // Indices in this array follow the BadgeAttrs.Tabs styleable, so length() counts the
        // attributes in that styleable, not those set in XML.
        styledAttributes = context.obtainStyledAttributes(attrs, BadgeAttrs.Tabs)
        val indexCount = styledAttributes.length()
        var totalPadding: Int

        // The loop visits every index from 0 to length minus one, so each case below runs once
        // whether or not the attribute was set. Unset ones take the getInt or getBoolean default,
        // which replaces the Model's own default (tabSize code 2, position 0, fillContainer
        // false).
        if (indexCount > 0) {
            var attr = 0
            do {
                when (attr) {
                    BadgeAttrs.Tabs_tabKind -> {
                        model.tabKind = LabelType.getByCode(
                            styledAttributes.getInt(
                                attr,
                                1
                            )
                        )
                    }

                    BadgeAttrs.Tabs_tabAppearance -> {
                        model.tabAppearance = RouteType.getByCode(
                            styledAttributes.getInt(
                                attr,
                                1
                            )
                        )
                    }

                    BadgeAttrs.Tabs_tabSize -> {
                        model.tabSize = TabSize.getByCode(
                            styledAttributes.getInt(
                                attr,
                                2
                            )
                        )
                    }

                    BadgeAttrs.Tabs_fillContainer -> {
                        model.fillContainer = styledAttributes.getBoolean(
                            attr,
                            false
                        )
                    }

                    BadgeAttrs.Tabs_defaultSelectedPosition -> {
                        model.defaultSelectedPosition = styledAttributes.getInt(
                            attr,
                            0
                        )
                    }

                    BadgeAttrs.Tabs_android_contentDescription -> {
                        // getString yields null for an unset attribute, so after this case
                        // contentDescription holds either the XML text or this fallback.
                        model.contentDescription = styledAttributes.getString(
                            attr
                        ) ?: "this is a Tabs widget"
                    }
                }

                // totalPadding only carries the next index; the loop ends once it reaches
                // indexCount.
                totalPadding = attr + 1
                if (totalPadding >= indexCount) {
                    break
                }

                attr = totalPadding

            } while (true)
        }
        styledAttributes.recycle()

        // Configure TabLayout behavior
        setup()
    }

    /**
     * Fixed tabs get no horizontal margin so they split the width evenly; scrollable tabs get
     * size_spacing_s on both sides. The tab view's params must be MarginLayoutParams, and tabIndex must
     * be a valid tab index.
     */
    fun applyTabMargins(tabIndex: Int) {

        // Child 0 is the tab strip, whose children are the tab views in tab order. tabMode must
        // already be set here; setup calls applyTabModeAndGravity before updateTextLineCounts,
        // which calls this for each tab.
        val tabLayout = getChildAt(0)
        val tabView = (tabLayout as ViewGroup).getChildAt(tabIndex)
        val params =
            tabView.layoutParams as MarginLayoutParams
        params.setMargins(
            if (tabMode == MODE_FIXED) 0 else resources.getDimensionPixelSize(DimenIds2.size_spacing_s),
            0,
            if (tabMode == MODE_FIXED) 0 else resources.getDimensionPixelSize(DimenIds2.size_spacing_s),
            0
        )
        tabView.requestLayout()
    }

    fun setup() {

        tabStrip = getChildAt(0) as ViewGroup
        // Lets the strip take the height of its content rather than a fixed height.
        tabStrip!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The built-in indicator colour is cleared here; applyAppearanceStyle later supplies a
        // tinted indicator drawable.
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, android.R.color.transparent))
        // Flips the whole view, including the tab strip and its tab views, about its horizontal
        // axis.
        rotationX = 180f
        // Full width together with INDICATOR_GRAVITY_STRETCH from applyTabModeAndGravity makes the
        // indicator drawable cover the selected tab.
        setTabIndicatorFullWidth(true)
        // The view's own minimum height uses the same Small-versus-other rule that buildTabViews
        // applies to each tab text.
        updateMinimumHeight()

        addOnTabSelectedListener(object : OnTabSelectedListener {

            // Shows a transient colour for 300 ms, then settles on the resting selected colour. In
            // the Normal appearance that is colorPrimary60, then colorPrimaryGrey100, the colour
            // buildTabViews gives the default tab. Other appearances keep colorPrimaryInverse
            // throughout.
            override fun onTabSelected(tab: Tab?) {

                if (model.tabAppearance == RouteType.Normal) {
                    setTabTextColor(tab, AttrResourceIds.colorPrimary60)
                } else {
                    setTabTextColor(tab, AttrResourceIds.colorPrimaryInverse)
                }

                val tabSelectionColorResetCountDownTimer =
                    object : CountDownTimer(300, 50) {
                        // Ticks every 50 ms are ignored; only the finish callback changes
                        // anything.
                        override fun onTick(
                            millisUntilFinished: Long
                        ) {
                        }

                        // The appearance is checked when the timer finishes, so a change made
                        // during the 300 ms decides the final colour.
                        override fun onFinish() {
                            if (model.tabAppearance == RouteType.Normal) {
                                setTabTextColor(
                                    tab,
                                    AttrResourceIds.colorPrimaryGrey100
                                )
                            } else {
                                setTabTextColor(
                                    tab,
                                    AttrResourceIds.colorPrimaryInverse
                                )
                            }
                        }
                    }
                tabSelectionColorResetCountDownTimer.start()
            }

            // Restores the resting unselected colour, the same one buildTabViews uses for tabs
            // other than the default.
            override fun onTabUnselected(tab: Tab?) {
                if (model.tabAppearance == RouteType.Normal) {
                    setTabTextColor(
                        tab,
                        AttrResourceIds.colorPrimaryGrey80
                    )
                } else {
                    setTabTextColor(
                        tab,
                        AttrResourceIds.colorPrimaryInverse
                    )
                }
            }

            override fun onTabReselected(tab: Tab?) {
            }

        })

        // Order matters: tab views must exist before selection and enabled state are applied, and
        // tabMode must be set before updateTextLineCounts reads it for margins.
        buildTabViews()
        applySelection()
        applyTabModeAndGravity()
        updateTextLineCounts()
        applyAppearanceStyle()
    }

    private fun updateTextLineCounts() {

        // count and measuredCount are captured by every pre-draw callback below, so they
        // accumulate across all tabs. count is the number of wrapped labels, and measuredCount is
        // the number of tabs reported so far.
        var count = 0
        var measuredCount = 0
        // If the old value differed, resetting to 0 fires the observer, which gives every label
        // maxLines 5 before the new counts arrive.
        lineCount = 0
        if (tabCount > 0) {
            var index = 0
            do {
                val i = index
                val tabTextView: TextView?
                val tabView = getTabAt(i)
                tabTextView = if (tabView == null) {
                    null
                } else {
                    val tabLayout: View? = tabView.customView
                    if (tabLayout == null) {
                        null
                    } else {
                        tabLayout.findViewById<TextView>(ViewIds.tab_text)
                    }
                }

                if (tabTextView != null) {

                    // Line counts are only known after layout, so they are read just before
                    // drawing, and the property is published only once every tab has reported.
                    // Example: with three tabs where only the second wraps, count is 1 at the
                    // third callback, so lineCount becomes 1 and that label is cut.
                    tabTextView.doOnPreDraw {

                        if (tabTextView.lineCount > 1) count++
                        measuredCount++
                        if (measuredCount == tabCount) {
                            lineCount = count
                        }
                    }

                    // Requires model.tabs to be non-null and each item's disabled flag to be
                    // non-null; tab i here is the item buildTabViews inflated at index i.
                    tabTextView.isEnabled = !model.tabs!![i].disabled!!
                    if (model.tabs!![i].disabled!!) {
                        // Dims disabled labels; enabled ones keep the default alpha because each
                        // setup inflates fresh views.
                        tabTextView.alpha = 0.4f
                    }
                    (tabTextView.parent as View).isEnabled = !model.tabs!![i].disabled!!
                }

                (getTabAt(i)?.view)?.isEnabled =
                    !model.tabs!![i].disabled!!
                // Applied per tab here because it needs both the tab views and the tab mode set
                // just before.
                applyTabMargins(i)
                if (index + 1 >= tabCount) break
                index += 1
            } while (true)
        }
    }

    private fun applySelection() {

        val tabList = model.tabs
        if (tabList != null) {
            // Clamps the stored position: a value out of range, or one pointing at a disabled tab,
            // falls back to 0. Example: with 3 tabs, 5 becomes 0, and 1 becomes 0 if tab 1 is
            // disabled. With null tabs the value is left as it is.
            if (model.defaultSelectedPosition >= 0 && model.defaultSelectedPosition < tabList.size) {
                if (tabList[model.defaultSelectedPosition].disabled!!) {
                    model.defaultSelectedPosition = 0
                }
            } else {
                model.defaultSelectedPosition = 0
            }
        }
        // getTabAt returns null for an index outside the current tabs, so with no tabs every step
        // below does nothing.
        val selectedTab = getTabAt(model.defaultSelectedPosition)
        selectedTab?.customView?.isSelected = true
        // Sets the resting selected colour directly. The select call below then goes through
        // TabLayout's selection, which notifies the listener added in setup.
        if (model.tabAppearance == RouteType.Normal) {
            setTabTextColor(
                selectedTab,
                AttrResourceIds.colorPrimaryGrey100
            )
        } else {
            setTabTextColor(selectedTab, AttrResourceIds.colorPrimaryInverse)
        }
        (selectedTab)?.select()
    }

    private fun applyAppearanceStyle() {

        // In the Normal appearance: no ripple, an indicator tinted colorPrimary50 and a
        // transparent background. Otherwise: a colorPrimary40 ripple and a colorPrimary30
        // indicator on a colorPrimary60 background. The result of ColorResolver.colorResolver goes
        // through Color.parseColor, which throws IllegalArgumentException for text it cannot
        // parse.
        if (model.tabAppearance == RouteType.Normal) {
            setTabRippleColor(null)
            setSelectedTabIndicator(
                ColorResolver.tint(
                    context,
                    ContextCompat.getDrawable(context, DrawableIds2.ic_tab_selected_bg),
                    Color.parseColor(ColorResolver.colorResolver(context, AttrResourceIds.colorPrimary50))
                )
            )
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            setTabRippleColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        ColorResolver.colorResolver(
                            context,
                            AttrResourceIds.colorPrimary40
                        )
                    )
                )
            )
            setSelectedTabIndicator(
                ColorResolver.tint(
                    context,
                    ContextCompat.getDrawable(context, DrawableIds2.ic_tab_selected_bg),
                    Color.parseColor(
                        ColorResolver.colorResolver(
                            context,
                            AttrResourceIds.colorPrimary30
                        )
                    )
                )
            )
            setBackgroundColor(
                Color.parseColor(
                    ColorResolver.colorResolver(
                        context,
                        AttrResourceIds.colorPrimary60
                    )
                )
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun buildTabViews() {
        // Clears the old tabs first, so that null tabs leave none.
        removeAllTabs()
        val tabList = model.tabs ?: return
        val k = tabList.size - 1
        if (k >= 0) {
            var i = 0
            do {
                // Inflated without a parent, so the layout root's own layout params are not
                // applied.
                val tabView = LayoutInflater.from(context)
                    .inflate(LayoutIds.tabs_layout, null)
                val tabTextView = tabView.findViewById<TextView>(ViewIds.tab_text)
                tabTextView.text = if (tabList[i].label.isEmpty()) "" else tabList[i].label
                // The icon shows only for LABEL_ICON. Its value is a drawable resource id, and 0,
                // which setSelectorJson stores when no icon was found, leaves the text without a
                // drawable.
                if (tabList[i].icon != null && model.tabKind == LabelType.LABEL_ICON) {
                    tabList[i].icon?.let {
                        tabTextView.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
                    }
                } else {
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Sets only top and bottom padding, size_spacing_s each; horizontal spacing comes
                // from applyTabMargins.
                ViewCompat.setPaddingRelative(
                    tabTextView,
                    0,
                    context.resources.getDimensionPixelSize(DimenIds2.size_spacing_s),
                    0,
                    context.resources.getDimensionPixelSize(DimenIds2.size_spacing_s)
                )
                // In the Normal appearance the default tab gets colorPrimaryGrey100 and the others
                // colorPrimaryGrey80; any other appearance uses colorPrimaryInverse for both. Text
                // and icon share one colour in every branch.
                if (model.defaultSelectedPosition == i) {
                    if (model.tabAppearance == RouteType.Normal) {
                        tabTextView.setTextColor(
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryGrey100
                                )
                            )
                        )
                        tintCompoundDrawables(
                            tabTextView,
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryGrey100
                                )
                            )
                        )
                    } else {

                        tabTextView.setTextColor(
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryInverse
                                )
                            )
                        )
                        tintCompoundDrawables(
                            tabTextView,
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryInverse
                                )
                            )
                        )
                    }
                } else {

                    if (model.tabAppearance == RouteType.Normal) {

                        tabTextView.setTextColor(
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryGrey80
                                )
                            )
                        )
                        tintCompoundDrawables(
                            tabTextView,
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryGrey80
                                )
                            )
                        )
                    } else {

                        tabTextView.setTextColor(
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryInverse
                                )
                            )
                        )
                        tintCompoundDrawables(
                            tabTextView,
                            Color.parseColor(
                                ColorResolver.colorResolver(
                                    context,
                                    AttrResourceIds.colorPrimaryInverse
                                )
                            )
                        )
                    }
                }
                // Small gets the small minimum and any other size the medium one, the same rule
                // updateMinimumHeight applies to the whole view.
                tabTextView.minimumHeight =
                    if (model.tabSize == TabSize.Small)
                        resources.getDimensionPixelSize(DimenIds2.tab_minimum_height_small)
                    else
                        resources.getDimensionPixelSize(DimenIds2.tab_minimum_height_medium)
                // Adding the first tab to an empty TabLayout selects it, so tab 0 starts selected
                // until applySelection runs.
                val newTab = this.newTab()
                addTab(newTab, i)
                // The custom view is attached after addTab, through the tab just inserted at i.
                getTabAt(i)!!.customView = tabView
                // Exits after index k, the last item; an empty list never enters the loop because
                // k is then -1.
                if (i == k) {
                    return
                }
                i++
            } while (true)
        }
    }

    private fun updateMinimumHeight() {

        minimumHeight = if (model.tabSize == TabSize.Small) {
            resources.getDimensionPixelSize(DimenIds2.tab_minimum_height_small)
        } else {
            resources.getDimensionPixelSize(DimenIds2.tab_minimum_height_medium)
        }
    }

    private fun applyTabModeAndGravity() {

        // Fill spreads fixed tabs across the width, otherwise the tabs scroll. Gravity is FILL in
        // both branches, so only the mode differs.
        if (model.fillContainer) {
            tabMode = MODE_FIXED
            tabGravity = GRAVITY_FILL
        } else {
            tabMode = MODE_SCROLLABLE
            tabGravity = GRAVITY_FILL
        }
        // Stretch gravity makes the indicator span the full height, so the indicator drawable
        // serves as the selected tab's background.
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH)
    }

    private fun tintCompoundDrawables(view: TextView, color: Int) {
        // SRC_IN keeps each drawable's shape and alpha but replaces its colours with the given
        // colour; empty compound slots are skipped.
        view.compoundDrawables
            .filterNotNull()
            .forEach { drawable ->
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
    }

    /**
     * Resolves the attribute through ColorResolver, then applies the colour to the label text and
     * its icon. A null tab, or one without a custom view or tab_text, is left unchanged.
     */
    private fun setTabTextColor(selectedTab: Tab?, color: Int) {
        selectedTab?.customView?.findViewById<TextView>(ViewIds.tab_text)?.setTextColor(
            Color.parseColor(
                ColorResolver.colorResolver(
                    context,
                    color
                )
            )
        )
        selectedTab?.customView?.findViewById<TextView>(ViewIds.tab_text)?.let {
            tintCompoundDrawables(
                it,
                Color.parseColor(
                    ColorResolver.colorResolver(
                        context,
                        color
                    )
                )
            )
        }
    }

    /**
     * The parameter shadows the property of the same name. With 1, each label laid out over
     * several lines is cut to its first line minus three characters, plus an ellipsis: a first
     * line ending at offset 12 keeps 9 characters, and an offset of 3 or less keeps none. Any
     * other value gives every label maxLines 5. This reads tabTextView.layout, so it must run
     * after layout.
     */
    private fun ellipsizeTabText(lineCount: Int) {

        if (tabCount > 0) {
            var index = 0
            do {
                val i = index
                val tabView = getTabAt(i)
                val tabTextView: TextView? =
                    tabView?.customView?.findViewById<TextView>(ViewIds.tab_text)
                if (tabTextView != null) {
                    if (lineCount == 1) {
                        if (tabTextView.lineCount > 1) {
                            val firstVisibleIndex =
                                tabTextView.layout.getLineEnd(0)
                            tabTextView.text = tabTextView.text.subSequence(
                                0,
                                (if (firstVisibleIndex > 3) firstVisibleIndex - 3 else 0)
                            ).toString() + "…"
                        }
                    } else {
                        tabTextView.maxLines = 5
                    }
                }
                // Stops after the last tab; tabCount is read again on each pass.
                if (index + 1 == tabCount) {
                    return
                }
                index += 1
            } while (true)
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Reports this class name to accessibility services in place of TabLayout's.
        return Tabs::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        // Adds a click action whose label is the content description from XML or the fallback set
        // in init.
        info.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                model.contentDescription

            )
        )
    }

    /**
     * Measures normally first, then remeasures each direct child with an unspecified height to
     * learn its natural height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var maxChildHeight = 0

        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                    )
                )
                val childHeight = child.measuredHeight
                if (childHeight > maxChildHeight) {
                    maxChildHeight = childHeight
                }
            }
        }
        // The tallest child's height is imposed as an exact height; if every child measured 0, the
        // incoming spec is used again. Example: a strip wanting 64 px gives EXACTLY 64.
        super.onMeasure(
            widthMeasureSpec,
            if (maxChildHeight != 0) MeasureSpec.makeMeasureSpec(
                maxChildHeight,
                MeasureSpec.EXACTLY
            )
            else heightMeasureSpec
        )
        // The final height is the strip's measured height, replacing what super just set.
        setMeasuredDimension(measuredWidth, tabStrip!!.measuredHeight)
    }

    /**
     * Expects a JSON array of objects with an optional label (default empty), an optional icon
     * drawable name and an optional disabled flag (default false).
     */
    fun setSelectorJson(json: String) {
        try {
            // Malformed JSON throws here or in the loop, before model.tabs is assigned, and the
            // catch below then leaves the current tabs in place.
            val jsonArray = JSONArray(json)
            val itemList = mutableListOf<TabItem>()
            val resources = this.resources
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val label = if (jsonObject.has("label")) jsonObject.getString("label") else ""
                val iconName = if (jsonObject.has("icon")) jsonObject.getString("icon") else ""
                val disabled =
                    if (jsonObject.has("disabled")) jsonObject.getBoolean("disabled") else false
                val iconResId =
                    if (iconName.isNotEmpty()) {
                        // getIdentifier returns 0 when the app package has no drawable of that
                        // name, which buildTabViews treats as no icon.
                        resources.getIdentifier(iconName, "drawable", context.packageName)
                    } else 0

                itemList.add(
                    TabItem(
                        label = label,
                        icon = iconResId,
                        disabled = disabled
                    )
                )
            }
            // Assigning model.tabs and then calling setup does the same as the tabs setter.
            model.tabs = itemList
            setup()
        } catch (e: Exception) {
        }
    }

    var tabKind: LabelType
        get() = model.tabKind
        set(value) {

            model.tabKind = value
            // Icons are applied only while tab views are built, so changing the kind needs a full
            // rebuild.
            setup()
        }

    var tabAppearance: RouteType
        get() = model.tabAppearance
        set(value) {

            model.tabAppearance = value
            // Colours, ripple, indicator and background depend on the appearance, so all tabs are
            // rebuilt.
            setup()
        }

    var tabSize: TabSize
        get() = model.tabSize
        set(value) {

            model.tabSize = value
            // Both the tab text minimum height and the view minimum height depend on size, so
            // setup reapplies both.
            setup()
        }

    var fillContainer: Boolean
        get() = model.fillContainer
        set(value) {

            model.fillContainer = value
            // Changes mode and gravity only; tab views and margins are not rebuilt here.
            applyTabModeAndGravity()
        }

    var defaultSelectedPosition: Int
        get() = model.defaultSelectedPosition
        set(value) {

            model.defaultSelectedPosition = value
            // applySelection may clamp the value, so reading it back can give 0. Example: setting
            // 7 with three tabs reads back 0.
            applySelection()
        }

    var tabs: List<TabItem>?
        get() = model.tabs
        set(value) {

            model.tabs = value
            setup()  // full rebuild
        }

    /**
     * State behind the view's public properties.
     */
    data class Model(
        var tabKind: LabelType = LabelType.LABEL,
        var tabAppearance: RouteType = RouteType.Normal,
        var tabSize: TabSize = TabSize.Medium,
        var fillContainer: Boolean = false,
        var defaultSelectedPosition: Int = 0,
        var tabs: List<TabItem>? = null,
        var contentDescription: String? = null
    )
}
