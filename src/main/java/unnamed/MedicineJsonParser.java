/*
 * Turns medicine-reminder server responses, held as org.json objects, into the app's model
 * objects, and also hosts display helpers for reminder icons and weekday names. All logic sits in
 * the nested Companion class, reached through the single static Companion instance; the outer
 * class only forwards three calls to it. Parsing is layered: list parsers loop over arrays and
 * hand each element to a single-object parser, which calls leaf parsers for schedules, intervals,
 * timings and notification counts. Required sub-objects are fetched with getJSONObject or checked
 * with Objects.requireNonNull, so a missing one aborts the whole parse with an exception, while
 * optional sections are guarded by has checks or null tests. The image helpers send a reminder's
 * URL either to LocalImageLoader or through AppUtils.buildUrl to ImageLoaderHelper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.ImageView;

import com.hh.healthhub.R;
import com.hh.healthhub.trackmymedicine.model.AdherenceRecordForTimelineListModel;
import com.hh.healthhub.trackmymedicine.model.AdherenceRecordModel;
import com.hh.healthhub.trackmymedicine.model.ConsultNodeModel;
import com.hh.healthhub.trackmymedicine.model.DosageModel;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;
import com.hh.healthhub.trackmymedicine.model.MedicineNotificationTime;
import com.hh.healthhub.trackmymedicine.model.MedicineSearchResultModel;
import com.hh.healthhub.trackmymedicine.model.MissedMedicines;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;
import com.hh.healthhub.trackmymedicine.model.ReminderListModel;
import com.hh.healthhub.trackmymedicine.model.ReminderModel;
import com.hh.healthhub.trackmymedicine.model.ReminderModelForAdherence;
import com.hh.healthhub.trackmymedicine.model.ScheduleIntervalModel;
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel;
import com.hh.healthhub.trackmymedicine.model.StockNotificationTime;
import com.hh.healthhub.trackmymedicine.model.TakeModel;
import com.hh.healthhub.trackmymedicine.model.Timings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; callers reach the parsers through the Companion field or the three
 * static forwarders at the end.
 */
public final class MedicineJsonParser {

    /**
     * Has no fields, so each call depends only on its arguments and on the static helpers it
     * invokes (JsonStrings, StringUtils, DateUtils4, LocalizedStrings, the image loaders).
     */
    public static final class Companion {

        /**
         * Builds one ReminderModel per array element, in array order: parseReminderModel fills the
         * drug and schedule fields, then this loop adds the two notification-time objects, the id
         * and course_completed, none of which parseReminderModel reads. An empty array gives an
         * empty list; any element that fails aborts the whole list.
         */
        @NotNull
        public final List<ReminderModel> parseReminderList(@NotNull JSONArray jsonArray) throws JSONException {
            List<ReminderModel> reminderArrayList = new ArrayList();
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                // getJSONObject throws JSONException when the element is not an object, so one bad
                // entry loses the whole list.
                JSONObject reminderJson = jsonArray.getJSONObject(i);
                ReminderModel reminderModel = parseReminderModel(reminderJson);
                // medicineNotificationTime is mandatory: optJSONObject yields null when it is
                // absent or not an object, and requireNonNull then throws NullPointerException,
                // which is not a JSONException and so escapes callers that only catch that.
                JSONObject notificationTimeJson = reminderJson.optJSONObject("medicineNotificationTime");
                Objects.requireNonNull(notificationTimeJson);
                reminderModel.setMedicineNotificationTime(parseMedicineNotificationTime(notificationTimeJson));
                // The same variable is reused for the stock block, which is equally mandatory.
                notificationTimeJson = reminderJson.optJSONObject("stockNotificationTime");
                Objects.requireNonNull(notificationTimeJson);
                reminderModel.setStockNotificationTime(parseStockNotificationTime(notificationTimeJson));
                // The reminder id lives on this outer object rather than in parseReminderModel's
                // fields; an absent id becomes the empty string.
                String id = JsonStrings.getTrimmedString(reminderJson, "id", "");
                reminderModel.setId(id);
                // course_completed is read as a double with 0.0 as fallback, separately from the
                // boolean isCourseCompleted that parseReminderModel already passed to
                // setCourseCompleted.
                reminderModel.setCourseCompleted(JsonStrings.optDouble(reminderJson, "course_completed", 0.0D));
                reminderArrayList.add(reminderModel);
            }

            return reminderArrayList;
        }

