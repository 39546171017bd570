/*
 * Resolves Android data binding for the device screens: given a layout resource id and an inflated
 * root view, it picks the matching binding class. Two tables drive it. layoutIds turns a resource
 * id into a local number from 1 to 16, which selects a case in getDataBinder, where the view's tag
 * is checked before the binding is built. InnerLayoutIdLookup turns a root tag back into the
 * resource id for getLayoutId. A layout that is added or removed has to be changed in both tables
 * and in the switch, with the local numbers and tag strings kept in step.
 */
package com.hh.integration.devices.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ItemScanAvailableRowBinding;
import unnamed.ItemScanPairedRowBinding;
import unnamed.ItemDeviceLinkedRowBinding;
import unnamed.ItemDeviceSelectionRowBinding;
import unnamed.ItemManageDeviceAvailableRowBinding;
import unnamed.ItemManageDeviceLinkedRowBinding;
import unnamed.ItemManageDeviceSavedRowBinding;
import unnamed.LinkVelnovelDeviceBottomSheetDialogBinding;
import unnamed.DataBindingBase;
import unnamed.FragmentDeviceLinkedBinding;
import unnamed.DeviceScannerFragmentBinding;
import unnamed.DeviceSelectionBinding;
import unnamed.ManageDevicesBottomSheetDialogBinding;
import unnamed.RemoveDeviceBottomSheetDialogBinding;
import unnamed.RowTrendsCtaBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.ActivityDevicesBinding;
import com.hh.healthhub.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local number. SparseIntArray.get returns 0 for a missing key, which is
   * why numbering starts at 1: a result of 0 means the layout does not belong to this mapper.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(16);

  static {
    // Local numbers follow the alphabetical order of the layout names and serve as the case labels
    // in getDataBinder, so changing one means changing its case too.
    layoutIds.put(R.layout.activity_devices, 1);
    layoutIds.put(R.layout.fragment_device_linked, 2);
    layoutIds.put(R.layout.fragment_device_scanner, 3);
    layoutIds.put(R.layout.fragment_device_selection, 4);
    layoutIds.put(R.layout.fragment_manage_device_linked, 5);
    layoutIds.put(R.layout.item_device_linked_row, 6);
    layoutIds.put(R.layout.item_device_selection_row, 7);
    layoutIds.put(R.layout.item_manage_device_available_row, 8);
    layoutIds.put(R.layout.item_manage_device_linked_row, 9);
    layoutIds.put(R.layout.item_manage_device_saved_row, 10);
    layoutIds.put(R.layout.item_scan_available_row, 11);
    layoutIds.put(R.layout.item_scan_paired_row, 12);
    layoutIds.put(R.layout.link_velnovel_device_bottom_sheet_dialog, 13);
    layoutIds.put(R.layout.manage_devices_bottom_sheet_dialog, 14);
    layoutIds.put(R.layout.remove_device_bottom_sheet_dialog, 15);
    layoutIds.put(R.layout.row_trends_cta, 16);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the mappers of the base adapters library and of the trackmyhealth module, so the
    // data binding library can also consult them for layouts they own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hh.integration.trackmyhealth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any layout not in layoutIds, and the method then goes straight to returning
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Every layout here is matched by its root tag, so an untagged view cannot be bound and
      // fails at once instead of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: R.layout.item_scan_paired_row gives 12, the tag must equal
      // "layout/item_scan_paired_row_0", and an ItemScanPairedRowBinding is built. Any other tag
      // string throws, and the message names the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_devices_0".equals(tag)) {
            // The activity_devices layout is bound to ActivityDevicesBinding.
            return new ActivityDevicesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devices is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_device_linked_0".equals(tag)) {
            return new FragmentDeviceLinkedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_linked is invalid. Received: " + tag);
        }
        case  3: {
          // Here and in case 4 the binding class name does not follow the layout file name, so
          // both names must be kept as written when either side is renamed.
          if ("layout/fragment_device_scanner_0".equals(tag)) {
            return new DeviceScannerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_scanner is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_device_selection_0".equals(tag)) {
            return new DeviceSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_selection is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_manage_device_linked_0".equals(tag)) {
            // The fragment_manage_device_linked layout is bound to DataBindingBase.
            return new DataBindingBase(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_device_linked is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_device_linked_row_0".equals(tag)) {
            return new ItemDeviceLinkedRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_linked_row is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_device_selection_row_0".equals(tag)) {
            return new ItemDeviceSelectionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_selection_row is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_manage_device_available_row_0".equals(tag)) {
            return new ItemManageDeviceAvailableRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_device_available_row is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_manage_device_linked_row_0".equals(tag)) {
            return new ItemManageDeviceLinkedRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_device_linked_row is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_manage_device_saved_row_0".equals(tag)) {
            return new ItemManageDeviceSavedRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manage_device_saved_row is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_scan_available_row_0".equals(tag)) {
            return new ItemScanAvailableRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_available_row is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_scan_paired_row_0".equals(tag)) {
            return new ItemScanPairedRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_paired_row is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/link_velnovel_device_bottom_sheet_dialog_0".equals(tag)) {
            return new LinkVelnovelDeviceBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for link_velnovel_device_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/manage_devices_bottom_sheet_dialog_0".equals(tag)) {
            return new ManageDevicesBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_devices_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/remove_device_bottom_sheet_dialog_0".equals(tag)) {
            return new RemoveDeviceBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for remove_device_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/row_trends_cta_0".equals(tag)) {
            return new RowTrendsCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_trends_cta is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside layoutIds, because each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is nothing to read a tag from, so this overload returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int   localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. None of this module's layouts gets a binding from
      // this overload, so after the check the result is null whatever the input.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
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
        // A null tag is not looked up, and a null or unknown tag yields 0. For example,
        // "layout/row_trends_cta_0" gives R.layout.row_trends_cta, while "layout/row_trends_cta_1"
        // gives 0.
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tag of each layout of this module, as DataBindingUtil.bind reads it, to its layout id.
    private static class InnerLayoutIdLookup {
        /**
         * Holds sixteen keys, one for each entry in layoutIds. Each string must equal the one
         * tested in the matching getDataBinder case.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(16);

        static {
        sKeys.put("layout/activity_devices_0", R.layout.activity_devices);
        sKeys.put("layout/fragment_device_linked_0", R.layout.fragment_device_linked);
        sKeys.put("layout/fragment_device_scanner_0", R.layout.fragment_device_scanner);
        sKeys.put("layout/fragment_device_selection_0", R.layout.fragment_device_selection);
        sKeys.put("layout/fragment_manage_device_linked_0", R.layout.fragment_manage_device_linked);
        sKeys.put("layout/item_device_linked_row_0", R.layout.item_device_linked_row);
        sKeys.put("layout/item_device_selection_row_0", R.layout.item_device_selection_row);
        sKeys.put("layout/item_manage_device_available_row_0", R.layout.item_manage_device_available_row);
        sKeys.put("layout/item_manage_device_linked_row_0", R.layout.item_manage_device_linked_row);
        sKeys.put("layout/item_manage_device_saved_row_0", R.layout.item_manage_device_saved_row);
        sKeys.put("layout/item_scan_available_row_0", R.layout.item_scan_available_row);
        sKeys.put("layout/item_scan_paired_row_0", R.layout.item_scan_paired_row);
        sKeys.put("layout/link_velnovel_device_bottom_sheet_dialog_0", R.layout.link_velnovel_device_bottom_sheet_dialog);
        sKeys.put("layout/manage_devices_bottom_sheet_dialog_0", R.layout.manage_devices_bottom_sheet_dialog);
        sKeys.put("layout/remove_device_bottom_sheet_dialog_0", R.layout.remove_device_bottom_sheet_dialog);
        sKeys.put("layout/row_trends_cta_0", R.layout.row_trends_cta);
        }
    }
}
