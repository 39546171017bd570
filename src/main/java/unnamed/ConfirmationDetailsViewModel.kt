/*
 * Holds the booking screen's patient, OTP, pricing and payment state and runs its backend calls.
 * Every call goes through the private post pair, which adds the session's auth details to the
 * parameter map, runs client.postApi on an io thread, and hands the JSON reply or a mapped error
 * message to a lambda on the main thread. That lambda sets the one LiveData the screen observes
 * for that call. Replies are read through parse, which takes the "contents" object with Gson, and
 * callers fall back to an empty model when it is absent. Pending calls are kept in disposables and
 * dropped in onCleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.HealthPatriSharingModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.PaymentDetailsModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.PricingModel
import com.hh.healthhub.myconsult.model.UserPatientModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import javax.inject.Inject

/**
 * State of the booking steps (details, confirmation, payment) of MyConsultConfirmationDetailsActivity
 * and its calls: the patient details of the blocked slot, the account's patients and linked
 * profiles, the hospital OTP for a UHID, pricing, payment, reschedule, and the slot's release.
 *
 * The patient being edited is one of three holders (self, other, a new empty one); the active one
 * is what getPatientDetails answers. Each call posts to its backend URL (hidden, ApiUrls) with the
 * session's auth details and publishes its outcome on its own LiveData; a failed call publishes
 * the error's message.
 */
class ConfirmationDetailsViewModel @Inject constructor() : ViewModel() {

    /**
     * Performs the blocking HTTP post; it is used only inside fromCallable in post, so it never
     * runs on the main thread.
     */
    private val client = HealthApiClient()
    /**
     * Collects each request's subscription so that onCleared can dispose those still running,
     * which keeps late replies from writing into a cleared view model.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by parse, which turns reply contents into models, and detailParams, which turns a
     * patient model into the patient_details JSON string.
     */
    private val gson = Gson()

    /**
     * Plain fields that the screen sets and reads. rescheduleFlow also changes fetchUserPatient,
     * which posts INITIALIZE only when it is false.
     */
    private var rescheduleFlow = false
    private var otpVerified = false
    private var otpSent = false
    private var uhidVerified = false
    private var initialUhidVerified = false
    private var bookedForSelf = true

    private val selfPatient = MutableLiveData<PatientDetailsModel>()
    private val otherPatient = MutableLiveData<PatientDetailsModel>()
    /**
     * Starts with an empty model, so a fresh form has a value before any call answers; selfPatient
     * and otherPatient stay empty until something sets them.
     */
    private val newPatient = MutableLiveData<PatientDetailsModel>(PatientDetailsModel())
    /**
     * patientDetails, getPatientDetails and refreshPatientDetails read whichever holder this
     * points at when they run, not the one it pointed at earlier.
     */
    private var activePatient = selfPatient

    private val savedPatientDetails = MutableLiveData<PatientDetailsModel>()
    private val updatedPatientDetails = MutableLiveData<PatientDetailsModel>()
    /**
     * Drives the details step's loading dialog: SHOW_LOADING before a request, then POPULATED,
     * NO_INTERNET or INITIALIZE, depending on the call and its outcome.
     */
    private val patientDetailsState = MutableLiveData<ViewState>()
    /**
     * Carries either the booked appointment and order ids, or an error message with the server's
     * status code.
     */
    private val paymentResult = MutableLiveData<PaymentResultState>()
    private val rescheduleResult = MutableLiveData<ConsultationDataModel>()
    private val paymentDetails = MutableLiveData<PaymentDetailsModel>()
    /**
     * releaseSlotResult and changeSlotResult are both filled by requests to the same release URL;
     * the two streams let observers tell which caller made the release.
     */
    private val releaseSlotResult = MutableLiveData<ApiResultState>()
    private val changeSlotResult = MutableLiveData<ApiResultState>()
    private val userPatients = MutableLiveData<UserPatientModel>()
    private val sendOtpResult = MutableLiveData<OtpResultState>()
    private val verifyOtpResult = MutableLiveData<OtpResultState>()
    private val linkedProfile = MutableLiveData<LinkedProfileModel>()
    private val healthPatriSharing = MutableLiveData<HealthPatriSharingModel>()
    /**
     * Receives the errors and replies that are shown as a toast rather than as a screen state.
     */
    private val toastMessage = MutableLiveData<String>()

