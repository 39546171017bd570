package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.ConsultationListResponse
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * Pages of the user's consultations (upcoming or past, optionally of one doctor or matching a
 * keyword). Each page arrives in consultationList; a failed request sets viewState to NO_INTERNET
 * (offline) or IS_ERROR.
 */
class ConsultationListViewModel : ViewModel() {
    val consultationList = MutableLiveData<ConsultationListResponse>()
    val viewState = MutableLiveData<ViewState>()
    private val disposables = CompositeDisposable()

    /** The same pages, under the name the vaccination history reads them. */
    val consultationListResponse: MutableLiveData<ConsultationListResponse>
        get() = consultationList

    fun fetchConsultations(request: ConsultationListRequest) {
        val params = HashMap<String, String>()
        for ((key, value) in request.toParams()) params[key] = value.toString()
        disposables.add(
            ConsultRequests.post(ConsultRequests.APPOINTMENT_LIST_URL, params).subscribe(
                { response -> consultationList.value = parseResponse(response) },
                { error -> viewState.value = ConsultRequests.errorState(error) }
            )
        )
    }

    private fun parseResponse(response: JSONObject): ConsultationListResponse {
        val consultations = ArrayList<ConsultationDataModel>()
        val contents = response.optJSONObject("contents")
        val items = contents?.optJSONArray("appointments")
        if (items != null) {
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                consultations.add(HealthHubResponseParser.Companion().parseConsultationData(item))
            }
        }
        return ConsultationListResponse(consultations, contents?.optInt("total_count") ?: 0)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
