/*
 * Every call goes through request(). It sets SHOW_LOADING, runs the POST on the io scheduler with
 * the session's auth details added, and hands the reply to a per-call handler on the main thread.
 * Each handler fills one LiveData. parseDays and parseCenters turn slot replies into day,
 * part-of-day, centre and slot models, and parsePartner reads partner replies. A failure becomes
 * NO_INTERNET unless the connection was present and the call gave an onFailure handler. In that
 * case the state returns to POPULATED and the handler gets a message. All subscriptions share one
 * CompositeDisposable, cleared by dispose or onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsCenterWiseDataModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsDataModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsListDataModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsTimeWiseDataModel
import com.hh.healthhub.myconsult.model.PartnerModel
import com.hh.healthhub.myconsult.model.PaymentTypeModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * The slot screen's model (MyConsultSlotActivity): it loads a doctor's or centre's free slots,
 * day by day, blocks the slot the user picks, reschedules a booking onto it, and reads a
 * partner's contact details for MRN slots. The loader and a lost connection go through viewState.
 */
class MyConsultSlotViewModel : ViewModel() {

    /** The outcome of a reschedule: success, or the backend's status code and message. */
    class RescheduleResult(val isSuccess: Boolean?, val statusCode: Int, val message: String?)

    /**
     * Set to SHOW_LOADING by every request. It becomes POPULATED on a reply or a handled failure,
     * and NO_INTERNET otherwise.
     */
    private val viewState = MutableLiveData<ViewState>()
    private val availableSlots = MutableLiveData<List<AllBookingSlotsDataModel>>()
    /**
     * Filled only by refreshAvailableSlots, while availableSlots is filled only by
     * getAvailableSlots. Both parse the same reply the same way.
     */
    private val refreshedSlots = MutableLiveData<List<AllBookingSlotsDataModel>>()
    /**
     * Filled by getSlotsForDate with the first day of its reply.
     */
    private val centerSlots = MutableLiveData<AllBookingSlotsDataModel>()
    private val paymentType = MutableLiveData<PaymentTypeModel>()
    /**
     * Set by blockSlot when the reply has no "contents" and mrn_required is true.
     */
    private val mrnError = MutableLiveData<String>()
    /**
     * Gets blockSlot's other refusals, and its request failures when the connection was present.
     */
    private val errorResponse = MutableLiveData<String>()
    private val partnerDetails = MutableLiveData<PartnerModel>()
    /**
     * Set on every reschedule outcome, including request failures with a connection.
     */
    private val rescheduleResult = MutableLiveData<RescheduleResult>()
    private val disposables = CompositeDisposable()

    fun viewState(): MutableLiveData<ViewState> = viewState
    fun availableSlots(): MutableLiveData<List<AllBookingSlotsDataModel>> = availableSlots
    fun refreshedSlots(): MutableLiveData<List<AllBookingSlotsDataModel>> = refreshedSlots
    fun centerSlots(): MutableLiveData<AllBookingSlotsDataModel> = centerSlots
    fun paymentType(): MutableLiveData<PaymentTypeModel> = paymentType
    fun mrnError(): MutableLiveData<String> = mrnError
    fun errorResponse(): MutableLiveData<String> = errorResponse
    fun partnerDetails(): MutableLiveData<PartnerModel> = partnerDetails
    fun rescheduleResult(): MutableLiveData<RescheduleResult> = rescheduleResult

    /** The days with slots, from the first one free (the screen's first load). */
    fun getAvailableSlots(bookingId: Long, consultationId: Int, duration: Int,
                          filterPartners: HashMap<String, String>, serviceType: Int) {
        // No date is passed, so the request carries no "date" key.
        request(AVAILABLE_SLOTS_URL, slotParams(bookingId, null, consultationId, duration, filterPartners, serviceType)) {
            availableSlots.value = parseDays(it)
        }
    }

    /** The same days again (on return to the screen); they arrive in refreshedSlots. */
    fun refreshAvailableSlots(bookingId: Long, consultationId: Int, duration: Int,
                              filterPartners: HashMap<String, String>, serviceType: Int) {
        request(AVAILABLE_SLOTS_URL, slotParams(bookingId, null, consultationId, duration, filterPartners, serviceType)) {
            refreshedSlots.value = parseDays(it)
        }
    }

    /** The slots of one day ("yyyy-MM-dd"). */
    fun getSlotsForDate(bookingId: Long, date: String?, consultationId: Int, duration: Int,
                        filterPartners: HashMap<String, String>, serviceType: Int) {
        request(DATE_SLOTS_URL, slotParams(bookingId, date, consultationId, duration, filterPartners, serviceType)) {
            // parseDays never returns an empty list, because it adds a refusal day when there are
            // none. first() therefore cannot throw, and a reply with no days sets that refusal
            // day.
            centerSlots.value = parseDays(it).first()
        }
    }