    /** The latest pricing result, which the payment step reads. */
    val pricing = MutableLiveData<PricingModel>()

    /** The amounts the payment step shows, filled from the pricing result. */
    private val pricingTax = PricingModel()

    /**
     * The JvmName annotations rename the generated accessors so that they do not clash with the
     * explicit getPaymentScreenModel and setPaymentScreenModel below, which have the same JVM
     * signatures.
     */
    @get:JvmName("paymentScreenModelValue")
    @set:JvmName("paymentScreenModelValue")
    var paymentScreenModel: PaymentScreenModel = PaymentScreenModel()

    /**
     * Renamed for the same reason: a plain property getter would clash with getPatientDetails(),
     * which returns the same holder.
     */
    @get:JvmName("patientDetailsLiveData")
    val patientDetails: MutableLiveData<PatientDetailsModel>
        get() = activePatient

    fun isRescheduleFlow(): Boolean = rescheduleFlow

    fun setRescheduleFlow(rescheduleFlow: Boolean) {
        this.rescheduleFlow = rescheduleFlow
    }

    /** A consult being edited (the reschedule flow) is one already booked. */
    fun isBookedConsult(): Boolean = rescheduleFlow

    fun isBookedConsultation(): Boolean = isBookedConsult()

    fun isBookedForSelf(): Boolean = bookedForSelf

    fun setSelfPatient(isSelf: Boolean) {
        bookedForSelf = isSelf
    }

    fun setOtpVerified(verified: Boolean) {
        otpVerified = verified
    }

    fun setOtpSent(sent: Boolean) {
        otpSent = sent
    }

    fun isUhidVerified(): Boolean = uhidVerified

    fun setUhidVerified(verified: Boolean) {
        uhidVerified = verified
    }

    fun isInitialUhidVerified(): Boolean = initialUhidVerified

    fun setInitialUhidVerified(verified: Boolean) {
        initialUhidVerified = verified
    }

    /**
     * Returns the holder, not its value. An observer attached to it keeps watching the old holder
     * after setActivePatient points elsewhere.
     */
    fun getPatientDetails(): MutableLiveData<PatientDetailsModel> = activePatient

    /**
     * Stores the given holder exactly as passed; it is not checked against the three holders.
     */
    fun setActivePatient(patient: MutableLiveData<PatientDetailsModel>) {
        activePatient = patient
    }

    fun getSelfPatient(): MutableLiveData<PatientDetailsModel> = selfPatient

    fun getOtherPatient(): MutableLiveData<PatientDetailsModel> = otherPatient

    fun getNewPatient(): MutableLiveData<PatientDetailsModel> = newPatient

    /** The holder of a patient not yet filled in: the active one is it until a patient is chosen. */
    fun getEmptyPatientDetails(): MutableLiveData<PatientDetailsModel> = newPatient

    fun getUserPatients(): LiveData<UserPatientModel> = userPatients

    fun getPaymentScreenModel(): PaymentScreenModel = paymentScreenModel

    fun setPaymentScreenModel(model: PaymentScreenModel) {
        paymentScreenModel = model
    }

    fun getPricingTax(): PricingModel = pricingTax

