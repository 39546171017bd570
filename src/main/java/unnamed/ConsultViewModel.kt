package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The consultation payment screen's model: it sends a booking's status change (the cancellation
 * of a booking left on the payment page). The backend's message, or the failure's, arrives in
 * errorMessage once the request ends; the loader and a lost connection go through viewState.
 */
class ConsultViewModel : ViewModel() {
    private val viewState = MutableLiveData<ViewState>()
    private val errorMessage = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    fun viewState(): MutableLiveData<ViewState> = viewState

    fun errorMessage(): MutableLiveData<String> = errorMessage

    fun updateAppointmentStatus(appointmentId: Int, reason: String, scheduleId: Int, isCancelled: Boolean) {
        val params = HashMap<String, String>()
        params["appointment_id"] = appointmentId.toString()
        params["reason"] = reason
        params["schedule_id"] = scheduleId.toString()
        params["is_cancelled"] = isCancelled.toString()
        viewState.value = ViewState.SHOW_LOADING
        disposables.add(
            ConsultRequests.post(ConsultRequests.UPDATE_APPOINTMENT_STATUS_URL, params).subscribe(
                { response ->
                    viewState.value = ViewState.POPULATED
                    errorMessage.value = response.optString("message")
                },
                { error ->
                    viewState.value = ConsultRequests.errorState(error)
                    errorMessage.value = error.message ?: ""
                }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
