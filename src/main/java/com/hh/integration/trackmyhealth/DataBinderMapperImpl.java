/*
 * Resolves this module's single layout, self_test_bottom_sheet_dialog, to
 * SelfTestBottomSheetDialogBinding for the androidx data binding library. getDataBinder turns the
 * layout id into local index 1, checks the root view's tag and builds the binding. getLayoutId
 * maps that tag back to the layout id. collectDependencies names only the base adapters mapper.
 */
package com.hh.integration.trackmyhealth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.SelfTestBottomSheetDialogBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.LayoutIds3;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Starts at 1 because SparseIntArray.get returns 0 for a key it lacks, and getDataBinder reads
     * 0 as a layout of another module.
     */
    private static final int LAYOUT_SELFTESTBOTTOMSHEETDIALOG = 1;

    // Maps layout resource ids to the local indices used below
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds3.self_test_bottom_sheet_dialog, LAYOUT_SELFTESTBOTTOMSHEETDIALOG);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: the layout id from LayoutIds3.self_test_bottom_sheet_dialog gives 1, and the
        // tag must then equal "layout/self_test_bottom_sheet_dialog_0". Any other tag throws
        // IllegalArgumentException, and any other layout id returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_SELFTESTBOTTOMSHEETDIALOG: {
                    if ("layout/self_test_bottom_sheet_dialog_0".equals(tag)) {
                        return new SelfTestBottomSheetDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for self_test_bottom_sheet_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Returns null for every input. It throws only when the layout is this one and the first view
     * has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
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

    /**
     * A null or unknown tag gives 0. The one known tag gives the same layout id that
     * INTERNAL_LAYOUT_ID_LOOKUP is keyed by.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tag of each layout of this module, as DataBindingUtil.bind reads it, to its layout id.
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
        sKeys.put("layout/self_test_bottom_sheet_dialog_0", LayoutIds3.self_test_bottom_sheet_dialog);
        }
    }
}
