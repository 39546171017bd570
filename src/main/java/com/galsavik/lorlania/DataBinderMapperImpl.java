/*
 * Maps layout resource ids to generated binding classes for the data-binding runtime. layoutIdMap
 * turns the item_contact_new layout id into the local key 1, and getDataBinder checks the view's
 * tag against "layout/item_contact_new_0" before it builds an ItemContactNewBinding. getLayoutId
 * does the reverse lookup, from tag to resource id. collectDependencies returns the base adapters
 * mapper as this mapper's only dependency.
 */
package com.galsavik.lorlania;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.hh.healthhub.R;
import unnamed.ItemContactNewBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.item_contact_new, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered key, so any layout other than
    // item_contact_new skips to the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/item_contact_new_0".equals(tag)) {
            return new ItemContactNewBinding(component, view);
          }
          // A tag that is present but differs from the expected string is rejected here, instead
          // of returning null.
          throw new IllegalArgumentException("The tag for item_contact_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty or null array returns null before any lookup; otherwise only the first view's tag
    // is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The literal is the receiver of equals, so a null tag returns 0 instead of throwing.
    if ("layout/item_contact_new_0".equals(tag)) {
      return R.layout.item_contact_new;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