    fun getSavedPatientDetails(): LiveData<PatientDetailsModel> = savedPatientDetails
    fun getUpdatedPatientDetails(): LiveData<PatientDetailsModel> = updatedPatientDetails
    /**
     * Unlike the other getters, this one exposes the mutable holder, so the screen can set the
     * state itself.
     */
    fun getPatientDetailsState(): MutableLiveData<ViewState> = patientDetailsState
    fun getPaymentResult(): LiveData<PaymentResultState> = paymentResult
    fun getRescheduleResult(): LiveData<ConsultationDataModel> = rescheduleResult
    fun getPaymentDetails(): LiveData<PaymentDetailsModel> = paymentDetails
    fun getReleaseSlotResult(): LiveData<ApiResultState> = releaseSlotResult
    fun getChangeSlotResult(): LiveData<ApiResultState> = changeSlotResult
    fun getUserPatientResult(): LiveData<UserPatientModel> = userPatients
    fun getPricingResult(): LiveData<PricingModel> = pricing
    fun getSendOtpResult(): LiveData<OtpResultState> = sendOtpResult
    fun getVerifyOtpResult(): LiveData<OtpResultState> = verifyOtpResult
    fun getLinkedProfile(): LiveData<LinkedProfileModel> = linkedProfile
    fun getHealthPatriSharing(): LiveData<HealthPatriSharingModel> = healthPatriSharing
    fun getToastMessage(): LiveData<String> = toastMessage

    /** The saved details of the blocked slot's patient; they become the self patient. */
    fun fetchPatientDetails(blockedSlotId: Long) {
        patientDetailsState.value = ViewState.SHOW_LOADING
        // Writes the same parsed model to selfPatient and savedPatientDetails; a reply without
        // contents gives an empty model rather than null.
        post(ApiUrls.PATIENT_DETAILS_URL, params("blocked_slot_id" to blockedSlotId.toString()), { json ->
            val details = parse(json, PatientDetailsModel::class.java) ?: PatientDetailsModel()
            selfPatient.value = details
            savedPatientDetails.value = details
        }, ::onDetailsError)
    }

    /** Reloads the account's patients; with showLoading the screen shows its loading dialog. */
    fun refreshPatientDetails(showLoading: Boolean) {
        // With showLoading false, the request still runs, but the state stream is not touched
        // before the reply.
        if (showLoading) patientDetailsState.value = ViewState.SHOW_LOADING
        post(ApiUrls.USER_PATIENTS_URL, params(), { json ->
            val model = parse(json, UserPatientModel::class.java) ?: UserPatientModel()
            userPatients.value = model
            // Takes a snapshot of whichever holder is active when the reply arrives, or an empty
            // model when that holder has no value yet.
            updatedPatientDetails.value = activePatient.value ?: PatientDetailsModel()
        }, ::onDetailsError)
    }

    /**
     * The patients of the account (self first) for the patient choice of the details step. Once
     * they are in, a new booking's form is initialised (its saved details are then fetched).
     */
    fun fetchUserPatient() {
        // No loading state is set here. A failure travels inside the model's message, not through
        // patientDetailsState or a toast.
        post(ApiUrls.USER_PATIENTS_URL, params(), { json ->
            userPatients.value = parse(json, UserPatientModel::class.java) ?: UserPatientModel()
            // Only a new booking moves to INITIALIZE; in the reschedule flow the state is left as
            // it was.
            if (!rescheduleFlow) patientDetailsState.value = ViewState.INITIALIZE
        }, { message ->
            val model = UserPatientModel()
            model.setMessage(message)
            userPatients.value = model
        })
    }

    /** The account's linked family profiles, offered as companions. */
    fun fetchLinkedProfiles() {
        // A reply without contents leaves linkedProfile unchanged, so observers keep the previous
        // value.
        post(ApiUrls.LINKED_PROFILES_URL, params(), { json ->
            parse(json, LinkedProfileModel::class.java)?.let { linkedProfile.value = it }
        }, { message -> toastMessage.value = message })
    }

    fun sendOtp(mrn: String) {
        // Success and failure both publish an OtpResultState. The boolean tells them apart, and on
        // success the message is the reply's top-level message field.
        post(ApiUrls.MRN_SEND_OTP_URL, params("mrn" to mrn), { json ->
            sendOtpResult.value = OtpResultState(true, message(json))
        }, { message -> sendOtpResult.value = OtpResultState(false, message) })
    }

    fun verifyOtp(hospitalId: String, mrn: String, otp: String) {
        // The otpVerified flag is not changed here; only setOtpVerified changes it.
        post(ApiUrls.MRN_VERIFY_OTP_URL, params("hospital_id" to hospitalId, "mrn" to mrn, "otp" to otp), { json ->
            verifyOtpResult.value = OtpResultState(true, message(json))
        }, { message -> verifyOtpResult.value = OtpResultState(false, message) })
    }

