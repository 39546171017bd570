/*
 * Converts network response objects for health records, care teams, FAQs and consents into the
 * domain and view models the rest of the program uses. Each public map method takes one response,
 * reads its getContents() body, walks every nested list in source order, and builds one output
 * object per input entry, so output lists keep the server's order. The mapper holds no state of
 * its own; the only shared state read is AppContext.account in mapIndexPage. A null list anywhere
 * in a response stops mapping with a NullPointerException, because every loop is a plain for-each
 * with no null check.
 */
package unnamed;

import com.hh.integration.data.base.patri.network.response.Action;
import com.hh.integration.data.base.patri.network.response.AttentionNeeded;
import com.hh.integration.data.base.patri.network.response.BodyMyCareTeamResponse;
import com.hh.integration.data.base.patri.network.response.BodyResponseHealthPatriFAQs;
import com.hh.integration.data.base.patri.network.response.BodySharedHealthPatriResponse;
import com.hh.integration.data.base.patri.network.response.ClinicInfo;
import com.hh.integration.data.base.patri.network.response.ConsultationFee;
import com.hh.integration.data.base.patri.network.response.DependentParameters;
import com.hh.integration.data.base.patri.network.response.DependentParametersForExpiredReports;
import com.hh.integration.data.base.patri.network.response.DoctorDetails;
import com.hh.integration.data.base.patri.network.response.DoingWellOn;
import com.hh.integration.data.base.patri.network.response.ExpiredReportSummary;
import com.hh.integration.data.base.patri.network.response.FAQs;
import com.hh.integration.data.base.patri.network.response.GetExpiredReportForUserResponse;
import com.hh.integration.data.base.patri.network.response.GetHealthPatriConsentMessage;
import com.hh.integration.data.base.patri.network.response.GetHealthPatriConsentResponse;
import com.hh.integration.data.base.patri.network.response.GetIndexPageResponse;
import com.hh.integration.data.base.patri.network.response.GetListedConditionsResponse;
import com.hh.integration.data.base.patri.network.response.GetMyCareTeamResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionItemDetailsResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionRecommendationsForUserResponse;
import com.hh.integration.data.base.patri.network.response.GetSectionSummaryResponse;
import com.hh.integration.data.base.patri.network.response.GetSharedHealthPatriListResponse;
import com.hh.integration.data.base.patri.network.response.GetSymptomsForUserResponse;
import com.hh.integration.data.base.patri.network.response.HealthPatriFAQResponse;
import com.hh.integration.data.base.patri.network.response.Indicator;
import com.hh.integration.data.base.patri.network.response.Item;
import com.hh.integration.data.base.patri.network.response.ListedConditionsSummary;
import com.hh.integration.data.base.patri.network.response.Parameters;
import com.hh.integration.data.base.patri.network.response.Sections;
import com.hh.integration.data.base.patri.network.response.SharedWithDoctor;
import com.hh.integration.data.base.patri.network.response.Source;
import com.hh.integration.data.base.patri.network.response.Specialties;
import com.hh.integration.data.base.patri.network.response.UserConsent;
import com.hh.integration.domain.patri.Conditions;
import com.hh.integration.domain.patri.Sources;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Has no instance fields, so the single shared instance and any other instance behave the same,
 * and calls from several threads do not interfere through the mapper.
 */
public final class ResponseMapper {

    /**
     * Shared instance that mapExpiredReports and mapListedConditions call back into for their
     * nested conversions; callers are expected to reach the mapper through it.
     */
    @NotNull
    public static final ResponseMapper instance = new ResponseMapper();

    /**
     * Copies status and message one-to-one into a HealthPatriMessage without checking or changing
     * them.
     */
    @NotNull
    public final HealthPatriMessage mapConsentMessage(@NotNull GetHealthPatriConsentMessage response) {
        final String status = response.getStatus();
        final String message = response.getMessage();
        return new HealthPatriMessage(status, message);
    }


    /**
     * Builds one ExpiredReport per expired_reports entry, delegating each report's parameter list
     * to mapExpiredParameters, and wraps them with the response's jhh_id. An empty expired_reports
     * list gives an ExpiredReport2 with an empty list, not null.
     */
    @NotNull
    public final ExpiredReport2 mapExpiredReports(@NotNull GetExpiredReportForUserResponse response) {
        final String jhhId = response.getContents().getJhh_id();
        final List<ExpiredReport> expiredReports = new ArrayList<>();
        for (ExpiredReportSummary report : response.getContents().getExpired_reports()) {
            // The report id, name and display name are copied as-is; only the parameters are
            // converted further.
            final ExpiredReport expiredReport = new ExpiredReport(report.getId(), report.getName(), report.getDisplay_name(),
                    instance.mapExpiredParameters(report.getParameters()));
            expiredReports.add(expiredReport);
        }
        return new ExpiredReport2(jhhId, expiredReports);
    }

