/*
 * Wraps callback-based ConsultApi requests and publishes each result into a LiveData field or a
 * SharedFlow for an observing screen. Most requests drive the shared loadingState: SHOW_LOADING on
 * start, POPULATED on success, and HIDE_LOADING or NO_INTERNET on error. Because several requests
 * write the same loadingState, whichever callback runs last decides its value. Ending a video
 * call, once it succeeds, chains into a feedback lookup whose result goes out on
 * feedbackStatusFlow. Every LiveData write uses value, so ConsultApi callbacks must arrive on the
 * main thread.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hh.core.shared.localization.config.SupportedLanguageModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.RecordModel
import com.hh.healthhub.myconsult.model.VideoDetails
import com.hh.healthhub.myconsult.model.VideoEndCallDetails
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds no request state of its own, so each call's outcome exists only in the fields below.
 */
class  ConsultationDetailsViewModel(private val interactor: ConsultApi):ViewModel() {
    val consultationData = MutableLiveData<ConsultationDataModel>()
    /**
     * Written by seven of the request methods, so an observer cannot tell which request a state
     * belongs to.
     */
    val loadingState = MutableLiveData<LoadingState>()
    val videoDetails = MutableLiveData<VideoDetails>()
    val videoEndCallDetails = MutableLiveData<VideoEndCallDetails>()
    val recordList = MutableLiveData<List<RecordModel>>()
    val recordsMessage = MutableLiveData<String>()
    val orderMessage = MutableLiveData<String>()
    /**
     * Only fetchOrderMessage writes this, so feedback submission errors never disturb
     * loadingState.
     */
    val networkState = MutableLiveData<LoadingState>()
    val eventBus = CompositeDisposable()
    val shareMessage = MutableLiveData<String>()
    val medicineDrug = MutableLiveData<MedicineDrugModel>()
    val languageMessage = MutableLiveData<String>()
    /**
     * Has no replay and no extra buffer, so an emit with no active collector is dropped, and a
     * late subscriber never sees an earlier feedback result.
     */
    val feedbackStatusFlow = MutableSharedFlow<AppointmentFeedback>()

    fun fetchConsultationData(userId: Int, refresh: Boolean) {
        interactor.fetchConsultationData(userId, refresh, object : ConsultApi.ConsultationDataCallback {
            override fun onSuccess(data: ConsultationDataModel) {
                consultationData.value = data
                loadingState.value = LoadingState.POPULATED
            }

            override fun onError(e: Throwable) {
                // With the message "No Internet connection", observers get HIDE_LOADING and then
                // NO_INTERNET. With "timeout", or with a null message, which compares as false,
                // the state stays HIDE_LOADING. The match is case-sensitive, so "internet" does
                // not count.
                loadingState.value = LoadingState.HIDE_LOADING
                if (e.message?.contains("Internet") == true) loadingState.value = LoadingState.NO_INTERNET
            }

            override fun onStart() {
                loadingState.value = LoadingState.SHOW_LOADING
            }
        })
    }

    fun fetchRecords(userId: Int, refresh: Boolean, isCompleted: Boolean) {
        interactor.fetchRecords(userId, refresh, isCompleted, object : ConsultApi.RecordsCallback {

            override fun onStart() {
                loadingState.value = LoadingState.SHOW_LOADING
            }

            override fun onSuccess(recordModels: List<RecordModel>) {
                recordList.value = recordModels
                loadingState.value = LoadingState.POPULATED
            }

            override fun onError(e: Throwable) {
                // Every failure is reported as NO_INTERNET, whatever its cause.
                loadingState.value = LoadingState.NO_INTERNET
            }
        })
    }

    /**
     * Reached only from endVideoCall's success path. It calls joinVideoCall with the same
     * VideoDetails and uses the reply as feedback status.
     */
    private fun getAppointmentFeedbackStatus(videoDetails: VideoDetails) {
        interactor.joinVideoCall(videoDetails, object : ConsultApi.VideoJoinCallback{
            override fun onSuccess(appointmentFeedback: AppointmentFeedback) {
                Logger.log("SAM_TAG : Appointment Feedback details SUCCESS")
                // onSuccess cannot suspend, so emit runs in a coroutine. That coroutine is
                // cancelled if the ViewModel is cleared before delivery.
                viewModelScope.launch {
                    feedbackStatusFlow.emit(appointmentFeedback)
                }

            }

            override fun onError(e: Throwable) {
                // On failure nothing is published, so collectors of feedbackStatusFlow simply
                // receive nothing.
                Logger.log("SAM_TAG : Appointment Feedback details FAILED")
            }

        })

    }

