/*
 * Each override runs one call on the service or its cache, then turns the reply into a screen
 * model with ResponseMapper. Every override runs inside reply, so a NetworkException reaches the
 * caller as a plain Exception with the same message and cause. The fetch methods go to the
 * service, and their Offline twins take the same arguments but read remote.patriCache instead.
 * getCachedIndexPage is the one method that returns null rather than throwing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.hh.integration.domain.patri.Conditions

/**
 * PatriRepository over the health-patri service (HealthPatriRepository) and its reply cache
 * (its patriCache); ResponseMapper turns each reply into the screens' model.
 */
class HealthPatriRepositoryImpl(private val remote: HealthPatriRepository) : PatriRepository {

    /**
     * The shared ResponseMapper instance, read once when this repository is created.
     */
    private val mapper = ResponseMapper.instance

    /** The service and its cache throw NetworkException, a Throwable that the view model's catch (Exception) misses. */
    private inline fun <T> reply(read: () -> T): T =
        try { read() } catch (e: NetworkException) { throw Exception(e.message, e) }

    /**
     * Online read: it fetches from the service, and the mapper turns the reply into SummaryData.
     */
    override fun getSectionSummary(jhhUserId: String, language: String, sectionName: String, sharedPreferences: SharedPreferences): SummaryData =
        reply { mapper.mapSectionSummary(remote.fetchSectionSummary(jhhUserId, language, sectionName, sharedPreferences)) }

    /**
     * Same arguments and mapping as getSectionSummary, but the reply comes from patriCache, not
     * the network.
     */
    override fun getSectionSummaryOffline(jhhUserId: String, language: String, sectionName: String, sharedPreferences: SharedPreferences): SummaryData =
        reply { mapper.mapSectionSummary(remote.patriCache.getSectionSummary(jhhUserId, language, sectionName, sharedPreferences)) }

    override fun getListedConditions(jhhUserId: String, language: String): ListedConditions =
        reply { mapper.mapListedConditions(remote.fetchListedConditions(jhhUserId, language)) }

    /**
     * Returns publishEvent's ListedConditions as is, with no mapper step, unlike the other calls.
     * Both entity lists are passed through unchanged.
     */
    override fun updateConditionsEvent(eventName: String, entities: List<Conditions>, allEntities: List<Conditions>): ListedConditions =
        reply { remote.publishEvent(eventName, entities, allEntities) }

    override fun getSectionItemDetails(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionItemDetails =
        reply { mapper.mapSectionItemDetails(remote.fetchSectionItemDetails(jhhUserId, language, sectionName, itemName, sharedPreferences)) }

    override fun getSectionItemDetailsOffline(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionItemDetails =
        reply { mapper.mapSectionItemDetails(remote.patriCache.getSectionItemDetails(jhhUserId, language, sectionName, itemName, sharedPreferences)) }

    /**
     * Takes no user or language, so every caller gets the same FAQ list from the service.
     */
    override fun getHealthPatriFaqs(): List<FaqItem> = reply { mapper.mapFaqs(remote.fetchHealthPatriFaq()) }

    override fun getExpiredReport(jhhUserId: String, language: String, sharedPreferences: SharedPreferences): ExpiredReport2 =
        reply { mapper.mapExpiredReports(remote.fetchExpiredReports(jhhUserId, language, sharedPreferences)) }

    override fun getExpiredReportOffline(jhhUserId: String, language: String, sharedPreferences: SharedPreferences): ExpiredReport2 =
        reply { mapper.mapExpiredReports(remote.patriCache.getExpiredReport(jhhUserId, language, sharedPreferences)) }

    override fun getHealthPatriConsent(): HealthPatriConsent = reply { mapper.mapHealthPatriConsent(remote.fetchConsentInfo()) }

    /**
     * The three arrays go to updateConsent unchanged, and the mapper turns the reply into a
     * message.
     */
    override fun setHealthPatriConsent(consentChannel: Array<Int>, consentType: Array<Int>, consentStatus: Array<Boolean>): HealthPatriMessage =
        reply { mapper.mapConsentMessage(remote.updateConsent(consentChannel, consentType, consentStatus)) }

    /**
     * Sharing, unsharing and consent updates all use mapConsentMessage, so each one gives a
     * HealthPatriMessage.
     */
    override fun shareHealthPatri(partnerId: List<Int>, type: Int, shareDuration: String): HealthPatriMessage =
        reply { mapper.mapConsentMessage(remote.shareRecords(partnerId, type, shareDuration)) }

    override fun unshareHealthPatri(shareId: List<Int>): HealthPatriMessage =
        reply { mapper.mapConsentMessage(remote.unshareRecords(shareId)) }

    override fun getSectionRecommendations(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionRecommendations =
        reply { mapper.mapSectionRecommendations(remote.fetchSectionRecommendations(jhhUserId, language, sectionName, itemName, sharedPreferences)) }

    override fun getSectionRecommendationsOffline(jhhUserId: String, language: String, sectionName: String, itemName: String, sharedPreferences: SharedPreferences): SectionRecommendations =
        reply { mapper.mapSectionRecommendations(remote.patriCache.getSectionRecommendations(jhhUserId, language, sectionName, itemName, sharedPreferences)) }

    /** The index page saved by the last successful fetch, or null when none is saved. */
    fun getCachedIndexPage(jhhUserId: String, language: String, sharedPreferences: SharedPreferences): IndexPage? =
        try {
            // Not part of PatriRepository, so callers need this class to reach it. Reads the cache
            // only and never the network.
            mapper.mapIndexPage(remote.patriCache.getIndexPage(jhhUserId, language, sharedPreferences))
        } catch (e: NetworkException) {
            // Only a NetworkException becomes null here. An exception thrown by the mapper still
            // reaches the caller.
            null
        }

    /**
     * The only call that needs a Context, which it passes on to the service's fetchIndexPage.
     */
    override fun getIndexPage(context: Context, jhhUserId: String, language: String, sharedPreferences: SharedPreferences): IndexPage =
        reply { mapper.mapIndexPage(remote.fetchIndexPage(context, jhhUserId, language, sharedPreferences)) }

    override fun getSymptoms(jhhUserId: String, language: String, itemId: String, itemName: String, sharedPreferences: SharedPreferences): SymptomsList =
        reply { mapper.mapSymptoms(remote.fetchSymptomsForUser(jhhUserId, language, itemId, itemName, sharedPreferences)) }

    /**
     * The cache twin of getSymptoms, keyed by the same user, language, item id and item name.
     */
    override fun getSymptomsOffline(jhhUserId: String, language: String, itemId: String, itemName: String, sharedPreferences: SharedPreferences): SymptomsList =
        reply { mapper.mapSymptoms(remote.patriCache.getSymptoms(jhhUserId, language, itemId, itemName, sharedPreferences)) }

    override fun getMyCareTeam(): CareTeam = reply { mapper.mapCareTeam(remote.fetchMyCareTeam()) }

    /**
     * Like getMyCareTeam, it takes no user argument and leaves it to the service to decide whose
     * list it returns.
     */
    override fun getSharedList(): SharedHealthPatriList = reply { mapper.mapSharedHealthPatriList(remote.fetchSharedHealthPatriList()) }
}
