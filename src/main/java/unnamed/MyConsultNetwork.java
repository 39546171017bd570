/*
 * Declares the consultation backend calls. Each returns the service's reply as a JSONObject, and
 * all but updateLanguage and sendFirstMessage are declared to throw Exception. The default methods
 * give thirteen of the fourteen calls a second name and only forward to them. updateConsent has no
 * second name. An implementation writes the abstract methods, and callers may use either name.
 */
package unnamed;

import com.hh.core.shared.localization.config.SupportedLanguageModel;
import com.hh.healthhub.mycareteam.model.ChatDoctorModel;
import com.hh.healthhub.myconsult.model.VideoDetails;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * The consultation backend calls (appointments, their records and payment, video calls, consent,
 * health patri sharing, language); HealthApiClient implements them. Each returns the service's
 * JSON reply.
 */
public interface MyConsultNetwork {
    /**
     * Declared without a checked exception, unlike most calls here, so callers need no try.
     */
    JSONObject updateLanguage(@NotNull SupportedLanguageModel model);

    JSONObject addRecordsToAppointment(int appointmentId, @NotNull String recordIds) throws Exception;

    JSONObject getAppointmentDetails(int appointmentId) throws Exception;

    JSONObject getOrderDetails(@NotNull String orderId) throws Exception;

    JSONObject sendFirstMessage(@NotNull ChatDoctorModel chatModel);

    /**
     * The only call with no default alias below, so callers must use this name.
     */
    JSONObject updateConsent(@NotNull Integer[] consentChannel, @NotNull Integer[] consentType,
                             @NotNull Boolean[] consentStatus, @NotNull String orderId) throws Exception;

    JSONObject getConsentList() throws Exception;

    JSONObject getPaymentStatus(int appointmentId, @NotNull String orderId) throws Exception;

    /**
     * Both flags are passed through unchanged by the getRecordList alias.
     */
    JSONObject getAppointmentFiles(int appointmentId, boolean isDocument, boolean isAppointmentPrescriptionRecordType)
            throws Exception;

    JSONObject shareHealthPatri(int consultCenterId, int doctorId, @NotNull String shareDuration) throws Exception;

    JSONObject joinVideoCall(int appointmentId, boolean isChat) throws Exception;

    JSONObject getCallDetails(@NotNull VideoDetails videoDetails) throws Exception;

    JSONObject getConsultStatus(int appointmentId, @NotNull String orderId) throws Exception;

    JSONObject submitVideoDetails(@NotNull VideoDetails videoDetails) throws Exception;

    /*
     * The names MyConsultRepositoryImpl calls, one for each call above (in the same order).
     */
    default JSONObject getLanguageText(@NotNull SupportedLanguageModel model) {
        // Each alias only forwards, so an implementation that overrides the abstract method
        // changes both names. Overriding an alias changes only that name.
        return updateLanguage(model);
    }

    default JSONObject getRecordsText(int appointmentId, @NotNull String recordIds) throws Exception {
        // getRecordsText adds records to an appointment; the alias name does not describe the
        // call.
        return addRecordsToAppointment(appointmentId, recordIds);
    }

    default JSONObject getRecordItems(int appointmentId) throws Exception {
        return getAppointmentDetails(appointmentId);
    }

    default JSONObject getMedicineDrug(@NotNull String orderId) throws Exception {
        return getOrderDetails(orderId);
    }

    default JSONObject postChatMessage(@NotNull ChatDoctorModel chatModel) {
        return sendFirstMessage(chatModel);
    }

    /**
     * The consent list under another name: the alias forwards to getConsentList with no arguments.
     */
    default JSONObject getWhatsUpConsent() throws Exception {
        return getConsentList();
    }

    /**
     * Forwards to the payment status call with the same appointment and order ids.
     */
    default JSONObject getOrderStatus(int appointmentId, @NotNull String orderId) throws Exception {
        return getPaymentStatus(appointmentId, orderId);
    }

    default JSONObject getRecordList(int appointmentId, boolean isDocument, boolean isAppointmentPrescriptionRecordType)
            throws Exception {
        return getAppointmentFiles(appointmentId, isDocument, isAppointmentPrescriptionRecordType);
    }

    default JSONObject shareRecord(int consultCenterId, int doctorId, @NotNull String shareDuration) throws Exception {
        // Forwards all three arguments to shareHealthPatri unchanged.
        return shareHealthPatri(consultCenterId, doctorId, shareDuration);
    }

    default JSONObject getConsultation(int appointmentId, boolean isChat) throws Exception {
        // Forwards to joinVideoCall; isChat is passed through.
        return joinVideoCall(appointmentId, isChat);
    }

    default JSONObject getVideoEndCall(@NotNull VideoDetails videoDetails) throws Exception {
        // getVideoEndCall fetches call details.
        return getCallDetails(videoDetails);
    }

    default JSONObject getVideoDetails(int appointmentId, @NotNull String orderId) throws Exception {
        // getVideoDetails returns the consult status.
        return getConsultStatus(appointmentId, orderId);
    }

    default JSONObject getVideoInfo(@NotNull VideoDetails videoDetails) throws Exception {
        // getVideoInfo submits video details rather than reading them.
        return submitVideoDetails(videoDetails);
    }
}
