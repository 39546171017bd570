/*
 * Declares the track-my-medicine data operations as abstract methods. Default methods add the
 * names callers use: each forwards its arguments unchanged to one abstract method and returns that
 * method's result. An implementation therefore supplies only the abstract set. The operations that
 * change data return a String; the reads return the parsed models.
 */
package unnamed;

import android.content.Context;
import com.hh.healthhub.trackmymedicine.model.AdherenceRecordForTimelineListModel;
import com.hh.healthhub.trackmymedicine.model.ConsultNodeModel;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;
import com.hh.healthhub.trackmymedicine.model.MyMedicineRequestModel;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;
import com.hh.healthhub.trackmymedicine.model.ReminderListModel;
import com.hh.healthhub.trackmymedicine.model.RequestModel;
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel;
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel;
import java.util.List;

/**
 * Track-my-medicine data: reminders, medicines, stock and adherence, from the medicine API.
 * Implemented by {@link TrackMyMedicineRepositoryImpl}.
 */
public interface TrackMyMedicineRepository {
    String removeItems(List<String> id);

    MedicineDrugModel fetchMedicineDrug(MyMedicineRequestModel medicineRequestModel);

    /**
     * Has no default alias below, unlike most of the abstract methods.
     */
    String saveReminder(SaveReminderModel saveReminderModel);

    String savePrescriptions(List<PrescriptionModel> selectedPrescriptions, ConsultNodeModel consultNodeModel);

    String updateReminder(SaveReminderModel saveReminderModel);

    String updateTiming(String id, String timing, boolean status);

    String updateDrugParam(String drugId, String paramsName, String paramValue);

    AdherenceRecordForTimelineListModel getAdherenceRecords(String startDate, String endDate);

    /**
     * Has no default alias below; it returns a list of stock models rather than a String.
     */
    List<StockDetailsModel> getStockDetails(RequestModel requestModel);

    String updateStock(StockDetailsModel stockDetailsModel, String currentStock);

    String replaceReminder(SaveReminderModel saveReminderModel, List<String> idsToDelete);

    /**
     * The only operation that takes a Context; it has no default alias.
     */
    ReminderListModel getReminders(RequestModel requestModel, Context context);

    // The track-my-medicine view model calls these names.

    default String deleteNotification(List<String> id) {
        // Overriding removeItems changes what this alias does; overriding only this method leaves
        // removeItems unchanged.
        return removeItems(id);
    }

    default MedicineDrugModel getMedicines(MyMedicineRequestModel medicineRequestModel) {
        return fetchMedicineDrug(medicineRequestModel);
    }

    default String saveReminderFromPrescription(List<PrescriptionModel> selectedPrescriptions, ConsultNodeModel consultNodeModel) {
        return savePrescriptions(selectedPrescriptions, consultNodeModel);
    }

    default String editReminder(SaveReminderModel saveReminderModel) {
        return updateReminder(saveReminderModel);
    }

    default String recordAdherence(String id, String timing, boolean status) {
        // The arguments keep their order: id, timing, status.
        return updateTiming(id, timing, status);
    }

    default String editReminderParam(String drugId, String paramsName, String paramValue) {
        return updateDrugParam(drugId, paramsName, paramValue);
    }

    default AdherenceRecordForTimelineListModel getAdherenceRecordForTimeline(String startDate, String endDate) {
        // startDate and endDate pass through as given; this method applies no date format.
        return getAdherenceRecords(startDate, endDate);
    }

    default String saveStockDetails(StockDetailsModel stockDetailsModel, String currentStock) {
        return updateStock(stockDetailsModel, currentStock);
    }

    default String editReminderAndDeleteIds(SaveReminderModel saveReminderModel, List<String> idsToDelete) {
        // The reminder and the ids to delete both pass through in one call, so how the two parts
        // are combined is up to the implementation.
        return replaceReminder(saveReminderModel, idsToDelete);
    }
}