    /**
     * Holds the slot for the user. Success brings the payment options; an MRN refusal brings its
     * message to mrnError, any other refusal to errorResponse.
     */
    fun blockSlot(slotId: Long, isFromPayment: Boolean) {
        val params = HashMap<String, String>()
        params["slot_id"] = slotId.toString()
        params["is_from_payment"] = isFromPayment.toString()
        // blockSlot passes an onFailure handler, so with a connection a failed request lands in
        // errorResponse instead of NO_INTERNET.
        request(BLOCK_SLOT_URL, params, { errorResponse.value = it }) { response ->
            val message = response.optString("message")
            val contents = response.optJSONObject("contents")
            // "contents" takes priority. A reply with both contents and mrn_required true still
            // goes to paymentType.
            when {
                // The slot success message falls back to the top-level "message" when contents
                // lacks it.
                contents != null -> paymentType.value = PaymentTypeModel(
                    contents.optInt("type_id"), contents.optInt("mode"),
                    contents.optString("slot_success_message", message), contents.optInt("limit"),
                    contents.optString("doctor_upi_handle"))
                // A missing mrn_required reads as false, so such a refusal goes to errorResponse.
                response.optBoolean("mrn_required") -> mrnError.value = message
                else -> errorResponse.value = message
            }
        }
    }

    /** Moves the booking onto the blocked slot, with the reason the user gave. */
    fun rescheduleConsultation(consultationId: Int, reasonId: Int, reason: String, slotId: Long) {
        val params = HashMap<String, String>()
        params["appointment_id"] = consultationId.toString()
        params["reason_id"] = reasonId.toString()
        params["reason"] = reason
        params["slot_id"] = slotId.toString()
        // A failed request with a connection gives RescheduleResult(false, 0, message). On a
        // reply, a missing success or status_code reads as false or 0.
        request(RESCHEDULE_URL, params, { rescheduleResult.value = RescheduleResult(false, 0, it) }) { response ->
            rescheduleResult.value = RescheduleResult(response.optBoolean("success"),
                response.optInt("status_code"), response.optString("message"))
        }
    }

    /** The contact details (MRN alert, affiliated hospitals) of the partner owning the slot. */
    fun fetchPartnerDetails(slotId: Long) {
        val params = HashMap<String, String>()
        params["slot_id"] = slotId.toString()
        // No onFailure handler is given, so any failure here sets NO_INTERNET. A reply without
        // "contents" parses as an empty object, giving a partner with default values.
        request(PARTNER_DETAILS_URL, params) { response ->
            partnerDetails.value = parsePartner(response.optJSONObject("contents") ?: JSONObject())
        }
    }

