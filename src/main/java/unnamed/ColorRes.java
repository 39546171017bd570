/*
 * Holds named int constants with no behaviour, grouped by name prefix into notification, text,
 * ripple and zxing entries. The values jump between groups, for example from 0x7f0607ff to
 * 0x7f06083b. Only the zxing_ block, from 0x7f060a66 to 0x7f060a6f, is contiguous.
 */
package unnamed;

public final class ColorRes {
  public static final int notification_action_color_filter = 0x7f0607fb;

  public static final int notification_icon_bg_color = 0x7f0607fe;

  public static final int notification_material_background_media_default_color = 0x7f0607ff;

  public static final int primary_text_default_material_dark = 0x7f06083b;

  public static final int ripple_material_light = 0x7f0609c0;

  public static final int secondary_text_default_material_dark = 0x7f0609c6;

  public static final int secondary_text_default_material_light = 0x7f0609c7;

  /**
   * The zxing_custom_ names and the plain zxing_ names are separate constants with separate
   * values.
   */
  public static final int zxing_custom_possible_result_points = 0x7f060a66;

  public static final int zxing_custom_result_view = 0x7f060a67;

  public static final int zxing_custom_viewfinder_laser = 0x7f060a68;

  public static final int zxing_custom_viewfinder_mask = 0x7f060a69;

  public static final int zxing_possible_result_points = 0x7f060a6a;

  public static final int zxing_result_view = 0x7f060a6b;

  public static final int zxing_status_text = 0x7f060a6c;

  public static final int zxing_transparent = 0x7f060a6d;

  public static final int zxing_viewfinder_laser = 0x7f060a6e;

  public static final int zxing_viewfinder_mask = 0x7f060a6f;
}
