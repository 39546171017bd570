/*
 * Declares the consultation calls as RxJava Observables, plus a second set of default methods
 * under other names that each forward to one abstract call with the same arguments in the same
 * order. An implementer supplies only the abstract calls, and a caller using the default names
 * reaches that same implementation. No default adds behaviour: each returns the very Observable
 * its target returns, so subscription, threading and errors are whatever the implementation gives.
 * A change to an abstract signature must be mirrored in its forwarding default.
 */
package unnamed;

import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.mycareteam.model.ChatDoctorModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myconsult.model.VideoDetails;
import com.hh.healthhub.myconsult.model.VideoEndCallDetails;
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The consultation calls as observables (MyConsultRepositoryImpl implements them over the
 * consultation backend). ConsultRepository asks for them under its own names, given below as
 * defaults in the same order (one for each call, same arguments).
 */
public interface ConsultApiService {

    Observable<String> getLanguageText(SupportedLanguageModel model);

    Observable<String> getRecordsText(int id, String recordIds);

    /**
     * The element type is ArrayList rather than List, and fetchPrescriptions repeats that exact
     * type, so the two must change together.
     */
    Observable<ArrayList<CallParticipant>> getRecordItems(int id);

    Observable<MedicineDrugModel> getMedicineDrug(String orderId);

    Observable<String> postChatMessage(ChatDoctorModel chatModel);

    /**
     * The three arrays are handed on as they are; nothing here checks that they have matching
     * lengths.
     */
    Observable<String> updateConsent(Integer[] consentChannel, Integer[] consentType, Boolean[] consentStatus, String orderId);

    Observable<WhatsUpConsentModel> getWhatsUpConsent();

    Observable<String> getOrderStatus(int id, String orderId);

    /**
     * Argument order is start, then cacheEnabled, then isToggleEnabled, and fetchRecords depends
     * on that order.
     */
    Observable<List<RecordModel>> getRecordList(int start, boolean cacheEnabled, boolean isToggleEnabled);

    Observable<String> shareRecord(int id, int toggle, String shareDuration);

    Observable<ConsultationDataModel> getConsultation(int consultId, boolean cacheEnabled);

    Observable<VideoEndCallDetails> getVideoEndCall(VideoDetails videoDetails);

    Observable<VideoDetails> getVideoDetails(int id, String orderId);

    Observable<AppointmentFeedback> getVideoInfo(VideoDetails videoDetails);

    /*
     * The names ConsultRepository calls.
     */
    default Observable<String> updateLanguage(SupportedLanguageModel model) {
        return getLanguageText(model);
    }

    default Observable<String> fetchSessionToken(int id, String recordIds) {
        // Returns the same Observable reference getRecordsText produces, not a wrapped one.
        return getRecordsText(id, recordIds);
    }

    default Observable<ArrayList<CallParticipant>> fetchPrescriptions(int id) {
        return getRecordItems(id);
    }

    default Observable<MedicineDrugModel> fetchMedicineDrug(String orderId) {
        return getMedicineDrug(orderId);
    }

    default Observable<String> sendChatDoctor(ChatDoctorModel chatModel) {
        return postChatMessage(chatModel);
    }

    default Observable<String> saveSelections(Integer[] consentChannel, Integer[] consentType, Boolean[] consentStatus, String orderId) {
        return updateConsent(consentChannel, consentType, consentStatus, orderId);
    }

    default Observable<WhatsUpConsentModel> fetchWhatsUpConsent() {
        return getWhatsUpConsent();
    }

    default Observable<String> submitFeedback(int id, String orderId) {
        return getOrderStatus(id, orderId);
    }

    default Observable<List<RecordModel>> fetchRecords(int id, boolean firstOption, boolean secondOption) {
        // The mapping is by position only: id becomes start, firstOption becomes cacheEnabled and
        // secondOption becomes isToggleEnabled, so swapping the booleans at a call site silently
        // swaps their meanings.
        return getRecordList(id, firstOption, secondOption);
    }

    default Observable<String> fetchDocument(int id, int type, String shareDuration) {
        // type is passed on as toggle, the second int of shareRecord.
        return shareRecord(id, type, shareDuration);
    }

    default Observable<ConsultationDataModel> fetchConsultationData(int id, boolean option) {
        return getConsultation(id, option);
    }

    default Observable<VideoEndCallDetails> endVideoCall(VideoDetails videoDetails) {
        return getVideoEndCall(videoDetails);
    }

    default Observable<VideoDetails> fetchVideoDetails(int id, String orderId) {
        return getVideoDetails(id, orderId);
    }

    default Observable<AppointmentFeedback> joinVideoCall(VideoDetails videoDetails) {
        return getVideoInfo(videoDetails);
    }
}
