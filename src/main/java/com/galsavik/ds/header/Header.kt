/*
 * A composite app bar that inflates its own layout, which holds a toolbar, tabs, a drawer layout
 * with a start (burger) drawer and an end (profile) drawer, and a search area. All of these are
 * driven from one mutable HeaderState. XML attributes are read into that state during
 * construction, and applyHeaderState then pushes the state onto the views. Each public setter
 * updates one field and re-applies only the part it affects. Toolbar action items are rebuilt by
 * refreshToolbarMenu in three groups whose positions follow from the utility-icon count. Search
 * mode is marked by the cancel text being visible; most setters return early while it is shown so
 * they do not undo the hidden toolbar state.
 */
package com.galsavik.ds.header

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.galsavik.ds.accordionlist.AccordionList
import com.galsavik.ds.avatar.Avatar
import com.galsavik.ds.listsection.ListSection
import com.galsavik.ds.search.Search
import com.galsavik.ds.tabs.Tabs
import org.json.JSONArray
import unnamed.AttrResourceIds
import unnamed.AvatarKind
import unnamed.BadgeAttrs
import unnamed.ColorResolver
import unnamed.DimenIds2
import unnamed.DrawableIds2
import unnamed.LayoutIds
import unnamed.ListLayoutType
import unnamed.LogoKind
import unnamed.PageTitleKind
import androidx.core.content.res.ResourcesCompat
import unnamed.SearchHeaderKind
import unnamed.SearchState
import unnamed.StyleIds
import unnamed.ViewIds

/**
 * Inflates and binds its children before anything else in init, so every setter can assume the
 * views exist once construction finishes.
 */
