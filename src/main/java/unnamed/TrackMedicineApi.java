/*
 * Builds string-keyed request maps for medicine reminder, stock, adherence and history server
 * calls, and posts each one through postForJson, which returns the JSONObject produced by
 * NetworkRequestClient.postRequest. Each interface method follows the same order: pick a path from
 * ApiEndpoints, fill a new HashMap with string values, call UserSession.addAuthDetails on the map,
 * then post. Nested values such as lists, schedule intervals and notification-time bodies are
 * flattened into JSON text with org.json JSONArray or the shared Gson instance. Methods declared
 * without a throws clause pass checked failures on unchanged through sneakyThrow.
 */
package unnamed;

import com.hh.healthhub.trackmymedicine.model.ConsultNodeModel;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;
import com.hh.healthhub.trackmymedicine.model.MedicineNotificationTimeForAPIBody;
import com.hh.healthhub.trackmymedicine.model.MyMedicineRequestModel;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;
import com.hh.healthhub.trackmymedicine.model.ReminderModelForAPI;
import com.hh.healthhub.trackmymedicine.model.RequestModel;
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel;
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;
import com.google.gson.Gson;

public final class TrackMedicineApi implements MedicineApi {

    /**
     * The only field, built once in the constructor and used by every method that serializes a
     * model, so requests share no other state.
     */
    @NotNull
    public final Gson gson;

    @Inject
    public TrackMedicineApi() {
        this.gson = new Gson();
    }

