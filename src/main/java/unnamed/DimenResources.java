/*
 * Declares one compile-time int constant per dimension name and has no behavior of its own. The
 * values rise in step with the alphabetical order of the names, in two runs separated by a large
 * jump and with a few small gaps inside the second. As static final primitives they are inlined by
 * the Java compiler into reading code. A value changed here therefore reaches callers only after
 * they are recompiled.
 */
package unnamed;

public final class DimenResources {
  public static final int compat_button_inset_horizontal_material  = 2131165384;
  public static final int compat_button_inset_vertical_material  = 2131165385;
  public static final int compat_button_padding_horizontal_material  = 2131165386;
  public static final int compat_button_padding_vertical_material  = 2131165387;
  public static final int compat_control_corner_material  = 2131165388;
  public static final int compat_notification_large_icon_max_height  = 2131165389;
  public static final int compat_notification_large_icon_max_width  = 2131165390;
  public static final int notification_action_icon_size  = 2131166409;
  public static final int notification_action_text_size  = 2131166410;
  public static final int notification_big_circle_margin  = 2131166412;
  public static final int notification_content_margin_start  = 2131166413;
  public static final int notification_large_icon_height  = 2131166415;
  public static final int notification_large_icon_width  = 2131166416;
  public static final int notification_main_column_padding_top  = 2131166417;
  public static final int notification_media_narrow_margin  = 2131166418;
  public static final int notification_right_icon_size  = 2131166419;
  public static final int notification_right_side_padding_top  = 2131166420;
  public static final int notification_small_icon_background_padding  = 2131166421;
  public static final int notification_small_icon_size_as_large  = 2131166422;
  public static final int notification_subtext_size  = 2131166423;
  public static final int notification_top_pad  = 2131166424;
  public static final int notification_top_pad_large_text  = 2131166425;
}