        /**
         * Same loop as parseReminderList, but each element goes through
         * parseReminderModelForAdherence, so timings arrive as time/taken pairs instead of plain
         * strings. parseAdherenceRecordTimeline uses it for each day's reminders, so both
         * notification-time blocks are mandatory there too.
         */
        @NotNull
        public final List<ReminderModelForAdherence> parseReminderAdherenceList(@NotNull JSONArray jsonArray) throws JSONException {
            List<ReminderModelForAdherence> reminderArrayList = new ArrayList();
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                JSONObject reminderJson = jsonArray.getJSONObject(i);
                ReminderModelForAdherence reminderModel = parseReminderModelForAdherence(reminderJson);
                // Missing or non-object notification blocks throw NullPointerException here
                // exactly as in parseReminderList.
                JSONObject notificationTimeJson = reminderJson.optJSONObject("medicineNotificationTime");
                Objects.requireNonNull(notificationTimeJson);
                reminderModel.setMedicineNotificationTime(parseMedicineNotificationTime(notificationTimeJson));
                notificationTimeJson = reminderJson.optJSONObject("stockNotificationTime");
                Objects.requireNonNull(notificationTimeJson);
                reminderModel.setStockNotificationTime(parseStockNotificationTime(notificationTimeJson));
                String id = JsonStrings.getTrimmedString(reminderJson, "id", "");
                reminderModel.setId(id);
                reminderModel.setCourseCompleted(JsonStrings.optDouble(reminderJson, "course_completed", 0.0D));
                reminderArrayList.add(reminderModel);
            }

