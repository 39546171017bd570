/*
 * Republishes R.style ids as fields under the names the design-system widgets use, each field
 * holding the id of the R.style entry with the same name, so code reading StyleIds applies the
 * app's own style. It has no behaviour. To expose another style, add a field whose name matches
 * its R.style entry.
 */
package unnamed;

/** The app's style ids (R.style) under the name the design-system widgets read. */
public final class StyleIds {
    /**
     * Table header styles in four variants, named for spacing (Condensed, Relaxed) and for
     * NoBackground.
     */
    public static final int SimpleTable_Header_Condensed = R.style.SimpleTable_Header_Condensed;
    public static final int SimpleTable_Header_NoBackground_Condensed = R.style.SimpleTable_Header_NoBackground_Condensed;
    public static final int SimpleTable_Header_NoBackground_Relaxed = R.style.SimpleTable_Header_NoBackground_Relaxed;
    public static final int SimpleTable_Header_Relaxed = R.style.SimpleTable_Header_Relaxed;
    /**
     * Row styles come only in the two spacings, with no background variant.
     */
    public static final int SimpleTable_Row_Condensed = R.style.SimpleTable_Row_Condensed;
    public static final int SimpleTable_Row_Relaxed = R.style.SimpleTable_Row_Relaxed;
    /**
     * Body text appearances by size suffix, from L down to Xxs, some with a Bold variant. Not
     * every size and weight pair has a field, so a widget needing one that is not listed needs a
     * new field here first.
     */
    public static final int TextAppearance_Body_L = R.style.TextAppearance_Body_L;
    public static final int TextAppearance_Body_M = R.style.TextAppearance_Body_M;
    public static final int TextAppearance_Body_M_Bold = R.style.TextAppearance_Body_M_Bold;
    public static final int TextAppearance_Body_S = R.style.TextAppearance_Body_S;
    public static final int TextAppearance_Body_S_Bold = R.style.TextAppearance_Body_S_Bold;
    public static final int TextAppearance_Body_Xs_Bold = R.style.TextAppearance_Body_Xs_Bold;
    public static final int TextAppearance_Body_Xxs = R.style.TextAppearance_Body_Xxs;
    /**
     * Heading text appearances from Xl down to Xxs, with no bold variants.
     */
    public static final int TextAppearance_Heading_L = R.style.TextAppearance_Heading_L;
    public static final int TextAppearance_Heading_M = R.style.TextAppearance_Heading_M;
    public static final int TextAppearance_Heading_S = R.style.TextAppearance_Heading_S;
    public static final int TextAppearance_Heading_Xl = R.style.TextAppearance_Heading_Xl;
    public static final int TextAppearance_Heading_Xs = R.style.TextAppearance_Heading_Xs;
    public static final int TextAppearance_Heading_Xxs = R.style.TextAppearance_Heading_Xxs;
    /**
     * Button styles form three families (Contained, Outlined, TextButton), each with the same six
     * variants: plain, Icon, IconLarge, IconSmall, Large and Small.
     */
    public static final int Widget_Button_Contained = R.style.Widget_Button_Contained;
    public static final int Widget_Button_Contained_Icon = R.style.Widget_Button_Contained_Icon;
    public static final int Widget_Button_Contained_IconLarge = R.style.Widget_Button_Contained_IconLarge;
    public static final int Widget_Button_Contained_IconSmall = R.style.Widget_Button_Contained_IconSmall;
    public static final int Widget_Button_Contained_Large = R.style.Widget_Button_Contained_Large;
    public static final int Widget_Button_Contained_Small = R.style.Widget_Button_Contained_Small;
    public static final int Widget_Button_Outlined = R.style.Widget_Button_Outlined;
    public static final int Widget_Button_Outlined_Icon = R.style.Widget_Button_Outlined_Icon;
    public static final int Widget_Button_Outlined_IconLarge = R.style.Widget_Button_Outlined_IconLarge;
    public static final int Widget_Button_Outlined_IconSmall = R.style.Widget_Button_Outlined_IconSmall;
    public static final int Widget_Button_Outlined_Large = R.style.Widget_Button_Outlined_Large;
    public static final int Widget_Button_Outlined_Small = R.style.Widget_Button_Outlined_Small;
    public static final int Widget_Button_TextButton = R.style.Widget_Button_TextButton;
    public static final int Widget_Button_TextButton_Icon = R.style.Widget_Button_TextButton_Icon;
    public static final int Widget_Button_TextButton_IconLarge = R.style.Widget_Button_TextButton_IconLarge;
    public static final int Widget_Button_TextButton_IconSmall = R.style.Widget_Button_TextButton_IconSmall;
    public static final int Widget_Button_TextButton_Large = R.style.Widget_Button_TextButton_Large;
    public static final int Widget_Button_TextButton_Small = R.style.Widget_Button_TextButton_Small;
    /**
     * Badge styles: Contained in three sizes, plus Service.
     */
    public static final int Widget_Jio_Badge_Contained = R.style.Widget_Jio_Badge_Contained;
    public static final int Widget_Jio_Badge_Contained_Large = R.style.Widget_Jio_Badge_Contained_Large;
    public static final int Widget_Jio_Badge_Contained_Small = R.style.Widget_Jio_Badge_Contained_Small;
    public static final int Widget_Jio_Badge_Service = R.style.Widget_Jio_Badge_Service;
    /**
     * Form control styles, one per widget kind.
     */
    public static final int Widget_Jio_CheckBox = R.style.Widget_Jio_CheckBox;
    public static final int Widget_Jio_EditText = R.style.Widget_Jio_EditText;
    public static final int Widget_Jio_EditTextArea = R.style.Widget_Jio_EditTextArea;
    public static final int Widget_Jio_ProgressBar = R.style.Widget_Jio_ProgressBar;
    public static final int Widget_Jio_RadioButton = R.style.Widget_Jio_RadioButton;
    public static final int Widget_Jio_SearchView = R.style.Widget_Jio_SearchView;
    public static final int Widget_Jio_Slider = R.style.Widget_Jio_Slider;

    /**
     * Private, so the class only holds ids and is never instantiated.
     */
    private StyleIds() {
    }
    /**
     * Dialog, sheet and theme ids. The same R.style ids also appear in StyleResources, StyleIds2
     * and Styles, so every holder gives the same style.
     */
    public static final int ConditionsDialogTheme = R.style.ConditionsDialogTheme;
    public static final int GoalSettingsDialogStyle = R.style.GoalSettingsDialogStyle;
    public static final int BottomSheetDialogStyle = R.style.BottomSheetDialogStyle;
    public static final int ChatDialogFragmentStyle = R.style.ChatDialogFragmentStyle;
    public static final int Theme_App_NewUi = R.style.Theme_App_NewUi;
    public static final int full_screen_dialog = R.style.full_screen_dialog;
}
