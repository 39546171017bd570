/*
 * Each request sets viewState to SHOW_LOADING and posts through ConsultRequests.post. Its
 * subscription joins one CompositeDisposable, cleared in onCleared. The reasons reply becomes
 * CancelAppointmentReasonsModel items in cancelReasons. A failure becomes a view state through
 * ConsultRequests.errorState.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The booking cancellation screen's model: it loads the reasons a booking can be cancelled for
 * and sends the cancellation. The backend's message for a done cancellation arrives in
 * cancelMessage; the loader and failures go through viewState.
 */
class MyConsultBookingCancelViewModel : ViewModel() {
    private val viewState = MutableLiveData<ViewState>()
    private val cancelMessage = MutableLiveData<String>()
    private val cancelReasons = MutableLiveData<List<CancelAppointmentReasonsModel>>()
    private val disposables = CompositeDisposable()

    fun viewState(): MutableLiveData<ViewState> = viewState

    fun cancelMessage(): MutableLiveData<String> = cancelMessage

    fun cancelReasons(): MutableLiveData<List<CancelAppointmentReasonsModel>> = cancelReasons

    /** The reasons offered for the given kind of cancellation; none at all is the EMPTY state. */
    fun fetchCancelReasons(method: String) {
        val params = HashMap<String, String>()
        params["method"] = method
        viewState.value = ViewState.SHOW_LOADING
        disposables.add(
            ConsultRequests.post(ConsultRequests.CANCEL_REASONS_URL, params).subscribe(
                { response ->
                    val reasons = parseReasons(response)
                    // The state is set before the list, so a state observer runs before the
                    // reasons observer gets the new list.
                    viewState.value = if (reasons.isEmpty()) ViewState.EMPTY else ViewState.POPULATED
                    cancelReasons.value = reasons
                },
                { error -> viewState.value = ConsultRequests.errorState(error) }
            )
        )
    }

    fun cancelAppointment(appointmentId: Int, reason: String, reasonId: Int, isRefundToSource: Boolean) {
        val params = HashMap<String, String>()
        params["appointment_id"] = appointmentId.toString()
        params["reason"] = reason
        params["reason_id"] = reasonId.toString()
        // Booleans go as "true" or "false", and ints as decimal strings.
        params["refund_to_source"] = isRefundToSource.toString()
        viewState.value = ViewState.SHOW_LOADING
        disposables.add(
            ConsultRequests.post(ConsultRequests.CANCEL_APPOINTMENT_URL, params).subscribe(
                { response ->
                    viewState.value = ViewState.POPULATED
                    // A reply without "message" sets "", and the state is POPULATED even then.
                    cancelMessage.value = response.optString("message")
                },
                { error -> viewState.value = ConsultRequests.errorState(error) }
            )
        )
    }

    private fun parseReasons(response: JSONObject): List<CancelAppointmentReasonsModel> {
        val reasons = ArrayList<CancelAppointmentReasonsModel>()
        // A reply with no "contents" array gives no reasons, which fetchCancelReasons shows as
        // EMPTY.
        val items = response.optJSONArray("contents") ?: return reasons
        for (i in 0 until items.length()) {
            // Entries that are not objects are skipped. A missing id becomes 0 and a missing
            // reason "".
            val item = items.optJSONObject(i) ?: continue
            reasons.add(CancelAppointmentReasonsModel(item.optInt("id"), item.optString("reason")))
        }
        return reasons
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so their callbacks never write to LiveData after the
        // model is gone.
        disposables.clear()
    }
}
