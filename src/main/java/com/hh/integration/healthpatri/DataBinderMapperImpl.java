/*
 * Resolves this module's layout ids and root view tags to data binding classes for the androidx
 * data binding library. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a local
 * index. getDataBinder switches on that index, checks that the root view's tag is the expected
 * "layout/<name>_0" string, and builds the matching binding on the view. getLayoutId goes the
 * other way, from a tag to a layout id, through InnerLayoutIdLookup. collectDependencies names the
 * mappers of the base adapters library and three other modules. The index constants, both tables
 * and the switch must stay in step: a layout added to one of them and not the others is either
 * never bound or rejected.
 */
package com.hh.integration.healthpatri;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityAddRecordBinding;
import unnamed.ExpiredReportsItemBindingImpl;
import unnamed.TermsAndConditionsBinding;
import unnamed.PhysicalHealthBinding;
import unnamed.KnowMoreItemBindingImpl;
import unnamed.GetStartedBinding;
import unnamed.ActivityHealthPatriBinding;
import unnamed.ItemExploreMoreBindingImpl;
import unnamed.HealthPatriDetailBinding;
import unnamed.FragmentAddConditionsBinding;
import unnamed.HealthPatriIndexBinding;
import unnamed.ItemHealthPatriDetailsDependentParamsRowBindingImpl;
import unnamed.ActivityPatriGeneratorBindingImpl;
import unnamed.ItemHealthPatriRowBinding;
import unnamed.SymptomsSummaryRowItemBindingImpl;
import unnamed.ActivityServerDownBindingImpl;
import androidx.databinding.DataBinderMapper;
import unnamed.ItemDependentParamsRowBindingImpl;
import androidx.databinding.DataBindingComponent;
import unnamed.HealthPatriNoDataBinding;
import unnamed.ActivityExpiredReportsBinding;
import unnamed.ActivitySymptomsSummaryBinding;
import unnamed.FragmentHealthPatriDetailBinding;
import com.hh.healthhub.R;

