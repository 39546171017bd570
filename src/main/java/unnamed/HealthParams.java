/*
 * Builds and searches localized catalogs of health parameters and of the panels that group them,
 * and wraps a few small helpers for id lookups, readings and account sync. buildParams and
 * buildGroups each clear a shared static list, refill it from Android string resources through the
 * given Context, and return that same list. findParamById, findGroupById and findGroupContaining
 * each call the matching build method first, so every lookup re-reads the resources and replaces
 * the shared list's contents before scanning it in insertion order. The Integer arrays are fixed
 * id sets that containsId can test, and createReading builds AttachmentItem values from a date,
 * id, value and status.
 */
package unnamed;

import android.content.Context;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the two shared lists below act as one process-wide cache that each
 * build call refills in place.
 */
public class HealthParams {

    //region Static members
    public static final List<ParamGroup> groups = new ArrayList<>();
    /**
     * Both lists start empty and stay empty until buildGroups or buildParams runs, so code that
     * reads groups or params directly must call the build method first; a later build clears and
     * refills the same list object, and anyone holding a reference sees that change.
     */
    public static final List<ChartEntry> params = new ArrayList<>();
    //endregion

    public static ParamGroup findGroupById(int id, Context context) {
        // Rebuilding on each lookup means a Context is always needed, even for a repeated search,
        // and the results follow the current resource strings.
        List<ParamGroup> groups = buildGroups(context);
        for (ParamGroup group : groups) {
            // The scan follows the order in which buildGroups adds groups and stops at the first
            // id match; group ids are unique, so at most one group can match.
            if (group.getId() == id) return group;
        }
        // Reached when no group carries the id, for example findGroupById(3, ctx) returns null
        // because buildGroups uses ids 1, 2 and 4 through 13 but never 3.
        return null;
    }

    public static ParamGroup findGroupContaining(int id, Context context) {
        // Same rebuild-then-scan pattern as findGroupById, but it matches on a parameter id inside
        // each group rather than on the group's own id.
        List<ParamGroup> groups = buildGroups(context);
        for (ParamGroup group : groups) {
            // The member id arrays passed in buildGroups share no ids, so for a given parameter id
            // only one group lists it; the loop returns the first group, in build order, for which
            // containsParam reports true.
            if (group.containsParam(id)) return group;
        }
        // Null means no group claims the id, which holds for ids that buildParams creates but no
        // group lists, such as 7908, 7909 and 7910, provided containsParam tests membership of the
        // id array.
        return null;
    }