class Header(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Holds everything the header displays, so applyHeaderState, exitSearchMode and
     * refreshToolbarMenu can redraw from it at any time. A null avatarKind means there is no
     * avatar menu item. A null tabVisible leaves the tabs' visibility untouched, and a null
     * suffixIcon means there is no suffix item.
     */
    class HeaderState(
        var prefixIcon: Drawable? = null,
        var suffixIcon: Drawable? = null,
        var logoKind: LogoKind = LogoKind.BadgeName,
        var pageTitleKind: PageTitleKind? = PageTitleKind.None,
        var logoTitle: String = "",
        var avatarKind: AvatarKind? = AvatarKind.Initials,
        var headerInitials: String = "",
        var utilityIconIds: List<Int>? = null,
        var searchEnabled: Boolean = false,
        var profileMenuOpen: Boolean = false,
        var compactMode: Boolean = false,
        var searchKind: SearchHeaderKind? = SearchHeaderKind.Icon,
        var searchHint: String? = null,
        var tabVisible: Boolean? = null,
        var burgerKind: ListLayoutType? = null,
        var accessibilityLabel: String? = null,
    )

    /**
     * Every lateinit view below is assigned in bindViews, which is the first statement of init.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var tabs: Tabs
    private lateinit var navIcon: ImageView
    private lateinit var titleText: TextView
    private lateinit var titleIcon: ImageView
    private lateinit var titleAvatar: Avatar
    private lateinit var burgerListSection: ListSection
    private lateinit var burgerAccordionList: AccordionList
    private lateinit var profileAccountListSection: ListSection
    private lateinit var profileJioListSection: ListSection
    private lateinit var profileMenu: NavigationView
    private lateinit var burgerMenu: NavigationView
    private lateinit var searchContainer: RelativeLayout
    private lateinit var searchLayout: LinearLayout
    private lateinit var titleLayout: LinearLayout
    /**
     * searchFull and searchIcon are separate Search views. Only searchIcon is switched between the
     * Icon and Full states and opens search mode when clicked.
     */
    private lateinit var searchFull: Search
    private lateinit var cancelText: TextView
    private lateinit var searchIcon: Search
    /**
     * Obtained at construction and recycled at the end of init, so it must not be read after
     * construction.
     */
    private var styleAttributes: TypedArray = context.obtainStyledAttributes(attrs, BadgeAttrs.Header)
    private var headerState = HeaderState()

    init {
        bindViews()
        // length() is the size of the styleable array, not the number of attributes actually set,
        // so every branch below runs. Attributes that were not set take their defaults. For
        // example, a missing utilityIcons yields "", JSONArray("") throws, and the catch stores an
        // empty list.
        val count = styleAttributes.length()
        if (count > 0) {
            var index = 0
            do {
                // Post-increment: attributeIndex takes the current value, and index moves on for
                // the while test.
                val attributeIndex = index++
                when {
                    attributeIndex == BadgeAttrs.Header_prefixIcon -> headerState.prefixIcon = styleAttributes.getDrawable(attributeIndex)
                    attributeIndex == BadgeAttrs.Header_suffixIcon -> headerState.suffixIcon = styleAttributes.getDrawable(attributeIndex)
                    // Code 1 is passed to fromCode when the attribute is absent.
                    attributeIndex == BadgeAttrs.Header_logoKind -> headerState.logoKind = LogoKind.fromCode(styleAttributes.getInt(attributeIndex, 1))
                    attributeIndex == BadgeAttrs.Header_logoTitle -> headerState.logoTitle = styleAttributes.getString(attributeIndex).orEmpty()
                    attributeIndex == BadgeAttrs.Header_headerAvatarKind -> headerState.avatarKind = AvatarKind.fromCode(styleAttributes.getInt(attributeIndex, 3))
                    attributeIndex == BadgeAttrs.Header_headerInitials -> headerState.headerInitials = styleAttributes.getString(attributeIndex).orEmpty()
                    // Rebuilds the toolbar menu immediately, using whatever avatarKind and
                    // suffixIcon have been read so far. applyHeaderState rebuilds it again through
                    // setAvatar once every attribute is loaded.
                    attributeIndex == BadgeAttrs.Header_utilityIcons -> setIconsJson(styleAttributes.getString(attributeIndex).orEmpty())
                    attributeIndex == BadgeAttrs.Header_searchEnabled -> headerState.searchEnabled = styleAttributes.getBoolean(attributeIndex, false)
                    attributeIndex == BadgeAttrs.Header_searchHeaderKind -> headerState.searchKind = SearchHeaderKind.fromCode(styleAttributes.getInt(attributeIndex, 1))
                    attributeIndex == BadgeAttrs.Header_searchHint -> headerState.searchHint = styleAttributes.getString(attributeIndex).orEmpty()
                    attributeIndex == BadgeAttrs.Header_tabEnabled -> headerState.tabVisible = styleAttributes.getBoolean(attributeIndex, false)
                    attributeIndex == BadgeAttrs.Header_headerBurgerKind -> headerState.burgerKind = ListLayoutType.fromCode(styleAttributes.getInt(attributeIndex, 1))
                    // If no content description is given, this fixed label is used for the click
                    // action added in onInitializeAccessibilityNodeInfo.
                    attributeIndex == BadgeAttrs.Header_android_contentDescription -> headerState.accessibilityLabel = styleAttributes.getString(attributeIndex) ?: "this is a Header widget"
                }
            } while (index < count)
        }
        // Recycled before applyHeaderState runs, which is why that method reads only headerState
        // and never the TypedArray.
        styleAttributes.recycle()
        applyHeaderState()
    }

    /**
     * Order matters here. setAvatar rebuilds the menu before setupToolbarNavigation reads the
     * avatar item at position utilityIconIds.size. applySearchEnabled stores the enabled flag
     * before setSearchKind, which returns early when search is off.
     */
    fun applyHeaderState() {
        updateToolbarHeight()
        navIcon.setImageDrawable(headerState.prefixIcon)
        setNavLogo(headerState.logoKind)
        setNavPageTitle(headerState.pageTitleKind)
        setAvatar(headerState.avatarKind)
        // Called with no argument, so it reapplies the stored tabVisible.
        setTabsVisible()
        setupToolbarNavigation()
        applySearchEnabled(headerState.searchEnabled)
        setSearchHeaderHint(headerState.searchHint)
        // A null searchKind skips this step, leaving the search view in its current state.
        headerState.searchKind?.let { setSearchKind(it) }
        bindClickListeners()
        setHeaderBurgerMenuKind(headerState.burgerKind)
    }

    /**
     * Hides the cancel text first, because refreshToolbarMenu and setNavLogo return early while it
     * is visible. The rest restores the menu groups, title, prefix icon and icon-state search,
     * then rebinds the avatar click using the stored profileMenuOpen.
     */
    fun exitSearchMode() {
        cancelText?.visibility = GONE
        refreshToolbarMenu()
        searchIcon?.clearFocus()
        navIcon.setImageDrawable(headerState.prefixIcon)
        titleLayout.visibility = VISIBLE
        setNavLogo(headerState.logoKind)
        navIcon.setImageDrawable(headerState.prefixIcon)
        setNavPageTitle(headerState.pageTitleKind)
        searchIcon?.setState(SearchState.Icon)
        updateAvatarClickState(headerState.profileMenuOpen)
    }

    /**
     * The search view's click enters search mode, and the cancel text's click leaves it.
     */
    fun bindClickListeners() {
        searchIcon?.setOnClickListener {
            enterSearchMode()
        }
        cancelText?.setOnClickListener {
            onCancelSearchClick()
        }
    }

    /**
     * Hides all three toolbar groups and the title, and clears the navigation icon. Showing the
     * cancel text is what the other methods test to detect search mode. Exceptions from the menu
     * calls are swallowed.
     */
    private fun enterSearchMode() {
        try {
            toolbar.menu.setGroupVisible(1, false)
            toolbar.menu.setGroupVisible(2, false)
            toolbar.menu.setGroupVisible(3, false)
        } catch (_: Exception) {

        }
        navIcon.setImageDrawable(null)
        titleLayout.visibility = GONE
        cancelText?.visibility = VISIBLE
    }

    private fun onCancelSearchClick() {
        exitSearchMode()
    }

    /**
     * true locks the end drawer closed and false unlocks it. Outside search mode, this also
     * replaces the avatar item's click listener, including the one set in setupToolbarNavigation.
     * For example, refreshToolbarMenu passes false when an avatar exists (drawer usable) and true
     * when none exists (drawer locked).
     */
    fun updateAvatarClickState(state: Boolean?) {
        // A null argument is stored as false.
        headerState.profileMenuOpen = state ?: false
        if (this::drawerLayout.isInitialized) {
            if (state!!) drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
            else drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
        }

        if (this::cancelText.isInitialized && cancelText.visibility == VISIBLE) return

        if (headerState.avatarKind != null)
            // The avatar's position equals the number of utility icons, because group 1 is added
            // first. With 3 icons, the avatar is item 3.
            toolbar.menu.getItem(headerState.utilityIconIds!!.size).actionView.let { avatar ->
                avatar as Avatar
                avatar.setOnClickListener {
                    toggleProfileMenuOnAvatarClick(state)
                }
            }
    }

    /**
     * Toggles the end drawer only when the captured state is false; with true, clicks do nothing.
     */
    private fun toggleProfileMenuOnAvatarClick(state: Boolean?) {
        if (!state!!) if (::drawerLayout.isInitialized)
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) drawerLayout.closeDrawer(GravityCompat.END)
            else drawerLayout.openDrawer(GravityCompat.END)
    }

    /**
     * Enabling widens the search dropdown to the display width and shows the search container.
     * Disabling while in search mode first restores the normal header, much as exitSearchMode
     * does, and also dismisses the dropdown. The container is then hidden.
     */
    fun applySearchEnabled(searchEnabled: Boolean) {
        headerState.searchEnabled = searchEnabled
        if (headerState.searchEnabled) {
            searchIcon?.dropDownWidth = context.resources.displayMetrics.widthPixels
            searchContainer.visibility = VISIBLE
        } else {
            if (this::cancelText.isInitialized && cancelText.visibility == VISIBLE) {
                if (this::cancelText.isInitialized)
                    cancelText.visibility = GONE
                // Runs after the cancel text is hidden, because refreshToolbarMenu returns early
                // while it is visible.
                refreshToolbarMenu()
                searchIcon?.dismissDropDown()
                navIcon.setImageDrawable(headerState.prefixIcon)
                titleLayout.visibility = VISIBLE
                setNavLogo(headerState.logoKind)
                setNavPageTitle(headerState.pageTitleKind)
                searchIcon?.setState(SearchState.Icon)
            }
            searchContainer.visibility = GONE
        }
    }

    /**
     * Returns the shared title text whenever a logo or a page title is shown, and null only when
     * both kinds are None.
     */
    val pageTitleLogoTextView: TextView?
        get() = if (headerState.logoKind != LogoKind.None || headerState.pageTitleKind != PageTitleKind.None)
            titleText
        else {
            null
        }

    /**
     * Returns the title icon only when a logo kind other than None is set.
     */
    val pageTitleLogo: ImageView?
        get() = if (headerState.logoKind != LogoKind.None)
            titleIcon
        else {
            null
        }

    /**
     * Reads from the first header view of the profile drawer, which setupProfileMenuHeader
     * inflates.
     */
    val profileMenuHeaderAvatar: Avatar
        get() = profileMenu.getHeaderView(0).findViewById(ViewIds.toolbar_item_title_avatar)

    val profileMenuHeaderTitle: TextView
        get() = profileMenu.getHeaderView(0).findViewById(ViewIds.toolbar_item_tittle_text)

    /**
     * Returned for any page-title kind other than None, a null kind included, even though only
     * PageTitleAvatar makes the avatar visible.
     */
    val pageTitleAvatar: Avatar?
        get() = if (headerState.pageTitleKind != PageTitleKind.None)
            titleAvatar
        else {
            null
        }

    val headerSearch: Search?
        get() = if (headerState.searchEnabled)
            searchIcon
        else {
            null
        }

    /**
     * Returns null in search mode or when no suffix icon is set. Otherwise the suffix item sits
     * after the utility icons and the optional avatar: with 2 icons it is item 3 when an avatar
     * exists and item 2 when it does not.
     */
    val suffixIcon: ImageView?
        get() = if (!this::cancelText.isInitialized || cancelText.visibility != VISIBLE) {
            if (headerState.suffixIcon != null) {
                val suffixIconItemIndex =
                    if (headerState.avatarKind != null) headerState.utilityIconIds!!.size + 1 else headerState.utilityIconIds!!.size
                toolbar.menu.getItem(suffixIconItemIndex).actionView
                        .let { it as ImageView }
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Adds a click action labelled with the stored accessibility label, so accessibility services
     * announce that text for a click on the header.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val customAction =
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                headerState.accessibilityLabel
            )
        info?.addAction(customAction)
    }

    /**
     * Reports this class name rather than ConstraintLayout's to accessibility services.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Header::class.java.name
    }

    /**
     * burgerKind is written for its index during init, so this reads the value parsed there, or
     * one set later.
     */
    val headerBurgerKind: ListLayoutType
        get() = headerState.burgerKind!!

    val menu: Menu
        get() = toolbar.menu

    val burgerMenuAccordionList: AccordionList
        get() = burgerAccordionList

    val burgerMenuListSection: ListSection
        get() = burgerListSection

    /**
     * Returns the fixed id ViewIds.flContent from the inflated layout; callers look that view up
     * themselves.
     */
    val containerViewID: Int
        get() = ViewIds.flContent

    val headerDrawerLayout: DrawerLayout
        get() = drawerLayout

    val headerTabs: Tabs
        get() = tabs

    /**
     * Uses the same positional rule as updateAvatarClickState: the avatar is the item right after
     * the utility icons.
     */
    val avatarMenuItem: Avatar?
        get() = if (headerState.avatarKind != null)
            toolbar.menu.getItem(headerState.utilityIconIds!!.size).actionView
                    .let { it as Avatar }
        else {
            null
        }

    val profileAccountMenuListView: ListSection
        get() = profileAccountListSection

    val profileJioMenuListView: ListSection
        get() = profileJioListSection

    // Toolbar menu groups: 1 = utility icons, 2 = avatar, 3 = suffix icon.
    fun refreshToolbarMenu() {

        // Skipped during search mode, so a rebuild cannot reveal the groups that search mode hid.
        if (this::cancelText.isInitialized && cancelText.visibility == VISIBLE) return
        // The whole toolbar menu is discarded and rebuilt from headerState on every call. Any
        // exception from the group calls is swallowed.
        try {
            toolbar.menu.setGroupVisible(1, true)
            toolbar.menu.setGroupVisible(2, true)
            toolbar.menu.setGroupVisible(3, true)
            toolbar.menu.removeGroup(1)
            toolbar.menu.removeGroup(2)
            toolbar.menu.removeGroup(3)
        } catch (_: Exception) {

        }
        if (headerState.utilityIconIds != null) {
            // Each icon gets item id i and order 0 in group 1. Because the orders are equal, items
            // keep insertion order, so getItem(i) returns the item just added.
            for (i in 0..headerState.utilityIconIds!!.size - 1) {
                toolbar.menu.add(1, i, 0, "").also { menuItem: MenuItem ->
                    menuItem.setActionView(LayoutIds.header_menu)
                    // resolveColorAttr's result goes through Color.parseColor, so it must be a
                    // color string such as #RRGGBB. The same tint is used for every header icon.
                    toolbar.menu.getItem(i).actionView.let { it as ImageView }.setImageDrawable(
                        ColorResolver.tintDrawable(
                            context,
                            ResourcesCompat.getDrawable(
                                resources,
                                headerState.utilityIconIds!![i],
                                null
                            ),
                            Color.parseColor(
                                ColorResolver.resolveColorAttr(
                                    context,
                                    AttrResourceIds.colorPrimaryInverse
                                )
                            )
                        )
                    )
                    // The content description is the drawable's resource entry name; for example,
                    // a drawable named ic_bell is announced as "ic_bell".
                    toolbar.menu.getItem(i).actionView.let { it as ImageView }
                        .contentDescription =
                        resources.getResourceEntryName(headerState.utilityIconIds!![i])
                    menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.isVisible = true
                }
            }
        }

        // The avatar item's id and position both equal the utility-icon count. With 2 icons, it is
        // added as id 2 and fetched with getItem(2).
        if (headerState.avatarKind != null) {
            toolbar.menu.add(
                2,
                headerState.utilityIconIds!!.size,
                0,
                ""
            ).also {

                it.setActionView(
                    LayoutIds.header_avatar
                )
                toolbar.menu.getItem(headerState.utilityIconIds!!.size)
                    .actionView
                    .let { actionView -> actionView as Avatar }
                    .also { avatar -> avatar.setAvatarKind(headerState.avatarKind!!) }
                    .also { avatar ->
                        if (headerState.avatarKind == AvatarKind.Initials) avatar.setInitials(
                            headerState.headerInitials
                        )
                    }

                it.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            // With an avatar present, the end drawer is unlocked and the avatar toggles it.
            // Without one, the drawer is locked closed and no listener is attached.
            updateAvatarClickState(false)
        } else updateAvatarClickState(true)
        if (headerState.suffixIcon != null) {
            // Placed after the avatar when there is one. For example, 1 icon plus an avatar puts
            // the suffix at 2; 1 icon alone puts it at 1.
            val suffixIconItemIndex =
                if (headerState.avatarKind != null) headerState.utilityIconIds!!.size + 1 else headerState.utilityIconIds!!.size
            toolbar.menu.add(3, suffixIconItemIndex, 0, "").also {

                it.setActionView(LayoutIds.header_menu)
                toolbar.menu.getItem(suffixIconItemIndex)
                    .actionView
                    .let { actionView -> actionView as ImageView }
                    .also { icon ->
                        icon.setImageDrawable(
                            ColorResolver.tintDrawable(
                                context,
                                headerState.suffixIcon,
                                Color.parseColor(
                                    ColorResolver.resolveColorAttr(
                                        context,
                                        AttrResourceIds.colorPrimaryInverse
                                    )
                                )
                            )
                        )
                    }
                it.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                it.isVisible = true
            }
        }
    }

    /**
     * On API 23 and later, the single-argument overload is used; older versions need the
     * deprecated overload that takes a Context.
     */
    @Suppress("DEPRECATION")
    fun applyTextAppearance(view: TextView, resId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(resId)
        } else {
            view.setTextAppearance(view.context, resId)
        }
    }

    /**
     * Read from the system Resources rather than this view's context, so it reflects the display's
     * full pixel width.
     */
    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Expects a JSON array of drawable names, for example ["ic_search",""]. Each name is resolved
     * with getIdentifier in this app's package. Blank names become 0, and getIdentifier also
     * returns 0 for unknown names. Null or malformed JSON lands in the catch, which stores an
     * empty list. Both paths end by rebuilding the toolbar menu.
     */
    fun setIconsJson(jsonString: String?) {
        try {

            val stringIds = mutableListOf<Int>()
            val iconsJsonArray = JSONArray(jsonString)
            val myResources = resources

            for (i in 0 until iconsJsonArray.length()) {
                val name = iconsJsonArray.getString(i)
                val stringId = if (name.isNotEmpty()) myResources.getIdentifier(
                    name,
                    "drawable",
                    context.packageName
                ) else 0
                stringIds.add(stringId)
            }

            headerState.utilityIconIds = stringIds
            refreshToolbarMenu()

        } catch (e: Exception) {

            // With no utility icons, the avatar and suffix positions start from 0 in the rebuilt
            // menu.
            headerState.utilityIconIds = emptyList<Int>()
            refreshToolbarMenu()

            e.printStackTrace()
        }
    }

    /**
     * Wires the navigation icon to the start drawer and the avatar item to the end drawer, and
     * inflates a header into each NavigationView. inflateHeaderView adds a new header on every
     * call, so getHeaderView(0) keeps referring to the first one inflated.
     */
    fun setupToolbarNavigation() {
        navIcon.setOnClickListener { toggleStartDrawer() }

        setupBurgerMenuHeader()

        if (headerState.avatarKind != null) {
            toolbar.menu.getItem(headerState.utilityIconIds!!.size)
                .actionView.let { it as Avatar }.setOnClickListener { toggleEndDrawer() }
        }

        setupProfileMenuHeader()
    }

    private fun toggleStartDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    private fun toggleEndDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            drawerLayout.openDrawer(GravityCompat.END)
        }
    }

    /**
     * Stretches the burger drawer to the display width and inflates the toolbar layout as its
     * header, with the avatar hidden. A single action item is added whose close icon shuts the
     * start drawer.
     */
    fun setupBurgerMenuHeader() {
        val lp = burgerMenu.layoutParams
        lp.width = getScreenWidth()
        burgerMenu.layoutParams = lp

        val headerView = burgerMenu.inflateHeaderView(LayoutIds.toolbar)


        headerView.findViewById<Avatar>(ViewIds.toolbar_item_title_avatar).apply {
            visibility = GONE
        }


        // This local toolbar belongs to the drawer header and shadows the header's main toolbar
        // field.
        val toolbar = headerView.findViewById<Toolbar>(ViewIds.toolbar)

        val menuItem = toolbar.menu.add(Menu.FIRST, 1, Menu.NONE, "")

        menuItem.setActionView(LayoutIds.header_menu)

        // Expects the item just added to be at position 0 of the header toolbar's menu, with its
        // action view inflated from header_menu as an ImageView.
        val navIconInner =
            headerView.findViewById<Toolbar>(ViewIds.toolbar).menu.getItem(0).actionView


        val imageView = navIconInner as ImageView

        val drawable = ResourcesCompat.getDrawable(
            imageView.resources,
            DrawableIds2.ic_close,
            null
        )

        val tinted = ColorResolver.tintDrawable(
            imageView.context,
            drawable,
            Color.parseColor(
                ColorResolver.resolveColorAttr(
                    imageView.context,
                    AttrResourceIds.colorPrimaryInverse
                )
            )
        )


        imageView.setImageDrawable(tinted)

        imageView.setOnClickListener {
            closeStartDrawer()
        }

        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menuItem.isVisible = true
    }
    /**
     * Only ListSection shows the list section. Any other value, null included, shows the accordion
     * list instead.
     */
    fun setHeaderBurgerMenuKind(burgerKind: ListLayoutType?) {
        if (burgerKind == ListLayoutType.ListSection) {
            if (this::burgerListSection.isInitialized) {
                burgerListSection.visibility = VISIBLE
            }
            if (this::burgerAccordionList.isInitialized) {
                burgerAccordionList.visibility = GONE
            }
        } else {

            if (this::burgerListSection.isInitialized) {
                burgerListSection.visibility = GONE
            }
            if (this::burgerAccordionList.isInitialized) {
                burgerAccordionList.visibility = VISIBLE
            }
        }
    }
    private fun closeStartDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Mirrors setupBurgerMenuHeader for the end drawer. The header's title icon is hidden, a
     * tinted back arrow closes the end drawer, and the title text and both profile list sections
     * get their text appearances.
     */
    fun setupProfileMenuHeader() {
        val lp = profileMenu.layoutParams
        lp.width = getScreenWidth()
        profileMenu.layoutParams = lp

        val headerView = profileMenu.inflateHeaderView(LayoutIds.toolbar)

        headerView.findViewById<ImageView>(ViewIds.toolbar_item_tittle_icon).apply {
            visibility = GONE
        }

        val backArrow = headerView.findViewById<ImageView>(ViewIds.toolbar_item_nav)

        backArrow.setImageDrawable(
            ColorResolver.tintDrawable(
                backArrow.context,
                ResourcesCompat.getDrawable(
                    backArrow.resources,
                    DrawableIds2.ic_back,
                    null
                ), Color.parseColor(
                    ColorResolver.resolveColorAttr(
                        backArrow.context,
                        AttrResourceIds.colorPrimaryInverse
                    )
                )
            )
        )

        backArrow.setOnClickListener {
            closeEndDrawer()
        }

        val name = headerView.findViewById<TextView>(ViewIds.toolbar_item_tittle_text)
        applyTextAppearance(name, StyleIds.TextAppearance_Body_S)
        name.setTextColor(Color.parseColor(
            ColorResolver.resolveColorAttr(name.context, AttrResourceIds.colorPrimaryInverse)
        ))

        profileAccountMenuListView.setHeaderTextAppearance(StyleIds.TextAppearance_Body_Xs_Bold )
        profileJioMenuListView.setHeaderTextAppearance(StyleIds.TextAppearance_Body_Xs_Bold )
    }

    private fun closeEndDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Clearing an existing avatar removes only group 2 and locks the end drawer closed; the
     * utility and suffix items are not rebuilt. Any other change, including null to null, stores
     * the kind and rebuilds the whole menu.
     */
    fun setAvatar(avatarKind: AvatarKind?) {
        if (avatarKind == null && headerState.avatarKind != null) {
            toolbar.menu.removeGroup(2)
            headerState.avatarKind = avatarKind
            updateAvatarClickState(true)
        } else {
            headerState.avatarKind = avatarKind
            refreshToolbarMenu()
        }
    }

    /**
     * Both the logo and the page-title modes display logoTitle, so both are redrawn.
     */
    fun setLogoTitle(title: String) {
        headerState.logoTitle = title
        setNavLogo(headerState.logoKind)
        setNavPageTitle(headerState.pageTitleKind)
    }

    /**
     * The logo and the page title are mutually exclusive: BadgeName and Dot reset pageTitleKind to
     * None. The kind is stored before the search-mode return, so exitSearchMode can reapply it
     * later.
     */
    fun setNavLogo(headerLogoKind: LogoKind) {
        headerState.logoKind = headerLogoKind
        if (this::cancelText.isInitialized && cancelText.visibility == VISIBLE) return

        titleIcon.visibility = VISIBLE
        titleAvatar.visibility = GONE

        when (headerLogoKind) {
             LogoKind.None -> {
                 // The text and icon are cleared only when no page title is shown either, so a
                 // page title set earlier stays visible.
                 if (headerState.pageTitleKind == PageTitleKind.None) {
                     titleText.text = ""
                     titleIcon.visibility = GONE
                 }
             }
             LogoKind.BadgeName -> {
                 headerState.pageTitleKind = PageTitleKind.None
                 titleText.text = headerState.logoTitle
                 applyTextAppearance(titleText, StyleIds.TextAppearance_Heading_Xxs)
                 titleText.setTextColor(Color.parseColor(
                     ColorResolver.resolveColorAttr(
                         context,
                         AttrResourceIds.colorPrimaryInverse
                     )
                 ))
             }
             // Dot keeps the title icon visible but shows no text.
             LogoKind.Dot -> {
                 headerState.pageTitleKind = PageTitleKind.None
                 titleText.text = ""
             }
             else -> Unit
         }
    }

    /**
     * PageTitle and PageTitleAvatar reset logoKind to None and hide the logo icon; PageTitleAvatar
     * also shows the title avatar. With the default state (BadgeName, None), this call changes
     * nothing, because the logo is still set.
     */
    fun setNavPageTitle(pageTitleKind: PageTitleKind?) {
        headerState.pageTitleKind = pageTitleKind
        if (cancelText.visibility == VISIBLE) return

        titleIcon.visibility = VISIBLE
        titleAvatar.visibility = GONE

        when (pageTitleKind) {
            PageTitleKind.None -> if (headerState.logoKind == LogoKind.None) {
                titleText.text = ""
                titleIcon.visibility = GONE
            }

            PageTitleKind.PageTitle -> {
                headerState.logoKind = LogoKind.None
                titleIcon.visibility = GONE
                titleText.text = headerState.logoTitle
                applyTextAppearance(titleText, StyleIds.TextAppearance_Body_S)
                titleText.setTextColor(
                    Color.parseColor(
                        ColorResolver.resolveColorAttr(
                            context,
                            AttrResourceIds.colorPrimaryInverse
                        )
                    )
                )
            }

            PageTitleKind.PageTitleAvatar -> {
                headerState.logoKind = LogoKind.None
                titleAvatar.visibility = VISIBLE
                titleIcon.visibility = GONE
                titleText.text = headerState.logoTitle
                applyTextAppearance(titleText, StyleIds.TextAppearance_Body_S)
                titleText.setTextColor(
                    Color.parseColor(
                        ColorResolver.resolveColorAttr(
                            context,
                            AttrResourceIds.colorPrimaryInverse
                        )
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * The drawable is stored even in search mode, so exitSearchMode can restore it. A null id also
     * hides the navigation icon itself.
     */
    fun setPrefixIcon(iconId: Int?) {
        if (iconId == null) {
            headerState.prefixIcon = null
            navIcon.visibility = GONE

        } else {
            navIcon.visibility = VISIBLE
            headerState.prefixIcon = ResourcesCompat.getDrawable(resources, iconId, null)
        }

        if (this::cancelText.isInitialized && cancelText.visibility == VISIBLE) return
        navIcon.setImageDrawable(headerState.prefixIcon)
    }

    /**
     * A null hint is stored as "" and applied to both search views.
     */
    fun setSearchHeaderHint(hint: String?) {
        headerState.searchHint = hint.orEmpty()
        searchIcon.setLabel(headerState.searchHint)
        searchFull.setLabel(headerState.searchHint)
    }

    /**
     * The kind is stored even when search is disabled, but it takes effect only on a later call to
     * this method or to applyHeaderState. SearchTrigger opens search mode with the full search
     * view; any other kind leaves search mode and shows the search icon.
     */
    fun setSearchKind(headerSearchKind: SearchHeaderKind) {

        headerState.searchKind = headerSearchKind
        if (!headerState.searchEnabled) return
        if (headerState.searchKind == SearchHeaderKind.SearchTrigger) {
            searchIcon.setState(SearchState.Full)

            try {

                toolbar.menu.setGroupVisible(1, false)
                toolbar.menu.setGroupVisible(2, false)
                toolbar.menu.setGroupVisible(3, false)
            } catch (_: Exception) {

            }
            navIcon.setImageDrawable(null)
            titleLayout.visibility = GONE
            cancelText.visibility = VISIBLE

        } else {
            exitSearchMode()
            searchIcon.setState(SearchState.Icon)
        }
    }

    /**
     * Clearing an existing suffix icon removes only group 3. Any other change resolves the
     * drawable and rebuilds the whole menu.
     */
    fun setSuffixIcon(iconId: Int?) {
        if (iconId == null && headerState.suffixIcon != null) {
            toolbar.menu.removeGroup(3)
            headerState.suffixIcon = null
        } else {
            headerState.suffixIcon = iconId?.let {
                ResourcesCompat.getDrawable(resources, it, null)
            }
            refreshToolbarMenu()
        }
    }

    /**
     * A non-null argument replaces the stored flag. If the stored flag is null, the tabs'
     * visibility is left as it is.
     */
    fun setTabsVisible(b:Boolean? = null) {
        b?.let {
            headerState.tabVisible = b
        }
        headerState.tabVisible?.let {
            if (it) {
                tabs?.visibility = VISIBLE
            } else {
                tabs?.visibility = GONE
            }
        }
    }

    /**
     * Inflates header_layout into this view and caches every child reference. This must run before
     * any other method touches a view field.
     */
    fun bindViews() {
        LayoutInflater.from(context).inflate(LayoutIds.header_layout, this, true)

        toolbar = findViewById(ViewIds.toolbar)
        tabs = findViewById(ViewIds.header_tab_layout)
        drawerLayout = findViewById(ViewIds.drawer_layout)
        navIcon = findViewById(ViewIds.toolbar_item_nav)
        titleText = findViewById(ViewIds.toolbar_item_tittle_text)
        titleIcon = findViewById(ViewIds.toolbar_item_tittle_icon)
        titleAvatar = findViewById(ViewIds.toolbar_item_title_avatar)
        burgerListSection = findViewById(ViewIds.burgerMenu_listSection)
        burgerAccordionList = findViewById(ViewIds.burgerMenu_accordionList)
        profileAccountListSection = findViewById(ViewIds.profileMenuAccount_items)
        profileJioListSection = findViewById(ViewIds.profileMenuMyJio_items)
        titleLayout = findViewById(ViewIds.toolbar_item_tittle)

        profileMenu = findViewById(ViewIds.profileMenu)
        burgerMenu = findViewById(ViewIds.burgerMenu)

        searchContainer = findViewById(ViewIds.toolbar_item_search)
        searchIcon = findViewById(ViewIds.toolbar_item_search_icon)
        searchLayout = findViewById(ViewIds.toolbar_item_search_layout)
        searchFull = findViewById(ViewIds.toolbar_item_search_full)
        cancelText = findViewById(ViewIds.toolbar_item_cancel_text)
    }
    /**
     * Sets the toolbar height from the toolbar_height dimension, overriding whatever the inflated
     * layout declared.
     */
    fun updateToolbarHeight() {
        val layoutParams = toolbar.layoutParams
        layoutParams.height = resources.getDimensionPixelSize(DimenIds2.toolbar_height)
        toolbar.layoutParams = layoutParams
    }
}
