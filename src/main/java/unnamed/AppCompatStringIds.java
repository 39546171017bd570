/*
 * Holds a fixed table of int identifiers as public static final fields, with no methods; callers
 * read the fields directly. Fields given a value in their declaration are compile-time constants,
 * which javac copies into the classes that use them. The fields assigned in the static block are
 * not constants, so they are read from this class at run time, once it has been initialized.
 */
package unnamed;

public final class AppCompatStringIds {

    /**
     * The values from here down to abc_toolbar_collapse_description, including those set in the
     * static block, form one consecutive run from 2131951619 to 2131951645 with no gaps or
     * repeats. The order roughly follows the declarations, except that the overflow entry
     * (2131951621) comes before done (2131951622).
     */
    public static final int abc_action_bar_home_description = 2131951619;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_mode_done = 2131951622;
    public static final int abc_action_menu_overflow_description = 2131951621;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = 2131951624;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131951637;
    public static final int abc_searchview_description_clear = 2131951638;
    public static final int abc_searchview_description_query = 2131951639;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131951641;
    public static final int abc_searchview_description_voice = 2131951642;
    public static final int abc_shareactionprovider_share_with = 2131951643;
    public static final int abc_shareactionprovider_share_with_application =
            2131951644;
    public static final int abc_toolbar_collapse_description = 2131951645;
    /**
     * Its value lies outside the consecutive run above, so it cannot be inferred from its
     * neighbours.
     */
    public static final int search_menu_title = 2131953129;

    static {
        // Each field declared without an initializer is assigned exactly once here, since a final
        // field left unassigned would not compile. Moving one of these values into its declaration
        // would turn it into an inlined constant.
        abc_action_bar_up_description = 2131951620;
        abc_activity_chooser_view_see_all = 2131951623;
        abc_capital_off = 2131951625;
        abc_capital_on = 2131951626;
        abc_menu_alt_shortcut_label = 2131951627;
        abc_menu_ctrl_shortcut_label = 2131951628;
        abc_menu_delete_shortcut_label = 2131951629;
        abc_menu_enter_shortcut_label = 2131951630;
        abc_menu_function_shortcut_label = 2131951631;
        abc_menu_meta_shortcut_label = 2131951632;
        abc_menu_shift_shortcut_label = 2131951633;
        abc_menu_space_shortcut_label = 2131951634;
        abc_menu_sym_shortcut_label = 2131951635;
        abc_prepend_shortcut_label = 2131951636;
        abc_searchview_description_search = 2131951640;
    }

}