    /**
     * Flat one-to-one conversion with no filtering; three input parameters always give three
     * ExpiredParameter entries in the same order. The argument must not be null, although it
     * carries no annotation.
     */
    public final List<ExpiredParameter> mapExpiredParameters(List<DependentParametersForExpiredReports> dependentParameters) {
        final List<ExpiredParameter> result = new ArrayList<>();
        // Convert parameters to items
        for(DependentParametersForExpiredReports parameter: dependentParameters){
            // The positional arguments put name before id and last_updated_on before expiry_date,
            // which is not the order used for DependentParameter and ParameterItem later in this
            // class, so check each constructor's parameter order when editing these calls.
            final ExpiredParameter item = new ExpiredParameter(parameter.getName(),parameter.getId(),
                    parameter.getDisplay_name(),parameter.getValue(),parameter.getUnits(),parameter.getDisplay_unit(),parameter.getNormal_range(),
                    parameter.getLast_updated_on(),parameter.getExpiry_date(),parameter.is_expired(),parameter.getExpiry_in_days(),parameter.getColor_indicator());
            result.add(item);
        }
        return result;
    }


    /**
     * Builds the home-page model from the index response plus the signed-in account, turning the
     * string flags into a boolean and an int and converting the three nested lists.
     */
    @NotNull
    public final IndexPage mapIndexPage(@NotNull GetIndexPageResponse response) {
        final String jhhId = response.getContents().getJhh_id();
        // AppContext.account is read at mapping time, so the userId reflects whichever account is
        // set when this runs, not when the request was sent.
        final Account currentUser = AppContext.account;
        // With no account, String.valueOf receives null and returns the four-character text
        // "null", so userId is never a Java null.
        final String userId = String.valueOf(currentUser != null ? currentUser.getUserId() : null);
        final String colorIndicator = response.getContents().getColor_indicator();
        final String tmpImage = response.getContents().getProfile_image();
        // The profile image is passed on as "" whenever TextUtils2.isEmpty reports true, so
        // IndexPage gets "" rather than the raw value in that case.
        final String profileImageUrl = TextUtils2.isEmpty(tmpImage) ? "" : tmpImage;
        // The server sends is_data_present and expired_reports_count as strings; both are
        // converted only when IndexPage is built below.
        final String isDataPresent = response.getContents().is_data_present();
        final String expiredReportsCountStr = response.getContents().getExpired_reports_count();

        final List<Measurement> doingWell = new ArrayList<>();
        for (DoingWellOn result : response.getContents().getDoing_well_on()) {
            // Only name and display_name come from the response; the first argument is the
            // constant 0 for every entry.
            final Measurement measurement = new Measurement(0, result.getName(), result.getDisplay_name());
            doingWell.add(measurement);
        }

        final List<AttentionItem> attentionNeeded = new ArrayList<>();
        for (AttentionNeeded result : response.getContents().getAttention_needed()) {
            // Same shape as the loop above, with redirect_to carried through as well.
            final AttentionItem item = new AttentionItem(0, result.getName(), result.getDisplay_name(), result.getRedirect_to());
            attentionNeeded.add(item);
        }

        final List<Section> sections = new ArrayList<>();
        // Each section's icon_url and color_indicator are copied unchanged, so the UI receives the
        // server's values directly.
        for (Sections section : response.getContents().getSections()) {
            final Section sectionItem = new Section(section.getId(), section.getName(), section.getDisplay_name(),
                    section.getDescription(), section.getIcon_url(),section.getColor_indicator());
            sections.add(sectionItem);
        }

        // Boolean.parseBoolean returns true only for "true" in any letter case and false for
        // anything else, including null, so "yes" or "1" give false. Integer.parseInt must get a
        // decimal integer: "3" gives 3, while null, "" or "3.0" throws NumberFormatException and
        // no IndexPage is returned.
        return new IndexPage(jhhId, userId, colorIndicator, profileImageUrl, Boolean.parseBoolean(isDataPresent),
                Integer.parseInt(expiredReportsCountStr), doingWell, attentionNeeded, sections);
    }

