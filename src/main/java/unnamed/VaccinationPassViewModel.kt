package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.PaymentDetailsModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.PricingModel
import org.json.JSONObject

/**
 * State of the vaccination booking confirmation: the price of the blocked slot for the patient,
 * whether the slot can still be booked, then the booking (or, for a paid booking, the payment
 * page to open). In the reschedule flow consultationData holds the appointment being moved.
 * Requests run on their own thread; a failed request sets NO_INTERNET, an error reply IS_ERROR.
 */
class VaccinationPassViewModel : ViewModel() {

    var isRescheduleFlow = false
    val consultationData = MutableLiveData<ConsultationDataModel>()
    val viewState = MutableLiveData<ViewState>()
    val pricing = MutableLiveData<PricingModel>()
    val slotValidation = MutableLiveData<SlotValidationResult>()
    val bookingResult = MutableLiveData<BookingResult>()
    val paymentDetails = MutableLiveData<PaymentDetailsModel>()

    private val pricingPath = StringDecoder.decode("")
    private val slotValidationPath = StringDecoder.decode("")
    private val bookingPath = StringDecoder.decode("")
    private val paymentPath = StringDecoder.decode("")
    private val releaseSlotPath = StringDecoder.decode("")
    private val gson = Gson()

    /** The price of the blocked slot for the patient (a 440 quantity: the slot is gone). */
    fun fetchBookingDetails(patient: PatientDetailsModel, blockedSlotId: Long) {
        call {
            val params = patientParams(patient, blockedSlotId)
            val response = NetworkRequestClient(AuthRequest(pricingPath, params)).postRawRequest()
            pricing.postValue(gson.fromJson(contentsOf(response), PricingModel::class.java))
        }
    }

    /** Checks that the blocked slot can still be booked, with the terms accepted. */
    fun confirmBooking(patient: PatientDetailsModel, termsAccepted: Boolean, payment: PaymentScreenModel, blockedSlotId: Long, isUpdating: Boolean) {
        viewState.postValue(ViewState.SHOW_LOADING)
        call {
            val params = patientParams(patient, blockedSlotId)
            params["terms_accepted"] = termsAccepted
            params["is_updating"] = isUpdating
            params["appointment_date"] = payment.appointmentDate ?: ""
            params["appointment_time"] = payment.appointmentTime ?: ""
            val response = NetworkRequestClient(AuthRequest(slotValidationPath, params)).postRawRequest()
            slotValidation.postValue(gson.fromJson(contentsOf(response), SlotValidationResult::class.java))
        }
    }

    /** Books the slot: a free booking answers with the booking, a paid one with its payment page. */
    fun book(patient: PatientDetailsModel, payment: PaymentScreenModel, blockedSlotId: Long) {
        viewState.postValue(ViewState.SHOW_LOADING)
        call {
            val params = patientParams(patient, blockedSlotId)
            params["consultation_fee"] = payment.consultationFee
            params["use_credit"] = payment.isUseCredit
            if (payment.consultationFee > 0) {
                val response = NetworkRequestClient(AuthRequest(paymentPath, params)).postRawRequest()
                paymentDetails.postValue(gson.fromJson(contentsOf(response), PaymentDetailsModel::class.java))
            } else {
                val response = NetworkRequestClient(AuthRequest(bookingPath, params)).postRawRequest()
                bookingResult.postValue(gson.fromJson(contentsOf(response), BookingResult::class.java))
            }
        }
    }

    /** Gives the blocked slot back. */
    fun releaseBlockedSlot(blockedSlotId: Long) {
        call {
            val params = HashMap<String, Any>()
            UserSession.addAuthDetails(params)
            params["blocked_slot_id"] = blockedSlotId
            NetworkRequestClient(AuthRequest(releaseSlotPath, params)).postRawRequest()
            viewState.postValue(ViewState.HIDE_LOADING)
        }
    }

    private fun patientParams(patient: PatientDetailsModel, blockedSlotId: Long): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        UserSession.addAuthDetails(params)
        params["blocked_slot_id"] = blockedSlotId
        params["patient_details"] = gson.toJson(patient)
        return params
    }

    /** The "contents" of a reply as JSON text, or the whole reply when it has none. */
    private fun contentsOf(response: JSONObject): String = (response.opt("contents") ?: response).toString()

    private fun call(request: () -> Unit) {
        Thread {
            try {
                request()
            } catch (e: ApiException) {
                viewState.postValue(ViewState.IS_ERROR)
            } catch (e: NetworkException) {
                viewState.postValue(ViewState.NO_INTERNET)
            } catch (e: RuntimeException) {
                viewState.postValue(ViewState.IS_ERROR)
            }
        }.start()
    }
}
