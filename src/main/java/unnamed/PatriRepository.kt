/*
 * Declares the health patri data calls; each returns its result directly rather than through a
 * callback or stream. The calls that take a SharedPreferences come in pairs, a plain one and an
 * *Offline one with the same parameters, which the interface doc describes as service plus cache
 * and cache only. The listed conditions, FAQs, consent, sharing, care team, shared list and index
 * page have no *Offline variant.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.hh.integration.domain.patri.Conditions

/**
 * The health patri data the screens' view model asks for. The plain methods call the health-patri
 * service (and cache what they get); the *Offline ones read the last cached reply.
 */
interface PatriRepository {
    fun getSectionSummary(jhhUserId: String, language: String, sectionName: String, sharedPreferences: SharedPreferences): SummaryData

    fun getSectionSummaryOffline(jhhUserId: String, language: String, sectionName: String, sharedPreferences: SharedPreferences): SummaryData

    fun getListedConditions(jhhUserId: String, language: String): ListedConditions

    /**
     * Takes the entities the event applies to and the full list separately, and returns the
     * updated ListedConditions.
     */
    fun updateConditionsEvent(eventName: String, entities: List<Conditions>, allEntities: List<Conditions>): ListedConditions

    fun getSectionItemDetails(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionItemDetails

    fun getSectionItemDetailsOffline(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionItemDetails

    /**
     * Needs no user id or language, like the consent, care team and shared list calls.
     */
    fun getHealthPatriFaqs(): List<FaqItem>

    fun getExpiredReport(jhhUserId: String, language: String, sharedPreferences: SharedPreferences): ExpiredReport2

    fun getExpiredReportOffline(jhhUserId: String, language: String, sharedPreferences: SharedPreferences): ExpiredReport2

    fun getHealthPatriConsent(): HealthPatriConsent

    /**
     * The channels, types and statuses come as three separate arrays.
     */
    fun setHealthPatriConsent(consentChannel: Array<Int>, consentType: Array<Int>, consentStatus: Array<Boolean>): HealthPatriMessage

    /**
     * Shares with partners by partner id, for the given type and duration text.
     */
    fun shareHealthPatri(partnerId: List<Int>, type: Int, shareDuration: String): HealthPatriMessage

    /**
     * Takes share ids, not the partner ids used by shareHealthPatri.
     */
    fun unshareHealthPatri(shareId: List<Int>): HealthPatriMessage

    fun getSectionRecommendations(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionRecommendations

    fun getSectionRecommendationsOffline(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionRecommendations

    /**
     * The only call that also takes a Context.
     */
    fun getIndexPage(context: Context, jhhUserId: String, language: String, sharedPreferences: SharedPreferences): IndexPage

    fun getSymptoms(jhhUserId: String, language: String, itemId: String, itemName: String, sharedPreferences: SharedPreferences): SymptomsList

    fun getSymptomsOffline(jhhUserId: String, language: String, itemId: String, itemName: String, sharedPreferences: SharedPreferences): SymptomsList

    fun getMyCareTeam(): CareTeam

    fun getSharedList(): SharedHealthPatriList
}
