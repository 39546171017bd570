/*
 * Exposes the patri repository's operations to the UI as LiveData streams of Resource2 states.
 * Each public method builds a fresh liveData block on the IO dispatcher. Once the stream is
 * observed, the block emits a loading state and then calls one repository method. It then emits
 * either that result wrapped as success, or an error carrying the localized
 * SERVER_CONNECTIVITY_ERROR text. The methods share no state except the repository property, so
 * they can be called in any order and each call makes its own LiveData. The offline variants
 * differ from their online pairs only in which repository method they call.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.hh.integration.domain.patri.Conditions
import kotlinx.coroutines.Dispatchers

/**
 * The application object is only handed to AndroidViewModel. Because repository is a var read
 * inside each liveData block, replacing it affects every block that has not yet started running,
 * not only later method calls.
 */
class PatriViewModel(applicationObj: Application, var repository: PatriRepository): AndroidViewModel(applicationObj) {


    /**
     * Fetches a summary for one section; the user id, language, section name and preferences are
     * forwarded unchanged to the repository.
     */
    fun getSectionSummaryForUser(
        jhhUserId: String,
        language: String,
        sectionName: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SummaryData>> =
        liveData(Dispatchers.IO){
            // Any Exception thrown by the repository or while wrapping its result is caught here,
            // so an observer never receives the exception itself, only an error state.
            try {
                // Emitted first so an observer can show progress; its data is null, so nothing
                // from this stream is available to display until success arrives.
                emit(Resource2.loading(data = null,message = "In Progress"))
                // The repository call runs inside the liveData coroutine on the IO dispatcher; its
                // return value becomes the success payload as is, without any null check here.
                emit(repository.getSectionSummary(jhhUserId,language,sectionName,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                // The message is looked up from LocalizedStrings at failure time and the
                // exception's own text is discarded, so every failure, including a parse or logic
                // error, reads as a connectivity error.
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Same flow as the online summary method but backed by the repository's offline summary call;
     * a failure still reports the server connectivity message.
     */
    fun getSectionSummaryForUserOffline(
        jhhUserId: String,
        language: String,
        sectionName: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SummaryData>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                // Takes the same four arguments in the same order as the online call, so both
                // variants can be driven from identical inputs.
                emit(repository.getSectionSummaryOffline(jhhUserId,language,sectionName,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Loads the conditions list for a user and language; unlike the section methods it passes no
     * SharedPreferences to the repository.
     */
    fun getListedConditionsForUser(
        jhhUserId: String,
        language: String
    ): LiveData<Resource2<ListedConditions>> =
        liveData(Dispatchers.IO){
            try {
                // The loading text is the fixed "In Progress" string, not a localized one, unlike
                // the error text below.
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getListedConditions(jhhUserId,language)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Sends a conditions event to the repository with both the chosen entities and the full entity
     * list, and emits the same ListedConditions type that getListedConditionsForUser returns.
     */
    fun updateConditionsEvent(
        eventName: String,
        entities: List<Conditions>,
        allEntities: List<Conditions>
    ): LiveData<Resource2<ListedConditions>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                // Both lists are passed through unchanged; empty lists are not rejected here and
                // reach the repository as they are.
                emit(repository.updateConditionsEvent(eventName,entities,allEntities)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * itemName is nullable here, while the recommendation and symptom methods require a non-null
     * item name.
     */
    fun getSectionItemDetailsForUser(
        jhhUserId: String,
        language: String,
        sectionName: String,
        itemName: String?,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SectionItemDetails>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                // Without an item name the success result carries no data
                emit(Resource2.success(itemName?.let { repository.getSectionItemDetails(jhhUserId,language,sectionName,it,sharedPreferences) })
                )
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Offline counterpart of the item details method; the same null itemName rule applies,
     * skipping the repository call.
     */
    fun getSectionItemDetailsForUserOffline(
        jhhUserId: String,
        language: String,
        sectionName: String,
        itemName: String?,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SectionItemDetails>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                // Without an item name the success result carries no data
                emit(Resource2.success(itemName?.let { repository.getSectionItemDetailsOffline(jhhUserId,language,sectionName,it,sharedPreferences) })
                )
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Takes no user, language or preferences, so the repository alone decides which FAQ list is
     * returned.
     */
    fun getConFigJSONForHealthPatriFAQs(
    ): LiveData<Resource2<List<FaqItem>>> =
        liveData(Dispatchers.IO){
            try {
                // One of two methods whose loading message mentions the network, while the others
                // use "In Progress".
                emit(Resource2.loading(data = null,message = "Fetching Data from Network"))
                emit(repository.getHealthPatriFaqs()
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Fetches the expired report for a user and language; the preferences are forwarded to the
     * repository untouched.
     */
    fun getExpiredReportForUser(
        jhhUserId: String,
        language: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<ExpiredReport2>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getExpiredReport(jhhUserId,language,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }
    /**
     * Offline counterpart of the expired report fetch, differing only in the repository method it
     * calls.
     */
    fun getExpiredReportForUserOffline(
        jhhUserId: String,
        language: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<ExpiredReport2>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getExpiredReportOffline(jhhUserId,language,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Reads the current consent with no arguments; the result type is HealthPatriConsent, while
     * the setter returns a HealthPatriMessage.
     */
    fun getHealthPatriConsent(
    ): LiveData<Resource2<HealthPatriConsent>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getHealthPatriConsent()
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * The three arrays are handed to the repository unchanged; this method makes no length or
     * content check on them.
     */
    fun setHealthPatriConsent(
        consentChannel: Array<Int>,
        consentType: Array<Int>,
        consentStatus: Array<Boolean>
    ): LiveData<Resource2<HealthPatriMessage>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                // A failed update emits the same connectivity error as a failed read, so an
                // observer cannot tell from this stream whether the consent change was applied.
                emit(repository.setHealthPatriConsent(consentChannel,consentType,consentStatus)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Partner ids, the type and the duration string are passed through unchanged; an empty partner
     * list is not rejected here.
     */
    fun shareHealthPatri(
        partnerId: List<Int>,
        type: Int,
        shareDuration: String
    ): LiveData<Resource2<HealthPatriMessage>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.shareHealthPatri(partnerId,type,shareDuration)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Removes shares by id; like sharing, the result is a HealthPatriMessage wrapped as success.
     */
    fun unshareHealthPatri(
        shareId: List<Int>
    ): LiveData<Resource2<HealthPatriMessage>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                // The id list goes to the repository as given, with no check here for duplicates
                // or an empty list.
                emit(repository.unshareHealthPatri(shareId)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Fetches recommendations for one item of a section; itemName is non-null, so the repository
     * is always called.
     */
    fun getSectionRecommendationsForUser(
        jhhUserId: String,
        language: String,
        sectionName: String,
        itemName: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SectionRecommendations>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getSectionRecommendations(jhhUserId,language,sectionName,itemName,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Offline counterpart of the recommendation fetch with identical parameters.
     */
    fun getSectionRecommendationsForUserOffline(
        jhhUserId: String,
        language: String,
        sectionName: String,
        itemName: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SectionRecommendations>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getSectionRecommendationsOffline(jhhUserId,language,sectionName,itemName,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }
    /**
     * The only method that takes a Context; it is used just as a repository argument and is not
     * taken from the view model's application.
     */
    fun getIndexPageForUser(
        context: Context,
        jhhUserId: String,
        language: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<IndexPage>> =
        liveData(Dispatchers.IO){
            try {
                // Shares the network loading message with the FAQ fetch.
                emit(Resource2.loading(data = null,message = "Fetching Data from Network"))
                emit(repository.getIndexPage(context,jhhUserId,language,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Fetches symptoms for an item identified by both an id and a name, which are forwarded
     * together with the language and preferences.
     */
    fun getSymptomsForUser(
        jhhUserId: String,
        language: String,
        itemId: String,
        itemName: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SymptomsList>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getSymptoms(jhhUserId,language,itemId,itemName,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Offline counterpart of the symptom fetch; a failure still reports the server connectivity
     * message.
     */
    fun getSymptomsForUserOffline(
        jhhUserId: String,
        language: String,
        itemId: String,
        itemName: String,
        sharedPreferences: SharedPreferences
    ): LiveData<Resource2<SymptomsList>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getSymptomsOffline(jhhUserId,language,itemId,itemName,sharedPreferences)
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Loads the care team with no arguments; any user scoping is left to the repository.
     */
    fun getMyCareTeamList(
    ): LiveData<Resource2<CareTeam>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getMyCareTeam()
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

    /**
     * Loads the list of shares; its entries carry the share ids that unshareHealthPatri takes, if
     * the caller maps them across.
     */
    fun getSharedList(
    ): LiveData<Resource2<SharedHealthPatriList>> =
        liveData(Dispatchers.IO){
            try {
                emit(Resource2.loading(data = null,message = "In Progress"))
                emit(repository.getSharedList()
                    .let {
                        Resource2.success(it)
                    })
            } catch (exception: Exception) {
                emit(Resource2.error(data = null,message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")))
            }
        }

}
