/*
 * A bottom navigation bar that takes its active index, label visibility, item list (as JSON) and
 * accessibility text from XML attributes or setters, keeps them in a shared Model, and rebuilds
 * its menu and styling from that model. The constructor reads the attributes, setNavJson parses
 * items into the model, and applyDefaults then rebuilds the menu, sets the background and text
 * appearance, and schedules the height and label layout changes. It also enables or disables
 * items, applies the color state lists and sets the selection. Setters that change items or label
 * visibility rerun applyDefaults, while setActiveIndex only reruns updateSelection. Menu item ids
 * are the items' list positions, and both updateMenuEnabled and updateSelection depend on that
 * mapping.
 */
package com.galsavik.ds.bottomnav

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import unnamed.ColorResolver
import unnamed.DimenIds2
import unnamed.DrawableIds2
import androidx.core.content.ContextCompat
import unnamed.NavItem
import unnamed.StyleIds
import unnamed.ViewIds

/**
 * Bottom Navigation Component
 *
 * Material Design bottom navigation bar.
 */
class BottomNav @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    // =========================================================
    // DATA CLASSES
    // =========================================================

    data class Model(
        var increaseLines: Boolean = false,
        var showLabel: Boolean = false,
        var activeIndex: Int = -1,
        var items: MutableList<NavItem>? = null,
        var contentDescription: String? = null,
    )

    // =========================================================
    // PUBLIC PROPERTIES
    // =========================================================

    val model = Model()
    /**
     * Keeps the constructor's attribute set as a property, so it can still be read after
     * construction.
     */
    val attrs: AttributeSet? = attrs

    /**
     * Recycled at the end of init, so its values must not be read after construction.
     */
    lateinit var styledAttrs: TypedArray

    // =========================================================
    // INIT
    // =========================================================

    init {

        // Get Styled Attributes
        styledAttrs =
            context.obtainStyledAttributes(
                attrs,
                BadgeAttrs.BottomNav
            )

        // Apply XML Attributes
        if (styledAttrs.length() > 0) {

            // Visits every styleable index in turn, so the branches run in the order of the index
            // constants, not the order the attributes appear in the XML.
            for (index in 0 until styledAttrs.length()) {

                // active-index
                if (index == BadgeAttrs.BottomNav_activeIndex) {

                    // -1 means no selection, and updateSelection treats any negative value that
                    // way.
                    model.activeIndex =
                        styledAttrs.getInt(index, -1)
                }

                // show-label
                else if (index == BadgeAttrs.BottomNav_showLabel) {

                    model.showLabel =
                        styledAttrs.getBoolean(index, false)
                }

                // nav-json
                else if (index == BadgeAttrs.BottomNav_items) {

                    // When the items attribute is absent, json is null. Any parse failure is
                    // swallowed inside setNavJson, which leaves model.items unchanged.
                    val json = styledAttrs.getString(index)
                    // This already runs applyDefaults once, possibly before showLabel or
                    // activeIndex has been read, depending on index order.
                    setNavJson(json)
                }

                // android:contentDescription
                else if (index == BadgeAttrs.BottomNav_android_contentDescription) {

                    // The fallback text applies when the attribute is not set, because getString
                    // then returns null.
                    model.contentDescription = styledAttrs.getString(index) ?: "this is a Bottom Navigation widget"
                }
            }
        }
        // Returns the TypedArray for reuse, so it must come after every read in the loop above.
        styledAttrs.recycle()

        // Rebuilds again with every attribute in place, which undoes any earlier pass triggered by
        // setNavJson that ran with incomplete model values.
        applyDefaults()
    }

    // =========================================================
    // APPLY DEFAULTS
    // =========================================================

    fun applyDefaults() {

        // Runs first so that the later steps, which walk the menu, see the current items. With
        // null items, the existing menu is left as it is.
        populateMenu()

        // Elevation
        elevation = 0f

        background =
            ContextCompat.getDrawable(
                context,
                DrawableIds2.ic_border_top
            )

        // The same appearance is used for the active and inactive states, so selection changes
        // color but not text size.
        setItemTextAppearanceActive(StyleIds.TextAppearance_Body_Xxs)
        setItemTextAppearanceInactive(StyleIds.TextAppearance_Body_Xxs)

        // Writes the model value back and posts the height and label layout update.
        setIncreaseLines(
            model.increaseLines
        )

        // Enabled / Disabled
        updateMenuEnabled()

        // Colors
        applyColors()

        // Selection
        updateSelection()
    }

    // =========================================================
    // UPDATE MENU ENABLED
    // =========================================================

    fun updateMenuEnabled() {

        val menu = menu
        val count = menu.size()

        // Walks the menu rather than model.items, because items without an icon are skipped in
        // populateMenu, so the menu can be shorter than the list.
        for (i in 0 until count) {

            val menuItem = menu.getItem(i)

            // The menu item's id is its list position (see populateMenu), and disabled must be
            // non-null or the assertion throws.
            val disabled =
                model.items!![menuItem.itemId].disabled!!

            // A disabled item keeps its color from the disabled rows of the state lists set in
            // applyColors.
            menuItem.isEnabled =
                !disabled
        }
    }

    // =========================================================
    // INCREASE LINES
    // =========================================================

    fun setIncreaseLines(value: Boolean) {

        model.increaseLines = value

        val bottomNav = this

        // Deferred to the view's message queue so it runs once the view has layout params and the
        // menu has created its item views. Calling it directly would run before those exist.
        post {
            updateLayoutForMode(value, bottomNav)
        }
    }

    // =========================================================
    // UPDATE SELECTION
    // =========================================================

    fun updateSelection() {

        // With no items there is nothing to select, and the checkable flags are left untouched.
        if (model.items.isNullOrEmpty()) {
            return
        }

        if (model.activeIndex < 0) {

            val menu = menu
            val count = menu.size()

            for (i in 0 until count) {

                val item = menu.getItem(i)

                // Making every item uncheckable stops the bar from showing any item as selected
                // when the active index is negative.
                item.setCheckable(false)
            }
        }

        // Works as an item id because ids equal list positions. For example, activeIndex 2 selects
        // the item added with id 2.
        selectedItemId = model.activeIndex
    }

    // =========================================================
    // ACCESSIBILITY INITIALIZATION
    // =========================================================
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Adds a click action whose label is the model's content description, on top of what the
        // superclass already reports.
        val action = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)
        info?.addAction(action)
    }
    // =========================================================
    // APPLY COLORS
    // =========================================================

    fun applyColors() {

        // Icon Colors
        val iconStates = arrayOf(
            intArrayOf(
                -android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            intArrayOf(
                android.R.attr.state_checked
            ),
            intArrayOf(
                -android.R.attr.state_enabled
            )
        )

        // Row order matters, because a ColorStateList uses the first state set that matches. A
        // checked but disabled item matches the checked row and gets the active color, so the
        // disabled row only applies to unchecked, disabled items.
        val iconColors = intArrayOf(

            // Default
            android.graphics.Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimaryGrey80
                )
            ),

            // Active
            android.graphics.Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorSecondary50
                )
            ),

            // Disabled
            android.graphics.Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimaryGrey60
                )
            )
        )

        // Icons use colorSecondary50 when checked, while text uses colorPrimaryGrey100, so the
        // selected icon and label can differ in color.
        val iconColorStateList =
            ColorStateList(
                iconStates,
                iconColors
            )

        // Text Colors
        val textStates = arrayOf(
            intArrayOf(
                -android.R.attr.state_checked,
                android.R.attr.state_enabled
            ),
            intArrayOf(
                android.R.attr.state_checked
            ),
            intArrayOf(
                -android.R.attr.state_enabled
            )
        )

        // Same three-state order as the icon list, so each row lines up with textStates.
        val textColors = intArrayOf(

            // Default
            android.graphics.Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimaryGrey80
                )
            ),

            // Active
            android.graphics.Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimaryGrey100
                )
            ),

            // Disabled
            android.graphics.Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimaryGrey60
                )
            )
        )

        val textColorStateList =
            ColorStateList(
                textStates,
                textColors
            )

        // Assigned after both lists are built. Each call replaces the lists, so rerunning
        // applyDefaults refreshes colors after a theme change in the context.
        itemIconTintList =
            iconColorStateList

        itemTextColor =
            textColorStateList
    }

    // =========================================================
    // POPULATE MENU
    // =========================================================

    fun populateMenu() {

        // Null items leave the current menu in place; an empty list clears it.
        val items = model.items
            ?: return

        // Clearing first stops repeated applyDefaults calls from adding duplicate items.
        menu.clear()

        for (i in items.indices) {

            // An item without an icon is skipped, but the remaining items keep their list position
            // as id. For example, with three items where item 1 has no icon, the menu holds ids 0
            // and 2.
            val iconResId =
                model.items!![i].icon
                    ?: continue

            // Group 0, with id and order both equal to the list index, so menu order follows list
            // order. The title starts empty and is filled only when labels are shown.
            menu.add(
                0,
                i,
                i,
                ""
            ).setIcon(iconResId)

            // Label Visibility
            if (model.showLabel) {

                // Set on every iteration with the same value, so only showLabel decides the mode.
                labelVisibilityMode = LABEL_VISIBILITY_LABELED

                menu.findItem(i)
                    .setTitle(
                        model.items!![i].label
                    )

            } else {

                labelVisibilityMode = LABEL_VISIBILITY_UNLABELED
            }
        }
    }

    // =========================================================
    // PUBLIC FUNCTIONS
    // =========================================================

    fun setActiveIndex(index: Int) {

        // Changes only the selection. The menu, colors and layout are not rebuilt.
        model.activeIndex = index

        updateSelection()
    }

    fun setItems(
        items: MutableList<NavItem>?
    ) {

        // Replacing the list triggers a full rebuild, so the menu, enabled states and selection
        // all follow the new items.
        model.items = items

        applyDefaults()
    }

    fun setNavJson(json: String?) {

        try {

            val navItems: MutableList<NavItem> = mutableListOf()
            // Expects an array of objects with optional label, icon (a drawable resource name) and
            // disabled fields.
            val jArray = JSONArray(json)
            val resources = resources;

            for (i in 0 until  jArray.length()) {
                val item = jArray.getJSONObject(i)

                // Read optional fields safely

                val label: String = if (item.has("label")) item.getString("label") else ""

                val iconName: String = if (item.has("icon")) item.getString("icon") else ""

                val iconResId = if (iconName.isNotEmpty()) {
                    // getIdentifier returns 0 when no drawable of that name exists in the app
                    // package, which is the same value used when no icon name is given.
                    resources.getIdentifier(iconName, "drawable", context.packageName)
                } else {
                    0
                }

                // Read disabled (default false)
                val disabled = if (item.has("disabled")) item.getBoolean("disabled") else false

                // Add to list
                navItems.add(NavItem(label, iconResId, disabled))
            } //for

            // The model is replaced only after the whole array has parsed. Any exception skips
            // both this line and the rebuild, so the previous items stay.
            model.items = navItems;
            applyDefaults()
        } catch (e: Exception) {
        }
    }

    fun setShowLabel(value: Boolean) {

        // Label visibility is applied while the menu is rebuilt, so a full applyDefaults pass is
        // needed.
        model.showLabel = value

        applyDefaults()
    }

    /**
     * Reads the model only; this can differ from the item the user last tapped if the model was
     * not updated.
     */
    fun getActiveIndex(): Int {

        return model.activeIndex
    }

    fun getItems(): MutableList<NavItem>? {

        return model.items
    }

    fun getShowLabel(): Boolean {

        return model.showLabel
    }

    companion object {

        // =========================================================
        // UPDATE BOTTOM NAV STYLE
        // =========================================================

        fun updateLayoutForMode(
            expanded: Boolean,
            bottomNav: BottomNav
        ) {

            // =========================================================
            // HEIGHT UPDATE
            // =========================================================

            val layoutParams = bottomNav.layoutParams

            // expanded comes from increaseLines: the two-line height dimen when true, the
            // single-line one otherwise.
            if (expanded) {

                layoutParams.height =
                    bottomNav.resources.getDimensionPixelSize(
                        DimenIds2.design_bottom_navigation_height_two
                    )

            } else {

                layoutParams.height =
                    bottomNav.resources.getDimensionPixelSize(
                        DimenIds2.design_bottom_navigation_height_single
                    )
            }

            // Reassigning the params is what makes the new height take effect through a new layout
            // request.
            bottomNav.layoutParams = layoutParams

            // =========================================================
            // MENU VIEW
            // =========================================================

            val menuView =
                bottomNav.getChildAt(0) as? BottomNavigationMenuView
                    ?: return

            // =========================================================
            // LOOP ALL NAV ITEMS
            // =========================================================

            for (i in 0 until menuView.childCount) {

                val navItem =
                    menuView.getChildAt(i)

                // =========================
                // ICON VIEW
                // =========================

                val iconView =
                    navItem.findViewById<ImageView>(
                        ViewIds.navigation_bar_item_icon_view
                    )

                // Raw pixels, not a dimension resource. In two-line mode the icon is moved up, and
                // in single-line mode its top padding is reset to 0.
                iconView?.setPadding(
                    0,
                    if (expanded) -(11) else 0,
                    0,
                    0
                )

                // =========================
                // LABEL VIEW
                // =========================

                val labelView =
                    navItem.findViewById<TextView>(
                        ViewIds.navigation_bar_item_large_label_view
                    )

                labelView?.apply {

                    // Two lines let a long label wrap in expanded mode; otherwise it stays on one
                    // line.
                    maxLines =
                        if (expanded) 2 else 1

                    // The 0.8 multiplier packs wrapped lines closer than the font's normal
                    // spacing.
                    setLineSpacing(0f, 0.8f)

                    gravity =
                        Gravity.TOP or Gravity.CENTER_HORIZONTAL

                    // The casts assume the label sits in a ViewGroup whose params are
                    // FrameLayout.LayoutParams, and they throw if it does not.
                    val parentLayout =
                        parent as ViewGroup

                    val layoutParams =
                        parentLayout.layoutParams as FrameLayout.LayoutParams

                    // Anchors the label's container to the top, so extra lines grow downward
                    // instead of shifting the label around its center.
                    layoutParams.gravity =
                        Gravity.TOP or Gravity.CENTER_HORIZONTAL

                    parentLayout.layoutParams =
                        layoutParams

                    // Top padding comes from separate dimens for the two-line and single-line
                    // modes.
                    setPadding(
                        0,
                        if (expanded)
                            context.resources.getDimensionPixelOffset(
                                DimenIds2.label_padding_top_two
                            )
                        else
                            context.resources.getDimensionPixelOffset(
                                DimenIds2.label_padding_top_single
                            ),
                        0,
                        0
                    )
                }

                val smallLabelView =
                    navItem.findViewById<TextView>(
                        ViewIds.navigation_bar_item_small_label_view
                    )

                // Gets the same treatment as the large label, so both label views wrap, align and
                // pad the same way.
                smallLabelView?.apply {

                    maxLines = if (expanded) 2 else 1
                    setLineSpacing(0f, 0.8f)
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    val parentLayout = parent as ViewGroup
                    val layoutParams = parentLayout.layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    parentLayout.layoutParams = layoutParams
                    setPadding(
                        0,
                        if (expanded) context.resources.getDimensionPixelOffset(DimenIds2.label_padding_top_two) else context.resources.getDimensionPixelOffset(DimenIds2.label_padding_top_single),
                        0,
                        0
                    )
                }

            }
        }
    } //companion

    override fun getAccessibilityClassName(): CharSequence {
        // Reports this class's name to accessibility services instead of the superclass name.
        return BottomNav::class.java.name
    }

    private val bottomHeight: Int
        get() {
            val resources = context.resources
            // Looks up the system navigation bar height dimen by name in the android package.
            // getIdentifier returns 0 when it is missing, and then 0 is returned.
            val resourceId =
                resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )

            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0 // fallback
            }
        }
}