    /** Saves the details against the blocked slot, then asks the booking's price. */
    fun submitPatientDetails(details: PatientDetailsModel, blockedSlotId: Long) {
        patientDetailsState.value = ViewState.SHOW_LOADING
        // The save reply is parsed as pricing, so a single request both stores the details and
        // produces the price that the payment step reads.
        post(ApiUrls.PATIENT_DETAILS_SAVE_URL, detailParams(details, blockedSlotId), { json ->
            patientDetailsState.value = ViewState.POPULATED
            val model = parse(json, PricingModel::class.java) ?: PricingModel()
            pricing.value = model
        }, { message ->
            patientDetailsState.value = ViewState.POPULATED
            // A failure still publishes a PricingModel, with the message set on it, so pricing
            // observers have to check for an error in the model itself.
            val model = PricingModel()
            model.setMessage(message)
            pricing.value = model
        })
    }

    /** Books the slot for the details; isChecked is the use-credit choice of the payment step. */
    fun makePayment(details: PatientDetailsModel, blockedSlotId: Long, isChecked: Boolean) {
        patientDetailsState.value = ViewState.SHOW_LOADING
        val params = detailParams(details, blockedSlotId)
        // For example, isChecked true sends use_credit "1" and false sends "0". The key is added
        // after detailParams and before post adds the auth details.
        params["use_credit"] = if (isChecked) "1" else "0"
        post(ApiUrls.CONSULT_PAYMENT_URL, params, { json ->
            val contents = json.optJSONObject("contents") ?: JSONObject()
            // Success is marked by an empty message and code 0 together with the ids; the error
            // branch passes the server's message and status code.
            paymentResult.value = PaymentResultState(
                "", 0,
                JsonUtils.getJsonValidateInt(contents, "appointment_id", 0),
                JsonUtils.getJsonValidateString(contents, "order_id", "")
            )
        }, { message, code -> paymentResult.value = PaymentResultState(message, code) })
    }

    fun fetchPaymentDetails(appointmentId: Int, slotId: Int) {
        // Ids are sent as decimal strings; for example, appointment 42 and slot 7 become "42" and
        // "7".
        post(ApiUrls.PAYMENT_DETAILS_URL, params("appointment_id" to appointmentId.toString(), "slot_id" to slotId.toString()), { json ->
            paymentDetails.value = parse(json, PaymentDetailsModel::class.java) ?: PaymentDetailsModel()
        }, { message ->
            val model = PaymentDetailsModel()
            model.setMessage(message)
            paymentDetails.value = model
        })
    }

    fun rescheduleConsultation(model: ConsultationDataModel) {
        patientDetailsState.value = ViewState.SHOW_LOADING
        // Passes 0 as the blocked slot id, so the map carries blocked_slot_id "0". The appointment
        // id and query identify the consult instead, and a null query is sent as "".
        val params = detailParams(model.getPatientDetails(), 0)
        params["appointment_id"] = model.getAppointmentId().toString()
        params["query"] = model.getQuery() ?: ""
        post(ApiUrls.RESCHEDULE_CONSULT_URL, params, { json ->
            rescheduleResult.value = parse(json, ConsultationDataModel::class.java) ?: model
        }, { message ->
            model.setMessage(message)
            rescheduleResult.value = model
        })
    }

    fun releaseSlot(blockedSlotId: Long) {
        // releaseSlot and changeSlot post the same URL with the same parameters; they differ only
        // in which LiveData receives the ApiResultState.
        post(ApiUrls.RELEASE_SLOT_URL, params("blocked_slot_id" to blockedSlotId.toString()), { json ->
            releaseSlotResult.value = ApiResultState(true, message(json))
        }, { message -> releaseSlotResult.value = ApiResultState(false, message) })
    }

    /** Releases the blocked slot so that another one can be chosen. */
    fun changeSlot(blockedSlotId: Long) {
        post(ApiUrls.RELEASE_SLOT_URL, params("blocked_slot_id" to blockedSlotId.toString()), { json ->
            changeSlotResult.value = ApiResultState(true, message(json))
        }, { message -> changeSlotResult.value = ApiResultState(false, message) })
    }

