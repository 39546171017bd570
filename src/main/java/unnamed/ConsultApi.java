/*
 * Declares the asynchronous consultation operations. Every method returns void and reports its
 * outcome through a callback interface nested here, one for each operation. Most callbacks pair an
 * onStart hook with onSuccess and onError. The video join, video end and chat callbacks have only
 * onSuccess and onError. Success payloads range from model objects and lists to plain strings, and
 * all parameters and payloads are marked @NotNull.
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

import org.jetbrains.annotations.NotNull;

public interface ConsultApi {
    /**
     * Receives a list whose element type is any subtype of RecordModel, so an implementation may
     * pass a more specific list type.
     */
    public interface RecordsCallback {
        void onStart();
        void onSuccess(@NotNull List<? extends RecordModel> records);
        void onError(@NotNull Throwable error);
    }

    public interface ConsultationDataCallback {
        void onStart();
        void onSuccess(@NotNull ConsultationDataModel data);
        void onError(@NotNull Throwable error);
    }

    public interface PrescriptionsCallback {
        void onStart();
        /**
         * Success delivers a concrete ArrayList of CallParticipant values.
         */
        void onSuccess(@NotNull ArrayList<CallParticipant> prescriptions);
        void onError(@NotNull Throwable error);
    }

    public interface VideoDetailsCallback {
        void onStart();
        void onSuccess(@NotNull VideoDetails details);
        void onError(@NotNull Throwable error);
    }

    public interface SelectionsCallback {
        void onStart();
        void onSuccess(@NotNull String result);
        void onError(@NotNull Throwable error);
    }

    public interface WhatsUpConsentCallback {
        void onStart();
        void onSuccess(@NotNull WhatsUpConsentModel model);
        void onError(@NotNull Throwable error);
    }

    public interface FeedbackCallback {
        void onStart();
        void onSuccess(@NotNull String result);
        void onError(@NotNull Throwable error);
    }

    public interface DocumentCallback {
        void onStart();
        void onSuccess(@NotNull String result);
        void onError(@NotNull Throwable error);
    }

    /**
     * Has no onStart, unlike most callbacks here, so a listener gets no start signal for joining;
     * success carries an AppointmentFeedback value.
     */
    public interface VideoJoinCallback {
        void onSuccess(@NotNull AppointmentFeedback connection);
        void onError(@NotNull Throwable error);
    }

    public interface VideoEndCallback {
        void onSuccess(@NotNull VideoEndCallDetails details);
        void onError(@NotNull Throwable error);
    }

    public interface ChatCallback {
        void onSuccess(@NotNull String response);
        void onError(@NotNull Throwable error);
    }

    public interface TokenCallback {
        void onStart();
        void onSuccess(@NotNull String token);
        void onError(@NotNull Throwable error);
    }

    public interface LanguageCallback {
        void onStart();
        void onSuccess(@NotNull String response);
        void onError(@NotNull Throwable error);
    }

    public interface MedicineDrugCallback {
        void onStart();
        void onSuccess(@NotNull MedicineDrugModel model);
        void onError(@NotNull Throwable error);
    }

    /**
     * The two flags travel with the consult id to the implementation, and the records arrive in
     * RecordsCallback.onSuccess.
     */
    void fetchRecords(int consultId, boolean showConsentConfig,
                      boolean plusRequired, @NotNull RecordsCallback callback);

    void fetchConsultationData(int consultId, boolean showConsentConfig,
                               @NotNull ConsultationDataCallback callback);

    void fetchPrescriptions(int consultId, @NotNull PrescriptionsCallback callback);

    void fetchVideoDetails(int playerId, @NotNull String key, @NotNull VideoDetailsCallback callback);

    void fetchWhatsUpConsent(@NotNull WhatsUpConsentCallback callback);

    void fetchMedicineDrug(@NotNull String drugId, @NotNull MedicineDrugCallback callback);

    void saveSelections(@NotNull Integer[] selectedIds, @NotNull Integer[] unSelectedIds,
                        @NotNull Boolean[] activePlus, @NotNull String consultId,
                        @NotNull SelectionsCallback callback);

    void submitFeedback(int playerId, @NotNull String feedback, @NotNull FeedbackCallback callback);

    /**
     * Takes both a player id and a file id along with the key, and the result arrives as a String
     * in DocumentCallback.
     */
    void fetchDocument(int playerId, int fileId, @NotNull String key,
                       @NotNull DocumentCallback callback);

    /**
     * joinVideoCall and endVideoCall take the same VideoDetails type that fetchVideoDetails
     * delivers, so one details object can feed both calls.
     */
    void joinVideoCall(@NotNull VideoDetails details, @NotNull VideoJoinCallback callback);

    void endVideoCall(@NotNull VideoDetails details, @NotNull VideoEndCallback callback);

    void sendChatDoctor(@NotNull ChatDoctorModel model, @NotNull ChatCallback callback);

    /**
     * Like fetchVideoDetails and fetchDocument, this takes a player id and a String key; the token
     * arrives as a String.
     */
    void fetchSessionToken(int playerId, @NotNull String key, @NotNull TokenCallback callback);

    void updateLanguage(@NotNull SupportedLanguageModel model, @NotNull LanguageCallback callback);
}