    /**
     * Builds three ParameterItem lists from the section detail response: critical and other
     * parameters with their dependent parameters, and how-are-you-feeling entries with none.
     */
    @NotNull
    public final SectionItemDetails mapSectionItemDetails(@NotNull GetSectionItemDetailsResponse response) {
        final String jhhId = response.getContents().getJhh_id();
        final String sectionName = response.getContents().getSection_name();
        final String colorIndicator = response.getContents().getColor_indicator();
        final String displayName = response.getContents().getDisplay_name();
        final String title = response.getContents().getTitle();
        final String lastUpdatedOn = response.getContents().getLast_updated_on();

        final List<ParameterItem> criticalParameters = new ArrayList<>();
        final List<ParameterItem> otherParameters = new ArrayList<>();
        final List<ParameterItem> howAreYouFeeling = new ArrayList<>();

        // Each critical parameter gets its own new dependent list, so entries never share a list;
        // a parameter with no dependents gets an empty list, not null.
        for (Parameters critical : response.getContents().getCritical_parameters()) {
            final List<DependentParameter> dependent = new ArrayList<>();
            for (DependentParameters result : critical.getDependent_parameters()) {
                // DependentParameter takes expiry_date before last_updated_on and has no
                // workflow_id, unlike the ExpiredParameter call above.
                final DependentParameter item = new DependentParameter(result.getId(), result.getName(),
                        result.getDisplay_name(), result.getValue(), result.getUnits(), result.getDisplay_unit(),
                        result.getNormal_range(), result.getExpiry_date(), result.getLast_updated_on(),
                        result.getColor_indicator(), result.getNext_screen());
                dependent.add(item);
            }
            final ParameterItem item = new ParameterItem(critical.getId(), critical.getName(),
                    critical.getDisplay_name(), critical.getValue(), critical.getUnits(), critical.getDisplay_unit(),
                    critical.getNormal_range(), critical.getExpiry_date(), critical.getLast_updated_on()
            ,critical.getColor_indicator(),critical.getNext_screen(),dependent,critical.getWorkflow_id());
            criticalParameters.add(item);
        }
        // Identical conversion to the critical loop, writing into otherParameters instead; a
        // change to one loop usually needs the same change in the other.
        for (Parameters critical : response.getContents().getOther_parameters()) {
            final List<DependentParameter> dependent = new ArrayList<>();
            for (DependentParameters result : critical.getDependent_parameters()) {
                final DependentParameter item = new DependentParameter(result.getId(), result.getName(),
                        result.getDisplay_name(), result.getValue(), result.getUnits(), result.getDisplay_unit(),
                        result.getNormal_range(), result.getExpiry_date(), result.getLast_updated_on(),
                        result.getColor_indicator(), result.getNext_screen());
                dependent.add(item);
            }
            final ParameterItem item = new ParameterItem(critical.getId(), critical.getName(),
                    critical.getDisplay_name(), critical.getValue(), critical.getUnits(), critical.getDisplay_unit(),
                    critical.getNormal_range(), critical.getExpiry_date(), critical.getLast_updated_on()
                    ,critical.getColor_indicator(),critical.getNext_screen(),dependent,critical.getWorkflow_id());
            otherParameters.add(item);
        }

        // How-are-you-feeling items have no dependent parameters
        if(!response.getContents().getHow_are_you_feeling().isEmpty()){
            // The isEmpty check runs before the loop, so the how_are_you_feeling list must still
            // be non-null. An empty list leaves howAreYouFeeling as an empty ArrayList.
            for (Parameters critical : response.getContents().getHow_are_you_feeling()) {
                // Passes null for the dependent list, so code reading these items must handle null
                // dependents, whereas critical and other items always carry a list.
                final ParameterItem item = new ParameterItem(critical.getId(), critical.getName(),
                        critical.getDisplay_name(), critical.getValue(), critical.getUnits(), critical.getDisplay_unit(),
                        critical.getNormal_range(), critical.getExpiry_date(), critical.getLast_updated_on()
                        ,critical.getColor_indicator(),critical.getNext_screen(),null,critical.getWorkflow_id());
                howAreYouFeeling.add(item);
            }
        }
        // All three lists are always non-null here, even when the response sent no entries for
        // them.
        return new SectionItemDetails(jhhId, sectionName, colorIndicator, displayName, title,
                lastUpdatedOn, criticalParameters, otherParameters,howAreYouFeeling);
    }

