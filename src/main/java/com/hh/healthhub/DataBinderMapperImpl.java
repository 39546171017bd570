/*
 * Resolves data binding objects for this module's layouts. A layout resource id is first turned
 * into a small internal id through sparseLayoutIds. getDataBinder then picks one of three
 * createBindingForGroup methods by dividing that id into blocks of 50, and the chosen method
 * checks the root view's tag against an exact string before it builds the matching binding class.
 * getLayoutId goes the other way, from tag string to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. collectDependencies supplies further mappers so the
 * runtime can combine them with this one for layouts that getDataBinder answers null for.
 */
package com.hh.healthhub;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.NotificationActivityBinding;
import unnamed.LayoutCreateMedicineProgressDialogBinding;
import unnamed.ActivityMyMedicineBinding;
import unnamed.LanguageSelectionBinding;
import unnamed.ActivityMyMedicineReminderBinding;
import unnamed.ActivityTrackMyMedicineCalendarMonthViewBinding;
import unnamed.BpmFingerGuideBottomSheetLayoutBinding;
import com.hh.healthhub.databinding.MedicineTimeItemBinding;
import unnamed.BloodPressureGuideBinding;
import unnamed.WalkThroughActivityBinding;
import unnamed.ProgressBinding;
import unnamed.NotificationListItemsBindingImpl;
import unnamed.DosageFormBinding;
import unnamed.ReminderListItemBinding;
import unnamed.ActivityBloodPressureMonitoringResultBinding;
import unnamed.ActivityParticipantsListBinding;
import unnamed.BpmPhysicalConditionBottomSheetLayoutBinding;
import unnamed.ToolbarDefaultTextviewBinding;
import unnamed.MedicineItemBinding;
import unnamed.ContentLayoutBinding2;
import com.hh.healthhub.databinding.ActivityWhatsupNotificationSettingBinding;
import unnamed.TmmBottomSheetBinding;
import unnamed.HelpSupportLayoutBinding;
import unnamed.ActivityBpmAddDetailsBinding;
import unnamed.TmmReminderPopupOptionsBinding;
import unnamed.FragmentNotificationListBinding;
import unnamed.ActivityImpotantNotesBinding;
import unnamed.ActivityBpmChooseForWhomBinding;
import unnamed.FragmentNotificationsBinding;
import unnamed.ActivityBpmMeasurementBinding;
import unnamed.DeleteReminderBinding;
import unnamed.BpDiagnosticCutOffBottomsheetBinding;
import unnamed.ActivityBpmonitorDescriptionBinding;
import unnamed.LanguageItemBindingImpl;
import unnamed.MissedMedicineListItemBinding;
import unnamed.BpGuideLayoutBinding;
import unnamed.FragmentDosageBinding;
import unnamed.VaccDashboardOptionListItemBinding;
import unnamed.FragmentScheduleBinding;
import unnamed.MedicineSearchResultItemBinding;
import unnamed.ActivityMedicineBoxBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.StrengthBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.ActivityAddMedicineDetailsBinding;
import unnamed.ActivityMedicineImageSelectBinding;
import unnamed.ActivitySwitchUserProfileBinding;
import com.hh.healthhub.databinding.MedicineSelectItemBinding;
import unnamed.ImpGuideLayoutBinding;
import unnamed.DisclaimerLayoutBinding;
import unnamed.ActivityAddNewMedicineBinding;
import unnamed.MissedMedicineBinding;
import unnamed.BpRecommendationBottomsheetBinding;
import unnamed.ActivityAbdmBinding;
import unnamed.AbdmConfirmationBinding;
import unnamed.ActivityAbdmEnterHealthIdBinding;
import unnamed.AbdmEnterOtpBinding;
import unnamed.AbdmFamilyProfileListBinding;
import unnamed.ActivityAbdmProfileBinding;
import unnamed.ActivityAddNewIdBinding;
import unnamed.ActivityAddNewIdOtpBinding;
import unnamed.ActivityCorporateSuccessBinding;
import unnamed.ActivityDoctorListingBinding;
import unnamed.ActivityDoctorListingFilterBinding;
import unnamed.ActivityDoctorListingProfileBinding;
import unnamed.LoginAnotherMobFamilyLayoutBinding;
import unnamed.ActivityManageProfileLayoutBinding;
import unnamed.ActivityUpdateFamilyProfileBinding;
import unnamed.ActivityWithoutMobileNoFamilyLayoutBinding;
import unnamed.AddFamilyProfileBinding;
import unnamed.ConsultBottomSheetLayoutBinding;
import unnamed.FragmentLinkedByMeLayoutBinding;
import unnamed.FragmentLinkedToMeLayoutBinding;
import unnamed.FamilyProfileBottomSheetBinding;
import unnamed.ActivityRelationSelectionBinding;

