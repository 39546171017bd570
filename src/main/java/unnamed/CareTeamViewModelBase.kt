package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * What the care-team view models share: a request posts its parameters (ConsultRequests) and
 * hands the reply on; while it runs the state is SHOW_LOADING, then POPULATED. A failed request
 * leaves NO_INTERNET or NO_RESULT (both hide the loading); other failures' message goes to
 * [onError] when one is given.
 */
abstract class CareTeamViewModelBase : ViewModel() {

    protected val state = MutableLiveData<ViewState>()
    protected val disposables = CompositeDisposable()

    protected fun request(url: String, params: HashMap<String, String>, onError: ((String) -> Unit)?, onReply: (JSONObject) -> Unit) {
        state.value = ViewState.SHOW_LOADING
        disposables.add(ConsultRequests.post(url, params).subscribe(
            { response ->
                state.value = ViewState.POPULATED
                onReply(response)
            },
            { error ->
                val offline = ConsultRequests.errorState(error) == ViewState.NO_INTERNET
                state.value = if (offline) ViewState.NO_INTERNET else ViewState.NO_RESULT
                if (!offline) onError?.invoke(LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"))
            }
        ))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