    /**
     * Copies the section header fields and converts each item into the domain SectionItem;
     * lastUpdatedOn is read once from the section body, while each item keeps its own
     * last_updated_on.
     */
    @NotNull
    public final SummaryData mapSectionSummary(@NotNull GetSectionSummaryResponse response) {
        final String jhhId = response.getContents().getJhh_id();
        final String sectionId = response.getContents().getSection_id();
        final String sectionName = response.getContents().getSection_name();
        final String title = response.getContents().getTitle();
        final List<com.hh.integration.domain.patri.SectionItem> items = new ArrayList<>();
        final String lastUpdatedOn = response.getContents().getLast_updated_on();
        for (Item result : response.getContents().getItems()) {
            // Positional order is last_updated_on then expiry_date, with tab_display_name between
            // display name and value.
            final com.hh.integration.domain.patri.SectionItem item = new com.hh.integration.domain.patri.SectionItem(result.getId(),
                    result.getName(), result.getDisplay_name(), result.getTab_display_name(), result.getValue(), result.getUnits(),
                    result.getDisplay_unit(), result.getNormal_range(), result.getLast_updated_on(), result.getExpiry_date(),
                    result.getColor_indicator(),result.getNext_screen());
            items.add(item);
        }
        return new SummaryData(jhhId, sectionId, sectionName, title, items, lastUpdatedOn);
    }

    /**
     * Pairs each indicator's date with its symptoms value, one SymptomEntry per indicator, in
     * server order.
     */
    @NotNull
    public final SymptomsList mapSymptoms(@NotNull GetSymptomsForUserResponse response) {
        final String jhhId = response.getContents().getJhh_id();
        final List<SymptomEntry> symptomsList = new ArrayList<>();
        for (Indicator result : response.getContents().getSymptoms_list()) {
            final SymptomEntry item = new SymptomEntry(result.getDate(), result.getSymptoms());
            symptomsList.add(item);
        }
        return new SymptomsList(jhhId, symptomsList);
    }


