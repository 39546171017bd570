/*
 * Resolves data binding classes for the six layouts of this module. getDataBinder turns a layout
 * resource id into a local index through sparseLayoutIds, checks that the root view's tag names
 * the same layout, and builds the matching binding. getLayoutId goes the other way, from a tag
 * string to a layout resource id through InnerLayoutIdLookup. Layouts this mapper does not know
 * give null or 0, and collectDependencies lists mappers of other modules, the trends module's
 * among them, for lookups beyond these six.
 */
package com.hh.labparameters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityLabParametersGroupsBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.FragmentLabParametersGroupDetailsBinding;
import unnamed.FragmentLabParametersGroupsBinding;
import unnamed.ItemLabParameterGroupsRowBinding;
import unnamed.ItemSummaryRowLabParametersBinding;
import unnamed.LabLayoutIds;
import unnamed.LabParametersNoDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept
   * free to mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYLABPARAMETERSGROUPS = 1;

  private static final int LAYOUT_FRAGMENTLABPARAMETERSGROUPDETAILS = 2;

  private static final int LAYOUT_FRAGMENTLABPARAMETERSGROUPS = 3;

  private static final int LAYOUT_ITEMLABPARAMETERGROUPSROW = 4;

  private static final int LAYOUT_ITEMSUMMARYROWLABPARAMETERS = 5;

  private static final int LAYOUT_LABPARAMETERSNODATA = 6;

  // Maps layout resource ids to the local binder index used in the switch below.
  public static final SparseIntArray sparseLayoutIds = new SparseIntArray(6);

  static {
    sparseLayoutIds.put(LabLayoutIds.activity_lab_parameters_groups, LAYOUT_ACTIVITYLABPARAMETERSGROUPS);
    sparseLayoutIds.put(LabLayoutIds.fragment_lab_parameters_group_details, LAYOUT_FRAGMENTLABPARAMETERSGROUPDETAILS);
    sparseLayoutIds.put(LabLayoutIds.fragment_lab_parameters_groups, LAYOUT_FRAGMENTLABPARAMETERSGROUPS);
    sparseLayoutIds.put(LabLayoutIds.item_lab_parameter_groups_row, LAYOUT_ITEMLABPARAMETERGROUPSROW);
    sparseLayoutIds.put(LabLayoutIds.item_summary_row_lab_parameters, LAYOUT_ITEMSUMMARYROWLABPARAMETERS);
    sparseLayoutIds.put(LabLayoutIds.lab_parameters_no_data, LAYOUT_LABPARAMETERSNODATA);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hh.integration.devices.ui.DataBinderMapperImpl());
    result.add(new com.hh.integration.trackmyhealth.DataBinderMapperImpl());
    result.add(new com.hh.trends.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
      {
    // Example: a layout id not put in the static block reads as 0, fails the check below and falls
    // through to return null.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view throws here instead of yielding null, but only when the layout id belongs
      // to this module.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLABPARAMETERSGROUPS: {
          // The tag must match the layout chosen by layoutId exactly; a view tagged for another
          // layout of this module throws instead of being bound with the wrong class.
          if ("layout/activity_lab_parameters_groups_0".equals(tag)) {
            return new ActivityLabParametersGroupsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lab_parameters_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABPARAMETERSGROUPDETAILS: {
          if ("layout/fragment_lab_parameters_group_details_0".equals(tag)) {
            return new FragmentLabParametersGroupDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lab_parameters_group_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABPARAMETERSGROUPS: {
          if ("layout/fragment_lab_parameters_groups_0".equals(tag)) {
            return new FragmentLabParametersGroupsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lab_parameters_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABPARAMETERGROUPSROW: {
          if ("layout/item_lab_parameter_groups_row_0".equals(tag)) {
            return new ItemLabParameterGroupsRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lab_parameter_groups_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYROWLABPARAMETERS: {
          if ("layout/item_summary_row_lab_parameters_0".equals(tag)) {
            return new ItemSummaryRowLabParametersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary_row_lab_parameters is invalid. Received: " + tag);
        }
        case  LAYOUT_LABPARAMETERSNODATA: {
          if ("layout/lab_parameters_no_data_0".equals(tag)) {
            return new LabParametersNoDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lab_parameters_no_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view is tagged still ends in return
      // null.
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
        // A null tag skips the map; a tag missing from the map also yields null, and both come
        // back as 0.
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tag of each layout of this module, as DataBindingUtil.bind reads it, to its layout id.
    private static class InnerLayoutIdLookup {
        /**
         * Built when getLayoutId first touches this nested class, not when the mapper loads;
         * capacity 6 matches the six entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(6);

        static {
        // Keys must equal the tag strings compared in getDataBinder, otherwise a layout resolves
        // in one direction only.
        sKeys.put("layout/activity_lab_parameters_groups_0", LabLayoutIds.activity_lab_parameters_groups);
        sKeys.put("layout/fragment_lab_parameters_group_details_0", LabLayoutIds.fragment_lab_parameters_group_details);
        sKeys.put("layout/fragment_lab_parameters_groups_0", LabLayoutIds.fragment_lab_parameters_groups);
        sKeys.put("layout/item_lab_parameter_groups_row_0", LabLayoutIds.item_lab_parameter_groups_row);
        sKeys.put("layout/item_summary_row_lab_parameters_0", LabLayoutIds.item_summary_row_lab_parameters);
        sKeys.put("layout/lab_parameters_no_data_0", LabLayoutIds.lab_parameters_no_data);
        }
    }
}
