/*
 * Maps the seventeen layouts of the trends module to their binding classes and back. getDataBinder
 * converts a layout resource id into a local index through sparseLayoutIds, insists that the root
 * view carries the tag of that same layout, and constructs the binding; getLayoutId converts a
 * root tag string into the layout resource id through InnerLayoutIdLookup. Unknown ids and tags
 * give null or 0 rather than an exception. collectDependencies names three mappers from other
 * modules, and the lab parameters mapper lists this one among its own dependencies.
 */
package com.hh.trends.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityTrendsBinding;
import unnamed.EditParametersBinding;
import unnamed.FragmentAddNewRecordBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.DeviceSyncBinding;
import unnamed.AddBloodPressureRecordBinding;
import unnamed.FragmentReadMoreInfoTextBinding;
import unnamed.FragmentTrendsDetailBinding;
import unnamed.TrendsSummaryBinding;
import unnamed.InfoLayoutIds;
import unnamed.ItemDetailHistoryRowBinding;
import unnamed.ItemEditParameterBinding;
import unnamed.ItemSummaryRowBinding;
import unnamed.SetGoalBottomSheetBinding;
import unnamed.ShareHealthPatriBottomsheetBinding;
import unnamed.ShareHealthPatriDuringCallBottomsheetBinding;
import unnamed.RevokeAccessBinding;
import unnamed.SyncingInProgressSummaryBottomSheetDialogBinding;
import unnamed.TrendsNoDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes run from 1 to 17 with no gaps and no zero, because SparseIntArray.get returns 0 for a
   * missing key and that 0 must stay free to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYTRENDS = 1;

  private static final int LAYOUT_FRAGMENTADDBLOODPRESSURERECORD = 2;

  private static final int LAYOUT_FRAGMENTADDNEWRECORD = 3;

  /**
   * Paired with EditParametersBinding in the switch below; the constant follows the layout name,
   * not the class.
   */
  private static final int LAYOUT_FRAGMENTEDITPARAMETERS = 4;

  private static final int LAYOUT_FRAGMENTREADMOREINFOTEXT = 5;

  private static final int LAYOUT_FRAGMENTTRENDSDETAIL = 6;

  private static final int LAYOUT_FRAGMENTTRENDSSUMMARY = 7;

  private static final int LAYOUT_ITEMDETAILHISTORYROW = 8;

  private static final int LAYOUT_ITEMEDITPARAMETER = 9;

  private static final int LAYOUT_ITEMSUMMARYROW = 10;

  /**
   * Paired with RevokeAccessBinding below; several constants here share no name with the binding
   * they select, so the switch alone decides the class.
   */
  private static final int LAYOUT_REVOKEHPACCESSBOTTOMSHEET = 11;

  private static final int LAYOUT_SETGOALSBOTTOMSHEETDIALOG = 12;

  private static final int LAYOUT_SHAREHEALTHPATRIBOTTOMSHEETDIALOG = 13;

  private static final int LAYOUT_SHAREHEALTHPATRIDURINGCALLBOTTOMSHEET = 14;

  /**
   * Example of the index chain: the layout id syncing_in_progress_devices_list_item maps to 15,
   * and case 15 below builds DeviceSyncBinding.
   */
  private static final int LAYOUT_SYNCINGINPROGRESSDEVICESLISTITEM = 15;

  private static final int LAYOUT_SYNCINGINPROGRESSSUMMARYBOTTOMSHEETDIALOG = 16;

  /**
   * The highest index equals the SparseIntArray capacity of 17, one slot per layout.
   */
  private static final int LAYOUT_TRENDSNODATA = 17;

  // Maps layout resource ids to the local binder index used in the switch below.
  public static final SparseIntArray sparseLayoutIds = new SparseIntArray(17);

  static {
    // Each layout resource id appears once. Adding a layout needs a new constant, an entry here, a
    // case in getDataBinder and a tag in InnerLayoutIdLookup, or one of the two lookups misses it.
    sparseLayoutIds.put(InfoLayoutIds.activity_trends, LAYOUT_ACTIVITYTRENDS);
    sparseLayoutIds.put(InfoLayoutIds.fragment_add_blood_pressure_record, LAYOUT_FRAGMENTADDBLOODPRESSURERECORD);
    sparseLayoutIds.put(InfoLayoutIds.fragment_add_new_record, LAYOUT_FRAGMENTADDNEWRECORD);
    sparseLayoutIds.put(InfoLayoutIds.fragment_edit_parameters, LAYOUT_FRAGMENTEDITPARAMETERS);
    sparseLayoutIds.put(InfoLayoutIds.fragment_read_more_info_text, LAYOUT_FRAGMENTREADMOREINFOTEXT);
    sparseLayoutIds.put(InfoLayoutIds.fragment_trends_detail, LAYOUT_FRAGMENTTRENDSDETAIL);
    sparseLayoutIds.put(InfoLayoutIds.fragment_trends_summary, LAYOUT_FRAGMENTTRENDSSUMMARY);
    sparseLayoutIds.put(InfoLayoutIds.item_detail_history_row, LAYOUT_ITEMDETAILHISTORYROW);
    sparseLayoutIds.put(InfoLayoutIds.item_edit_parameter, LAYOUT_ITEMEDITPARAMETER);
    sparseLayoutIds.put(InfoLayoutIds.item_summary_row, LAYOUT_ITEMSUMMARYROW);
    sparseLayoutIds.put(InfoLayoutIds.revoke_hp_access_bottom_sheet, LAYOUT_REVOKEHPACCESSBOTTOMSHEET);
    sparseLayoutIds.put(InfoLayoutIds.set_goals_bottom_sheet_dialog, LAYOUT_SETGOALSBOTTOMSHEETDIALOG);
    sparseLayoutIds.put(InfoLayoutIds.share_health_patri_bottomsheet_dialog, LAYOUT_SHAREHEALTHPATRIBOTTOMSHEETDIALOG);
    sparseLayoutIds.put(InfoLayoutIds.share_health_patri_during_call_bottomsheet, LAYOUT_SHAREHEALTHPATRIDURINGCALLBOTTOMSHEET);
    sparseLayoutIds.put(InfoLayoutIds.syncing_in_progress_devices_list_item, LAYOUT_SYNCINGINPROGRESSDEVICESLISTITEM);
    sparseLayoutIds.put(InfoLayoutIds.syncing_in_progress_summary_bottom_sheet_dialog, LAYOUT_SYNCINGINPROGRESSSUMMARYBOTTOMSHEETDIALOG);
    sparseLayoutIds.put(InfoLayoutIds.trends_no_data, LAYOUT_TRENDSNODATA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; the list holds neither this mapper nor the lab
    // parameters one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hh.integration.devices.ui.DataBinderMapperImpl());
    result.add(new com.hh.integration.trackmyhealth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
      {
    // A layout id from another module reads as 0 here, skips every tag check and reaches the
    // return null at the end.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so an untagged view of any known layout fails with
      // this message rather than the per-layout one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTRENDS: {
          // equals is called on the string literal, so any tag type is accepted here; a non-String
          // tag or one naming another layout falls through to the exception below.
          if ("layout/activity_trends_0".equals(tag)) {
            return new ActivityTrendsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDBLOODPRESSURERECORD: {
          // fragment_add_blood_pressure_record is bound by AddBloodPressureRecordBinding, whose
          // name drops the fragment prefix while the tag keeps it.
          if ("layout/fragment_add_blood_pressure_record_0".equals(tag)) {
            return new AddBloodPressureRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_blood_pressure_record is invalid. Received: " + tag);
        }
        // Here the binding class name differs from the layout name: fragment_add_new_record is
        // bound by FragmentAddNewRecordBinding. The tag check still uses the layout file name.
        case  LAYOUT_FRAGMENTADDNEWRECORD: {
          if ("layout/fragment_add_new_record_0".equals(tag)) {
            return new FragmentAddNewRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_record is invalid. Received: " + tag);
        }
        // fragment_edit_parameters is bound by EditParametersBinding. Renaming the binding class
        // does not change the tag string checked here.
        case  LAYOUT_FRAGMENTEDITPARAMETERS: {
          if ("layout/fragment_edit_parameters_0".equals(tag)) {
            return new EditParametersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_parameters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADMOREINFOTEXT: {
          if ("layout/fragment_read_more_info_text_0".equals(tag)) {
            return new FragmentReadMoreInfoTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_more_info_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRENDSDETAIL: {
          if ("layout/fragment_trends_detail_0".equals(tag)) {
            return new FragmentTrendsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trends_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRENDSSUMMARY: {
          if ("layout/fragment_trends_summary_0".equals(tag)) {
            // fragment_trends_summary is bound by TrendsSummaryBinding; the tag string keeps the
            // full layout name.
            return new TrendsSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trends_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILHISTORYROW: {
          if ("layout/item_detail_history_row_0".equals(tag)) {
            return new ItemDetailHistoryRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_history_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITPARAMETER: {
          if ("layout/item_edit_parameter_0".equals(tag)) {
            return new ItemEditParameterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_parameter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYROW: {
          if ("layout/item_summary_row_0".equals(tag)) {
            return new ItemSummaryRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary_row is invalid. Received: " + tag);
        }
        // revoke_hp_access_bottom_sheet is bound by RevokeAccessBinding, and the tag still follows
        // the layout name.
        case  LAYOUT_REVOKEHPACCESSBOTTOMSHEET: {
          if ("layout/revoke_hp_access_bottom_sheet_0".equals(tag)) {
            return new RevokeAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for revoke_hp_access_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SETGOALSBOTTOMSHEETDIALOG: {
          if ("layout/set_goals_bottom_sheet_dialog_0".equals(tag)) {
            // set_goals_bottom_sheet_dialog is bound by SetGoalBottomSheetBinding, a name with no
            // dialog suffix; the tag above keeps the layout's own spelling.
            return new SetGoalBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_goals_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREHEALTHPATRIBOTTOMSHEETDIALOG: {
          if ("layout/share_health_patri_bottomsheet_dialog_0".equals(tag)) {
            // The tag and class both follow the layout name here; only the message text names the
            // layout, not the binding.
            return new ShareHealthPatriBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_health_patri_bottomsheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREHEALTHPATRIDURINGCALLBOTTOMSHEET: {
          if ("layout/share_health_patri_during_call_bottomsheet_0".equals(tag)) {
            return new ShareHealthPatriDuringCallBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_health_patri_during_call_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNCINGINPROGRESSDEVICESLISTITEM: {
          if ("layout/syncing_in_progress_devices_list_item_0".equals(tag)) {
            // syncing_in_progress_devices_list_item is bound by DeviceSyncBinding, whose name is
            // unlike its layout's, so search by tag or layout name rather than class name.
            return new DeviceSyncBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for syncing_in_progress_devices_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNCINGINPROGRESSSUMMARYBOTTOMSHEETDIALOG: {
          if ("layout/syncing_in_progress_summary_bottom_sheet_dialog_0".equals(tag)) {
            return new SyncingInProgressSummaryBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for syncing_in_progress_summary_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDSNODATA: {
          if ("layout/trends_no_data_0".equals(tag)) {
            // Last case, index 17; every case either returns a binding or throws, so none falls
            // through to the next.
            return new TrendsNoDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trends_no_data is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that sparseLayoutIds does not contain.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before the lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a known layout passed as several root views returns null once its first
      // view's tag is found; only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

    @Override
    public String convertBrIdToString(int localId) {
        // The bindings of this module declare no variables with BR ids.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tags short-circuit before the map, unknown tags also give null, and both return 0;
        // for example "layout/trends_no_data_0" returns InfoLayoutIds.trends_no_data.
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tag of each layout of this module, as DataBindingUtil.bind reads it, to its layout id.
    private static class InnerLayoutIdLookup {
        /**
         * The map is filled when getLayoutId first touches this nested class, so nothing is built
         * until a tag is resolved; capacity 17 matches the entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(17);

        static {
        // Each key is the exact string getDataBinder compares with the root tag for the same
        // layout, so the two tables must change together.
        sKeys.put("layout/activity_trends_0", InfoLayoutIds.activity_trends);
        sKeys.put("layout/fragment_add_blood_pressure_record_0", InfoLayoutIds.fragment_add_blood_pressure_record);
        sKeys.put("layout/fragment_add_new_record_0", InfoLayoutIds.fragment_add_new_record);
        sKeys.put("layout/fragment_edit_parameters_0", InfoLayoutIds.fragment_edit_parameters);
        sKeys.put("layout/fragment_read_more_info_text_0", InfoLayoutIds.fragment_read_more_info_text);
        sKeys.put("layout/fragment_trends_detail_0", InfoLayoutIds.fragment_trends_detail);
        sKeys.put("layout/fragment_trends_summary_0", InfoLayoutIds.fragment_trends_summary);
        sKeys.put("layout/item_detail_history_row_0", InfoLayoutIds.item_detail_history_row);
        sKeys.put("layout/item_edit_parameter_0", InfoLayoutIds.item_edit_parameter);
        sKeys.put("layout/item_summary_row_0", InfoLayoutIds.item_summary_row);
        sKeys.put("layout/revoke_hp_access_bottom_sheet_0", InfoLayoutIds.revoke_hp_access_bottom_sheet);
        sKeys.put("layout/set_goals_bottom_sheet_dialog_0", InfoLayoutIds.set_goals_bottom_sheet_dialog);
        sKeys.put("layout/share_health_patri_bottomsheet_dialog_0", InfoLayoutIds.share_health_patri_bottomsheet_dialog);
        sKeys.put("layout/share_health_patri_during_call_bottomsheet_0", InfoLayoutIds.share_health_patri_during_call_bottomsheet);
        // This tag leads back to the layout that case 15 binds with DeviceSyncBinding.
        sKeys.put("layout/syncing_in_progress_devices_list_item_0", InfoLayoutIds.syncing_in_progress_devices_list_item);
        sKeys.put("layout/syncing_in_progress_summary_bottom_sheet_dialog_0", InfoLayoutIds.syncing_in_progress_summary_bottom_sheet_dialog);
        sKeys.put("layout/trends_no_data_0", InfoLayoutIds.trends_no_data);
        }
    }
}
