package unnamed

import com.hh.healthhub.HealthHubApplication
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The consultation screens' backend calls: each posts its parameters, with the session's auth
 * details, to a hidden backend url off the main thread and delivers the reply on the main thread.
 * Offline, the call fails at once with a NoInternetException.
 */
object ConsultRequests {
    /** Lists of the user's past or upcoming consultations, a page at a time. */
    @JvmField
    val APPOINTMENT_LIST_URL: String = StringDecoder.decode("")

    /** The filters offered on the consultation history. */
    @JvmField
    val APPOINTMENT_FILTERS_URL: String = StringDecoder.decode("")

    /** Cancellation of a booked consultation, and its list of reasons. */
    @JvmField
    val CANCEL_APPOINTMENT_URL: String = StringDecoder.decode("")

    @JvmField
    val CANCEL_REASONS_URL: String = StringDecoder.decode("")

    /** The family profiles linked to the user, and the companions of a consultation. */
    @JvmField
    val LINKED_PROFILES_URL: String = StringDecoder.decode("")

    @JvmField
    val UPDATE_COMPANIONS_URL: String = StringDecoder.decode("")

    /** A booking's status change (its cancellation from the payment page). */
    @JvmField
    val UPDATE_APPOINTMENT_STATUS_URL: String = StringDecoder.decode("")

    /** Records added to a consultation as its follow-up reports, and a record taken off one. */
    @JvmField
    val ADD_FOLLOWUP_RECORDS_URL: String = StringDecoder.decode("")

    @JvmField
    val REMOVE_APPOINTMENT_RECORD_URL: String = StringDecoder.decode("")

    /** The uploaded records the backend has processed (their reference ids). */
    @JvmField
    val RECORD_STATUS_URL: String = StringDecoder.decode("")

    /** Revocation of a health profile share. */
    @JvmField
    val REVOKE_HEALTH_PROFILE_URL: String = StringDecoder.decode("")

    @JvmStatic
    fun post(url: String, params: HashMap<String, String>): Single<JSONObject> =
        Single.fromCallable {
            if (!AppUtils2.isNetworkAvailable(HealthHubApplication.getAppContext())) {
                throw NoInternetException("Internet")
            }
            UserSession.addAuthDetails(params)
            try {
                HealthApiClient().postApi(url, params)
            } catch (e: NetworkException) {
                // NetworkException is a Throwable, not an Exception: carried as one here.
                throw IllegalStateException(e.message, e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The state a failed call leaves a screen in. */
    @JvmStatic
    fun errorState(error: Throwable): ViewState =
        if (error is NoInternetException) ViewState.NO_INTERNET else ViewState.IS_ERROR
}
