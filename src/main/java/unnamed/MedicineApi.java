/*
 * Declares the track-my-medicine calls twice: twelve abstract methods an implementation must
 * supply, and nine default methods under the names the repository uses. Each default forwards its
 * arguments unchanged and in the same order to one abstract method and returns that method's
 * JSONObject, so either name gives the same result. updateReminder, updateDrugParam and
 * updateStock have no second name.
 */
package unnamed;

import com.hh.healthhub.trackmymedicine.model.ConsultNodeModel;
import com.hh.healthhub.trackmymedicine.model.MyMedicineRequestModel;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;
import com.hh.healthhub.trackmymedicine.model.RequestModel;
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel;
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel;
import java.util.List;
import org.json.JSONObject;

/**
 * Track-my-medicine endpoints; each call posts its parameters and returns the JSON response.
 * Implemented by {@link TrackMedicineApi}.
 */
public interface MedicineApi {
    JSONObject fetchDrugsByIds(List<String> id) throws Exception, NetworkException;

    JSONObject fetchMedicineRequest(MyMedicineRequestModel medicineRequestModel) throws Exception, NetworkException;

    JSONObject addReminder(SaveReminderModel saveReminderModel) throws Exception, NetworkException;

    /**
     * Declares no checked exceptions, unlike most calls here, and savePrescriptions, which
     * forwards to it, declares none either.
     */
    JSONObject sendConsultationPrescriptions(List<PrescriptionModel> selectedPrescriptions, ConsultNodeModel consultNodeModel);

    JSONObject updateReminder(SaveReminderModel saveReminderModel) throws Exception, NetworkException;

    JSONObject markDoseTaken(String id, String timing, boolean taken) throws Exception, NetworkException;

    JSONObject updateDrugParam(String drugId, String paramsName, String paramValue);

    JSONObject getMedicationHistory(String startDate, String endDate);

    JSONObject getMyMedicines(RequestModel requestModel) throws Exception, NetworkException;

    JSONObject updateStock(StockDetailsModel stockDetailsModel, String currentStock);

    JSONObject updateReminderAndDelete(SaveReminderModel saveReminderModel, List<String> idsToDelete) throws Exception, NetworkException;

    JSONObject fetchReminders(RequestModel requestModel) throws Exception, NetworkException;

    // TrackMyMedicineRepositoryImpl calls these names.

    default JSONObject removeItems(List<String> id) throws Exception, NetworkException {
        // removeItems hands its id list straight to fetchDrugsByIds, so an implementation that
        // overrides fetchDrugsByIds changes both names.
        return fetchDrugsByIds(id);
    }

    default JSONObject fetchMedicineDrug(MyMedicineRequestModel medicineRequestModel) throws Exception, NetworkException {
        return fetchMedicineRequest(medicineRequestModel);
    }

    default JSONObject saveReminder(SaveReminderModel saveReminderModel) throws Exception, NetworkException {
        return addReminder(saveReminderModel);
    }

    default JSONObject savePrescriptions(List<PrescriptionModel> selectedPrescriptions, ConsultNodeModel consultNodeModel) {
        return sendConsultationPrescriptions(selectedPrescriptions, consultNodeModel);
    }

    default JSONObject updateTiming(String id, String timing, boolean status) throws Exception, NetworkException {
        // status becomes markDoseTaken's taken flag; id and timing pass through unchanged.
        return markDoseTaken(id, timing, status);
    }

    default JSONObject getAdherenceRecords(String startDate, String endDate) {
        // Like getMedicationHistory, this throws no checked exception, so callers need no try
        // block.
        return getMedicationHistory(startDate, endDate);
    }

    default JSONObject getStockDetails(RequestModel requestModel) throws Exception, NetworkException {
        return getMyMedicines(requestModel);
    }

    default JSONObject replaceReminder(SaveReminderModel saveReminderModel, List<String> idsToDelete) throws Exception, NetworkException {
        // Argument order is kept: the reminder to save first, then the ids to delete.
        return updateReminderAndDelete(saveReminderModel, idsToDelete);
    }

    default JSONObject getReminders(RequestModel requestModel) throws Exception, NetworkException {
        // fetchReminders gets the same RequestModel object, with nothing added or changed.
        return fetchReminders(requestModel);
    }
}