    /**
     * Returns a plain list instead of a wrapper model, and the FAQ bodies arrive as a list at the
     * top level of the response.
     */
    @NotNull
    public final List<FaqItem> mapFaqs(@NotNull HealthPatriFAQResponse response) {
        final List<BodyResponseHealthPatriFAQs> responses = response.getContents();
        final List<FaqItem> items = new ArrayList<>();
        for (BodyResponseHealthPatriFAQs faqContent : responses) {
            // Flattens nested lists: with two bodies holding 3 and 2 FAQs the result has 5 items,
            // body by body. order_index is passed along but not used to sort, so callers needing
            // that order must sort themselves.
            for (FAQs faq : faqContent.getApp_config().getFaqs()) {
                final FaqItem item = new FaqItem(faq.getTitle(), faq.getSub_title(), faq.getOrder_index());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Converts each listed condition, including its source links through toSources and its
     * is_selected flag, and wraps the list in a ListedConditions.
     */
    @NotNull
    public final ListedConditions mapListedConditions(@NotNull GetListedConditionsResponse response) {
        final List<Conditions> items = new ArrayList<>();
        for (ListedConditionsSummary result : response.getContents().getListed_conditions()) {
            // Source links are converted per condition, so each Conditions object gets its own
            // Sources list.
            final Conditions item = new Conditions(result.getId(), result.getEntity_id(), result.getEntity_name(),
                    result.getDisplay_name(), result.getEntity_type(), result.getDescription(),
                    result.getDisplay_description(),instance.toSources(result),result.is_selected());
            items.add(item);
        }
        return new ListedConditions(items);
    }

    /**
     * Maps each Source to a Sources holding only display_name and url, in order; other Source
     * fields, if any, are dropped.
     */
    public final List<Sources> toSources(ListedConditionsSummary result) {
        List<Sources> list = new ArrayList<>();
        for (Source src : result.getSource()) {
            Sources tmp = new Sources(src.getDisplay_name(),src.getUrl());
            list.add(tmp);
        }
        return list;
    }



    /**
     * Builds the care team, keeping only doctors who have at least one affiliated hospital.
     */
    @NotNull
    public final CareTeam mapCareTeam(@NotNull GetMyCareTeamResponse response) {
        final BodyMyCareTeamResponse contents = response.getContents();
        final List<CareTeamDoctor> items = new ArrayList<>();
        for (DoctorDetails result : contents.getCare_team()) {
            final List<SpecialtyItem> specialties = new ArrayList<>();
            for (Specialties specialty : result.getSpecialties()) {
                final SpecialtyItem specialtyItem = new SpecialtyItem(specialty.getId(), specialty.getName());
                specialties.add(specialtyItem);
            }
            // Only the center_id of each affiliated-hospital entry is kept, so the doctor's
            // hospital list holds plain ids.
            final List<Integer> hospitals = new ArrayList<>();
            for (ConsultationFee consult : result.getAffiliated_hospitals()) {
                hospitals.add(consult.getCenter_id());
            }
            // This filter drops doctors with an empty affiliated_hospitals list. Example: three
            // doctors with 2, 0 and 1 hospitals give a CareTeam of two. Their specialties are
            // still converted before the check, but the result is discarded.
            if (!result.getAffiliated_hospitals().isEmpty()) {
                // The last argument is always false for every doctor mapped here.
                final CareTeamDoctor item = new CareTeamDoctor(result.getVerified_doctor_id(),
                        result.getName(), specialties, result.getProfile_image_url(), hospitals, false);
                items.add(item);
            }

        }
        return new CareTeam(items);
    }

    /**
     * Builds the know-more and explore-more article lists for a section; the two loops differ only
     * in the sendUserDetails argument.
     */
    @NotNull
    public final SectionRecommendations mapSectionRecommendations(@NotNull GetSectionRecommendationsForUserResponse response) {
        final String jhhId = response.getContents().getJhh_id();
        final String sectionName = response.getContents().getSection_name();
        final ArrayList<ArticleItem> know_more = new ArrayList<>();
        final ArrayList<ArticleItem> explore_more = new ArrayList<>();

        for (Action action : response.getContents().getKnow_more()) {
            final ArticleItem articleItem = new ArticleItem(action.getId(), action.getContent(),
                    action.getAction(),action.getAction_android(), action.getAction_type(), action.getSendUserDetails(), action.getTitle(), action.getIcon_url());
            know_more.add(articleItem);
        }
        for (Action action : response.getContents().getExplore_more()) {
            // Explore-more articles always get false for the sendUserDetails slot, whatever the
            // server sent, while know-more articles above use the action's own value.
            final ArticleItem articleItem = new ArticleItem(action.getId(), action.getContent(),
                    action.getAction(),action.getAction_android(), action.getAction_type(), false,action.getTitle(),action.getIcon_url());
            explore_more.add(articleItem);
        }
        return new SectionRecommendations(jhhId, sectionName, know_more, explore_more);
    }

    /**
     * Converts each shared-with-doctor entry, with its specialties and clinic name, into a
     * SharedDoctor.
     */
    @NotNull
    public final SharedHealthPatriList mapSharedHealthPatriList(@NotNull GetSharedHealthPatriListResponse response) {

        final BodySharedHealthPatriResponse contents = response.getContents();
        final List<SharedDoctor> sharedWithDoctor = new ArrayList<>();
        for (SharedWithDoctor doctor : contents.getShared_with_doctor()) {
            final List<SpecialtyItem> doctorSpecialties = new ArrayList<>();
            for (Specialties specialty : doctor.getDoctor_specialties()) {
                final SpecialtyItem specialtyItem = new SpecialtyItem(specialty.getId(), specialty.getName());
                doctorSpecialties.add(specialtyItem);
            }
            // Only the clinic name is copied, into a new ClinicInfo, so other clinic fields are
            // not kept. getClinic_info() must not return null here, or mapping stops with a
            // NullPointerException.
            final SharedDoctor sharedDoctor = new SharedDoctor(doctor.getShare_id(), doctor.getDoctor_id(),
                    doctor.getDoctor_name(), doctorSpecialties, doctor.getDoctor_profile_image_url(), doctor.getValid_upto(),
                    doctor.getStatus(), new ClinicInfo(doctor.getClinic_info().getName()));

            sharedWithDoctor.add(sharedDoctor);
        }
        return new SharedHealthPatriList(sharedWithDoctor);
    }

    /**
     * Reads two user ids from the consent body and converts each consent entry, keeping server
     * order.
     */
    @NotNull
    public final HealthPatriConsent mapHealthPatriConsent(@NotNull GetHealthPatriConsentResponse response) {
        final String jioId = response.getContents().getUser_jio_id();
        final String id = response.getContents().getUser_id();
        final List<UserConsentItem> userConsents = new ArrayList<>();

        // Convert user consents to items
        for (UserConsent userConsent : response.getContents().getUser_consents()) {
            // The five fields are passed positionally in the order channel, type, status,
            // created_at, updated_at.
            final UserConsentItem consentItem = new UserConsentItem(
                    userConsent.getConsent_channel(),
                    userConsent.getConsent_type(),
                    userConsent.getConsent_status(),
                    userConsent.getCreated_at(),
                    userConsent.getUpdated_at()
            );
            userConsents.add(consentItem);
        }
        return new HealthPatriConsent(jioId, id, userConsents);
    }

}