    @NotNull
    @Override
    public JSONObject fetchDrugsByIds(@NotNull List<String> id)
            throws Exception, ApiException, NetworkException {
        String url = ApiEndpoints.deleteNotificationPath;

        HashMap<String, String> params = new HashMap<>();
        // The whole id list travels as one JSON array string, for example ids a and b give
        // ["a","b"], and an empty list gives [].
        params.put("ids", new JSONArray(id).toString());
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    @NotNull
    @Override
    public JSONObject fetchMedicineRequest(@NotNull MyMedicineRequestModel medicineRequestModel)
            throws Exception, ApiException, NetworkException {
        String url = ApiEndpoints.medicineDataPath;

        HashMap<String, String> params = new HashMap<>();
        // Getter results are stored as returned; HashMap accepts null values, so a null order id
        // or JHHID is put into the map as null.
        params.put("order_id", medicineRequestModel.getOrderId());
        params.put("JHHID", medicineRequestModel.getJhhId());
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    @NotNull
    @Override
    public JSONObject addReminder(@NotNull SaveReminderModel saveReminderModel)
            throws Exception, ApiException, NetworkException {

        String url = ApiEndpoints.saveReminderPath;

        HashMap<String, String> params = new HashMap<>();


        // The reminder is copied field by field into a ReminderModelForAPI and later serialized
        // whole into the single data entry, whereas updateReminder sends each field under its own
        // key.
        ReminderModel reminderModel = saveReminderModel.getReminderModel();
        //Do not pass ID while adding reminder
        ReminderModelForAPI reminderModelForAPI = new ReminderModelForAPI();
        reminderModelForAPI.setDrug_name(reminderModel.getDrugName());
        reminderModelForAPI.setFormulation(reminderModel.getFormulation());
        reminderModelForAPI.setStrength(reminderModel.getStrength());
        reminderModelForAPI.setImage_url(reminderModel.getImageUrl());
        reminderModelForAPI.setStrength_type(reminderModel.getStrengthType());
        reminderModelForAPI.setDuration(reminderModel.getDuration());
        reminderModelForAPI.setDurationType(reminderModel.getDurationType());
        reminderModelForAPI.setMedication_start_date(reminderModel.getMedicationStartDate());
        reminderModelForAPI.setMedication_end_date(reminderModel.getMedicationEndDate());
        reminderModelForAPI.setSchedule_days(reminderModel.getScheduleDays());
        reminderModelForAPI.setSchedule_intervals(reminderModel.getScheduleIntervals());
        reminderModelForAPI.setQuantity(reminderModel.getQuantity());
        reminderModelForAPI.setNote(reminderModel.getNote());
        reminderModelForAPI.setTimings(reminderModel.getTimings());
        reminderModelForAPI.setCurrent_stock(reminderModel.getCurrentStock());

        reminderModelForAPI.setNotificationActive(reminderModel.isNotificationActive());
        reminderModelForAPI.setCourseCompleted(reminderModel.isCourseCompleted());
        reminderModelForAPI.setCourseActive(reminderModel.isCourseActive());

        // The WhatsApp, message and app values are read from the notification-time model and
        // rebuilt as the API body; the getter is called three times, so
        // getMedicineNotificationTime and getStockNotificationTime must not return null.
        MedicineNotificationTimeForAPIBody medicineNotificationTime = new MedicineNotificationTimeForAPIBody(saveReminderModel.getMedicineNotificationTime().getWhatsApp(), saveReminderModel.getMedicineNotificationTime().getMessage(), saveReminderModel.getMedicineNotificationTime().getJhhApp());
        reminderModelForAPI.setMedicineNotificationTime(medicineNotificationTime);

        MedicineNotificationTimeForAPIBody stockNotificationTime = new MedicineNotificationTimeForAPIBody(saveReminderModel.getStockNotificationTime().getWhatsApp(), saveReminderModel.getStockNotificationTime().getMessage(), saveReminderModel.getStockNotificationTime().getJhhApp());
        reminderModelForAPI.setStockNotificationTime(stockNotificationTime);

        // Gson already returns a String, so toString changes nothing;
        // sendConsultationPrescriptions posts to the same path with type consultation instead of
        // manual.
        params.put("data", gson.toJson(reminderModelForAPI).toString());
        params.put("type", "manual");
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    @NotNull
    @Override
    public JSONObject sendConsultationPrescriptions(@NotNull List<PrescriptionModel> selectedPrescriptions, @NotNull ConsultNodeModel consultNodeModel) {
        // Any failure, checked exceptions from postForJson included, is rethrown as the same
        // object by sneakyThrow, so callers see the original exception type although no throws
        // clause is declared.
        try {
            // The selected prescriptions and the consult node are wrapped together and serialized
            // into one JSON string sent as data.
            MedicineDrugModel medicineDrugModel = new MedicineDrugModel(selectedPrescriptions, consultNodeModel);
            String body = gson.toJson(medicineDrugModel);

            String url = ApiEndpoints.saveReminderPath;

            HashMap<String, String> params = new HashMap<>();
            params.put("data", body.toString());
            params.put("type", "consultation");
            UserSession.addAuthDetails(params);

            return postForJson(url, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    @Override
    public JSONObject updateReminder(@NotNull SaveReminderModel saveReminderModel)
            throws Exception, ApiException, NetworkException {

        String url = ApiEndpoints.editReminderPath;

        HashMap<String, String> params = new HashMap<>();


        ReminderModel reminderModel = saveReminderModel.getReminderModel();
        // Each field goes under its own key as a string; numbers and booleans pass through
        // String.valueOf, so a duration of 5 becomes "5" and true becomes "true".
        params.put("drug_name", reminderModel.getDrugName());
        params.put("formulation", reminderModel.getFormulation());
        params.put("strength", reminderModel.getStrength());
        params.put("image_url", reminderModel.getImageUrl());
        params.put("strength_type", reminderModel.getStrengthType());
        params.put("duration", String.valueOf(reminderModel.getDuration()));
        params.put("duration_type", reminderModel.getDurationType());
        params.put("medication_start_date", reminderModel.getMedicationStartDate());
        params.put("medication_end_date", reminderModel.getMedicationEndDate());
        // Both schedule keys are always sent here, unlike updateReminderAndDelete; days and
        // timings are encoded with JSONArray, intervals with Gson, and all three end up as JSON
        // text.
        params.put("schedule_days", new JSONArray(reminderModel.getScheduleDays()).toString());
        params.put("schedule_intervals", gson.toJson(reminderModel.getScheduleIntervals()).toString());
        params.put("quantity", reminderModel.getQuantity());
        params.put("note", reminderModel.getNote());
        params.put("timings", new JSONArray(reminderModel.getTimings()).toString());
        params.put("current_stock", String.valueOf(reminderModel.getCurrentStock()));

        params.put("isNotificationActive", String.valueOf(reminderModel.isNotificationActive()));
        params.put("isCourseActive", String.valueOf(reminderModel.isCourseActive()));
        params.put("isCourseCompleted", String.valueOf(reminderModel.isCourseCompleted()));

        MedicineNotificationTimeForAPIBody medicineNotificationTime = new MedicineNotificationTimeForAPIBody(saveReminderModel.getMedicineNotificationTime().getWhatsApp(), saveReminderModel.getMedicineNotificationTime().getMessage(), saveReminderModel.getMedicineNotificationTime().getJhhApp());
        // Notification-time bodies are nested as JSON strings inside the flat map rather than as
        // separate keys per channel.
        params.put("medicineNotificationTime", gson.toJson(medicineNotificationTime).toString());

        MedicineNotificationTimeForAPIBody stockNotificationTime = new MedicineNotificationTimeForAPIBody(saveReminderModel.getStockNotificationTime().getWhatsApp(), saveReminderModel.getStockNotificationTime().getMessage(), saveReminderModel.getStockNotificationTime().getJhhApp());
        params.put("stockNotificationTime", gson.toJson(stockNotificationTime).toString());

        // The reminder id, which addReminder leaves out, names the record to edit on
        // editReminderPath.
        params.put("id", saveReminderModel.getReminderModel().getId());
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    @NotNull
    @Override
    public JSONObject markDoseTaken(@NotNull String id, @NotNull String timing, boolean taken)
            throws Exception, ApiException, NetworkException {

        String url = ApiEndpoints.recordAdherencePath;

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("taken", String.valueOf(taken));
        // taken_at joins the formatted current date, a space and the caller's timing text, so
        // timing 08:00 gives the date text followed by " 08:00"; timestamp is a separate reading
        // of the clock, formatted with a time-zone offset.
        params.put("taken_at", DateUtils4.INSTANCE.formatDate(System.currentTimeMillis()) + " " + timing);
        params.put("timestamp", DateUtils4.formatWithTimeZoneOffset(System.currentTimeMillis()));
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    @NotNull
    @Override
    public JSONObject updateDrugParam(@NotNull String drugId, @NotNull String paramsName, @NotNull String paramValue) {
        try {
            String url = ApiEndpoints.editReminderPath;

            HashMap<String, String> params = new HashMap<>();
            params.put("id", drugId);
            // paramsName becomes the key as given, so one call changes one field; a paramsName of
            // id would overwrite the drugId put on the line before, since HashMap keeps only the
            // last value per key.
            params.put(paramsName, paramValue);
            UserSession.addAuthDetails(params);

            return postForJson(url, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    @Override
    public JSONObject getMedicationHistory(@NotNull String startDate, @NotNull String endDate) {
        try {
            String url = ApiEndpoints.adherenceTimelinePath;
            HashMap<String, String> params = new HashMap<>();
            // Both dates are passed through as given, with no format or order check here.
            params.put("start_date", startDate);
            params.put("end_date", endDate);
            UserSession.addAuthDetails(params);

            return postForJson(url, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    @Override
    public JSONObject getMyMedicines(@NotNull RequestModel requestModel)
            throws Exception, ApiException, NetworkException {
        String url = ApiEndpoints.getStockPath;
        HashMap<String, String> params = new HashMap<>();

        // Only JHHID and the auth details are sent; fetchReminders builds the same map but posts
        // it to getReminderPath.
        params.put("JHHID", requestModel.getJhhId());
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    @NotNull
    @Override
    public JSONObject updateStock(@NotNull StockDetailsModel stockDetailsModel, @NotNull String currentStock) {
        try {
            String url = ApiEndpoints.saveStockPath;
            HashMap<String, String> params = new HashMap<>();
            params.put("id", stockDetailsModel.getId());
            // The stock value sent is the caller's currentStock string, not one read from the
            // model; the model supplies only the id and the stock notification settings.
            params.put("current_stock", currentStock);

            MedicineNotificationTimeForAPIBody stockNotificationTime = new MedicineNotificationTimeForAPIBody(stockDetailsModel.getStockNotificationTime().getWhatsApp(), stockDetailsModel.getStockNotificationTime().getMessage(), stockDetailsModel.getStockNotificationTime().getJhhApp());
            params.put("stockNotificationTime", gson.toJson(stockNotificationTime).toString());
            UserSession.addAuthDetails(params);

            return postForJson(url, params);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    @Override
    public JSONObject updateReminderAndDelete(@NotNull SaveReminderModel saveReminderModel, @NotNull List<String> idsToDelete)
            throws Exception, ApiException, NetworkException {

        String url = ApiEndpoints.editReminderPath;

        HashMap<String, String> params = new HashMap<>();


        ReminderModel reminderModel = saveReminderModel.getReminderModel();
        params.put("drug_name", reminderModel.getDrugName());
        params.put("formulation", reminderModel.getFormulation());
        params.put("strength", reminderModel.getStrength());
        params.put("image_url", reminderModel.getImageUrl());
        params.put("strength_type", reminderModel.getStrengthType());
        params.put("duration", String.valueOf(reminderModel.getDuration()));
        params.put("duration_type", reminderModel.getDurationType());
        params.put("medication_start_date", reminderModel.getMedicationStartDate());
        params.put("medication_end_date", reminderModel.getMedicationEndDate());
        // Only one schedule key is sent: schedule_days when the day list has entries, otherwise
        // schedule_intervals, so a non-empty day list sends no intervals at all; getScheduleDays
        // must not be null because isEmpty is called on it.
        if (!reminderModel.getScheduleDays().isEmpty()) {
            params.put("schedule_days", new JSONArray(reminderModel.getScheduleDays()).toString());
        } else {
            params.put("schedule_intervals", gson.toJson(reminderModel.getScheduleIntervals()).toString());
        }
        // Unlike updateReminder, current_stock is not put in this request.
        params.put("quantity", reminderModel.getQuantity());
        params.put("note", reminderModel.getNote());
        params.put("timings", new JSONArray(reminderModel.getTimings()).toString());

        params.put("isNotificationActive", String.valueOf(reminderModel.isNotificationActive()));
        params.put("isCourseActive", String.valueOf(reminderModel.isCourseActive()));
        params.put("isCourseCompleted", String.valueOf(reminderModel.isCourseCompleted()));

        MedicineNotificationTimeForAPIBody medicineNotificationTime = new MedicineNotificationTimeForAPIBody(saveReminderModel.getMedicineNotificationTime().getWhatsApp(), saveReminderModel.getMedicineNotificationTime().getMessage(), saveReminderModel.getMedicineNotificationTime().getJhhApp());
        params.put("medicineNotificationTime", gson.toJson(medicineNotificationTime).toString());

        MedicineNotificationTimeForAPIBody stockNotificationTime = new MedicineNotificationTimeForAPIBody(saveReminderModel.getStockNotificationTime().getWhatsApp(), saveReminderModel.getStockNotificationTime().getMessage(), saveReminderModel.getStockNotificationTime().getJhhApp());
        params.put("stockNotificationTime", gson.toJson(stockNotificationTime).toString());

        params.put("id", saveReminderModel.getReminderModel().getId());
        // The ids to remove ride in the same edit request as a JSON array string, for example
        // ["x","y"]; an empty list sends [].
        params.put("idsToDelete", new JSONArray(idsToDelete).toString());

        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }


    @NotNull
    @Override
    public JSONObject fetchReminders(@NotNull RequestModel requestModel)
            throws Exception, ApiException, NetworkException {
        String url = ApiEndpoints.getReminderPath;
        HashMap<String, String> params = new HashMap<>();

        params.put("JHHID", requestModel.getJhhId());
        UserSession.addAuthDetails(params);

        return postForJson(url, params);
    }

    /**
     * Each call builds a new AuthRequest and NetworkRequestClient, so nothing is shared between
     * requests, and whatever postRequest returns or throws reaches the caller directly.
     */
    public final JSONObject postForJson(String url, HashMap<String, String> params)
            throws Exception, ApiException, NetworkException {
        AuthRequest loginRequest = new AuthRequest(url, params);
        NetworkRequestClient rxJsonHttpPost = new NetworkRequestClient(loginRequest);
        return rxJsonHttpPost.postRequest();
    }

    // Rethrows any throwable unchecked, so methods without a throws clause can propagate checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as-is without
        // wrapping; the RuntimeException return type is never produced and exists so callers can
        // write throw sneakyThrow(...) and satisfy the compiler's return checks.
        throw (T) thrown;
    }
}
