/*
 * Exposes medicine-tracking operations to the UI as LiveData. Each public request method sets
 * loadingState to SHOW_LOADING on the calling thread, launches a coroutine on Dispatchers.IO that
 * calls the matching repository method, then switches to Dispatchers.Main to hide loading and
 * publish the result. Anything thrown along the way goes to exceptionHandler, which writes to
 * error or message instead of the result LiveData. Every launched Job passes through the job
 * setter, which records it in jobs so onCleared can cancel whatever is still running. Request
 * methods set loadingState.value directly, so they must be called on the main thread.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hh.healthhub.trackmymedicine.model.AdherenceRecordForTimelineListModel
import com.hh.healthhub.trackmymedicine.model.ConsultNodeModel
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel
import com.hh.healthhub.trackmymedicine.model.MyMedicineRequestModel
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel
import com.hh.healthhub.trackmymedicine.model.ReminderListModel
import com.hh.healthhub.trackmymedicine.model.RequestModel
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackMyMedicineViewModel(source: TrackMyMedicineRepository) : ViewModel() {
    /**
     * The coroutines read this var when they run, so replacing it affects requests whose
     * repository call has not started yet.
     */
    var repository: TrackMyMedicineRepository = source
    /**
     * Receives the text of NetworkException and IllegalStateException failures, always written on
     * the main thread through setMessage.
     */
    val message = MutableLiveData<String>()
    val medicineDrug = MutableLiveData<MedicineDrugModel>()
    /**
     * Jobs that may still be running. Because completed ones are pruned on each assignment to job,
     * its size tracks overlapping requests rather than total requests.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Holds only the coroutine from the most recent request, because every request method
     * overwrites it; the setter also keeps it in jobs.
     */
    private var job: Job? = null
        set(value) {
            field = value
            // Pruning before adding keeps the list from growing with every request. A cancelled
            // job counts as completed once it has finished.
            jobs.removeAll { it.isCompleted }
            value?.let { jobs.add(it) }
        }
    /**
     * Only the coroutine's main-thread block sets this back to HIDE_LOADING. The exception handler
     * never touches it, so a failed request leaves loading shown.
     */
    var loadingState = MutableLiveData<ContentState>()
    /**
     * Holds ApiErrorException failures as the exception object itself, so observers can read more
     * than a message.
     */
    val error = MutableLiveData<ApiErrorException>()
    private val disposables = CompositeDisposable()
    val reminderList = MutableLiveData<ReminderListModel>()
    val saveReminderResult = MutableLiveData<String>()
    val saveFromPrescriptionResult = MutableLiveData<String>()
    val editReminderResult = MutableLiveData<String>()
    val adherenceRecords = MutableLiveData<AdherenceRecordForTimelineListModel>()
    var saveStockDetailsResult = MutableLiveData<String>()
    var deleteNotificationResult = MutableLiveData<String>()
    var recordAdherenceResult = MutableLiveData<String>()
    var stockDetails = MutableLiveData<List<StockDetailsModel>>()

    /**
     * Uses value rather than postValue, so it needs the main thread. The handler satisfies this by
     * calling it inside its Main launch.
     */
    private fun setMessage(errorMessage: String) {
        message.value = errorMessage
    }

    /**
     * Unlike most methods here, this one hides loading and posts the result without checking it
     * first.
     */
    fun getMedicines(medicineRequestModel: MyMedicineRequestModel) {
        loadingState.value = ContentState.SHOW_LOADING
        // Each call builds a fresh scope that is not tied to the ViewModel, so the jobs list is
        // the only route to cancelling it. exceptionHandler is declared further down but is
        // initialized during construction, before any request can run.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val medicinesDrug = repository.getMedicines(medicineRequestModel)
            withContext(Dispatchers.Main) {
                loadingState.value = ContentState.HIDE_LOADING
                // postValue called from the main thread is delivered on a later main-loop pass, so
                // observers see HIDE_LOADING before the new result.
                medicineDrug.postValue(medicinesDrug)
            }
        }
    }

    /**
     * Cancels every request's coroutine that is still running when the ViewModel is destroyed,
     * so their results are never posted.
     */
    override fun onCleared() {
        super.onCleared()
        jobs.forEach { it.cancel() }
    }

    /**
     * Made inner so it can write the ViewModel's LiveData. Registering under
     * CoroutineExceptionHandler.Key is what makes a failing launch hand its exception to this
     * element.
     */
    private inner class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception may arrive on an IO thread, so LiveData is only touched after
            // relaunching on Main.
            CoroutineScope(Dispatchers.Main).launch {
                // Type checks run in order. An IllegalStateException with a null message falls
                // back to the localized SOMETHING_WENT_WRONG_TRY_AGAIN text. A Throwable of any
                // other type updates no LiveData at all.
                if (exception is ApiErrorException) {
                    error.value = exception
                } else if (exception is NetworkException) {
                    setMessage(exception.message!!)
                } else if (exception is IllegalStateException) {
                    setMessage(exception.message ?: LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"))
                }
            }

        }
    }

    // Reports coroutine failures through the error and message LiveData on the main thread.
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    fun getReminders(requestModel: RequestModel, context: Context) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val reminder = repository.getReminders(requestModel, context)
            withContext(Dispatchers.Main) {
                // A null reminder list posts nothing and leaves loadingState at SHOW_LOADING.
                reminder?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    reminderList.postValue(it)
                }
            }
        }
    }

    /**
     * On success, the repository's result is forwarded to saveReminderResult. A null result keeps
     * loading shown and posts nothing.
     */
    fun saveReminder(saveReminderModel: SaveReminderModel) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val saveReminderResultModel = repository.saveReminder(saveReminderModel)
            withContext(Dispatchers.Main) {
                saveReminderResultModel?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    saveReminderResult.postValue(it)
                }
            }
        }
    }

    /**
     * The selected prescriptions and consult node are handed to the repository together in one
     * call. A non-null result lands in saveFromPrescriptionResult.
     */
    fun saveReminderFromPrescription(
        selectedPrescriptions: MutableList<PrescriptionModel>,
        consultNodeModel: ConsultNodeModel
    ) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val saveFromPrescriptionResultModel = repository.saveReminderFromPrescription(
                selectedPrescriptions,
                consultNodeModel
            )
            withContext(Dispatchers.Main) {
                saveFromPrescriptionResultModel?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    saveFromPrescriptionResult.postValue(it)
                }
            }
        }
    }

    /**
     * Here the result is a string checked with StringUtils.hasText, not a null check. A result
     * that fails the check keeps loading shown and is not posted.
     */
    fun saveStockDetails(stockDetailsModel: StockDetailsModel, currentStock: String) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val saveStockDetailsResultModel = repository.saveStockDetails(stockDetailsModel, currentStock)
            withContext(Dispatchers.Main) {
                if (StringUtils.hasText(saveStockDetailsResultModel)) {
                    loadingState.value = ContentState.HIDE_LOADING
                    saveStockDetailsResult.postValue(saveStockDetailsResultModel)
                }
            }
        }
    }

    /**
     * Sends the whole id list in one repository call and reports a single result string, gated by
     * StringUtils.hasText like saveStockDetails.
     */
    fun deleteNotification(idList: List<String>) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val deleteNotifications = repository.deleteNotification(idList)
            withContext(Dispatchers.Main) {
                if (StringUtils.hasText(deleteNotifications)) {
                    loadingState.value = ContentState.HIDE_LOADING
                    deleteNotificationResult.postValue(deleteNotifications)
                }
            }
        }
    }

    /**
     * editReminder, editReminderAndDeleteIds and editReminderParam all post to editReminderResult,
     * so an observer cannot tell which call produced a value.
     */
    fun editReminder(saveReminderModel: SaveReminderModel) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val editReminderResultModel = repository.editReminder(saveReminderModel)
            withContext(Dispatchers.Main) {
                editReminderResultModel?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    editReminderResult.postValue(it)
                }
            }
        }
    }

    /**
     * The edit and the deletion of idsToDelete go through one repository call, so they yield a
     * single result.
     */
    fun editReminderAndDeleteIds(
        saveReminderModel: SaveReminderModel,
        idsToDelete: List<String>
    ) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val editReminderResultModel = repository.editReminderAndDeleteIds(
                saveReminderModel,
                idsToDelete
            )
            withContext(Dispatchers.Main) {
                editReminderResultModel?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    editReminderResult.postValue(it)
                }
            }
        }
    }

    /**
     * Changes one named parameter of the drug identified by drugId, sending paramsName and
     * paramValue to the repository unchanged.
     */
    fun editReminderParam(drugId: String, paramsName: String, paramValue: String) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val editReminderResultModel = repository.editReminderParam(drugId, paramsName, paramValue)
            withContext(Dispatchers.Main) {
                editReminderResultModel?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    editReminderResult.postValue(it)
                }
            }
        }
    }

    /**
     * Loading is hidden before the null check, so a null record list ends loading without posting
     * anything, unlike the other nullable results.
     */
    fun getAdherenceRecordForTimeline(startDate: String, endDate: String) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val adherenceRecordsModel = repository.getAdherenceRecordForTimeline(startDate, endDate)
            withContext(Dispatchers.Main) {
                loadingState.value = ContentState.HIDE_LOADING
                adherenceRecordsModel?.let {
                    adherenceRecords.postValue(it)
                }
            }
        }
    }

    /**
     * A non-null list replaces stockDetails. A null result posts nothing and leaves loading shown.
     */
    fun getStockDetails(requestModel: RequestModel) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val stockDetailsModel = repository.getStockDetails(requestModel)
            withContext(Dispatchers.Main) {
                stockDetailsModel?.let {
                    loadingState.value = ContentState.HIDE_LOADING
                    stockDetails.postValue(it)
                }
            }
        }
    }

    /**
     * isTakenToday is passed through to the repository. The returned string is posted only when
     * StringUtils.hasText accepts it.
     */
    fun recordAdherence(id: String, timing: String, isTakenToday: Boolean) {
        loadingState.value = ContentState.SHOW_LOADING
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val recordAdherence = repository.recordAdherence(id, timing, isTakenToday)
            withContext(Dispatchers.Main) {
                if (StringUtils.hasText(recordAdherence)) {
                    loadingState.value = ContentState.HIDE_LOADING
                    recordAdherenceResult.postValue(recordAdherence)
                }
            }
        }
    }
}