    public static List<ParamGroup> buildGroups(Context context) {
        // Clearing first keeps repeated calls from appending a second copy of every group to the
        // shared static list.
        groups.clear();
        // Each ParamGroup is built from a group id, a localized title, the parameter ids it
        // contains and a second localized label string; every id in these arrays has a matching
        // entry added by buildParams.
        groups.add(new ParamGroup(
                1,
                context.getResources().getString(R.string.healthparam_bodymeasurements),
                new int[] { 1, 15, 41 },
                context.getResources().getString(R.string.healthparam_bodymeasurements_sys_label)));
        groups.add(new ParamGroup(
                2,
                context.getResources().getString(R.string.healthparam_vitals),
                new int[] { 2, 3, 152, 154, 155 },
                context.getResources().getString(R.string.healthparam_vitals_sys_label)));
        groups.add(new ParamGroup(
                4,
                context.getResources().getString(R.string.healthparam_sugarpanel),
                new int[] { 16, 153, 4, 9 },
                context.getResources().getString(R.string.healthparam_sugarpanel_sys_label)));
        groups.add(new ParamGroup(
                5,
                context.getResources().getString(R.string.healthparam_lipidpanel),
                new int[] { 14, 10, 11, 12, 13 },
                context.getResources().getString(R.string.healthparam_lipidpanel_sys_label)));
        // This group has the longest member list, fifteen ids, and its ids are not in ascending
        // order, so code that relies on the array order gets the order written here.
        groups.add(new ParamGroup(
                6,
                context.getResources().getString(R.string.healthparam_cbc),
                new int[] { 8, 33, 28, 21, 20, 27, 23, 29, 42, 22, 24, 25, 26, 30, 31 },
                context.getResources().getString(R.string.healthparam_cbc_sys_label)));
        groups.add(new ParamGroup(
                7,
                context.getResources().getString(R.string.healthparam_renalpanel),
                new int[] { 43, 44, 45 },
                context.getResources().getString(R.string.healthparam_renalpanel_sys_label)));
        groups.add(new ParamGroup(
                8,
                context.getResources().getString(R.string.healthparam_thyroidprofile),
                new int[] { 38, 46, 40, 35, 36, 37, 34 },
                context.getResources().getString(R.string.healthparam_thyroidprofile_sys_label)));
        groups.add(new ParamGroup(
                9,
                context.getResources().getString(R.string.healthparam_liverpanel),
                new int[] { 47, 48, 49, 50, 51 },
                context.getResources().getString(R.string.healthparam_liverpanel_sys_label)));
        groups.add(new ParamGroup(
                10,
                context.getResources().getString(R.string.healthparam_serumelectrolytes),
                new int[] { 52, 53, 54, 55, 56 },
                context.getResources().getString(R.string.healthparam_serumelectrolytes_sys_label)));
        groups.add(new ParamGroup(
                11,
                context.getResources().getString(R.string.healthparam_vitaminpanel),
                new int[] { 17, 18 },
                context.getResources().getString(R.string.healthparam_vitaminpanel_sys_label)));
        groups.add(new ParamGroup(
                12,
                context.getResources().getString(R.string.healthparam_ironpanel),
                new int[] { 57, 58, 59, 60 },
                context.getResources().getString(R.string.healthparam_ironpanel_sys_label)));
        groups.add(new ParamGroup(
                13,
                context.getResources().getString(R.string.healthparam_enzymepanel),
                new int[] { 6, 7, 61 },
                context.getResources().getString(R.string.healthparam_enzymepanel_sys_label)));
        // The return value is the shared static list itself, so changes a caller makes to it are
        // seen by every other user until the next buildGroups call clears it.
        return groups;
    }

    /**
     * These fixed Integer arrays use the boxed type so they can be passed straight to containsId,
     * which wraps them with Arrays.asList.
     */
    public static final Integer[] hba1cIds = { 9 };
    /**
     * Not every id in these arrays is created by buildParams; 19 and 32 here, and 156 in
     * plateletIds, have no entry, so findParamById returns null for them.
     */
    public static final Integer[] cbcIds = { 19, 20, 21, 23, 27, 32 };
    public static final Integer[] neutrophilIds = { 28 };
    public static final Integer[] heightIds = { 15 };
    public static final Integer[] leptinIds = { 61 };
    public static final Integer[] lipidIds = { 11, 13 };
    public static final Integer[] ironIds = { 6, 57, 58 };
    public static final Integer[] ldlIds = { 12 };
    public static final Integer[] cholesterolIds = { 10 };
    public static final Integer[] fastingGlucoseIds = { 16 };
    public static final Integer[] glucoseLipidIds = { 14, 4 };
    public static final Integer[] liverIds = { 7, 17, 26, 48, 49, 50, 51 };
    /**
     * This array mixes an id from the low range with 7908, an id from the high range that
     * buildParams also creates.
     */
    public static final Integer[] steps = { 18, 7908 };
    public static final Integer[] monocyteIds = { 33 };
    public static final Integer[] plateletIds = { 24, 25, 156 };
    public static final Integer[] heartRateIds = { 152 };
    public static final Integer[] postprandialIds = { 153 };
    public static final Integer[] spo2Ids = { 154 };
    public static final Integer[] temperatureIds = { 155 };
    public static final Integer[] sleepIds = { 7910 };

    public static ChartEntry findParamById(int id, Context context) {
        // The list is rebuilt from resources before every search, just as in findGroupById, so the
        // lookup cost includes resolving every string in the catalog.
        List<ChartEntry> params = buildParams(context);
        for (ChartEntry param : params) {
            // Ids are added in ascending order and each appears once, so the first match is the
            // only match.
            if (param.getId() == id) return param;
        }
        // Returned for ids that buildParams never adds, for example 5, 19, 32 or 39, and for any
        // id above 7910.
        return null;
    }