            return reminderArrayList;
        }

        /**
         * Reads the contents array of a stock response: when contents is absent the result is an
         * empty list rather than an error, but when present it must be an array or getJSONArray
         * throws JSONException.
         */
        @NotNull
        public final List<StockDetailsModel> parseStockDetails(@NotNull JSONObject jsonObject) throws JSONException {
            List<StockDetailsModel> stockDetailsModelList = new ArrayList();
            if (jsonObject.has("contents")) {
                JSONArray jsonArray = jsonObject.getJSONArray("contents");
                int length = jsonArray.length();

                for(int i = 0; i < length; ++i) {
                    JSONObject stockJson = jsonArray.getJSONObject(i);
                    StockDetailsModel stockDetailsModel = new StockDetailsModel(null, null, null, null, null, null, 63, null);
                    // Each text field falls back to the empty string when its key is absent, so an
                    // element {"id":"7"} yields id "7" and "" for stock, name, formulation and
                    // image URL.
                    String value = JsonStrings.getTrimmedString(stockJson, "id", "");
                    stockDetailsModel.setId(value);
                    value = JsonStrings.getTrimmedString(stockJson, "current_stock", "");
                    stockDetailsModel.setCurrentStock(value);
                    value = JsonStrings.getTrimmedString(stockJson, "drug_name", "");
                    stockDetailsModel.setDrugName(value);
                    value = JsonStrings.getTrimmedString(stockJson, "formulation", "");
                    stockDetailsModel.setFormulation(value);
                    value = JsonStrings.getTrimmedString(stockJson, "image_url", "");
                    stockDetailsModel.setImageUrl(value);
                    // The stock notification block is mandatory per element, as in the reminder
                    // parsers.
                    JSONObject notificationTimeJson = stockJson.optJSONObject("stockNotificationTime");
                    Objects.requireNonNull(notificationTimeJson);
                    stockDetailsModel.setStockNotificationTime(parseStockNotificationTime(notificationTimeJson));
                    stockDetailsModelList.add(stockDetailsModel);
                }
            }

            return stockDetailsModelList;
        }

        /**
         * Chooses the loader by URI scheme: a scheme equal to the local_scheme string resource
         * goes to LocalImageLoader with the parsed Uri, any other scheme goes through
         * loadReminderImage, and a URL without a scheme, such as the bare path "pill.png", loads
         * nothing and leaves the view as it was.
         */
        public final void loadReminderIcon(@NotNull ReminderModel reminderModel, @NotNull ImageView iconImageView,
                                           @NotNull Resources resources, @NotNull Context context) {
            String url = reminderModel.getImageUrl();
            // The text check comes first, so an empty URL never reaches Uri.parse and nothing is
            // loaded.
            if (StringUtils.hasText(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // String.equals is case-sensitive, so a scheme that differs from the resource
                    // string only in letter case takes the remote branch.
                    if (scheme.equals(resources.getString(R.string.local_scheme))) {
                        LocalImageLoader.load(context, uri, iconImageView);
                    } else {
                        loadReminderImage(reminderModel, iconImageView, context);
                    }
                }
            }

        }

        /**
         * Maps each reminder id to the group of ids it duplicates, including itself:
         * {"id":"a","duplicate_ids":["b","c"]} gives the entry a -> [b, c, a], with the own id
         * appended last. A later element with the same id replaces the earlier entry, since
         * HashMap.put overwrites.
         */
        @NotNull
        public final Map<String, List<String>> parseDuplicateMedicines(@NotNull JSONArray jsonArray) throws JSONException {
            Map<String, List<String>> duplicateMedicineMap = new HashMap();
            int jsonArraySize = jsonArray.length();

            for(int i = 0; i < jsonArraySize; ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = JsonStrings.getTrimmedString(jsonObject, "id", "");
                JSONArray idArrays = jsonObject.optJSONArray("duplicate_ids");
                List<String> idArraysList = new ArrayList();
                int idCount = idArrays.length();

                for(int j = 0; j < idCount; ++j) {
                    // getString coerces non-string elements, so a numeric duplicate id 12 is
                    // stored as "12".
                    String duplicateId = idArrays.getString(j);
                    idArraysList.add(duplicateId);
                }

                // Appending the own id after its duplicates means every group list has at least
                // one entry.
                idArraysList.add(id);
                duplicateMedicineMap.put(id, idArraysList);
            }

            return duplicateMedicineMap;
        }

        /**
         * Unwraps contents and fills the model from three arrays: data is required and
         * requireNonNull throws when it is absent, while missed_medicines and duplicate_medicines
         * are optional and leave the model's defaults when missing. Without contents the freshly
         * built model is returned unchanged.
         */
        @NotNull
        public final ReminderListModel parseReminderListModel(@NotNull JSONObject jsonObject) throws JSONException {
            ReminderListModel reminderListModel = new ReminderListModel(null, null, null, 7, null);
            if (jsonObject.has("contents")) {
                // Here contents must be an object, whereas parseStockDetails and
                // parseAdherenceRecordTimeline expect contents to be an array.
                JSONObject contents = jsonObject.getJSONObject("contents");
                JSONArray jsonArray = contents.optJSONArray("data");
                Objects.requireNonNull(jsonArray);
                reminderListModel.setReminderModelList(parseReminderList(jsonArray));
                jsonArray = contents.optJSONArray("missed_medicines");
                // optJSONArray gives null when the key is missing or not an array, and the setter
                // is then skipped.
                if (jsonArray != null) {
                    reminderListModel.setMissed_medicines(parseMissedMedicines(jsonArray));
                }
                jsonArray = contents.optJSONArray("duplicate_medicines");
                if (jsonArray != null) {
                    reminderListModel.setDuplicateMedicines(parseDuplicateMedicines(jsonArray));
                }
            }

            return reminderListModel;
        }

        /**
         * Builds the final address from the reminder's stored URL and drug name via
         * AppUtils.buildUrl and hands it to loadImage; nothing happens when the stored URL has no
         * text. loadReminderIcon reaches this for every non-local scheme.
         */
        public final void loadReminderImage(ReminderModel reminderModel, ImageView image, Context context) {
            String url = reminderModel.getImageUrl();
            String drugName = reminderModel.getDrugName();
            if (StringUtils.hasText(url)) {
                String bannerUrl = AppUtils.buildUrl(context, url, drugName);
                loadImage(bannerUrl, image);
            }

        }

        /**
         * Returns parseMedicineDrug applied to contents, or a default-constructed
         * MedicineDrugModel when contents is absent; contents must be an object when present or
         * getJSONObject throws.
         */
        @NotNull
        public final MedicineDrugModel parseMedicineDrugResponse(@NotNull JSONObject jsonObject) throws JSONException {
            MedicineDrugModel medicineDrugModel = new MedicineDrugModel(null, null, 3, null);
            if (jsonObject.has("contents")) {
                JSONObject contents = jsonObject.getJSONObject("contents");
                medicineDrugModel = parseMedicineDrug(contents);
            }

            return medicineDrugModel;
        }

        /**
         * Reads the morning, noon and evening entries of a dosage's take object, passing null as
         * the fallback for each absent key.
         */
        @NotNull
        public final TakeModel parseTake(@NotNull JSONObject jsonObject) throws JSONException {
            TakeModel takeModel = new TakeModel(null, null, null, 7, null);
            takeModel.setEvening(JsonStrings.getNonNullString(jsonObject, "evening", null));
            takeModel.setMorning(JsonStrings.getNonNullString(jsonObject, "morning", null));
            takeModel.setNoon(JsonStrings.getNonNullString(jsonObject, "noon", null));
            return takeModel;
        }

        /**
         * Converts each element with getInt, which accepts numeric strings such as "3" and throws
         * JSONException for values that cannot be read as numbers, aborting the whole list.
         */
        @NotNull
        public final List<Integer> parseScheduleDays(@NotNull JSONArray jsonArray) throws JSONException {
            List<Integer> integerArrayList = new ArrayList();
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                integerArrayList.add(jsonArray.getInt(i));
            }

            return integerArrayList;
        }

        // True when the date lies in the future or is today.
        public final boolean isDateUpcoming(@NotNull String dateString) {
            // parseIsoDateUtc yields epoch milliseconds compared against the current clock; when
            // that test fails, the same string is parsed again for the isToday check, so a moment
            // earlier today still counts.
            DateUtils4 dateUtils = DateUtils4.INSTANCE;
            return dateUtils.parseIsoDateUtc(dateString) > (new Date()).getTime() ||
                    dateUtils.isToday(dateUtils.parseIsoDateUtc(dateString));
        }

        /**
         * Copies each element as text in order; getString coerces numbers, so [8, "20:00"] becomes
         * ["8", "20:00"].
         */
        @NotNull
        public final List<String> parseStringList(@NotNull JSONArray jsonArray) throws JSONException {
            List<String> stringList = new ArrayList();
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                String item = jsonArray.getString(i);
                stringList.add(item);
            }

            return stringList;
        }

        /**
         * Fills six text fields with a null fallback, then requires a take object: getJSONObject
         * throws JSONException when take is missing, which also aborts the enclosing prescription
         * parse in parseMedicineDrug.
         */
        @NotNull
        public final DosageModel parseDosage(@NotNull JSONObject jsonObject) throws JSONException {
            DosageModel dosageModel = new DosageModel(null, null, null, null, null, null, null, 127, null);
            dosageModel.setQuantity(JsonStrings.getNonNullString(jsonObject, "quantity", null));
            dosageModel.setMeasurement(JsonStrings.getNonNullString(jsonObject, "measurement", null));
            dosageModel.setRoute(JsonStrings.getNonNullString(jsonObject, "route", null));
            dosageModel.setManual_timing(JsonStrings.getNonNullString(jsonObject, "manual_timing", null));
            dosageModel.setFrequency(JsonStrings.getNonNullString(jsonObject, "frequency", null));
            dosageModel.setRemark(JsonStrings.getNonNullString(jsonObject, "remark", null));
            JSONObject takeObject = jsonObject.getJSONObject("take");
            dosageModel.setTake(parseTake(takeObject));
            return dosageModel;
        }

        /**
         * Turns each element into a Timings pair; a missing time becomes "" and a missing taken
         * flag false, so {"time":"08:00"} yields Timings("08:00", false).
         */
        @NotNull
        public final List<Timings> parseTimings(@NotNull JSONArray jsonArray) throws JSONException {
            List<Timings> timings = new ArrayList();
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String time = JsonStrings.getTrimmedString(jsonObject, "time", "");
                boolean isTaken = JsonStrings.optBoolean(jsonObject, "taken", false);
                timings.add(new Timings(time, isTaken));
            }

            return timings;
        }

        /**
         * Builds the prescription list and consult note from one contents object, with each
         * prescription element required to carry a dosage object. consult_note is examined only
         * inside the prescription branch, so a response without prescription yields the default
         * model whatever else it contains.
         */
        @NotNull
        public final MedicineDrugModel parseMedicineDrug(@NotNull JSONObject jsonObject) throws JSONException {
            MedicineDrugModel medicineDrugModel = new MedicineDrugModel(null, null, 3, null);
            if (jsonObject.has("prescription")) {
                JSONArray jsonArray = jsonObject.getJSONArray("prescription");
                List<PrescriptionModel> prescriptionArrayList = new ArrayList();
                int length = jsonArray.length();

                for(int i = 0; i < length; ++i) {
                    JSONObject prescriptionObject = jsonArray.getJSONObject(i);
                    PrescriptionModel prescriptionModel = new PrescriptionModel(null, null, null, null, null, null, null, 127, null);
                    // Prescription text fields fall back to the empty string, unlike the null
                    // fallback used for dosage and consult-note fields.
                    String value = JsonStrings.getNonNullString(prescriptionObject, "name", "");
                    prescriptionModel.setName(value);
                    value = JsonStrings.getNonNullString(prescriptionObject, "formulation", "");
                    prescriptionModel.setFormulation(value);
                    value = JsonStrings.getNonNullString(prescriptionObject, "strength", "");
                    prescriptionModel.setStrength(value);
                    value = JsonStrings.getNonNullString(prescriptionObject, "strength_type", "");
                    prescriptionModel.setStrength_type(value);
                    value = JsonStrings.getNonNullString(prescriptionObject, "duration", "");
                    prescriptionModel.setDuration(value);
                    value = JsonStrings.getNonNullString(prescriptionObject, "duration_type", "");
                    prescriptionModel.setDuration_type(value);
                    // dosage is mandatory; getJSONObject throws when it is missing and the whole
                    // prescription list is lost.
                    JSONObject dosageObject = prescriptionObject.getJSONObject("dosage");
                    prescriptionModel.setDosage(parseDosage(dosageObject));
                    prescriptionArrayList.add(prescriptionModel);
                }

                medicineDrugModel.setPrescription(prescriptionArrayList);
                if (jsonObject.has("consult_note")) {
                    JSONObject consultNoteObject = jsonObject.getJSONObject("consult_note");
                    ConsultNodeModel consultNodeModel = new ConsultNodeModel(null, null, null, null, null, null, 63, null);
                    // Consult-note fields use null as their fallback, so absent keys are passed to
                    // the setters as whatever getNonNullString returns for null.
                    consultNodeModel.setConsultation_date(JsonStrings.getNonNullString(consultNoteObject, "consultation_date",
                            null));
                    consultNodeModel.setConsultation_number(JsonStrings.getNonNullString(consultNoteObject,
                            "consultation_number", null));
                    consultNodeModel.setConsultation_type(JsonStrings.getNonNullString(consultNoteObject,
                            "consultation_type", null));
                    consultNodeModel.setFollow_up_appointment(JsonStrings.getNonNullString(consultNoteObject,
                            "follow_up_appointment", null));
                    consultNodeModel.setComments(JsonStrings.getNonNullString(consultNoteObject, "comments", null));
                    JSONArray notesArray;
                    if (consultNoteObject.has("consultation_notes")) {
                        // getJSONArray throws JSONException when consultation_notes is present but
                        // not an array.
                        notesArray = consultNoteObject.getJSONArray("consultation_notes");
                        // The collected notes are not stored on the model.
                        List consultation_notes = new ArrayList();
                        int notesArrayLenght = notesArray.length();

                        for(int i = 0; i < notesArrayLenght; ++i) {
                            String note = notesArray.getString(i);
                            consultation_notes.add(note);
                        }
                    }

                    // The note is attached only after all its fields are set.
                    medicineDrugModel.setConsult_note(consultNodeModel);
                }
            }

            return medicineDrugModel;
        }

        /**
         * Maps one reminder object field by field, with "" for absent text keys and 0 or false for
         * absent numbers and flags. schedule_intervals is required through getJSONObject, while
         * schedule_days and timings are read with optJSONArray and handed to parseScheduleDays and
         * parseStringList. The percentage key, when present, sets an error-code string; without it
         * the error code is left as constructed.
         */
        @NotNull
        public final ReminderModel parseReminderModel(@NotNull JSONObject jsonObject) throws JSONException {
            ReminderModel reminderModel = new ReminderModel();
            String value = JsonStrings.getTrimmedString(jsonObject, "drug_name", "");
            reminderModel.setDrugName(value);
            value = JsonStrings.getTrimmedString(jsonObject, "formulation", "");
            reminderModel.setFormulation(value);
            value = JsonStrings.getTrimmedString(jsonObject, "strength", "");
            reminderModel.setStrength(value);
            value = JsonStrings.getTrimmedString(jsonObject, "strength_type", "");
            reminderModel.setStrengthType(value);
            // taken starts true and only flips to false inside the percentage branch, so it has no
            // effect when percentage is absent.
            boolean taken = true;
            reminderModel.setDuration(JsonStrings.optInt(jsonObject, "duration", 0));
            value = JsonStrings.getTrimmedString(jsonObject, "duration_type", "");
            reminderModel.setDurationType(value);
            value = JsonStrings.getTrimmedString(jsonObject, "medication_start_date", "");
            reminderModel.setMedicationStartDate(value);
            value = JsonStrings.getTrimmedString(jsonObject, "medication_end_date", "");
            reminderModel.setMedicationEndDate(value);
            JSONArray jsonArray = jsonObject.optJSONArray("schedule_days");
            reminderModel.setScheduleDays(parseScheduleDays(jsonArray));
            JSONObject jsonObject1 = jsonObject.getJSONObject("schedule_intervals");
            reminderModel.setScheduleIntervals(parseScheduleInterval(jsonObject1));
            value = JsonStrings.getTrimmedString(jsonObject, "quantity", "");
            reminderModel.setQuantity(value);
            value = JsonStrings.getTrimmedString(jsonObject, "note", "");
            reminderModel.setNote(value);
            jsonArray = jsonObject.optJSONArray("timings");
            reminderModel.setTimings(parseStringList(jsonArray));
            value = JsonStrings.getTrimmedString(jsonObject, "image_url", "");
            reminderModel.setImageUrl(value);
            value = JsonStrings.getTrimmedString(jsonObject, "drug_id", "");
            reminderModel.setDrugId(value);
            reminderModel.setCurrentStock(JsonStrings.optInt(jsonObject, "current_stock", 0));
            reminderModel.setNotificationActive(JsonStrings.optBoolean(jsonObject, "isNotificationActive", false));
            reminderModel.setCourseActive(JsonStrings.optBoolean(jsonObject, "isCourseActive", false));
            reminderModel.setCourseCompleted(JsonStrings.optBoolean(jsonObject, "isCourseCompleted", false));
            reminderModel.setCourseExpired(JsonStrings.optBoolean(jsonObject, "isCourseExpired", false));
            if (jsonObject.has("percentage")) {
                // Exact double comparison: a JSON value of 1 reads as 1.0 and counts as taken,
                // while 0.99 or 0.5 gives "medicine not taken".
                if (JsonStrings.optDouble(jsonObject, "percentage", 0.0D) != 1.0D) {
                    taken = false;
                }

                if (taken) {
                    reminderModel.setErrorCode("medicine taken");
                } else {
                    reminderModel.setErrorCode("medicine not taken");
                }
            }

            return reminderModel;
        }

        /**
         * Same field mapping as parseReminderModel except that duration_type is not read and
         * timings come from timing_adherence through parseTimings, giving time/taken pairs instead
         * of plain strings. The percentage rule matches: only exactly 1.0 marks the medicine as
         * taken.
         */
        @NotNull
        public final ReminderModelForAdherence parseReminderModelForAdherence(@NotNull JSONObject jsonObject) throws JSONException {
            ReminderModelForAdherence reminderModel = new ReminderModelForAdherence(null, null, null, null, 0, null, null, null, null, null, null, null, null, null, 0, false, false, false, null, null, null, 0.0D, false, null, false, 33554431, null);
            String value = JsonStrings.getTrimmedString(jsonObject, "drug_name", "");
            reminderModel.setDrugName(value);
            value = JsonStrings.getTrimmedString(jsonObject, "formulation", "");
            reminderModel.setFormulation(value);
            value = JsonStrings.getTrimmedString(jsonObject, "strength", "");
            reminderModel.setStrength(value);
            value = JsonStrings.getTrimmedString(jsonObject, "strength_type", "");
            reminderModel.setStrengthType(value);
            reminderModel.setDuration(JsonStrings.optInt(jsonObject, "duration", 0));
            value = JsonStrings.getTrimmedString(jsonObject, "medication_start_date", "");
            reminderModel.setMedicationStartDate(value);
            value = JsonStrings.getTrimmedString(jsonObject, "medication_end_date", "");
            reminderModel.setMedicationEndDate(value);
            JSONArray jsonArray = jsonObject.optJSONArray("schedule_days");
            reminderModel.setScheduleDays(parseScheduleDays(jsonArray));
            JSONObject jsonObject1 = jsonObject.getJSONObject("schedule_intervals");
            reminderModel.setScheduleIntervals(parseScheduleInterval(jsonObject1));
            value = JsonStrings.getTrimmedString(jsonObject, "quantity", "");
            reminderModel.setQuantity(value);
            value = JsonStrings.getTrimmedString(jsonObject, "note", "");
            reminderModel.setNote(value);
            // timing_adherence replaces the timings key used by parseReminderModel; each entry
            // must be an object with time and taken.
            jsonArray = jsonObject.optJSONArray("timing_adherence");
            reminderModel.setTimings(parseTimings(jsonArray));
            value = JsonStrings.getTrimmedString(jsonObject, "image_url", "");
            reminderModel.setImageUrl(value);
            value = JsonStrings.getTrimmedString(jsonObject, "drug_id", "");
            reminderModel.setDrugId(value);
            reminderModel.setCurrentStock(JsonStrings.optInt(jsonObject, "current_stock", 0));
            reminderModel.setNotificationActive(JsonStrings.optBoolean(jsonObject, "isNotificationActive", false));
            reminderModel.setCourseActive(JsonStrings.optBoolean(jsonObject, "isCourseActive", false));
            reminderModel.setCourseCompleted(JsonStrings.optBoolean(jsonObject, "isCourseCompleted", false));
            reminderModel.setCourseExpired(JsonStrings.optBoolean(jsonObject, "isCourseExpired", false));
            if (jsonObject.has("percentage")) {
                boolean taken = JsonStrings.optDouble(jsonObject, "percentage", 0.0D) == 1.0D;
                if (taken) {
                    reminderModel.setErrorCode("medicine taken");
                } else {
                    reminderModel.setErrorCode("medicine not taken");
                }
            }

            return reminderModel;
        }

        /**
         * Reads the interval count every, 0 when absent, and its time text, "" when absent.
         */
        @NotNull
        public final ScheduleIntervalModel parseScheduleInterval(@NotNull JSONObject jsonObject) throws JSONException {
            ScheduleIntervalModel scheduleIntervalModel = new ScheduleIntervalModel(0, null, 3, null);
            scheduleIntervalModel.setEvery(JsonStrings.optInt(jsonObject, "every", 0));
            String time = JsonStrings.getTrimmedString(jsonObject, "time", "");
            scheduleIntervalModel.setTime(time);
            return scheduleIntervalModel;
        }

        /**
         * Reads three integer counts under fixed capitalised keys, each 0 when absent; keys are
         * case-sensitive, so a lowercase "message" key is ignored and the count stays 0.
         */
        @NotNull
        public final MedicineNotificationTime parseMedicineNotificationTime(@NotNull JSONObject jsonObject) throws JSONException {
            MedicineNotificationTime medicineNotificationTime = new MedicineNotificationTime(0, 0, 0, 7, null);
            medicineNotificationTime.setWhatsApp(JsonStrings.optInt(jsonObject, "WhatsApp", 0));
            medicineNotificationTime.setMessage(JsonStrings.optInt(jsonObject, "Message", 0));
            medicineNotificationTime.setJhhApp(JsonStrings.optInt(jsonObject, "JHHAPP", 0));
            return medicineNotificationTime;
        }

        /**
         * Same three keys and defaults as parseMedicineNotificationTime, stored in the
         * stock-notification model; both the reminder parsers and parseStockDetails rely on it.
         */
        @NotNull
        public final StockNotificationTime parseStockNotificationTime(@NotNull JSONObject jsonObject) throws JSONException {
            StockNotificationTime stockNotificationTime = new StockNotificationTime(0, 0, 0, 7, null);
            stockNotificationTime.setWhatsApp(JsonStrings.optInt(jsonObject, "WhatsApp", 0));
            stockNotificationTime.setMessage(JsonStrings.optInt(jsonObject, "Message", 0));
            stockNotificationTime.setJhhApp(JsonStrings.optInt(jsonObject, "JHHAPP", 0));
            return stockNotificationTime;
        }

        /**
         * Builds one AdherenceRecordModel per day entry in the contents array, then wraps the list
         * in the timeline model; with no contents key the wrapper holds an empty list. Each day's
         * reminders array is optional and, when present, parsed with parseReminderAdherenceList.
         */
        @NotNull
        public final AdherenceRecordForTimelineListModel parseAdherenceRecordTimeline(@NotNull JSONObject jsonObject) throws JSONException {
            List adherenceRecords = new ArrayList();
            JSONArray contentsArray;
            if (jsonObject.has("contents")) {
                contentsArray = jsonObject.getJSONArray("contents");
                int jsonObjlenght = contentsArray.length();

                for(int i = 0; i < jsonObjlenght; ++i) {
                    JSONObject jsonObj = contentsArray.getJSONObject(i);
                    AdherenceRecordModel adherenceRecordModel = new AdherenceRecordModel(null, false, 0.0D, null, 15, null);
                    // An absent date becomes "", an absent prescribed flag false and an absent
                    // percentage 0.0, so a day entry {} still yields a record.
                    String date = JsonStrings.getTrimmedString(jsonObj, "date", "");
                    adherenceRecordModel.setDate(date);
                    adherenceRecordModel.setMedicinePrescribed(JsonStrings.optBoolean(jsonObj, "isMedicinePrescribed", false));
                    adherenceRecordModel.setPercentage(JsonStrings.optDouble(jsonObj, "percentage", 0.0D));
                    JSONArray jsonArray;
                    if (jsonObj.has("reminders")) {
                        jsonArray = jsonObj.getJSONArray("reminders");
                        adherenceRecordModel.setReminders(parseReminderAdherenceList(jsonArray));
                    }

                    adherenceRecords.add(adherenceRecordModel);
                }
            }

            AdherenceRecordForTimelineListModel model = new AdherenceRecordForTimelineListModel(adherenceRecords);
            return model;
        }

        /**
         * Each result takes display_name and formulation_type only when the key exists, otherwise
         * "", reading them with getString directly rather than through the JsonStrings helpers
         * used elsewhere; an element that is not an object throws JSONException.
         */
        @NotNull
        public final List<MedicineSearchResultModel> parseMedicineSearchResults(@NotNull JSONArray jsonArray) throws JSONException {
            List medicineSearchResultModels = new ArrayList();
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String formulationType = "";
                String displayName = "";
                if (jsonObject.has("display_name")) {
                    displayName = jsonObject.getString("display_name");
                }

                if (jsonObject.has("formulation_type")) {
                    formulationType = jsonObject.getString("formulation_type");
                }

                medicineSearchResultModels.add(new MedicineSearchResultModel(displayName, formulationType));
            }

            return medicineSearchResultModels;
        }

        /**
         * Does nothing for an empty URL or a null view; otherwise it cancels any display still
         * pending on that view before starting the new one, so an earlier request for the same
         * view cannot finish later and overwrite this image. The listener passed ignores every
         * outcome.
         */
        public final void loadImage(String imageUrl, ImageView image) {
            if (StringUtils.hasText(imageUrl) && image != null) {
                ImageLoaderHelper.cancelDisplay(image);
                ImageLoaderHelper.display(imageUrl, image, 13, new ImageLoadListener());
            }

        }

        /**
         * Maps 0..6 to localized short weekday names with Sunday at 0, so 3 gives the string for
         * "Wed"; any other value, such as 7 or -1, returns "" rather than throwing.
         */
        @NotNull
        public final String getDayName(int day) {
            String dayName;

            switch (day) {
                case 0:
                    dayName = LocalizedStrings.getInstance().getString("Sun");
                    break;
                case 1:
                    dayName = LocalizedStrings.getInstance().getString("Mon");
                    break;
                case 2:
                    dayName = LocalizedStrings.getInstance().getString("Tue");
                    break;
                case 3:
                    dayName = LocalizedStrings.getInstance().getString("Wed");
                    break;
                case 4:
                    dayName = LocalizedStrings.getInstance().getString("Thu");
                    break;
                case 5:
                    dayName = LocalizedStrings.getInstance().getString("Fri");
                    break;
                case 6:
                    dayName = LocalizedStrings.getInstance().getString("Sat");
                    break;
                default:
                    dayName = "";
                    break;
            }

            return dayName;
        }

        /**
         * Pairs each reminder id with its list of missed timing texts; the id falls back to "" and
         * the timings array is read with optJSONArray and handed to parseStringList.
         */
        @NotNull
        public final List<MissedMedicines> parseMissedMedicines(@NotNull JSONArray jsonArray) throws JSONException {
            List<MissedMedicines> missedMedicinesArrayList = new ArrayList();
            int jsonArraySize = jsonArray.length();

            for(int i = 0; i < jsonArraySize; ++i) {
                MissedMedicines missedMedicines = new MissedMedicines(null, null, 3, null);
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = JsonStrings.getTrimmedString(jsonObject, "id", "");
                missedMedicines.setId(id);
                JSONArray timings = jsonObject.optJSONArray("timings");
                missedMedicines.setTimings(parseStringList(timings));
                missedMedicinesArrayList.add(missedMedicines);
            }

            return missedMedicinesArrayList;
        }
    }

    /**
     * The single shared instance; both Java callers and the static forwarders below go through it.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    // Static entry points for the Kotlin screens, which call these on the class (Kotlin cannot
    // reach a Java field named Companion).
    public static boolean isDateUpcoming(@NotNull String dateString) {
        // Returns the Companion result unchanged.
        return Companion.isDateUpcoming(dateString);
    }

    @NotNull
    public static String getDayName(int day) {
        return Companion.getDayName(day);
    }

    /**
     * Forwards unchanged, so any JSONException from the Companion method propagates to the caller.
     */
    @NotNull
    public static List<MedicineSearchResultModel> parseMedicineSearchResults(@NotNull JSONArray jsonArray) throws JSONException {
        return Companion.parseMedicineSearchResults(jsonArray);
    }
}