    /**
     * clear() cancels pending requests but, unlike CompositeDisposable.dispose(), leaves the
     * container usable. Later requests still work.
     */
    fun dispose() {
        disposables.clear()
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun slotParams(bookingId: Long, date: String?, consultationId: Int, duration: Int,
                           filterPartners: HashMap<String, String>, serviceType: Int): HashMap<String, String> {
        // The caller's filter map is copied, so it is not changed. The fixed keys below are
        // written after it and replace same-named filter keys. For example, a filter entry for
        // "duration" is replaced by the duration argument.
        val params = HashMap<String, String>(filterPartners)
        params["booking_id"] = bookingId.toString()
        // A null date leaves the key out entirely rather than sending an empty value.
        if (date != null) params["date"] = date
        params["appointment_id"] = consultationId.toString()
        params["duration"] = duration.toString()
        params["consultation_service_type"] = serviceType.toString()
        return params
    }

    private fun request(url: String, params: HashMap<String, String>,
                        onFailure: ((String) -> Unit)? = null, onResult: (JSONObject) -> Unit) {
        // Set on the calling thread before subscribing. LiveData.setValue must run on the main
        // thread, so request must be called from there.
        viewState.value = ViewState.SHOW_LOADING
        disposables.add(
            Single.fromCallable {
                // The connection check runs inside the callable, on the io thread, as part of the
                // request itself.
                if (!AppUtils2.isNetworkAvailable(HealthHubApplication.getAppContext())) {
                    // This exception always leads to NO_INTERNET, even when the call gave an
                    // onFailure handler.
                    throw NoInternetException("Internet")
                }
                // Adds auth details to params in place. Every caller builds a new map, so no map
                // is shared between requests.
                UserSession.addAuthDetails(params)
                try {
                    HealthApiClient().postApi(url, params)
                } catch (e: NetworkException) {
                    // The error handler receives an IllegalStateException carrying the
                    // NetworkException's message and cause, not the NetworkException itself.
                    throw IllegalStateException(e.message, e)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    viewState.value = ViewState.POPULATED
                    // The state becomes POPULATED before the handler runs, so an observer sees it
                    // before the handler's LiveData changes.
                    onResult(response)
                },
                { error ->
                    if (error is NoInternetException || onFailure == null) {
                        viewState.value = ViewState.NO_INTERNET
                    } else {
                        viewState.value = ViewState.POPULATED
                        // An AuthException passes its localMessage on. Any other error gives the
                        // default message.
                        onFailure(if (error is AuthException) error.localMessage else ErrorMessages.DEFAULT_ERROR)
                    }
                }
            )
        )
    }

    /** The days of a slot reply; a refusal is one day holding only the message and error code. */
    private fun parseDays(response: JSONObject): List<AllBookingSlotsDataModel> {
        val days = ArrayList<AllBookingSlotsDataModel>()
        // A reply without "contents" is read as an empty array, which leads to the refusal day
        // below.
        val contents = response.optJSONArray("contents") ?: JSONArray()
        for (i in 0 until contents.length()) {
            val day = contents.optJSONObject(i) ?: continue
            val periods = ArrayList<AllBookingSlotsTimeWiseDataModel>()
            val periodArray = day.optJSONArray("time_wise_slots") ?: JSONArray()
            for (j in 0 until periodArray.length()) {
                val period = periodArray.optJSONObject(j) ?: continue
                val centers = parseCenters(period.optJSONArray("center_wise_slots") ?: JSONArray())
                // A period's count is the total of its centres' slots. Centres with 3 and 2 slots
                // give 5.
                periods.add(AllBookingSlotsTimeWiseDataModel(period.optString("part_of_the_day"),
                    centers.sumOf { it.slotList.size }, centers))
            }
            // Real days carry empty message and error-code fields. Only the refusal day below
            // fills them.
            days.add(AllBookingSlotsDataModel(day.optString("date"), day.optInt("available_count"), periods,
                day.optString("block_slot_hold_time"), day.optString("next_available_date"), "",
                day.optBoolean("available"), ""))
        }
        // Reached whenever no day object was found. The message defaults to DEFAULT_ERROR and the
        // error code to "".
        if (days.isEmpty()) {
            days.add(AllBookingSlotsDataModel("", 0, ArrayList(), "", "",
                response.optString("message", ErrorMessages.DEFAULT_ERROR), false, response.optString("error_code")))
        }
        return days
    }

    private fun parseCenters(array: JSONArray): ArrayList<AllBookingSlotsCenterWiseDataModel> {
        val centers = ArrayList<AllBookingSlotsCenterWiseDataModel>()
        for (i in 0 until array.length()) {
            val center = array.optJSONObject(i) ?: continue
            val slots = ArrayList<AllBookingSlotsListDataModel>()
            val slotArray = center.optJSONArray("slot_list") ?: JSONArray()
            for (j in 0 until slotArray.length()) {
                val slot = slotArray.optJSONObject(j) ?: continue
                // A missing slot_time_millis becomes -1 and a missing price 0.0. Non-object
                // entries are skipped.
                slots.add(AllBookingSlotsListDataModel(slot.optLong("slot_time_millis", -1L), slot.optString("start_time"),
                    slot.optInt("capacity"), slot.optBoolean("booked"), slot.optDouble("price", 0.0)))
            }
            // A missing fee becomes 0.0. The centre keeps its own "count", separate from the size
            // of its slot list.
            centers.add(AllBookingSlotsCenterWiseDataModel(center.optString("center_name"), center.optDouble("fee", 0.0),
                center.optBoolean("enabled"), center.optBoolean("consent_accepted"),
                center.optString("patient_consent_box_text"), center.optString("partner_name"),
                center.optInt("count"), slots))
        }
        return centers
    }

    private fun parsePartner(contents: JSONObject): PartnerModel {
        // Missing flags read as false and missing texts as "".
        val partner = PartnerModel()
        partner.mrnAlertEnabled = contents.optBoolean("mrn_alert_enabled")
        partner.contactEnabled = contents.optBoolean("contact_enabled")
        partner.mrnAlertTitle = contents.optString("mrn_alert_title")
        partner.mrnAlertMessage = contents.optString("mrn_alert_message")
        partner.contactTitle = contents.optString("contact_title")
        partner.contactDescription = contents.optString("contact_description")
        val hospitals = ArrayList<AffiliatedHospitalsModel>()
        val array = contents.optJSONArray("affiliated_hospitals") ?: JSONArray()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val hospital = AffiliatedHospitalsModel()
            hospital.hospitalId = item.optInt("hospital_id")
            hospital.hospitalName = item.optString("hospital_name")
            hospital.mobileNumber = item.optString("mobile_number")
            // Missing coordinates become 0.0.
            hospital.latitude = item.optDouble("latitude", 0.0)
            hospital.longitude = item.optDouble("longitude", 0.0)
            val numbers = item.optJSONArray("hospital_numbers") ?: JSONArray()
            // The numbers keep their array order. A missing array gives an empty list.
            hospital.hospitalNumbers = (0 until numbers.length()).map { numbers.optString(it) }
            hospitals.add(hospital)
        }
        partner.affiliatedHospitals = hospitals
        return partner
    }

    companion object {
        /** The slot service (hidden): free days, one day's slots, slot hold, reschedule, partner. */
        private val AVAILABLE_SLOTS_URL: String = StringDecoder.decode("")
        private val DATE_SLOTS_URL: String = StringDecoder.decode("")
        private val BLOCK_SLOT_URL: String = StringDecoder.decode("")
        private val RESCHEDULE_URL: String = StringDecoder.decode("")
        private val PARTNER_DETAILS_URL: String = StringDecoder.decode("")
    }
}