    fun checkHealthPatriSharing(doctorId: String, partnerId: String) {
        // A failure goes to toastMessage and leaves healthPatriSharing unchanged.
        post(ApiUrls.HEALTH_PATRI_SHARING_URL, params("doctor_id" to doctorId, "partner_id" to partnerId), { json ->
            healthPatriSharing.value = parse(json, HealthPatriSharingModel::class.java) ?: HealthPatriSharingModel()
        }, { message -> toastMessage.value = message })
    }

    fun revokeHealthPatriAccess(sharingId: Int) {
        // Both outcomes only produce a toast message; no field records whether access was revoked.
        post(ApiUrls.HEALTH_PATRI_REVOKE_URL, params("sharing_id" to sharingId.toString()), { json ->
            toastMessage.value = message(json)
        }, { message -> toastMessage.value = message })
    }

    override fun onCleared() {
        // clear disposes every pending subscription, and no callback of those requests runs
        // afterwards.
        disposables.clear()
        super.onCleared()
    }

    private fun onDetailsError(message: String) {
        // For example, a connectivity failure arrives here as "Internet" and yields NO_INTERNET
        // with no toast, while any other message yields POPULATED and is toasted. Any message
        // containing "Internet" counts as a connection failure.
        patientDetailsState.value =
            if (message.contains("Internet")) ViewState.NO_INTERNET else ViewState.POPULATED
        if (!message.contains("Internet")) toastMessage.value = message
    }

    /**
     * Builds a fresh mutable map on each call, because callers such as makePayment add keys and
     * post adds the auth details to it; a repeated key keeps its last value.
     */
    private fun params(vararg pairs: Pair<String, String>): HashMap<String, String> {
        val params = HashMap<String, String>()
        for ((key, value) in pairs) params[key] = value
        return params
    }

    private fun detailParams(details: PatientDetailsModel, blockedSlotId: Long): HashMap<String, String> {
        // patient_details is the whole model serialised by Gson as one JSON string, sent next to
        // the blocked slot id.
        val params = params("blocked_slot_id" to blockedSlotId.toString())
        params["patient_details"] = gson.toJson(details)
        return params
    }

    private fun <T> parse(json: JSONObject, type: Class<T>): T? {
        // Returns null when the reply has no contents object, leaving each caller to choose its
        // own fallback model.
        val contents = json.optJSONObject("contents") ?: return null
        return gson.fromJson(contents.toString(), type)
    }

    private fun message(json: JSONObject): String = JsonUtils.getJsonValidateString(json, "message", "")

    private fun post(url: String, params: HashMap<String, String>, onSuccess: (JSONObject) -> Unit, onError: (String) -> Unit) {
        // Adapts a one-argument error handler by dropping the status code, so those callers share
        // the same request path.
        post(url, params, onSuccess) { message, _ -> onError(message) }
    }

    /**
     * Posts with the session's auth details on an io thread and answers on the main thread. An
     * AuthException carries the server's message and status code; a lost connection answers
     * "Internet".
     */
    private fun post(url: String, params: HashMap<String, String>, onSuccess: (JSONObject) -> Unit, onError: (String, Int) -> Unit) {
        // Mutates the caller's map before the callable captures it, so the auth entries go out
        // with the request.
        UserSession.addAuthDetails(params)
        // Results are observed on the main thread because every callback calls LiveData.setValue,
        // which must run there. An AuthException without a JSON body reports code 0, and any other
        // exception reports its own message.
        disposables.add(
            Observable.fromCallable { client.postApi(url, params) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it) }, { e ->
                    when (e) {
                        is AuthException -> onError(
                            e.getLocalMessage() ?: "",
                            e.getJson()?.optInt("status_code", 0) ?: 0
                        )
                        is ConnectivityException, is NetworkException -> onError("Internet", 0)
                        else -> onError(e.message ?: "", 0)
                    }
                })
        )
    }
}