    /**
     * Rebuilds the shared list of health parameters with their localized labels.
     */
    public static List<ChartEntry> buildParams(Context context) {
        // Clearing first keeps repeated calls from stacking duplicate entries into the shared
        // static list.
        params.clear();
        // ChartEntry.create takes an id, a name, a unit string, an int and a label string;
        // createDetailed, used for other entries, adds a short name and a preview name between the
        // name and the unit.
        params.add(ChartEntry.create(
                1,
                context.getResources().getString(R.string.healthparam_weight),
                context.getResources().getString(R.string.healthparam_weight_value),
                2,
                context.getResources().getString(R.string.healthparam_weight_sys_label)));
        // The int before the label string is 0, 2 or 4 across the catalog; it is passed straight
        // through to the factory and this class never reads it.
        params.add(ChartEntry.createDetailed(
                2,
                context.getResources().getString(R.string.healthparam_bp_systolic_name),
                context.getResources().getString(R.string.healthparam_bp_systolic_shortname),
                context.getResources().getString(R.string.healthparam_bp_systolic_previewname),
                context.getResources().getString(R.string.healthparam_bp_systolic_unit),
                0,
                context.getResources().getString(R.string.healthparam_bp_systolic_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                3,
                context.getResources().getString(R.string.healthparam_bp_Diastolic_name),
                context.getResources().getString(R.string.healthparam_bp_Diastolic_shortname),
                context.getResources().getString(R.string.healthparam_bp_Diastolic_previewname),
                context.getResources().getString(R.string.healthparam_bp_Diastolic_unit),
                0,
                context.getResources().getString(R.string.healthparam_bp_Diastolic_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                4,
                context.getResources().getString(R.string.healthparam_bs_name),
                context.getResources().getString(R.string.healthparam_bs_shortname),
                context.getResources().getString(R.string.healthparam_bs_previewname),
                context.getResources().getString(R.string.healthparam_bs_unit),
                2,
                context.getResources().getString(R.string.healthparam_bs_name_sys_label)));
        params.add(ChartEntry.create(
                6,
                context.getResources().getString(R.string.healthparam_serum_lipase_name),
                context.getResources().getString(R.string.healthparam_serum_lipase_unit),
                4,
                context.getResources().getString(R.string.healthparam_serum_lipase_name_sys_label)));
        params.add(ChartEntry.create(
                7,
                context.getResources().getString(R.string.healthparam_serum_amylase_name),
                context.getResources().getString(R.string.healthparam_serum_amylase_unit),
                4,
                context.getResources().getString(R.string.healthparam_serum_amylase_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                8,
                context.getResources().getString(R.string.healthparam_bp_hemoglobin_name),
                context.getResources().getString(R.string.healthparam_bp_hemoglobin_shortname),
                context.getResources().getString(R.string.healthparam_bp_hemoglobin_previewname),
                context.getResources().getString(R.string.healthparam_bp_hemoglobin_unit),
                4,
                context.getResources().getString(R.string.healthparam_bp_hemoglobin_name_sys_label)));
        params.add(ChartEntry.create(
                9,
                context.getResources().getString(R.string.healthparam_HbA1c_name),
                context.getResources().getString(R.string.healthparam_HbA1c_unit),
                4,
                context.getResources().getString(R.string.healthparam_HbA1c_name_sys_label)));
        params.add(ChartEntry.create(
                10,
                context.getResources().getString(R.string.healthparam_total_cholesterol_name),
                context.getResources().getString(R.string.healthparam_total_cholesterol_unit),
                2,
                context.getResources().getString(R.string.healthparam_total_cholesterol_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                11,
                context.getResources().getString(R.string.healthparam_hdl_name),
                context.getResources().getString(R.string.healthparam_hdl_shortname),
                context.getResources().getString(R.string.healthparam_hdl_previewname),
                context.getResources().getString(R.string.healthparam_hdl_unit),
                2,
                context.getResources().getString(R.string.healthparam_hdl_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                12,
                context.getResources().getString(R.string.healthparam_ldl_name),
                context.getResources().getString(R.string.healthparam_ldl_shortname),
                context.getResources().getString(R.string.healthparam_ldl_previewname),
                context.getResources().getString(R.string.healthparam_ldl_unit),
                2,
                context.getResources().getString(R.string.healthparam_ldl_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                13,
                context.getResources().getString(R.string.healthparam_vdl_name),
                context.getResources().getString(R.string.healthparam_vdl_shortname),
                context.getResources().getString(R.string.healthparam_vdl_previewname),
                context.getResources().getString(R.string.healthparam_vdl_unit),
                2,
                context.getResources().getString(R.string.healthparam_vdl_name_sys_label)));
        params.add(ChartEntry.create(
                14,
                context.getResources().getString(R.string.healthparam_triglycerides_name),
                context.getResources().getString(R.string.healthparam_triglycerides_unit),
                2,
                context.getResources().getString(R.string.healthparam_triglycerides_name_sys_label)));
        params.add(ChartEntry.create(
                15,
                context.getResources().getString(R.string.healthparam_height_name),
                context.getResources().getString(R.string.healthparam_height_unit),
                2,
                context.getResources().getString(R.string.healthparam_height_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                16,
                context.getResources().getString(R.string.healthparam_bloodsugar_fasting_name),
                context.getResources().getString(R.string.healthparam_bloodsugae_fasting_shortname),
                context.getResources().getString(R.string.healthparam_bloodsugae_fasting_previewname),
                context.getResources().getString(R.string.healthparam_bloodsugae_fasting_unit),
                2,
                context.getResources().getString(R.string.healthparam_bloodsugar_fasting_name_sys_label)));
        params.add(ChartEntry.create(
                17,
                context.getResources().getString(R.string.healthparam_vitamind3_name),
                context.getResources().getString(R.string.healthparam_vitamind3_unit),
                2,
                context.getResources().getString(R.string.healthparam_vitamind3_name_sys_label)));
        params.add(ChartEntry.create(
                18,
                context.getResources().getString(R.string.healthparam_vitamindb12_name),
                context.getResources().getString(R.string.healthparam_vitamindb12_unit),
                2,
                context.getResources().getString(R.string.healthparam_vitamindb12_name_sys_label)));
        params.add(ChartEntry.create(
                20,
                context.getResources().getString(R.string.healthparam_basoophils_name),
                context.getResources().getString(R.string.healthparam_basophils_unit),
                2,
                context.getResources().getString(R.string.healthparam_basoophils_name_sys_label)));
        params.add(ChartEntry.create(
                21,
                context.getResources().getString(R.string.healthparam_eosinophils_name),
                context.getResources().getString(R.string.healthparam_eosinophils_unit),
                2,
                context.getResources().getString(R.string.healthparam_eosinophils_name_sys_label)));
        params.add(ChartEntry.create(
                22,
                context.getResources().getString(R.string.healthparam_hct),
                context.getResources().getString(R.string.healthparam_hct_unit),
                2,
                context.getResources().getString(R.string.healthparam_hct_sys_label)));
        params.add(ChartEntry.create(
                23,
                context.getResources().getString(R.string.healthparam_lymphocytes_name),
                context.getResources().getString(R.string.healthparam_lymphocytes_unit),
                2,
                context.getResources().getString(R.string.healthparam_lymphocytes_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                24,
                context.getResources().getString(R.string.healthparam_mch_name),
                context.getResources().getString(R.string.healthparam_mch_shortname),
                context.getResources().getString(R.string.healthparam_mch_previewname),
                context.getResources().getString(R.string.healthparam_mch_unit),
                4,
                context.getResources().getString(R.string.healthparam_mch_name_sys_label)));
        params.add(ChartEntry.create(
                25,
                context.getResources().getString(R.string.healthparam_mchc_name),
                context.getResources().getString(R.string.healthparam_mchc_unit),
                4,
                context.getResources().getString(R.string.healthparam_mchc_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                26,
                context.getResources().getString(R.string.healthparam_mcv_name),
                context.getResources().getString(R.string.healthparam_mcv_shortname),
                context.getResources().getString(R.string.healthparam_mcv_previewname),
                context.getResources().getString(R.string.healthparam_mcv_unit),
                4,
                context.getResources().getString(R.string.healthparam_mcv_name_sys_label)));
        params.add(ChartEntry.create(
                27,
                context.getResources().getString(R.string.healthparam_monocytes_name),
                context.getResources().getString(R.string.healthparam_monocytes_unit),
                2,
                context.getResources().getString(R.string.healthparam_monocytes_name_sys_label)));
        params.add(ChartEntry.create(
                28,
                context.getResources().getString(R.string.healthparam_neutrophils_name),
                context.getResources().getString(R.string.healthparam_neutrophils_unit),
                2,
                context.getResources().getString(R.string.healthparam_neutrophils_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                29,
                context.getResources().getString(R.string.healthparam_platelets_name),
                context.getResources().getString(R.string.healthparam_platelets_shortname),
                context.getResources().getString(R.string.healthparam_platelets_previewname),
                context.getResources().getString(R.string.healthparam_platelets_unit),
                2,
                context.getResources().getString(R.string.healthparam_platelets_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                30,
                context.getResources().getString(R.string.healthparam_rbc_name),
                context.getResources().getString(R.string.healthparam_rbc_shortname),
                context.getResources().getString(R.string.healthparam_rbc_previewname),
                context.getResources().getString(R.string.healthparam_rbc_unit),
                2,
                context.getResources().getString(R.string.healthparam_rbc_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                31,
                context.getResources().getString(R.string.healthparam_rdw_name),
                context.getResources().getString(R.string.healthparam_rdw_shortname),
                context.getResources().getString(R.string.healthparam_rdw_previewname),
                context.getResources().getString(R.string.healthparam_rdw_unit),
                2,
                context.getResources().getString(R.string.healthparam_rdw_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                33,
                context.getResources().getString(R.string.healthparam_wbc_name),
                context.getResources().getString(R.string.healthparam_wbc_shortname),
                context.getResources().getString(R.string.healthparam_wbc_previewname),
                context.getResources().getString(R.string.healthparam_wbc_unit),
                2,
                context.getResources().getString(R.string.healthparam_wbc_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                34,
                context.getResources().getString(R.string.healthparam_tgab_name),
                context.getResources().getString(R.string.healthparam_tgab_shortname),
                context.getResources().getString(R.string.healthparam_tgab_previewname),
                context.getResources().getString(R.string.healthparam_tgab_unit),
                2,
                context.getResources().getString(R.string.healthparam_tgab_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                35,
                context.getResources().getString(R.string.healthparam_ft4_name),
                context.getResources().getString(R.string.healthparam_ft4_shortname),
                context.getResources().getString(R.string.healthparam_ft4_previewname),
                context.getResources().getString(R.string.healthparam_ft4_unit),
                4,
                context.getResources().getString(R.string.healthparam_ft4_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                36,
                context.getResources().getString(R.string.healthparam_ft3_name),
                context.getResources().getString(R.string.healthparam_ft3_shortname),
                context.getResources().getString(R.string.healthparam_ft3_previewname),
                context.getResources().getString(R.string.healthparam_ft3_unit),
                4,
                context.getResources().getString(R.string.healthparam_ft3_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                37,
                context.getResources().getString(R.string.healthparam_tg_name),
                context.getResources().getString(R.string.healthparam_tg_shortname),
                context.getResources().getString(R.string.healthparam_tg_previewname),
                context.getResources().getString(R.string.healthparam_tg_unit),
                4,
                context.getResources().getString(R.string.healthparam_tg_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                38,
                context.getResources().getString(R.string.healthparam_tsh_name),
                context.getResources().getString(R.string.healthparam_tsh_shortname),
                context.getResources().getString(R.string.healthparam_tsh_previewname),
                context.getResources().getString(R.string.healthparam_tsh_unit),
                4,
                context.getResources().getString(R.string.healthparam_tsh_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                40,
                context.getResources().getString(R.string.healthparam_tt3_name),
                context.getResources().getString(R.string.healthparam_tt3_shortname),
                context.getResources().getString(R.string.healthparam_tt3_previewname),
                context.getResources().getString(R.string.healthparam_tt3_unit),
                2,
                context.getResources().getString(R.string.healthparam_tt3_name_sys_label)));
        // Unlike the other detailed entries, this one has no unit resource, so an empty string
        // literal fills the unit slot.
        params.add(ChartEntry.createDetailed(
                41,
                context.getResources().getString(R.string.healthparam_bmi_name),
                context.getResources().getString(R.string.healthparam_bmi_shortname),
                context.getResources().getString(R.string.healthparam_bmi_previewname), "",
                2, context.getResources().getString(R.string.healthparam_bmi_name_sys_label)));
        params.add(ChartEntry.create(
                42,
                context.getResources().getString(R.string.healthparam_esr_name),
                context.getResources().getString(R.string.healthparam_esr_unit),
                2,
                context.getResources().getString(R.string.healthparam_esr_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                43,
                context.getResources().getString(R.string.healthparam_bun_name),
                context.getResources().getString(R.string.healthparam_bun_shortname),
                context.getResources().getString(R.string.healthparam_bun_previewname),
                context.getResources().getString(R.string.healthparam_bun_unit),
                4,
                context.getResources().getString(R.string.healthparam_bun_name_sys_label)));
        params.add(ChartEntry.create(
                44,
                context.getResources().getString(R.string.healthparam_serumcreatinine_name),
                context.getResources().getString(R.string.healthparam_serumcreatinine_unit),
                4,
                context.getResources().getString(R.string.healthparam_serumcreatinine_name_sys_label)));
        params.add(ChartEntry.create(
                45,
                context.getResources().getString(R.string.healthparam_serumuricacid_name),
                context.getResources().getString(R.string.healthparam_serumuricacid_unit),
                4,
                context.getResources().getString(R.string.healthparam_serumuricacid_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                46,
                context.getResources().getString(R.string.healthparam_tt4_name),
                context.getResources().getString(R.string.healthparam_tt4_shortname),
                context.getResources().getString(R.string.healthparam_tt4_previewname),
                context.getResources().getString(R.string.healthparam_tt4_unit),
                4,
                context.getResources().getString(R.string.healthparam_tt4_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                47,
                context.getResources().getString(R.string.healthparam_bilirubin_name),
                context.getResources().getString(R.string.healthparam_bilirubin_shortname),
                context.getResources().getString(R.string.healthparam_bilirubin_previewname),
                context.getResources().getString(R.string.healthparam_bilirubin_unit),
                2,
                context.getResources().getString(R.string.healthparam_bilirubin_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                48,
                context.getResources().getString(R.string.healthparam_sgot_name),
                context.getResources().getString(R.string.healthparam_sgot_shortname),
                context.getResources().getString(R.string.healthparam_sgot_previewname),
                context.getResources().getString(R.string.healthparam_sgot_unit),
                2,
                context.getResources().getString(R.string.healthparam_sgot_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                49,
                context.getResources().getString(R.string.healthparam_sgpt_name),
                context.getResources().getString(R.string.healthparam_sgpt_shortname),
                context.getResources().getString(R.string.healthparam_sgpt_previewname),
                context.getResources().getString(R.string.healthparam_sgpt_unit),
                2,
                context.getResources().getString(R.string.healthparam_sgpt_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                50,
                context.getResources().getString(R.string.healthparam_alkaline_name),
                context.getResources().getString(R.string.healthparam_alkaline_shortname),
                context.getResources().getString(R.string.healthparam_alkaline_previewname),
                context.getResources().getString(R.string.healthparam_alkaline_unit),
                2,
                context.getResources().getString(R.string.healthparam_alkaline_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                51,
                context.getResources().getString(R.string.healthparam_ggt_name),
                context.getResources().getString(R.string.healthparam_ggt_shortname),
                context.getResources().getString(R.string.healthparam_ggt_previewname),
                context.getResources().getString(R.string.healthparam_ggt_unit),
                2,
                context.getResources().getString(R.string.healthparam_ggt_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                52,
                context.getResources().getString(R.string.healthparam_sodium_name),
                context.getResources().getString(R.string.healthparam_sodium_shortname),
                context.getResources().getString(R.string.healthparam_sodium_previewname),
                context.getResources().getString(R.string.healthparam_sodium_unit),
                4,
                context.getResources().getString(R.string.healthparam_sodium_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                53,
                context.getResources().getString(R.string.healthparam_potassium_name),
                context.getResources().getString(R.string.healthparam_potassium_shortname),
                context.getResources().getString(R.string.healthparam_potassium_previewname),
                context.getResources().getString(R.string.healthparam_potassium_unit),
                4,
                context.getResources().getString(R.string.healthparam_potassium_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                54,
                context.getResources().getString(R.string.healthparam_calcium_name),
                context.getResources().getString(R.string.healthparam_calcium_shortname),
                context.getResources().getString(R.string.healthparam_calcium_previewname),
                context.getResources().getString(R.string.healthparam_calcium_unit),
                4,
                context.getResources().getString(R.string.healthparam_calcium_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                55,
                context.getResources().getString(R.string.healthparam_chloride_name),
                context.getResources().getString(R.string.healthparam_chloride_shortname),
                context.getResources().getString(R.string.healthparam_chloride_previewname),
                context.getResources().getString(R.string.healthparam_chloride_unit),
                4,
                context.getResources().getString(R.string.healthparam_chloride_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                56,
                context.getResources().getString(R.string.healthparam_phosphorous_name),
                context.getResources().getString(R.string.healthparam_phosphorous_shortname),
                context.getResources().getString(R.string.healthparam_phosphorous_previewname),
                context.getResources().getString(R.string.healthparam_phosphorous_unit),
                4,
                context.getResources().getString(R.string.healthparam_phosphorous_name_sys_label)));
        params.add(ChartEntry.create(
                57,
                context.getResources().getString(R.string.healthparam_serumiron_name),
                context.getResources().getString(R.string.healthparam_serumiron_unit),
                4,
                context.getResources().getString(R.string.healthparam_serumiron_name_sys_label)));
        params.add(ChartEntry.create(
                58,
                context.getResources().getString(R.string.healthparam_serumferritin_name),
                context.getResources().getString(R.string.healthparam_serumferritin_unit),
                2,
                context.getResources().getString(R.string.healthparam_serumferritin_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                59,
                context.getResources().getString(R.string.healthparam_tibc_name),
                context.getResources().getString(R.string.healthparam_tibc_shortname),
                context.getResources().getString(R.string.healthparam_tibc_previewname),
                context.getResources().getString(R.string.healthparam_tibc_unit),
                4,
                context.getResources().getString(R.string.healthparam_tibc_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                60,
                context.getResources().getString(R.string.healthparam_uibc_name),
                context.getResources().getString(R.string.healthparam_uibc_shortname),
                context.getResources().getString(R.string.healthparam_uibc_previewname),
                context.getResources().getString(R.string.healthparam_uibc_unit),
                2,
                context.getResources().getString(R.string.healthparam_uibc_name_sys_label)));
        params.add(ChartEntry.create(
                61,
                context.getResources().getString(R.string.healthparam_leptin_name),
                context.getResources().getString(R.string.healthparam_leptin_unit),
                4,
                context.getResources().getString(R.string.healthparam_leptin_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                152,
                context.getResources().getString(R.string.healthparam_bp_heartrate_name),
                context.getResources().getString(R.string.healthparam_bp_heartrate_shortname),
                context.getResources().getString(R.string.healthparam_bp_heartrate_previewname),
                context.getResources().getString(R.string.healthparam_bp_heartrate_unit),
                0,
                context.getResources().getString(R.string.healthparam_bp_heartrate_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                153,
                context.getResources().getString(R.string.healthparam_postprandial_name),
                context.getResources().getString(R.string.healthparam_postprandial_shortname),
                context.getResources().getString(R.string.healthparam_postprandial_previewname),
                context.getResources().getString(R.string.healthparam_postprandial_unit),
                2,
                context.getResources().getString(R.string.healthparam_postprandial_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                154,
                context.getResources().getString(R.string.healthparam_spo2_name),
                context.getResources().getString(R.string.healthparam_spo2_shortname),
                context.getResources().getString(R.string.healthparam_spo2_previewname),
                context.getResources().getString(R.string.healthparam_spo2_unit),
                2,
                context.getResources().getString(R.string.healthparam_spo2_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                155,
                context.getResources().getString(R.string.healthparam_temperature_name),
                context.getResources().getString(R.string.healthparam_temperature_shortname),
                context.getResources().getString(R.string.healthparam_temperature_previewname),
                context.getResources().getString(R.string.healthparam_temperature_unit),
                2,
                context.getResources().getString(R.string.healthparam_temperature_name_sys_label)));
        // The high ids 7908 to 7910 come after the low ids, so the list stays in ascending id
        // order; none of them appears in any group built by buildGroups.
        params.add(ChartEntry.createDetailed(
                7908,
                context.getResources().getString(R.string.healthparam_steps_name),
                context.getResources().getString(R.string.healthparam_steps_shortname),
                context.getResources().getString(R.string.healthparam_steps_previewname),
                context.getResources().getString(R.string.healthparam_steps_unit),
                0,
                context.getResources().getString(R.string.healthparam_steps_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                7909,
                context.getResources().getString(R.string.healthparam_calories_name),
                context.getResources().getString(R.string.healthparam_calories_shortname),
                context.getResources().getString(R.string.healthparam_calories_previewname),
                context.getResources().getString(R.string.healthparam_calories_unit),
                0,
                context.getResources().getString(R.string.healthparam_calories_name_sys_label)));
        params.add(ChartEntry.createDetailed(
                7910,
                context.getResources().getString(R.string.healthparam_sleep_name),
                context.getResources().getString(R.string.healthparam_sleep_shortname),
                context.getResources().getString(R.string.healthparam_sleep_previewname),
                context.getResources().getString(R.string.healthparam_sleep_unit),
                0,
                context.getResources().getString(R.string.healthparam_sleep_name_sys_label)));
        // Like buildGroups, this returns the shared static list rather than a copy, and a later
        // buildParams call clears it in place.
        return params;
    }

    public static void sendProbableAccounts(List<Integer> probableList, Consent account) {
        // With an empty list the method returns without building a payload, so AccountSync.send is
        // only called when there is at least one id; a null list throws NullPointerException here.
        if (probableList.size() > 0) {
            // The payload maps one string key to the caller's own list object, which is placed in
            // the map as is, not copied.
            Map<String, List<Integer>> payload = new HashMap<>();
            // This inner size check repeats the outer one and is always true at this point, so the
            // key is always present in the payload.
            if (probableList.size() >0) payload.put("probable_account", probableList);
            // Sending is left to AccountSync with the built map and the given Consent, and this
            // method does not look at or return any result.
            AccountSync.send(payload, account);
        }
    }

    /**
     * Check if the array of Integers contains an int value.
     */
    public static boolean containsId(Integer[] array, int id) {
        // Arrays.asList gives a fixed-size list view over the same array, and a null array throws
        // NullPointerException.
        List<Integer> idList = Arrays.asList(array);
        // The int argument is autoboxed to Integer and compared with equals, so values match, not
        // object identity; for example containsId(liverIds, 48) is true and containsId(hba1cIds,
        // 4) is false.
        return idList.contains(id);
    }


    /* Helpers for creating parameter readings */
    public static AttachmentItem createReading(Date date, int id, double value, int status) {
        // A fresh AttachmentItem is filled through its setters with the date, id, value and status
        // passed in, then returned; nothing is checked, so a null date is set as is.
        AttachmentItem reading = new AttachmentItem();
        reading.setDate(date);
        reading.setId(id);
        reading.setValue(value);
        reading.setStatus(status);
        // The caller owns the returned item; nothing is added to the shared lists of this class.
        return reading;
    }

    public static AttachmentItem createReadingRecord(Date date, int id, double value, int status) {
        // Builds its result the same way as createReading, setting the same four fields from the
        // same four arguments.
        AttachmentItem record = new AttachmentItem();
        record.setDate(date);
        record.setId(id);
        record.setValue(value);
        record.setStatus(status);
        return record;
    }
}