/**
 * Holds no instance state. Every lookup reads the two static tables, which are filled once when
 * their class is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
     * getDataBinder means the layout does not belong to this module. Each index from 1 to 21 has
     * exactly one case in the switch.
     */
    private static final int LAYOUT_ACTIVITYADDRECORD = 1;

    private static final int LAYOUT_ACTIVITYEXPIREDREPORTS = 2;

    private static final int LAYOUT_ACTIVITYGETSTARTED = 3;

    private static final int LAYOUT_ACTIVITYHEALTHPATRI = 4;

    private static final int LAYOUT_ACTIVITYHEALTHPATRIDETAIL = 5;

    private static final int LAYOUT_ACTIVITYHEALTHPATRIINDEXACTIVIY = 6;

    private static final int LAYOUT_ACTIVITYPATRIGENERATOR = 7;

    private static final int LAYOUT_ACTIVITYSERVERDOWN = 8;

    private static final int LAYOUT_ACTIVITYSYMPTOMSSUMMARY = 9;

    private static final int LAYOUT_ACTIVITYTERMSANDCONDITIONS = 10;

    private static final int LAYOUT_EXPIREDREPORTSITEM = 11;

    private static final int LAYOUT_FRAGMENTADDCONDITIONS = 12;

    private static final int LAYOUT_FRAGMENTHEALTHPATRIDETAIL = 13;

    /**
     * This index is for the fragment_key_vitals layout, but its case builds PhysicalHealthBinding,
     * which is the type MentalHealthFragment casts to.
     */
    private static final int LAYOUT_FRAGMENTKEYVITALS = 14;

    private static final int LAYOUT_HEALTHPATRINODATA = 15;

    private static final int LAYOUT_ITEMDEPENDENTPARAMSROW = 16;

    private static final int LAYOUT_ITEMEXPLOREMORE = 17;

    private static final int LAYOUT_ITEMHEALTHPATRIDETAILSDEPENDENTPARAMSROW = 18;

    private static final int LAYOUT_ITEMHEALTHPATRIROW = 19;

    private static final int LAYOUT_KNOWMOREITEM = 20;

    private static final int LAYOUT_SYMPTOMSSUMMARYROWITEM = 21;

    // Maps layout resource ids to the local indices used below
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Twenty-one puts fill a table sized for 21. A layout left out here makes getDataBinder
        // return null for it even if its case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_record, LAYOUT_ACTIVITYADDRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expired_reports, LAYOUT_ACTIVITYEXPIREDREPORTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_started, LAYOUT_ACTIVITYGETSTARTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_patri, LAYOUT_ACTIVITYHEALTHPATRI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_patri_detail, LAYOUT_ACTIVITYHEALTHPATRIDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_patri_index_activiy, LAYOUT_ACTIVITYHEALTHPATRIINDEXACTIVIY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patri_generator, LAYOUT_ACTIVITYPATRIGENERATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_down, LAYOUT_ACTIVITYSERVERDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symptoms_summary, LAYOUT_ACTIVITYSYMPTOMSSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_and_conditions, LAYOUT_ACTIVITYTERMSANDCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expired_reports_item, LAYOUT_EXPIREDREPORTSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_conditions, LAYOUT_FRAGMENTADDCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_patri_detail, LAYOUT_FRAGMENTHEALTHPATRIDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_key_vitals, LAYOUT_FRAGMENTKEYVITALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_patri_no_data, LAYOUT_HEALTHPATRINODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dependent_params_row, LAYOUT_ITEMDEPENDENTPARAMSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_more, LAYOUT_ITEMEXPLOREMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_patri_details_dependent_params_row, LAYOUT_ITEMHEALTHPATRIDETAILSDEPENDENTPARAMSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_patri_row, LAYOUT_ITEMHEALTHPATRIROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.know_more_item, LAYOUT_KNOWMOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.symptoms_summary_row_item, LAYOUT_SYMPTOMSSUMMARYROWITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added, and each call returns fresh instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.hh.integration.devices.ui.DataBinderMapperImpl());
        result.add(new com.hh.integration.trackmyhealth.DataBinderMapperImpl());
        result.add(new com.hh.trends.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: R.layout.item_explore_more looks up to 17, so the view's tag must equal
     * "layout/item_explore_more_0" and an ItemExploreMoreBindingImpl is built on that view. Any
     * other tag throws IllegalArgumentException naming the layout. A layout id unknown here gives
     * 0, and the method returns null without reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be this module's. A null tag then
            // fails with a RuntimeException before any case is tried.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDRECORD: {
                    // The literal is the receiver of equals, so a tag that is not a String fails
                    // the comparison and falls through to the throw.
                    if ("layout/activity_add_record_0".equals(tag)) {
                        return new ActivityAddRecordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEXPIREDREPORTS: {
                    if ("layout/activity_expired_reports_0".equals(tag)) {
                        return new ActivityExpiredReportsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_expired_reports is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGETSTARTED: {
                    if ("layout/activity_get_started_0".equals(tag)) {
                        return new GetStartedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_get_started is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHPATRI: {
                    if ("layout/activity_health_patri_0".equals(tag)) {
                        return new ActivityHealthPatriBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_patri is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHPATRIDETAIL: {
                    if ("layout/activity_health_patri_detail_0".equals(tag)) {
                        return new HealthPatriDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_patri_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHPATRIINDEXACTIVIY: {
                    if ("layout/activity_health_patri_index_activiy_0".equals(tag)) {
                        return new HealthPatriIndexBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_patri_index_activiy is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPATRIGENERATOR: {
                    if ("layout/activity_patri_generator_0".equals(tag)) {
                        return new ActivityPatriGeneratorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_patri_generator is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSERVERDOWN: {
                    if ("layout/activity_server_down_0".equals(tag)) {
                        return new ActivityServerDownBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_server_down is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSYMPTOMSSUMMARY: {
                    if ("layout/activity_symptoms_summary_0".equals(tag)) {
                        return new ActivitySymptomsSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_symptoms_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTERMSANDCONDITIONS: {
                    if ("layout/activity_terms_and_conditions_0".equals(tag)) {
                        return new TermsAndConditionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_terms_and_conditions is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPIREDREPORTSITEM: {
                    if ("layout/expired_reports_item_0".equals(tag)) {
                        return new ExpiredReportsItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for expired_reports_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDCONDITIONS: {
                    if ("layout/fragment_add_conditions_0".equals(tag)) {
                        return new FragmentAddConditionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_conditions is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHEALTHPATRIDETAIL: {
                    if ("layout/fragment_health_patri_detail_0".equals(tag)) {
                        return new FragmentHealthPatriDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_health_patri_detail is invalid. Received: " + tag);
                }
                // As with a few other cases, the class name does not follow the layout name: the
                // layout and tag are fragment_key_vitals, but the class is PhysicalHealthBinding.
                case  LAYOUT_FRAGMENTKEYVITALS: {
                    if ("layout/fragment_key_vitals_0".equals(tag)) {
                        return new PhysicalHealthBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_key_vitals is invalid. Received: " + tag);
                }
                case  LAYOUT_HEALTHPATRINODATA: {
                    if ("layout/health_patri_no_data_0".equals(tag)) {
                        return new HealthPatriNoDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for health_patri_no_data is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDEPENDENTPARAMSROW: {
                    if ("layout/item_dependent_params_row_0".equals(tag)) {
                        return new ItemDependentParamsRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dependent_params_row is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEXPLOREMORE: {
                    if ("layout/item_explore_more_0".equals(tag)) {
                        return new ItemExploreMoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_explore_more is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEALTHPATRIDETAILSDEPENDENTPARAMSROW: {
                    if ("layout/item_health_patri_details_dependent_params_row_0".equals(tag)) {
                        return new ItemHealthPatriDetailsDependentParamsRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_health_patri_details_dependent_params_row is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEALTHPATRIROW: {
                    if ("layout/item_health_patri_row_0".equals(tag)) {
                        return new ItemHealthPatriRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_health_patri_row is invalid. Received: " + tag);
                }
                case  LAYOUT_KNOWMOREITEM: {
                    if ("layout/know_more_item_0".equals(tag)) {
                        return new KnowMoreItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for know_more_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SYMPTOMSSUMMARYROWITEM: {
                    if ("layout/symptoms_summary_row_item_0".equals(tag)) {
                        return new SymptomsSummaryRowItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for symptoms_summary_row_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, since every index from 1 to 21 either returns or
        // throws inside its case.
        return null;
    }

    /**
     * This multi-root form returns null for every input. A null or empty array returns before any
     * lookup. Otherwise it reads only the first view's tag, and it throws only when the layout is
     * this module's and that tag is null.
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
     * Inverse of the tag check in getDataBinder. Example: "layout/know_more_item_0" gives
     * R.layout.know_more_item, while a null tag or one not in the table gives 0. The null check
     * keeps an absent Integer from being unboxed.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The root tag of each layout of this module, as DataBindingUtil.bind reads it, to its layout id.
    private static class InnerLayoutIdLookup {
        /**
         * Each key must be the same string the matching case in getDataBinder compares against, or
         * getLayoutId returns 0 for a tag that getDataBinder accepts. Capacity 21 matches the
         * entries below.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(21);

        static {
        sKeys.put("layout/activity_add_record_0", R.layout.activity_add_record);
        sKeys.put("layout/activity_expired_reports_0", R.layout.activity_expired_reports);
        sKeys.put("layout/activity_get_started_0", R.layout.activity_get_started);
        sKeys.put("layout/activity_health_patri_0", R.layout.activity_health_patri);
        sKeys.put("layout/activity_health_patri_detail_0", R.layout.activity_health_patri_detail);
        sKeys.put("layout/activity_health_patri_index_activiy_0", R.layout.activity_health_patri_index_activiy);
        sKeys.put("layout/activity_patri_generator_0", R.layout.activity_patri_generator);
        sKeys.put("layout/activity_server_down_0", R.layout.activity_server_down);
        sKeys.put("layout/activity_symptoms_summary_0", R.layout.activity_symptoms_summary);
        sKeys.put("layout/activity_terms_and_conditions_0", R.layout.activity_terms_and_conditions);
        sKeys.put("layout/expired_reports_item_0", R.layout.expired_reports_item);
        sKeys.put("layout/fragment_add_conditions_0", R.layout.fragment_add_conditions);
        sKeys.put("layout/fragment_health_patri_detail_0", R.layout.fragment_health_patri_detail);
        sKeys.put("layout/fragment_key_vitals_0", R.layout.fragment_key_vitals);
        sKeys.put("layout/health_patri_no_data_0", R.layout.health_patri_no_data);
        sKeys.put("layout/item_dependent_params_row_0", R.layout.item_dependent_params_row);
        sKeys.put("layout/item_explore_more_0", R.layout.item_explore_more);
        sKeys.put("layout/item_health_patri_details_dependent_params_row_0", R.layout.item_health_patri_details_dependent_params_row);
        sKeys.put("layout/item_health_patri_row_0", R.layout.item_health_patri_row);
        sKeys.put("layout/know_more_item_0", R.layout.know_more_item);
        sKeys.put("layout/symptoms_summary_row_item_0", R.layout.symptoms_summary_row_item);
        }
    }
}
