package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.HealthHubApplication
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The reschedule screen's model: it loads the reasons a booking can be rescheduled for. The
 * loader, an empty list and failures go through state; the list itself arrives in reasons.
 */
class ReschedulingViewModel : ViewModel() {
    val state = MutableLiveData<ViewState>()
    val reasons = MutableLiveData<List<CancelAppointmentReasonsModel>>()
    private val disposables = CompositeDisposable()

    /** The reasons offered for the given kind of change ("reschedule"); none at all is EMPTY. */
    fun loadReasons(reasonType: String) {
        val params = HashMap<String, String>()
        params["method"] = reasonType
        state.value = ViewState.SHOW_LOADING
        disposables.add(
            Single.fromCallable { post(REASONS_URL, params) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val list = parseReasons(response)
                        state.value = if (list.isEmpty()) ViewState.EMPTY else ViewState.POPULATED
                        reasons.value = list
                    },
                    { error -> state.value = if (error is NoInternetException) ViewState.NO_INTERNET else ViewState.IS_ERROR }
                )
        )
    }

    private fun post(url: String, params: HashMap<String, String>): JSONObject {
        if (!AppUtils2.isNetworkAvailable(HealthHubApplication.getAppContext())) {
            throw NoInternetException("Internet")
        }
        UserSession.addAuthDetails(params)
        try {
            return HealthApiClient().postApi(url, params)
        } catch (e: NetworkException) {
            throw IllegalStateException(e.message, e)
        }
    }

    private fun parseReasons(response: JSONObject): List<CancelAppointmentReasonsModel> {
        val list = ArrayList<CancelAppointmentReasonsModel>()
        val items = response.optJSONArray("contents") ?: return list
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            list.add(CancelAppointmentReasonsModel(item.optInt("id"), item.optString("reason")))
        }
        return list
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The backend's list of reschedule reasons (hidden). */
        private val REASONS_URL: String = StringDecoder.decode("")
    }
}
