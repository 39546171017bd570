/*
 * Loads BP map values through BpMapValueConverter and publishes the outcome as LiveData: the
 * loading state, a message, an ApiException or the response. Exceptions thrown in the fetch
 * coroutine go to BpExceptionHandler, which writes into these same LiveData fields.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.bpmonitor.model.BpMapValueRequestModel
import com.hh.healthhub.bpmonitor.model.BpMapValueResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BpMonitorViewModel(source: BpMapValueConverter) : ViewModel(){

    private var job: Job? = null
    var repository: BpMapValueConverter = source
    val loader = CompositeDisposable()
    private val exceptionHandler = BpExceptionHandler(this)
    val messageLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<ApiException>()
    var loadingState = MutableLiveData<LoadingState>()
    val bpValuesLiveData = MutableLiveData<BpMapValueResponseModel>()

    fun fetchBpValues(bpMapValueRequestModel: BpMapValueRequestModel){
        loadingState.value = LoadingState.SHOW_LOADING
        // values are loaded on IO, results are published on Main
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repository.map(bpMapValueRequestModel)
            withContext(Dispatchers.Main){
                loadingState.value = LoadingState.HIDE_LOADING
                // A non-empty message in the response is shown as a message instead of data; only
                // an empty message publishes the response.
                if (response.message.isNotEmpty())
                    showMessage(response.message)
                else
                    bpValuesLiveData.postValue(response)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }

    fun showMessage(message: String) {
        messageLiveData.value = message
    }
}