/**
 * Each layout appears in three places that must agree: a put in sparseLayoutIds, a case in the
 * group method that (id - 1) / 50 selects, and a tag entry in InnerLayoutIdLookup. A layout added
 * to sparseLayoutIds without a case makes getDataBinder return null for it. A tag added only to
 * InnerLayoutIdLookup lets getLayoutId find the layout while getDataBinder still returns null,
 * because the sparse lookup gives 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to this module's internal binding ids (1..51)
    public static final SparseIntArray sparseLayoutIds;

    static {
        // The 51 passed here only sizes the first allocation. The block below puts 73 entries
        // (internal ids 1 to 51 and 201 to 222), and SparseIntArray grows its storage as keys are
        // added.
        sparseLayoutIds = new SparseIntArray(51);
        // Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing
        // key, and getDataBinder reads 0 as "not a layout of this module". Id 1 lands in group 1
        // because (1 - 1) / 50 = 0.
        sparseLayoutIds.put(R.layout.activity_add_medicine_details, 1);
        sparseLayoutIds.put(R.layout.activity_add_new_medicine, 2);
        sparseLayoutIds.put(R.layout.activity_app_language_selection, 3);
        sparseLayoutIds.put(R.layout.activity_blood_pressure_guide, 4);
        sparseLayoutIds.put(R.layout.activity_blood_pressure_monitoring_result, 5);
        sparseLayoutIds.put(R.layout.activity_bpintro, 6);
        sparseLayoutIds.put(R.layout.activity_bpm_add_details, 7);
        sparseLayoutIds.put(R.layout.activity_bpm_choose_for_whom, 8);
        sparseLayoutIds.put(R.layout.activity_bpm_measurement, 9);
        sparseLayoutIds.put(R.layout.activity_bpmonitor_description, 10);
        sparseLayoutIds.put(R.layout.activity_help_support_layout, 11);
        sparseLayoutIds.put(R.layout.activity_impotant_notes, 12);
        sparseLayoutIds.put(R.layout.activity_medicine_box, 13);
        sparseLayoutIds.put(R.layout.activity_medicine_image_select, 14);
        sparseLayoutIds.put(R.layout.activity_missed_medicine, 15);
        sparseLayoutIds.put(R.layout.activity_my_medicine, 16);
        sparseLayoutIds.put(R.layout.activity_my_medicine_reminder, 17);
        sparseLayoutIds.put(R.layout.activity_participants_list, 18);
        sparseLayoutIds.put(R.layout.activity_switch_user_profile, 19);
        sparseLayoutIds.put(R.layout.activity_track_my_medicine_calendar_month_view, 20);
        sparseLayoutIds.put(R.layout.activity_track_my_medicine_introduction, 21);
        sparseLayoutIds.put(R.layout.activity_whatsup_notification_setting, 22);
        sparseLayoutIds.put(R.layout.bp_diagnostic_cut_off_bottomsheet, 23);
        sparseLayoutIds.put(R.layout.bp_guide_layout, 24);
        sparseLayoutIds.put(R.layout.bp_recommendation_bottomsheet, 25);
        sparseLayoutIds.put(R.layout.bpm_finger_guide_bottom_sheet_layout, 26);
        sparseLayoutIds.put(R.layout.bpm_generate_result_activity, 27);
        sparseLayoutIds.put(R.layout.bpm_physical_condition_bottom_sheet_layout, 28);
        sparseLayoutIds.put(R.layout.disclaimer_layout, 29);
        sparseLayoutIds.put(R.layout.dosare_form_item, 30);
        sparseLayoutIds.put(R.layout.fragment_dosage, 31);
        sparseLayoutIds.put(R.layout.fragment_dosage_strength, 32);
        sparseLayoutIds.put(R.layout.fragment_notification_list, 33);
        sparseLayoutIds.put(R.layout.fragment_notifications, 34);
        sparseLayoutIds.put(R.layout.fragment_schedule, 35);
        sparseLayoutIds.put(R.layout.imp_guide_layout, 36);
        sparseLayoutIds.put(R.layout.item_language_card, 37);
        sparseLayoutIds.put(R.layout.layout_create_medicine_progress_dialog, 38);
        sparseLayoutIds.put(R.layout.layout_medicine_reminder_bottomsheet, 39);
        sparseLayoutIds.put(R.layout.medicine_search_result_item, 40);
        sparseLayoutIds.put(R.layout.medicine_select_item, 41);
        sparseLayoutIds.put(R.layout.medicine_time_item, 42);
        sparseLayoutIds.put(R.layout.missed_medicine_list_item, 43);
        sparseLayoutIds.put(R.layout.my_medicine_reminder_item, 44);
        sparseLayoutIds.put(R.layout.notification_activity, 45);
        sparseLayoutIds.put(R.layout.notification_list_items, 46);
        sparseLayoutIds.put(R.layout.reminder_list_item, 47);
        sparseLayoutIds.put(R.layout.tmm_bottom_sheet_layout, 48);
        sparseLayoutIds.put(R.layout.tmm_reminder_popup_options, 49);
        sparseLayoutIds.put(R.layout.toolbar_default_textview, 50);
        // Id 51 is the only entry in the second block. Since (51 - 1) / 50 = 1, getDataBinder
        // sends it to createBindingForGroup2 and not to group 1, even though it is numbered right
        // after 50.
        sparseLayoutIds.put(R.layout.vacc_dashboard_option_list_item, 51);
        // Doctor listing, family profile and corporate profile screens: ids 201 to 250, built in group 5.
        sparseLayoutIds.put(R.layout.activity_abdm, 201);
        // Each id from 201 to 222 gives a quotient of 4 in getDataBinder; for 222 that is 221 / 50
        // = 4. That is the quotient routed to createBindingForGroup5. Nothing is numbered 52 to
        // 200, and getDataBinder has no switch case for quotients 2 and 3.
        sparseLayoutIds.put(R.layout.activity_abdm_confirmation, 202);
        sparseLayoutIds.put(R.layout.activity_abdm_enter_health_id, 203);
        sparseLayoutIds.put(R.layout.activity_abdm_enter_otp, 204);
        sparseLayoutIds.put(R.layout.activity_abdm_family_profile_list, 205);
        sparseLayoutIds.put(R.layout.activity_abdm_profile, 206);
        sparseLayoutIds.put(R.layout.activity_add_new_id, 207);
        sparseLayoutIds.put(R.layout.activity_add_new_id_otp, 208);
        sparseLayoutIds.put(R.layout.activity_corporate_success, 209);
        sparseLayoutIds.put(R.layout.activity_doctor_listing, 210);
        sparseLayoutIds.put(R.layout.activity_doctor_listing_filter, 211);
        sparseLayoutIds.put(R.layout.activity_doctor_listing_profile, 212);
        sparseLayoutIds.put(R.layout.activity_login_another_mob_family_layout, 213);
        sparseLayoutIds.put(R.layout.activity_manage_profile_layout, 214);
        sparseLayoutIds.put(R.layout.activity_update_family_profile, 215);
        sparseLayoutIds.put(R.layout.activity_without_mobile_no_family_layout, 216);
        sparseLayoutIds.put(R.layout.add_family_profile_activity, 217);
        sparseLayoutIds.put(R.layout.consult_bottom_sheet_layout, 218);
        sparseLayoutIds.put(R.layout.fragment_linked_by_me_layout, 219);
        sparseLayoutIds.put(R.layout.fragment_linked_to_me_layout, 220);
        sparseLayoutIds.put(R.layout.linked_profile_bottom_sheet, 221);
        // A new layout numbered 223 to 250 would still give quotient 4 and needs a case in
        // createBindingForGroup5. Number 251 would give 250 / 50 = 5, which getDataBinder does not
        // handle, so it would get null instead of a binding.
        sparseLayoutIds.put(R.layout.relation_selection_activity, 222);
    }

    /**
     * Builds a new list on each call: the androidx base adapters mapper first, then six further
     * mappers. Seven items go into a list sized for 5, and ArrayList grows to fit. The runtime
     * combines these with this mapper, so a layout this class returns null for can still be bound
     * by one of them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(5);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new unnamed.ConsultDataBinderMapper());
        mappers.add(new unnamed.CareTeamDataBinderMapper());
        mappers.add(new com.hh.integration.devices.ui.DataBinderMapperImpl());
        mappers.add(new com.hh.integration.healthpatri.DataBinderMapperImpl());
        mappers.add(new com.hh.labparameters.DataBinderMapperImpl());
        mappers.add(new com.hh.trends.ui.DataBinderMapperImpl());
        return mappers;

    }

    /**
     * Turns layoutId into the internal id, rejects an untagged root, then routes by (internal id -
     * 1) / 50: quotient 0 goes to group 1, 1 to group 2 and 4 to group 5. For example, internal id
     * 17 gives 16 / 50 = 0 and goes to group 1, while 201 gives 200 / 50 = 4 and goes to group 5.
     * It returns null for unknown layouts. A known layout whose tag is wrong throws
     * IllegalArgumentException from the group method instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id that is not in this module's table is absent here, so get returns its
        // default 0. The method then skips to the final return null, leaving the layout to another
        // mapper.
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the tag of the view passed in is read. That value is what the group methods
            // compare against strings such as layout/fragment_schedule_0.
            final Object tag = view.getTag();
            // For a layout this module owns, a missing tag is a hard error rather than a null
            // result. A null result would look the same as a layout that belongs to another
            // mapper.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Internal ids are split into groups of 50
                switch((localizedLayoutId - 1) / 50) {
                    // Quotient 0 covers internal ids 1 to 50, all handled by
                    // createBindingForGroup1.
                    case 0:
                        return createBindingForGroup1(component, view, localizedLayoutId, tag);
                    // Quotient 1 covers internal ids 51 to 100, of which only 51 is in the table.
                    case 1:
                        return createBindingForGroup2(component, view, localizedLayoutId, tag);
                    // Quotient 4 covers internal ids 201 to 250, of which 201 to 222 are in the
                    // table.
                    case 4:
                        return createBindingForGroup5(component, view, localizedLayoutId, tag);

                }
            }
        }
        // Reached for layouts missing from sparseLayoutIds and for any quotient other than 0, 1 or
        // 4. With the current table the second case does not occur, since every internal id is 1
        // to 51 or 201 to 222.
        return null;
    }

    /**
     * Variant for layouts whose binding spans several root views. Every path returns null. A null
     * or empty array returns at once, and so does an unknown layout. For a known layout only the
     * first view's tag is checked, and the method throws if it is missing. No binding is ever
     * constructed from a view array in this class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array gives null with no error, unlike a missing tag, which throws.
        if(view == null || view.length == 0) {
            return null;
        } else {
            // Uses the same table and the same greater-than-zero test as the single-view method,
            // so both methods agree on which layouts belong to this module.
            if(sparseLayoutIds.get(layoutId) > 0) {
                // Only view[0] is examined; tags on later views in the array are never read.
                if(view[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
            // Even a tagged first view of a known layout ends here with null, because no group
            // method is called.
            return null;
        }
    }

    /**
     * Builds the binding for internal ids 1 to 50. Each case accepts the tag only when it equals
     * the layout's path string ending in _0. Any other value, including an object that is not a
     * String, makes String.equals return false, and the case throws IllegalArgumentException
     * naming the layout and the tag received. The method is public, so a caller can reach it
     * without the null-tag check done in getDataBinder.
     */
    public final ViewDataBinding createBindingForGroup1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The switch runs on the internal id, not the R.layout id. A raw R.layout value passed
        // here would match no case and give null.
        switch (localizedLayoutId) {
            case 1: {
                // equals is called on the literal, so a null tag yields false and then the
                // exception, never a NullPointerException. getDataBinder has already rejected
                // null tags before calling this method.
                if ("layout/activity_add_medicine_details_0".equals(tag)) {
                    // The constructor receives the same component and root view that getDataBinder
                    // was given. This mapper keeps no reference to the binding it returns, so each
                    // call creates a new one.
                    return new ActivityAddMedicineDetailsBinding(component, view);
                }
                // Worked case: a root tagged layout/activity_add_new_medicine_0 passed with
                // internal id 1 fails the check. The message then shows that tag, which points at
                // the layout actually carried by the view.
                throw new IllegalArgumentException("The tag for activity_add_medicine_details is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_add_new_medicine_0".equals(tag)) {
                    return new ActivityAddNewMedicineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_new_medicine is invalid. Received: " + tag);
            }


            case 3: {
                if ("layout/activity_app_language_selection_0".equals(tag)) {
                    // The binding class name here does not follow the layout name
                    // activity_app_language_selection. The tag string, not the class name, is what
                    // ties this layout to its binding.
                    return new LanguageSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_app_language_selection is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_blood_pressure_guide_0".equals(tag)) {
                    // BloodPressureGuideBinding drops the Activity prefix that the layout name
                    // activity_blood_pressure_guide carries.
                    return new BloodPressureGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_blood_pressure_guide is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_blood_pressure_monitoring_result_0".equals(tag)) {
                    return new ActivityBloodPressureMonitoringResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_blood_pressure_monitoring_result is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_bpintro_0".equals(tag)) {
                    // ContentLayoutBinding2 serves the layout activity_bpintro. Renaming either
                    // side means editing this case, the sparse table entry and the tag entry
                    // together.
                    return new ContentLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bpintro is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_bpm_add_details_0".equals(tag)) {
                    return new ActivityBpmAddDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bpm_add_details is invalid. Received: " + tag);
            }

            case 8: {
                if ("layout/activity_bpm_choose_for_whom_0".equals(tag)) {
                    return new ActivityBpmChooseForWhomBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bpm_choose_for_whom is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_bpm_measurement_0".equals(tag)) {
                    return new ActivityBpmMeasurementBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bpm_measurement is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_bpmonitor_description_0".equals(tag)) {
                    return new ActivityBpmonitorDescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bpmonitor_description is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_help_support_layout_0".equals(tag)) {
                    // HelpSupportLayoutBinding drops the Activity prefix of
                    // activity_help_support_layout. The tag literal and the InnerLayoutIdLookup
                    // key still use the full layout name.
                    return new HelpSupportLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_help_support_layout is invalid. Received: " + tag);
            }
            case 12: {
                // The spelling impotant is part of the layout name. The tag literal here, the
                // R.layout field and the lookup key must all keep that same spelling or the
                // comparison fails.
                if ("layout/activity_impotant_notes_0".equals(tag)) {
                    return new ActivityImpotantNotesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_impotant_notes is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/activity_medicine_box_0".equals(tag)) {
                    return new ActivityMedicineBoxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medicine_box is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/activity_medicine_image_select_0".equals(tag)) {
                    return new ActivityMedicineImageSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_medicine_image_select is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_missed_medicine_0".equals(tag)) {
                    // MissedMedicineBinding serves activity_missed_medicine. Searching by class
                    // name alone will not lead to this layout.
                    return new MissedMedicineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_missed_medicine is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/activity_my_medicine_0".equals(tag)) {
                    return new ActivityMyMedicineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_medicine is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/activity_my_medicine_reminder_0".equals(tag)) {
                    return new ActivityMyMedicineReminderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_medicine_reminder is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/activity_participants_list_0".equals(tag)) {
                    return new ActivityParticipantsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_participants_list is invalid. Received: " + tag);
            }

            case 19: {
                if ("layout/activity_switch_user_profile_0".equals(tag)) {
                    return new ActivitySwitchUserProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_switch_user_profile is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/activity_track_my_medicine_calendar_month_view_0".equals(tag)) {
                    return new ActivityTrackMyMedicineCalendarMonthViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track_my_medicine_calendar_month_view is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/activity_track_my_medicine_introduction_0".equals(tag)) {
                    // WalkThroughActivityBinding serves activity_track_my_medicine_introduction,
                    // another case where class and layout names differ.
                    return new WalkThroughActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track_my_medicine_introduction is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/activity_whatsup_notification_setting_0".equals(tag)) {
                    // This binding is imported from com.hh.healthhub.databinding, while most
                    // bindings here come from the unnamed package. Moving the class changes only
                    // the import, not this case.
                    return new ActivityWhatsupNotificationSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_whatsup_notification_setting is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/bp_diagnostic_cut_off_bottomsheet_0".equals(tag)) {
                    return new BpDiagnosticCutOffBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bp_diagnostic_cut_off_bottomsheet is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/bp_guide_layout_0".equals(tag)) {
                    return new BpGuideLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bp_guide_layout is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/bp_recommendation_bottomsheet_0".equals(tag)) {
                    return new BpRecommendationBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bp_recommendation_bottomsheet is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/bpm_finger_guide_bottom_sheet_layout_0".equals(tag)) {
                    return new BpmFingerGuideBottomSheetLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bpm_finger_guide_bottom_sheet_layout is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/bpm_generate_result_activity_0".equals(tag)) {
                    // ProgressBinding serves bpm_generate_result_activity. A wrong tag still
                    // produces a message that names the layout, not the class.
                    return new ProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bpm_generate_result_activity is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/bpm_physical_condition_bottom_sheet_layout_0".equals(tag)) {
                    return new BpmPhysicalConditionBottomSheetLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bpm_physical_condition_bottom_sheet_layout is invalid. Received: " + tag);
            }

            case 29: {
                if ("layout/disclaimer_layout_0".equals(tag)) {
                    return new DisclaimerLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for disclaimer_layout is invalid. Received: " + tag);
            }
            case 30: {
                // The layout name dosare_form_item is kept exactly as spelled in the tag literal,
                // the sparse table and the lookup key, while its binding is DosageFormBinding.
                if ("layout/dosare_form_item_0".equals(tag)) {
                    return new DosageFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dosare_form_item is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/fragment_dosage_0".equals(tag)) {
                    return new FragmentDosageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dosage is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/fragment_dosage_strength_0".equals(tag)) {
                    // StrengthBinding serves fragment_dosage_strength, next to
                    // FragmentDosageBinding for fragment_dosage at internal id 31.
                    return new StrengthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dosage_strength is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_notification_list_0".equals(tag)) {
                    return new FragmentNotificationListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_notifications_0".equals(tag)) {
                    return new FragmentNotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_schedule_0".equals(tag)) {
                    return new FragmentScheduleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/imp_guide_layout_0".equals(tag)) {
                    return new ImpGuideLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for imp_guide_layout is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/item_language_card_0".equals(tag)) {
                    // LanguageItemBindingImpl carries an Impl suffix that most other binding
                    // classes here lack. It is constructed directly with the same two arguments as
                    // the rest.
                    return new LanguageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_language_card is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/layout_create_medicine_progress_dialog_0".equals(tag)) {
                    return new LayoutCreateMedicineProgressDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_create_medicine_progress_dialog is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/layout_medicine_reminder_bottomsheet_0".equals(tag)) {
                    // DeleteReminderBinding serves layout_medicine_reminder_bottomsheet; the class
                    // and layout names share no common stem.
                    return new DeleteReminderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_medicine_reminder_bottomsheet is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/medicine_search_result_item_0".equals(tag)) {
                    return new MedicineSearchResultItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for medicine_search_result_item is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/medicine_select_item_0".equals(tag)) {
                    // Like MedicineTimeItemBinding at internal id 42, this class comes from
                    // com.hh.healthhub.databinding and not from the unnamed package.
                    return new MedicineSelectItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for medicine_select_item is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/medicine_time_item_0".equals(tag)) {
                    return new MedicineTimeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for medicine_time_item is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/missed_medicine_list_item_0".equals(tag)) {
                    return new MissedMedicineListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for missed_medicine_list_item is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/my_medicine_reminder_item_0".equals(tag)) {
                    // MedicineItemBinding serves my_medicine_reminder_item, while
                    // ReminderListItemBinding at internal id 47 serves reminder_list_item. The two
                    // are easy to confuse.
                    return new MedicineItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for my_medicine_reminder_item is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/notification_activity_0".equals(tag)) {
                    return new NotificationActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for notification_activity is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/notification_list_items_0".equals(tag)) {
                    // NotificationListItemsBindingImpl is another class with an Impl suffix, built
                    // the same way as the others.
                    return new NotificationListItemsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for notification_list_items is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/reminder_list_item_0".equals(tag)) {
                    return new ReminderListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reminder_list_item is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/tmm_bottom_sheet_layout_0".equals(tag)) {
                    return new TmmBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tmm_bottom_sheet_layout is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/tmm_reminder_popup_options_0".equals(tag)) {
                    return new TmmReminderPopupOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tmm_reminder_popup_options is invalid. Received: " + tag);
            }
            case 50: {
                if ("layout/toolbar_default_textview_0".equals(tag)) {
                    // Internal id 50 is the last one this method handles. The next layout,
                    // internal id 51, belongs to createBindingForGroup2.
                    return new ToolbarDefaultTextviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_default_textview is invalid. Received: " + tag);
            }

        }

        // Reached only for ids outside 1 to 50. getDataBinder never passes such an id here,
        // because it picks this group only when (id - 1) / 50 is 0.
        return null;
    }

    /**
     * Handles internal ids 51 to 100, but only 51 has a case. It follows the same tag rule as
     * group 1: an exact match builds the binding, and any other tag throws.
     */
    public final ViewDataBinding createBindingForGroup2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 51: {
                if ("layout/vacc_dashboard_option_list_item_0".equals(tag)) {
                    // VaccDashboardOptionListItemBinding is the only binding built by this method.
                    return new VaccDashboardOptionListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for vacc_dashboard_option_list_item is invalid. Received: " + tag);
            }
        }

        // Any id from 52 to 100 that getDataBinder routes here ends with null, because no case
        // covers it.
        return null;
    }

    /**
     * Handles internal ids 201 to 250, with cases for 201 to 222 only. Each case follows the same
     * rule as the other group methods: the exact tag builds a new binding, and any other tag
     * throws IllegalArgumentException.
     */
    public final ViewDataBinding createBindingForGroup5(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 201: {
                if ("layout/activity_abdm_0".equals(tag)) {
                    // Internal id 201 is the first in this block; (201 - 1) / 50 = 4 is what
                    // routes it here.
                    return new ActivityAbdmBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_abdm is invalid. Received: " + tag);
            }
            case 202: {
                if ("layout/activity_abdm_confirmation_0".equals(tag)) {
                    // AbdmConfirmationBinding omits the Activity prefix of
                    // activity_abdm_confirmation, as do AbdmEnterOtpBinding and
                    // AbdmFamilyProfileListBinding in the next two cases.
                    return new AbdmConfirmationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_abdm_confirmation is invalid. Received: " + tag);
            }
            case 203: {
                if ("layout/activity_abdm_enter_health_id_0".equals(tag)) {
                    return new ActivityAbdmEnterHealthIdBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_abdm_enter_health_id is invalid. Received: " + tag);
            }
            case 204: {
                if ("layout/activity_abdm_enter_otp_0".equals(tag)) {
                    return new AbdmEnterOtpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_abdm_enter_otp is invalid. Received: " + tag);
            }
            case 205: {
                if ("layout/activity_abdm_family_profile_list_0".equals(tag)) {
                    return new AbdmFamilyProfileListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_abdm_family_profile_list is invalid. Received: " + tag);
            }
            case 206: {
                if ("layout/activity_abdm_profile_0".equals(tag)) {
                    return new ActivityAbdmProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_abdm_profile is invalid. Received: " + tag);
            }
            case 207: {
                if ("layout/activity_add_new_id_0".equals(tag)) {
                    return new ActivityAddNewIdBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_new_id is invalid. Received: " + tag);
            }
            case 208: {
                if ("layout/activity_add_new_id_otp_0".equals(tag)) {
                    return new ActivityAddNewIdOtpBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_new_id_otp is invalid. Received: " + tag);
            }
            case 209: {
                if ("layout/activity_corporate_success_0".equals(tag)) {
                    return new ActivityCorporateSuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_corporate_success is invalid. Received: " + tag);
            }
            case 210: {
                if ("layout/activity_doctor_listing_0".equals(tag)) {
                    return new ActivityDoctorListingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctor_listing is invalid. Received: " + tag);
            }
            case 211: {
                if ("layout/activity_doctor_listing_filter_0".equals(tag)) {
                    return new ActivityDoctorListingFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctor_listing_filter is invalid. Received: " + tag);
            }
            case 212: {
                if ("layout/activity_doctor_listing_profile_0".equals(tag)) {
                    return new ActivityDoctorListingProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctor_listing_profile is invalid. Received: " + tag);
            }
            case 213: {
                if ("layout/activity_login_another_mob_family_layout_0".equals(tag)) {
                    // LoginAnotherMobFamilyLayoutBinding drops the Activity prefix of
                    // activity_login_another_mob_family_layout.
                    return new LoginAnotherMobFamilyLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_another_mob_family_layout is invalid. Received: " + tag);
            }
            case 214: {
                if ("layout/activity_manage_profile_layout_0".equals(tag)) {
                    return new ActivityManageProfileLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_manage_profile_layout is invalid. Received: " + tag);
            }
            case 215: {
                if ("layout/activity_update_family_profile_0".equals(tag)) {
                    return new ActivityUpdateFamilyProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_update_family_profile is invalid. Received: " + tag);
            }
            case 216: {
                if ("layout/activity_without_mobile_no_family_layout_0".equals(tag)) {
                    return new ActivityWithoutMobileNoFamilyLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_without_mobile_no_family_layout is invalid. Received: " + tag);
            }
            case 217: {
                if ("layout/add_family_profile_activity_0".equals(tag)) {
                    // AddFamilyProfileBinding serves add_family_profile_activity; the Activity
                    // word sits at the end of the layout name and is absent from the class name.
                    return new AddFamilyProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for add_family_profile_activity is invalid. Received: " + tag);
            }
            case 218: {
                if ("layout/consult_bottom_sheet_layout_0".equals(tag)) {
                    return new ConsultBottomSheetLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for consult_bottom_sheet_layout is invalid. Received: " + tag);
            }
            case 219: {
                if ("layout/fragment_linked_by_me_layout_0".equals(tag)) {
                    return new FragmentLinkedByMeLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_linked_by_me_layout is invalid. Received: " + tag);
            }
            case 220: {
                if ("layout/fragment_linked_to_me_layout_0".equals(tag)) {
                    return new FragmentLinkedToMeLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_linked_to_me_layout is invalid. Received: " + tag);
            }
            case 221: {
                if ("layout/linked_profile_bottom_sheet_0".equals(tag)) {
                    // FamilyProfileBottomSheetBinding serves linked_profile_bottom_sheet. The
                    // class and layout names differ in their first word.
                    return new FamilyProfileBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for linked_profile_bottom_sheet is invalid. Received: " + tag);
            }
            case 222: {
                if ("layout/relation_selection_activity_0".equals(tag)) {
                    // Internal id 222 is the highest in the table. A new case for 223 to 250 would
                    // be added after this one.
                    return new ActivityRelationSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for relation_selection_activity is invalid. Received: " + tag);
            }
        }
        // Ids 223 to 250 routed here by getDataBinder end with null, since no case covers them.
        return null;
    }

    /**
     * Returns the variable name registered for a BR id. Only 0 is present, so any other id gives
     * null from SparseArray.get.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Reverse of the tag checks. A root tag such as layout/fragment_dosage_0 gives back
     * R.layout.fragment_dosage. A null tag or any tag that is not a key in the lookup gives 0, the
     * same value sparseLayoutIds yields for a layout that is not in its table.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap accepts a null key, so the lookup would also end in 0. The early return just
        // skips that lookup.
        if (tag == null) {
            return 0;
        }
        // The map holds boxed Integer values. A missing key gives null, which would throw
        // NullPointerException if unboxed, so the next line checks for null before converting.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    // The bindings of this module declare no variables with BR ids, so only "_all" is named.
    private static class InnerBrLookup {
        /**
         * Sized for its single entry.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            // Key 0 maps to _all, the name the data binding library uses for a change notification
            // that covers every property.
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the tag strings compared in the group methods, and values are R.layout ids, so
         * each key must match its case literal character for character. The map is sized for 51
         * but receives 73 entries, and HashMap resizes as it fills.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(51);

        static {
            // Entries follow the internal-id order of sparseLayoutIds, so the key for internal id
            // n sits in the same position as the put for id n there. This makes the three tables
            // easy to compare side by side.
            sKeys.put("layout/activity_add_medicine_details_0", R.layout.activity_add_medicine_details);
            sKeys.put("layout/activity_add_new_medicine_0", R.layout.activity_add_new_medicine);
            sKeys.put("layout/activity_app_language_selection_0", R.layout.activity_app_language_selection);
            sKeys.put("layout/activity_blood_pressure_guide_0", R.layout.activity_blood_pressure_guide);
            sKeys.put("layout/activity_blood_pressure_monitoring_result_0", R.layout.activity_blood_pressure_monitoring_result);
            sKeys.put("layout/activity_bpintro_0", R.layout.activity_bpintro);
            sKeys.put("layout/activity_bpm_add_details_0", R.layout.activity_bpm_add_details);
            sKeys.put("layout/activity_bpm_choose_for_whom_0", R.layout.activity_bpm_choose_for_whom);
            sKeys.put("layout/activity_bpm_measurement_0", R.layout.activity_bpm_measurement);
            sKeys.put("layout/activity_bpmonitor_description_0", R.layout.activity_bpmonitor_description);
            sKeys.put("layout/activity_help_support_layout_0", R.layout.activity_help_support_layout);
            sKeys.put("layout/activity_impotant_notes_0", R.layout.activity_impotant_notes);
            sKeys.put("layout/activity_medicine_box_0", R.layout.activity_medicine_box);
            sKeys.put("layout/activity_medicine_image_select_0", R.layout.activity_medicine_image_select);
            sKeys.put("layout/activity_missed_medicine_0", R.layout.activity_missed_medicine);
            sKeys.put("layout/activity_my_medicine_0", R.layout.activity_my_medicine);
            sKeys.put("layout/activity_my_medicine_reminder_0", R.layout.activity_my_medicine_reminder);
            sKeys.put("layout/activity_participants_list_0", R.layout.activity_participants_list);
            sKeys.put("layout/activity_switch_user_profile_0", R.layout.activity_switch_user_profile);
            sKeys.put("layout/activity_track_my_medicine_calendar_month_view_0", R.layout.activity_track_my_medicine_calendar_month_view);
            sKeys.put("layout/activity_track_my_medicine_introduction_0", R.layout.activity_track_my_medicine_introduction);
            sKeys.put("layout/activity_whatsup_notification_setting_0", R.layout.activity_whatsup_notification_setting);
            sKeys.put("layout/bp_diagnostic_cut_off_bottomsheet_0", R.layout.bp_diagnostic_cut_off_bottomsheet);
            sKeys.put("layout/bp_guide_layout_0", R.layout.bp_guide_layout);
            sKeys.put("layout/bp_recommendation_bottomsheet_0", R.layout.bp_recommendation_bottomsheet);
            sKeys.put("layout/bpm_finger_guide_bottom_sheet_layout_0", R.layout.bpm_finger_guide_bottom_sheet_layout);
            sKeys.put("layout/bpm_generate_result_activity_0", R.layout.bpm_generate_result_activity);
            sKeys.put("layout/bpm_physical_condition_bottom_sheet_layout_0", R.layout.bpm_physical_condition_bottom_sheet_layout);
            sKeys.put("layout/disclaimer_layout_0", R.layout.disclaimer_layout);
            sKeys.put("layout/dosare_form_item_0", R.layout.dosare_form_item);
            sKeys.put("layout/fragment_dosage_0", R.layout.fragment_dosage);
            sKeys.put("layout/fragment_dosage_strength_0", R.layout.fragment_dosage_strength);
            sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
            sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
            sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
            sKeys.put("layout/imp_guide_layout_0", R.layout.imp_guide_layout);
            sKeys.put("layout/item_language_card_0", R.layout.item_language_card);
            sKeys.put("layout/layout_create_medicine_progress_dialog_0", R.layout.layout_create_medicine_progress_dialog);
            sKeys.put("layout/layout_medicine_reminder_bottomsheet_0", R.layout.layout_medicine_reminder_bottomsheet);
            sKeys.put("layout/medicine_search_result_item_0", R.layout.medicine_search_result_item);
            sKeys.put("layout/medicine_select_item_0", R.layout.medicine_select_item);
            sKeys.put("layout/medicine_time_item_0", R.layout.medicine_time_item);
            sKeys.put("layout/missed_medicine_list_item_0", R.layout.missed_medicine_list_item);
            sKeys.put("layout/my_medicine_reminder_item_0", R.layout.my_medicine_reminder_item);
            sKeys.put("layout/notification_activity_0", R.layout.notification_activity);
            sKeys.put("layout/notification_list_items_0", R.layout.notification_list_items);
            sKeys.put("layout/reminder_list_item_0", R.layout.reminder_list_item);
            sKeys.put("layout/tmm_bottom_sheet_layout_0", R.layout.tmm_bottom_sheet_layout);
            sKeys.put("layout/tmm_reminder_popup_options_0", R.layout.tmm_reminder_popup_options);
            sKeys.put("layout/toolbar_default_textview_0", R.layout.toolbar_default_textview);
            // Key for internal id 51, the single layout handled by createBindingForGroup2.
            sKeys.put("layout/vacc_dashboard_option_list_item_0", R.layout.vacc_dashboard_option_list_item);
            // From here the keys match the createBindingForGroup5 cases 201 to 222, in the same
            // order.
            sKeys.put("layout/activity_abdm_0", R.layout.activity_abdm);
            sKeys.put("layout/activity_abdm_confirmation_0", R.layout.activity_abdm_confirmation);
            sKeys.put("layout/activity_abdm_enter_health_id_0", R.layout.activity_abdm_enter_health_id);
            sKeys.put("layout/activity_abdm_enter_otp_0", R.layout.activity_abdm_enter_otp);
            sKeys.put("layout/activity_abdm_family_profile_list_0", R.layout.activity_abdm_family_profile_list);
            sKeys.put("layout/activity_abdm_profile_0", R.layout.activity_abdm_profile);
            sKeys.put("layout/activity_add_new_id_0", R.layout.activity_add_new_id);
            sKeys.put("layout/activity_add_new_id_otp_0", R.layout.activity_add_new_id_otp);
            sKeys.put("layout/activity_corporate_success_0", R.layout.activity_corporate_success);
            sKeys.put("layout/activity_doctor_listing_0", R.layout.activity_doctor_listing);
            sKeys.put("layout/activity_doctor_listing_filter_0", R.layout.activity_doctor_listing_filter);
            sKeys.put("layout/activity_doctor_listing_profile_0", R.layout.activity_doctor_listing_profile);
            sKeys.put("layout/activity_login_another_mob_family_layout_0", R.layout.activity_login_another_mob_family_layout);
            sKeys.put("layout/activity_manage_profile_layout_0", R.layout.activity_manage_profile_layout);
            sKeys.put("layout/activity_update_family_profile_0", R.layout.activity_update_family_profile);
            sKeys.put("layout/activity_without_mobile_no_family_layout_0", R.layout.activity_without_mobile_no_family_layout);
            sKeys.put("layout/add_family_profile_activity_0", R.layout.add_family_profile_activity);
            sKeys.put("layout/consult_bottom_sheet_layout_0", R.layout.consult_bottom_sheet_layout);
            sKeys.put("layout/fragment_linked_by_me_layout_0", R.layout.fragment_linked_by_me_layout);
            sKeys.put("layout/fragment_linked_to_me_layout_0", R.layout.fragment_linked_to_me_layout);
            sKeys.put("layout/linked_profile_bottom_sheet_0", R.layout.linked_profile_bottom_sheet);
            // Last key, for internal id 222. A new layout's tag would be added after it, matching
            // the new put in sparseLayoutIds and the new case in the group method.
            sKeys.put("layout/relation_selection_activity_0", R.layout.relation_selection_activity);
        }
    }
}