    fun endVideoCall(videoDetails: VideoDetails) {
        interactor.endVideoCall(videoDetails, object : ConsultApi.VideoEndCallback {
            override fun onSuccess(videoEndCallDetails: VideoEndCallDetails) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                this@ConsultationDetailsViewModel.videoEndCallDetails.value = videoEndCallDetails
                // Passes the caller's original VideoDetails, not the end-call result, and runs
                // only after the end-call details have been published.
                getAppointmentFeedbackStatus(videoDetails)
            }

            override fun onError(e: Throwable) {
                // Errors without "Internet" in the message leave loadingState as it was, because
                // this request never sets SHOW_LOADING.
                if (e.message?.contains("Internet") == true) loadingState.value = LoadingState.NO_INTERNET
            }
        })
    }

    fun fetchVideoDetails(userId: Int, orderId: String) {
        interactor.fetchVideoDetails(userId, orderId, object : ConsultApi.VideoDetailsCallback {
            override fun onSuccess(videoDetails: VideoDetails) {
                this@ConsultationDetailsViewModel.videoDetails.value = videoDetails
            }

            override fun onError(e: Throwable) {
                if (e.message?.contains("Internet") == true) loadingState.value = LoadingState.NO_INTERNET
            }

            // Nothing is shown while this request runs, and videoDetails changes only on success.
            override fun onStart() {}
        })
    }

    fun fetchLanguageMessage(supportedLanguageModel: SupportedLanguageModel) {
        interactor.updateLanguage(supportedLanguageModel, object : ConsultApi.LanguageCallback {
            override fun onSuccess(message: String) {
                languageMessage.value = message
            }

            override fun onStart() {}

            // Errors are ignored, so languageMessage keeps its previous value.
            override fun onError(e: Throwable) {}
        })
    }

    fun loadMedicine(orderId: String) {
        interactor.fetchMedicineDrug(orderId, object : ConsultApi.MedicineDrugCallback {
            override fun onSuccess(data: MedicineDrugModel) {
                medicineDrug.value = data
                loadingState.value = LoadingState.POPULATED
            }

            override fun onError(e: Throwable) {
                // Errors without "Internet" in the message replace the SHOW_LOADING set in onStart
                // with HIDE_LOADING.
                loadingState.value = LoadingState.HIDE_LOADING
                if (e.message?.contains("Internet") == true) loadingState.value = LoadingState.NO_INTERNET
            }

            override fun onStart() {
                loadingState.value = LoadingState.SHOW_LOADING
            }
        })

    }

    fun fetchRecordsMessage(userId: Int, recordIds: String) {
        // The session-token request's string result is what the screen gets as recordsMessage.
        interactor.fetchSessionToken(userId, recordIds, object : ConsultApi.TokenCallback {
            override fun onStart() {
                loadingState.value = LoadingState.SHOW_LOADING
            }

            override fun onSuccess(message: String) {
                recordsMessage.value = message
                loadingState.value = LoadingState.POPULATED
            }

            override fun onError(e: Throwable) {
                // As in fetchRecords, any failure becomes NO_INTERNET.
                loadingState.value = LoadingState.NO_INTERNET
            }
        })
    }

    fun fetchOrderMessage(userId: Int, orderId: String) {
        // Neither start nor success touches loadingState, so order feedback never shows the shared
        // loading indicator.
        interactor.submitFeedback(userId, orderId, object : ConsultApi.FeedbackCallback {
            override fun onSuccess(message: String) {
                orderMessage.value = message
            }

            override fun onStart() {}

            override fun onError(e: Throwable) {
                networkState.value = LoadingState.NO_INTERNET
            }
        })
    }

    fun shareRecord(userId: Int, recordId: Int, shareDuration: String) {
        interactor.fetchDocument(userId, recordId, shareDuration, object : ConsultApi.DocumentCallback {
            override fun onError(e: Throwable) {
                loadingState.value = LoadingState.HIDE_LOADING
                // This follows the same HIDE_LOADING-then-NO_INTERNET pattern as
                // fetchConsultationData, replacing the SHOW_LOADING set in onStart.
                if (e.message?.contains("Internet") == true) loadingState.value = LoadingState.NO_INTERNET
            }

            override fun onSuccess(message: String) {
                shareMessage.value = message
                loadingState.value = LoadingState.POPULATED
            }

            override fun onStart() {
                loadingState.value = LoadingState.SHOW_LOADING
            }
        })
    }
}
