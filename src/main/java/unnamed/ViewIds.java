package unnamed;

/** The app's view ids (R.id) under the name the design-system widgets read. */
public final class ViewIds {
    public static final int avatarView = R.id.avatarView;
    public static final int background = R.id.background;
    public static final int burgerMenu = R.id.burgerMenu;
    public static final int burgerMenu_accordionList = R.id.burgerMenu_accordionList;
    public static final int burgerMenu_listSection = R.id.burgerMenu_listSection;
    public static final int cl_accordion_header = R.id.cl_accordion_header;
    public static final int dialog_badge = R.id.dialog_badge;
    public static final int dialog_button_primary_action = R.id.dialog_button_primary_action;
    public static final int dialog_button_secondary_action = R.id.dialog_button_secondary_action;
    public static final int dialog_close = R.id.dialog_close;
    public static final int dialog_content = R.id.dialog_content;
    public static final int dialog_title = R.id.dialog_title;
    public static final int divider = R.id.divider;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int drop_button = R.id.drop_button;
    public static final int flContent = R.id.flContent;
    public static final int header_tab_layout = R.id.header_tab_layout;
    public static final int helper = R.id.helper;
    public static final int horizontal_line = R.id.horizontal_line;
    public static final int imageViewExpand = R.id.imageViewExpand;
    public static final int imageViewIcon = R.id.imageViewIcon;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_fav = R.id.iv_fav;
    public static final int jbt_btm_cta_primary = R.id.jbt_btm_cta_primary;
    public static final int jbt_btm_cta_tertiary = R.id.jbt_btm_cta_tertiary;
    public static final int jbt_btm_cta_tertiary_sec = R.id.jbt_btm_cta_tertiary_sec;
    public static final int jbt_cts = R.id.jbt_cts;
    public static final int jioTextLayout = R.id.jioTextLayout;
    public static final int label = R.id.label;
    public static final int listSectionAccordion = R.id.listSectionAccordion;
    public static final int list_block_list_section = R.id.list_block_list_section;
    public static final int llMainContainer = R.id.llMainContainer;
    public static final int llPlaceHolder = R.id.llPlaceHolder;
    public static final int ll_bottom_cta = R.id.ll_bottom_cta;
    public static final int ll_image = R.id.ll_image;
    public static final int mobile_device = R.id.mobile_device;
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static final int profileMenu = R.id.profileMenu;
    public static final int profileMenuAccount_items = R.id.profileMenuAccount_items;
    public static final int profileMenuMyJio_items = R.id.profileMenuMyJio_items;
    public static final int progressBar = R.id.progressBar;
    public static final int progressBarValue = R.id.progressBarValue;
    public static final int recycler_view_list_section = R.id.recycler_view_list_section;
    public static final int spinnerImageView = R.id.spinnerImageView;
    public static final int spinnerLabelRight = R.id.spinnerLabelRight;
    public static final int spinner_layout = R.id.spinner_layout;
    public static final int status = R.id.status;
    public static final int supportText = R.id.supportText;
    public static final int tab_text = R.id.tab_text;
    public static final int tablet_device = R.id.tablet_device;
    public static final int tablet_dialog_button_primary_action = R.id.tablet_dialog_button_primary_action;
    public static final int tablet_dialog_button_secondary_action = R.id.tablet_dialog_button_secondary_action;
    public static final int toastSupportText = R.id.toastSupportText;
    public static final int toastText = R.id.toastText;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_item_cancel_text = R.id.toolbar_item_cancel_text;
    public static final int toolbar_item_nav = R.id.toolbar_item_nav;
    public static final int toolbar_item_search = R.id.toolbar_item_search;
    public static final int toolbar_item_search_full = R.id.toolbar_item_search_full;
    public static final int toolbar_item_search_icon = R.id.toolbar_item_search_icon;
    public static final int toolbar_item_search_layout = R.id.toolbar_item_search_layout;
    public static final int toolbar_item_title_avatar = R.id.toolbar_item_title_avatar;
    public static final int toolbar_item_tittle = R.id.toolbar_item_tittle;
    public static final int toolbar_item_tittle_icon = R.id.toolbar_item_tittle_icon;
    public static final int toolbar_item_tittle_text = R.id.toolbar_item_tittle_text;
    public static final int valueLabelTextView = R.id.valueLabelTextView;

    private ViewIds() {
    }
}
