/*
 * Coroutine exception handler that BpMonitorViewModel installs on its fetch coroutine, reporting
 * each failure back into that view model's LiveData fields.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BpExceptionHandler(val viewModel: BpMonitorViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException can run on the failing coroutine's IO thread, and setting LiveData.value
        // off the main thread throws, so the updates run in a new Main coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            // Every failure hides the loading. Other exception types show nothing more. An
            // exception with no message shows the generic error.
            viewModel.loadingState.value = LoadingState.HIDE_LOADING
            when(exception){
                is ApiException                         -> viewModel.errorLiveData.value = exception
                is NetworkException, is IllegalStateException -> viewModel.showMessage(exception.message ?: LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"))
            }
        }
    }
}
