/*
 * Turns JSON responses from the consultation and health-record service into model objects, with
 * every parser living on the nested Companion that callers reach through the static Companion
 * field. The methods take either a whole response object, looking inside its contents, status,
 * message or data keys, or a piece of JSON text that they parse themselves, returning a default
 * model or empty list when that text is empty. parseConsultationData is the hub: it reads each
 * nested section as text and hands it to the matching parse method. Record lists flow parseRecords
 * → parseRecordList → fillRecordBo → parsePages, with pages filtered and then sorted by
 * PageBoComparator. Many methods rethrow any failure unchanged through sneakyThrow, while
 * parsePages and parseRecordList catch JSON errors and keep what they already built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.mycareteam.model.DoctorDataModel;
import com.hh.healthhub.myconsult.model.AppointmentDocumentForDoctorModel;
import com.hh.healthhub.myconsult.model.AppointmentFollowUpRecordsModel;
import com.hh.healthhub.myconsult.model.AppointmentStatusModel;
import com.hh.healthhub.myconsult.model.ConsentModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.CowinDetailsModel;
import com.hh.healthhub.myconsult.model.FeedbackModel;
import com.hh.healthhub.myconsult.model.HealthPatriDetailsModel;
import com.hh.healthhub.myconsult.model.HospitalDetailsModel;
import com.hh.healthhub.myconsult.model.ImageDetailsModel;
import com.hh.healthhub.myconsult.model.PageBo;
import com.hh.healthhub.myconsult.model.PagesModel;
import com.hh.healthhub.myconsult.model.PatientDetailsModel;
import com.hh.healthhub.myconsult.model.PrescriptionsModel;
import com.hh.healthhub.myconsult.model.RecordBo;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myconsult.model.ReportFollowUpImageModel;
import com.hh.healthhub.myconsult.model.VaccinationDetailModel;
import com.hh.healthhub.myconsult.model.VideoDetails;
import com.hh.healthhub.myconsult.model.VideoEndCallDetails;
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; all parsing happens on Companion, so calls can come in any order and
 * from any caller holding the shared instance.
 */
public final class HealthHubResponseParser {
    /**
     * The single shared instance, built through the marker constructor, which only delegates to
     * the no-argument one.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Has no fields; each method works from its arguments plus the static helpers JsonUtils,
     * HealthDateFormatter and StringUtils, so one instance serves every caller.
     */
    public static final class Companion {
        /**
         * Reads the record list under contents, preferring appointment_document_for_doctor over
         * prescriptions when both keys exist. contents must be a JSON object and the chosen key a
         * JSON array, because optJSONObject and optJSONArray give null for a wrong type and
         * checkNotNull then fails; no catch here, so that failure reaches the caller.
         */
        @NotNull
        public final List<RecordModel> parseRecords(@NotNull JSONObject jsonObject) {
            // Starts empty so that a response without contents, or without either list key, still
            // returns a non-null list.
            List<RecordModel> records = new ArrayList<>();
            if (jsonObject.has("contents")) {
                JSONObject contents = jsonObject.optJSONObject("contents");
                Intrinsics.checkNotNull(contents);
                JSONArray array;
                if (contents.has("appointment_document_for_doctor")) {
                    array = contents.optJSONArray("appointment_document_for_doctor");
                    Intrinsics.checkNotNull(array);
                } else {
                    // Neither list key is present: stop early with the empty list instead of
                    // calling parseRecordList.
                    if (!contents.has("prescriptions")) {
                        return records;
                    }
                    array = contents.optJSONArray("prescriptions");
                    Intrinsics.checkNotNull(array);
                }
                // The empty list is replaced by whatever parseRecordList built, which may itself
                // be empty if no element had usable image_details.
                records = parseRecordList(array);
            }
            return records;
        }

        /**
         * Fills a VideoDetails from contents.start_consult_detail, each field read with an empty,
         * 0 or false default; if contents or start_consult_detail is missing, the default-built
         * object comes back unchanged. contents must be an object when present or checkNotNull
         * fails.
         */
        @NotNull
        public final VideoDetails parseVideoDetails(@NotNull JSONObject jsonObject) {
            try {
                VideoDetails details = new VideoDetails(0, null, null, null, null, null, null, null, null, null, false,
                        2047, null);
                if (jsonObject.has("contents")) {
                    JSONObject contents = jsonObject.optJSONObject("contents");
                    Intrinsics.checkNotNull(contents);
                    if (contents.has("start_consult_detail")) {
                        // getJSONObject, unlike optJSONObject, throws when start_consult_detail is
                        // not an object; that exception is rethrown unchanged by the catch below.
                        JSONObject consultDetails = contents.getJSONObject("start_consult_detail");
                        details.setCallType(JsonUtils.getJsonValidateInt(consultDetails, "appointment_id", 0));
                        details.setOrderId(JsonUtils.getJsonValidateString(consultDetails, "order_id", ""));
                        details.setJwtToken(JsonUtils.getJsonValidateString(consultDetails, "jwt_token", ""));
                        details.setLorlaniaId(JsonUtils.getJsonValidateString(consultDetails, "lorlania_room_id", ""));
                        details.setLorlaniaRoomName(
                                JsonUtils.getJsonValidateString(consultDetails, "lorlania_room_name", ""));
                        details.setLorlaniaConferenceToken(
                                JsonUtils.getJsonValidateString(consultDetails, "lorlania_conference_token", ""));
                        details.setRoomPin(JsonUtils.getJsonValidateString(consultDetails, "partner_token", ""));
                        details.setCallerId(JsonUtils.getJsonValidateString(consultDetails, "caller_id", ""));
                        details.setCallInstructions(
                                JsonUtils.getJsonValidateString(consultDetails, "call_joining_instructions_text", ""));
                        details.setRecording(JsonUtils.getJsonValidateBoolean(consultDetails,
                                "show_call_joining_instructions_to_patient", false));
                    }
                }
                return details;
            } catch (Throwable thrown) {
                // sneakyThrow throws every time, so this outer throw never completes; it is there
                // only so the method needs no return after it, and checked JSON exceptions leave
                // without being declared.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Takes the vaccination_details value as JSON text; an empty string yields a blank
         * VaccinationDetailModel, while non-empty text that is not a JSON object makes the
         * JSONObject constructor throw, and that is rethrown.
         */
        public final VaccinationDetailModel parseVaccinationDetails(String value) {
            try {
                VaccinationDetailModel model = new VaccinationDetailModel();
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    model.setNextDoseDatetime(JsonUtils.getJsonValidateString(jsonObject, "next_dose_datetime", ""));
                    model.setLocation(
                            JsonUtils.getJsonValidateString(jsonObject, "center_location_details", ""));
                    model.setVaccinationDate(JsonUtils.getJsonValidateString(jsonObject, "vaccinnated_date", ""));
                    // is_last_dose decides completion, with false passed as the fallback when the
                    // key is absent.
                    model.setCompleted(JsonUtils.getJsonValidateBoolean(jsonObject, "is_last_dose", false));
                    model.setBatchNumber(JsonUtils.getJsonValidateString(jsonObject, "vaccine_batch_number", ""));
                    model.setVaccineName(JsonUtils.getJsonValidateString(jsonObject, "vaccine_name", ""));
                    model.setDiseaseName(JsonUtils.getJsonValidateString(jsonObject, "disease_name", ""));
                    model.setManufacturer(JsonUtils.getJsonValidateString(jsonObject, "manufacturer", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /** Returns the message of a successful response, or of a response without a status. */
        @NotNull
        public final String extractMessage(@NotNull JSONObject jsonObject) {
            // Example: {"status":"error","message":"Slot taken"} returns "", since only a success
            // status releases the message; {"message":"Slot taken"} with no status key returns
            // "Slot taken"; a response with neither key returns "".
            try {
                String message = "";
                if (jsonObject.has("status")) {
                    String status = JsonUtils.getJsonValidateString(jsonObject, "status", "");
                    // An empty or non-success status leaves message as "" even when a message key
                    // exists.
                    if (StringUtils.isNotEmpty(status) && status.equals("success") && jsonObject.has("message")) {
                        message = JsonUtils.getJsonValidateStringNullCheck(jsonObject, "message", "");
                    }
                } else if (jsonObject.has("message")) {
                    message = JsonUtils.getJsonValidateStringNullCheck(jsonObject, "message", "");
                }
                return message;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Builds PageBo items from a pages array and returns them sorted by position. Every key is
         * read with get, which in org.json throws JSONException for a missing key; that exception
         * ends the loop at the faulty page, and the pages collected before it are still sorted and
         * returned. A null from parseIstDate fails checkNotNull, which is not caught here and goes
         * to the caller.
         */
        public final List<PageBo> parsePages(JSONArray array, int fileType) {
            ArrayList<PageBo> pages = new ArrayList<>();
            try {
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    // A non-object element makes getJSONObject throw JSONException, which also
                    // ends the loop through the catch below.
                    JSONObject jsonObject = array.getJSONObject(index);
                    PageBo page = new PageBo();
                    page.setRecordId(JsonUtils.validateInteger(jsonObject.get("record_id"), 0));
                    page.setId(JsonUtils.validateInteger(jsonObject.get("id"), 0));
                    page.setContentType(JsonUtils.validateInteger(jsonObject.get("content_type"), 0));
                    page.setFileType(JsonUtils.validateInteger(jsonObject.get("file_type"), 0));
                    page.setOriginalFilePath(JsonUtils.validateString(jsonObject.get("original_file_path"), ""));
                    page.setThumbnailFilePath(JsonUtils.validateString(jsonObject.get("thumbnail_file_path"), ""));
                    page.setPreviewFilePath(JsonUtils.validateString(jsonObject.get("preview_file_path"), ""));
                    page.setPosition(JsonUtils.validateInteger(jsonObject.get("position"), 0));
                    page.setStatusId(JsonUtils.validateInteger(jsonObject.get("status_id"), 0));
                    page.setReferenceIdToken(JsonUtils.validateString(jsonObject.get("reference_id_token"), ""));
                    // Dates are stored as epoch milliseconds via getTime; an empty created_at or
                    // updated_at reaches parseIstDate as "" and must still yield a date.
                    Date createdAt = HealthDateFormatter.parseIstDate(JsonUtils.validateString(jsonObject.get("created_at"), ""));
                    Intrinsics.checkNotNull(createdAt);
                    page.setCreatedAt(createdAt.getTime());
                    Date updatedAt = HealthDateFormatter.parseIstDate(JsonUtils.validateString(jsonObject.get("updated_at"), ""));
                    Intrinsics.checkNotNull(updatedAt);
                    page.setUpdatedAt(updatedAt.getTime());
                    // For file type 2 the page at position 0 is left out
                    Integer position;
                    // Example: fileType 2 with pages at positions 0, 2 and 1 keeps only the pages
                    // at 2 and 1; a page whose position is null is kept; any other fileType keeps
                    // every page.
                    if (fileType != 2 || (position = page.getPosition()) == null || position.intValue() != 0) {
                        pages.add(page);
                    }
                }
            } catch (JSONException e) {
                // Only JSONException is caught; the partly built list still goes through the sort
                // and is returned.
                AppLogger.logException(e);
            }
            // Zero or one page needs no sorting; for the example above the result reads positions
            // 1, 2. compareValues puts null positions before any number.
            if (pages.size() > 1) {
                kotlin.collections.CollectionsKt.sortWith(pages, new PageBoComparator<>());
            }
            return pages;
        }

        /**
         * Copies one image_details object into the given RecordBo and returns that same instance.
         * The keys read with get (image_path, original_file_path, thumbnail_file_path, title,
         * description, category_id, id, status_id, created_at, updated_at, uploaded_on) must be
         * present, or org.json throws JSONException to the caller; read_status, the four integers
         * in the try block and the partner id are optional.
         */
        @NotNull
        public final RecordBo fillRecordBo(@NotNull JSONObject ob, @NotNull RecordBo recordBo) throws Exception {
            recordBo.setImagePath(JsonUtils.validateString(ob.get("image_path"), ""));
            recordBo.setOriginalFilePath(JsonUtils.validateString(ob.get("original_file_path"), ""));
            recordBo.setThumbnailFilePath(JsonUtils.validateString(ob.get("thumbnail_file_path"), ""));
            recordBo.setTitle(JsonUtils.validateString(ob.get("title"), ""));
            recordBo.setSummary(JsonUtils.validateString(ob.get("description"), ""));
            recordBo.setTypeCode(JsonUtils.validateInteger(ob.get("category_id"), 0));
            // RecordBo keeps id as a long, so the integer is widened; description fills summary
            // and category_id fills typeCode.
            recordBo.id = (long) JsonUtils.validateInteger(ob.get("id"), 0);
            // status_id is passed 1, not 0, as its fallback.
            recordBo.setStatus(JsonUtils.validateInteger(ob.get("status_id"), 1));
            // read_status is only written when the key exists, so otherwise the RecordBo keeps
            // whatever value it already had.
            if (ob.has("read_status")) {
                recordBo.setReadStatus(JsonUtils.validateInteger(ob.get("read_status"), 1));
            }
            // These fields are optional; missing ones are skipped
            try {
                // Each of the four fields is read with a default, so a missing one does not
                // leave the others unset.
                recordBo.setUserId(JsonUtils.getJsonValidateInt(ob, "user_id", 0));
                recordBo.setAssociatedAccountId(JsonUtils.getJsonValidateInt(ob, "associated_account_id", 0));
                recordBo.setFormat(JsonUtils.getJsonValidateInt(ob, "file_type", 0));
                recordBo.setCarePartnerId(JsonUtils.getJsonValidateInt(ob, "care_partner_id", 0));
            } catch (Exception e) {}
            // Both dates must parse: a null from parseIstDate fails checkNotNull, the exception
            // leaves this method, and parseRecordList then drops the record.
            Date createdAt = HealthDateFormatter.parseIstDate(JsonUtils.validateString(ob.get("created_at"), ""));
            Intrinsics.checkNotNull(createdAt);
            recordBo.setCreatedAt(createdAt.getTime());
            Date updatedAt = HealthDateFormatter.parseIstDate(JsonUtils.validateString(ob.get("updated_at"), ""));
            Intrinsics.checkNotNull(updatedAt);
            recordBo.setUpdatedAt(updatedAt.getTime());
            String uploadedOn = JsonUtils.validateString(ob.get("uploaded_on"), "");
            // Example: uploaded_on "" makes timestamp equal to the created_at time; a non-empty
            // uploaded_on is parsed and used instead.
            if (!StringUtils.isEmpty(uploadedOn)) {
                Date uploadedDate = HealthDateFormatter.parseIstDate(uploadedOn);
                Intrinsics.checkNotNull(uploadedDate);
                recordBo.setTimestamp(uploadedDate.getTime());
            } else {
                // Fall back to the creation date
                Date uploadedDate = HealthDateFormatter.parseIstDate(JsonUtils.validateString(ob.get("created_at"), ""));
                Intrinsics.checkNotNull(uploadedDate);
                recordBo.setTimestamp(uploadedDate.getTime());
            }
            // promoted_lab_details is optional: getJSONObject throws when it is missing or not an
            // object, the empty catch swallows that, and sortOrder keeps its previous value.
            try {
                JSONObject labDetails = ob.getJSONObject("promoted_lab_details");
                // With the lab block present, its partner_id wins; without that key the record's
                // own processed_by_partner_id is used, with 0 as fallback.
                if (labDetails.has("partner_id")) {
                    recordBo.setSortOrder(JsonUtils.getJsonValidateInt(labDetails, "partner_id", 0));
                } else {
                    recordBo.setSortOrder(JsonUtils.getJsonValidateInt(ob, "processed_by_partner_id", 0));
                }
            } catch (Exception e) {}
            if (ob.has("pages")) {
                JSONArray pages = ob.getJSONArray("pages");
                // format holds file_type from the try block above, so a file_type 2 record loses
                // its position-0 page in parsePages; this call must stay after setFormat.
                Number fileType = recordBo.getFormat();
                recordBo.setPages(parsePages(pages, fileType.intValue()));
            }
            // The record's date is its upload time (timestamp), set above.
            return recordBo;
        }

        /**
         * Turns each element's image_details into a RecordModel wrapping a filled RecordBo, in
         * array order. Elements without an image_details object are skipped, as is any record
         * whose fillRecordBo call throws (its stack trace is printed). A non-object element makes
         * getJSONObject throw, which ends the loop; records built so far are still returned.
         */
        public final List<RecordModel> parseRecordList(JSONArray array) {
            List<RecordModel> records = new ArrayList<>();
            try {
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject jsonObject = array.getJSONObject(index);
                    if (jsonObject == null) {
                        continue;
                    }
                    // optJSONObject returns null both for a missing key and for a non-object
                    // value, so either case skips the element.
                    JSONObject imageDetails = jsonObject.optJSONObject("image_details");
                    if (imageDetails == null) {
                        continue;
                    }
                    RecordModel model = new RecordModel();
                    // A fresh RecordBo per element, because fillRecordBo writes into and returns
                    // the very instance it is given.
                    RecordBo recordBo = new RecordBo();
                    try {
                        RecordBo filled = fillRecordBo(imageDetails, recordBo);
                        // The model's record carries the id read by fillRecordBo.
                        model.setRecord(filled);
                        // Added only after fillRecordBo succeeds, so a failing element leaves no
                        // half-filled model in the list.
                        records.add(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return records;
        }

        /**
         * Collects image_details.id from each element in array order; optInt gives 0 when id is
         * missing or not a number, and elements without an image_details object add nothing.
         * Example: [{image_details:{id:12}}, {}, {image_details:{id:15}}] gives [12, 15]. A
         * non-object element throws and is rethrown.
         */
        public final List<Integer> parseImageIds(JSONArray array) {
            try {
                List<Integer> ids = new ArrayList<>();
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject jsonObject = array.getJSONObject(index);
                    if (jsonObject != null) {
                        JSONObject imageDetails = jsonObject.optJSONObject("image_details");
                        if (imageDetails != null) {
                            ids.add(Integer.valueOf(imageDetails.optInt("id")));
                        }
                    }
                }
                return ids;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Parses the appointment_document_for_doctor text as a JSON array and keeps one model per
         * element whose image_details is present and not JSON null; only that object's id is
         * carried over, via parseImageDetails. Empty text gives an empty list; text that is not an
         * array throws.
         */
        public final List<AppointmentDocumentForDoctorModel> parseAppointmentDocuments(String value) {
            try {
                ArrayList<AppointmentDocumentForDoctorModel> documents = new ArrayList<>();
                if (value.length() > 0) {
                    JSONArray array = new JSONArray(value);
                    int length = array.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        AppointmentDocumentForDoctorModel model = new AppointmentDocumentForDoctorModel(null, 1, null);
                        // isNull is true both for a missing key and for an explicit null, so such
                        // elements are left out rather than added with no image; a present value
                        // that is not an object makes getJSONObject throw.
                        if (!jsonObject.isNull("image_details")) {
                            JSONObject image = jsonObject.getJSONObject("image_details");
                            model.setImageDetails(parseImageDetails(image));
                            documents.add(model);
                        }
                    }
                }
                return documents;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * data is optional but must be an object when present, else checkNotNull fails;
         * appointment_feedback_given falls back to true, so a data object lacking the key reports
         * feedback as given. message is read from the top level of the response, not from data.
         */
        @NotNull
        public final AppointmentFeedback parseFeedbackResponse(@NotNull JSONObject jsonObject) {
            try {
                AppointmentFeedback feedbackStatus = new AppointmentFeedback(null, false, 3, null);
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    Intrinsics.checkNotNull(data);
                    feedbackStatus.setFeedbackGiven(
                            JsonUtils.getJsonValidateBoolean(data, "appointment_feedback_given", true));
                }
                if (jsonObject.has("message")) {
                    feedbackStatus.setMessage(JsonUtils.getJsonValidateString(jsonObject, "message", ""));
                }
                return feedbackStatus;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Maps one image_details object into a ReportFollowUpImageModel; every key is read with a
         * 0 or "" fallback, so this mapping does not stop at a missing key. pages is read as text
         * and expanded by parsePagesModels, which, unlike parsePages, neither filters nor sorts.
         */
        public final ReportFollowUpImageModel parseReportFollowUpImage(JSONObject jsonObject) {
            try {
                ReportFollowUpImageModel model = new ReportFollowUpImageModel(0, 0, 0, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 0, 0, 0, 0, null, null, null, null, null,
                        null, null, 268435455, null);
                model.setImageId(JsonUtils.getJsonValidateInt(jsonObject, "id", 0));
                model.setPatientId(JsonUtils.getJsonValidateInt(jsonObject, "user_id", 0));
                model.setCategoryId(JsonUtils.getJsonValidateInt(jsonObject, "category_id", 0));
                model.setImagePath(JsonUtils.getJsonValidateString(jsonObject, "image_path", ""));
                model.setCreatedBy(JsonUtils.getJsonValidateString(jsonObject, "created_by", ""));
                model.setUpdatedAt(JsonUtils.getJsonValidateString(jsonObject, "updated_at", ""));
                model.setRecordAttachmentFileName(
                        JsonUtils.getJsonValidateString(jsonObject, "record_attachment_file_name", ""));
                model.setRecordAttachmentContentType(
                        JsonUtils.getJsonValidateString(jsonObject, "record_attachment_content_type", ""));
                model.setRecordAttachmentFileSize(
                        JsonUtils.getJsonValidateString(jsonObject, "record_attachment_file_size", ""));
                model.setRecordAttachmentUpdatedAt(
                        JsonUtils.getJsonValidateString(jsonObject, "record_attachment_updated_at", ""));
                model.setReferredByPartnerId(JsonUtils.getJsonValidateString(jsonObject, "referred_by_partner_id", ""));
                model.setProcessedByPartnerId(
                        JsonUtils.getJsonValidateString(jsonObject, "processed_by_partner_id", ""));
                model.setTitle(JsonUtils.getJsonValidateString(jsonObject, "title", ""));
                model.setDescription(JsonUtils.getJsonValidateString(jsonObject, "description", ""));
                model.setOriginalFilePath(JsonUtils.getJsonValidateString(jsonObject, "original_file_path", ""));
                model.setFileType(JsonUtils.getJsonValidateInt(jsonObject, "file_type", 0));
                model.setStatusCode(JsonUtils.getJsonValidateInt(jsonObject, "status_id", 0));
                model.setAssociatedAccountId(JsonUtils.getJsonValidateInt(jsonObject, "asssociated_account_id", 0));
                model.setMetadata(JsonUtils.getJsonValidateString(jsonObject, "metadata", ""));
                model.setAssociatedAccountReferenceId(
                        JsonUtils.getJsonValidateString(jsonObject, "associated_account_reference_id", ""));
                model.setUploadedOn(JsonUtils.getJsonValidateString(jsonObject, "uploaded_on", ""));
                model.setSyncAccountId(JsonUtils.getJsonValidateString(jsonObject, "sync_account_id", ""));
                model.setCarePartnerId(JsonUtils.getJsonValidateString(jsonObject, "care_partner_id", ""));
                model.setDeletedAt(JsonUtils.getJsonValidateString(jsonObject, "deleted_at", ""));
                // pages has an empty default, which parsePagesModels turns into an empty list.
                String pages = JsonUtils.getJsonValidateString(jsonObject, "pages", "");
                model.setPages(parsePagesModels(pages));
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Same element rule as parseAppointmentDocuments: elements whose image_details is missing
         * or null are skipped, but each kept image becomes a full ReportFollowUpImageModel rather
         * than just an id.
         */
        public final List<AppointmentFollowUpRecordsModel> parseFollowUpRecords(String value) {
            try {
                ArrayList<AppointmentFollowUpRecordsModel> records = new ArrayList<>();
                if (value.length() > 0) {
                    // The raw text is logged before parsing, so it is recorded even when the parse
                    // then throws.
                    AppLogger.log(value);
                    JSONArray array = new JSONArray(value);
                    int length = array.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        AppointmentFollowUpRecordsModel model = new AppointmentFollowUpRecordsModel(null, 1, null);
                        if (!jsonObject.isNull("image_details")) {
                            JSONObject image = jsonObject.getJSONObject("image_details");
                            model.setImageDetails(parseReportFollowUpImage(image));
                            records.add(model);
                        }
                    }
                }
                return records;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Empty text returns the default-built model untouched; otherwise each of the six fields
         * falls back to 0 or "" when its key is missing.
         */
        public final AppointmentStatusModel parseAppointmentStatus(String value) {
            try {
                AppointmentStatusModel model = new AppointmentStatusModel(0, null, null, null, null, null, 63, null);
                if (value.length() > 0) {
                    JSONObject item = new JSONObject(value);
                    model.setStatus(JsonUtils.getJsonValidateInt(item, "status", 0));
                    model.setDisplayText(JsonUtils.getJsonValidateString(item, "display_text", ""));
                    model.setDisplayColor(JsonUtils.getJsonValidateString(item, "display_color", ""));
                    model.setStatusMessage(JsonUtils.getJsonValidateString(item, "status_message", ""));
                    model.setStatusImageUrl(JsonUtils.getJsonValidateString(item, "statusImageUrl", ""));
                    model.setRescheduleWarningText(JsonUtils.getJsonValidateString(item, "reschedule_warning_text", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns contents as text, or "" when the key is absent; readContents forwards here.
         */
        @NotNull
        public final String extractContents(@NotNull JSONObject jsonObject) {
            try {
                String contents = "";
                if (jsonObject.has("contents")) {
                    contents = JsonUtils.getJsonValidateString(jsonObject, "contents", "");
                }
                return contents;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Each array element becomes one member with its name and user_id, in array order with
         * duplicates kept; user_id falls back to -1 rather than 0. Empty text gives an empty list.
         */
        public final ArrayList<FamilyRelationshipModel> parseFamilyMembers(String value) {
            try {
                ArrayList<FamilyRelationshipModel> members = new ArrayList<>();
                if (value.length() > 0) {
                    JSONArray array = new JSONArray(value);
                    int length = array.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        FamilyRelationshipModel model = new FamilyRelationshipModel();
                        model.setName(JsonUtils.getJsonValidateString(jsonObject, "name", ""));
                        model.setUser_id(JsonUtils.getJsonValidateInt(jsonObject, "user_id", -1));
                        members.add(model);
                    }
                }
                return members;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Fills a ConsultationDataModel from one appointment object. Scalars are read directly
         * with fallbacks; each nested section is read as text with "" as fallback and handed to
         * its own parse method, which returns a default model or empty list for empty text. Any
         * failure inside those parsers, or in the array check below, is rethrown from here
         * unchanged.
         */
        @NotNull
        public final ConsultationDataModel parseConsultationData(@NotNull JSONObject item) {
            try {
                ConsultationDataModel model = new ConsultationDataModel(0, null, false, false, null, false, null, 0, 0,
                        0, 0.0, 0.0, null, null, null, null, null, null, false, false, false, false, 0, null, false,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,
                        null, null, false, null, 0, 0, null, null, null, null, 0.0, 0, null, null, -1, 8388607, null);
                model.setOrderId(JsonUtils.getJsonValidateString(item, "order_id", ""));
                model.setMrn(JsonUtils.getJsonValidateStringNullCheck(item, "mrn", ""));
                model.setDiscountApplied(JsonUtils.getJsonValidateBoolean(item, "discount_applied", false));
                model.setFollowup(JsonUtils.getJsonValidateBoolean(item, "is_followup", false));
                model.setAppointmentId(JsonUtils.getJsonValidateInt(item, "appointment_id", 0));
                model.setSelf(JsonUtils.getJsonValidateBoolean(item, "is_self", false));
                model.setCreatedBy(JsonUtils.getJsonValidateString(item, "created_by", ""));
                model.setPartnerId(JsonUtils.getJsonValidateInt(item, "partner_id", 0));
                model.setPartnerConsultCenterId(JsonUtils.getJsonValidateInt(item, "partner_consult_center_id", 0));
                model.setDoctorId(JsonUtils.getJsonValidateInt(item, "doctor_id", 0));
                model.setConsultationCost(JsonUtils.getJsonValidateDouble(item, "consultation_cost", 0.0));
                model.setPrice(JsonUtils.getJsonValidateDouble(item, "price", 0.0));
                model.setPaymentMode(JsonUtils.getJsonValidateString(item, "payment_mode", ""));
                model.setBookedAppointmentDate(JsonUtils.getJsonValidateString(item, "booked_appointment_date", ""));
                model.setBookedAppointmentStartTime(
                        JsonUtils.getJsonValidateString(item, "booked_appointment_start_time", ""));
                model.setBookedAppointmentEndTime(
                        JsonUtils.getJsonValidateString(item, "booked_appointment_end_time", ""));
                model.setRescheduleTill(JsonUtils.getJsonValidateString(item, "reschedule_till", ""));
                model.setCancellationTill(JsonUtils.getJsonValidateString(item, "cancellation_till", ""));
                model.setCanReschedule(JsonUtils.getJsonValidateBoolean(item, "can_reschedule", false));
                model.setCanEdit(JsonUtils.getJsonValidateBoolean(item, "can_edit", false));
                model.setCanCancel(JsonUtils.getJsonValidateBoolean(item, "can_cancel", false));
                model.setCanStartCall(JsonUtils.getJsonValidateBoolean(item, "can_start_call", false));
                model.setConsultationDuration(JsonUtils.getJsonValidateInt(item, "consultation_duration", 0));
                model.setSummary(JsonUtils.getJsonValidateString(item, "summary", ""));
                model.setPaymentDone(JsonUtils.getJsonValidateBoolean(item, "is_payment_done", false));
                model.setAppointmentStatus(
                        parseAppointmentStatus(JsonUtils.getJsonValidateString(item, "appointment_status", "")));
                model.setDoctorProfileDetails(
                        parseDoctorData(JsonUtils.getJsonValidateString(item, "doctor_profile_details", "")));
                model.setPatientDetails(
                        parsePatientDetails(JsonUtils.getJsonValidateString(item, "patient_details", "")));
                model.setAppointmentDocumentForDoctor(parseAppointmentDocuments(
                        JsonUtils.getJsonValidateString(item, "appointment_document_for_doctor", "")));
                model.setPrescriptions(parsePrescriptions(JsonUtils.getJsonValidateString(item, "prescriptions", "")));
                model.setFeedback(parseFeedback(JsonUtils.getJsonValidateString(item, "feedback", "")));
                model.setHospitalDetails(
                        parseHospitalDetails(JsonUtils.getJsonValidateString(item, "hosiptal_details", "")));
                model.setReportFollowup(JsonUtils.getJsonValidateBoolean(item, "report_followup", false));
                model.setReportFollowupMessage(JsonUtils.getJsonValidateString(item, "report_followup_msg", ""));
                model.setAppointmentFollowupRecords(parseFollowUpRecords(
                        JsonUtils.getJsonValidateString(item, "appointment_followup_records", "")));
                model.setQrCode(JsonUtils.getJsonValidateStringNullCheck(item, "qr_code", ""));
                model.setAppointmentPayment(JsonUtils.getJsonValidateInt(item, "appointment_payment", -1));
                model.setAppointmentPrice(JsonUtils.getJsonValidateDouble(item, "appointment_price", 0.0));
                model.setUpiHandle(JsonUtils.getJsonValidateString(item, "upi_handle", ""));
                model.setUpiRefundDetails(JsonUtils.getJsonValidateString(item, "upi_refund_details", ""));
                // The document list is read a second time, now as an array, to collect image ids;
                // the key must be present as an array, because optJSONArray gives null otherwise
                // and checkNotNull then fails the whole parse.
                JSONArray documents = item.optJSONArray("appointment_document_for_doctor");
                Intrinsics.checkNotNull(documents);
                Collection<Integer> imageIds = parseImageIds(documents);
                // Example: ids 12 and 15 are stored as the text "[12, 15]"; with no ids the field
                // keeps its constructor value.
                if (!imageIds.isEmpty()) {
                    model.setAppointmentDocumentIds(imageIds.toString());
                }
                model.setCompanionUsers(parseFamilyMembers(JsonUtils.getJsonValidateString(item, "companion_users", "")));
                model.setSelfBooked(JsonUtils.getJsonValidateBoolean(item, "self_booked", false));
                model.setConsultationServiceName(
                        JsonUtils.getJsonValidateString(item, "consultation_service_name", ""));
                model.setConsultationServiceId(JsonUtils.getJsonValidateInt(item, "consultation_service_id", -1));
                // vaccination_details and appointment_type are set only when present, so absent
                // keys leave the constructor's values in place instead of parser fallbacks.
                if (item.has("vaccination_details")) {
                    model.setVaccinationDetails(
                            parseVaccinationDetails(JsonUtils.getJsonValidateString(item, "vaccination_details", "")));
                }
                if (item.has("appointment_type")) {
                    model.setAppointmentType(JsonUtils.getJsonValidateInt(item, "appointment_type", -1));
                }
                // cowin_details and healthpatri are parsed every time; with "" as fallback an
                // absent key yields a blank model rather than none.
                model.setCowinDetails(parseCowinDetails(JsonUtils.getJsonValidateString(item, "cowin_details", "")));
                model.setHealthPatriDetails(
                        parseHealthPatriDetails(JsonUtils.getJsonValidateString(item, "healthpatri", "")));
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Unwraps contents and delegates to parseConsultationData; without contents a default
         * model is returned. contents must be an object when present or checkNotNull fails. There
         * is no catch here, so exceptions from the delegate pass straight through.
         */
        @NotNull
        public final ConsultationDataModel parseConsultationDataFromContents(@NotNull JSONObject jsonObject) {
            ConsultationDataModel model = new ConsultationDataModel(0, null, false, false, null, false, null, 0, 0, 0,
                    0.0, 0.0, null, null, null, null, null, null, false, false, false, false, 0, null, false, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null,
                    null, false, null, 0, 0, null, null, null, null, 0.0, 0, null, null, -1, 8388607, null);
            if (jsonObject.has("contents")) {
                JSONObject contents = jsonObject.optJSONObject("contents");
                Intrinsics.checkNotNull(contents);
                // The default model built above is replaced, not merged with the parsed one.
                model = parseConsultationData(contents);
            }
            return model;
        }

        /**
         * Empty text gives a blank model; otherwise name, beneficiary_id and mobile_number are
         * copied with "" fallbacks, and non-object text throws.
         */
        public final CowinDetailsModel parseCowinDetails(String value) {
            try {
                CowinDetailsModel model = new CowinDetailsModel();
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    model.setName(JsonUtils.getJsonValidateString(jsonObject, "name", ""));
                    model.setBeneficiaryId(JsonUtils.getJsonValidateString(jsonObject, "beneficiary_id", ""));
                    model.setMobileNumber(JsonUtils.getJsonValidateString(jsonObject, "mobile_number", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Empty text returns the default model built here; otherwise Gson builds a new
         * DoctorDataModel and the default one is discarded, not merged, so keys absent from the
         * JSON are not filled from it.
         */
        public final DoctorDataModel parseDoctorData(String value) {
            try {
                DoctorDataModel model = new DoctorDataModel(null, 0, 0, null, null, null, null, null, null, null, null,
                        null, false, null, null, null, null, null, null, false, 0L, 0L, null, null, null, 0L, null,
                        null, null, null, false, false, null, -1, 1, null);
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    // The text is first parsed as a JSONObject, so non-object JSON throws before
                    // Gson runs, and is then turned back into text for Gson.
                    // LOWER_CASE_WITH_UNDERSCORES maps a field named fooBar to the key foo_bar.
                    model = new com.google.gson.GsonBuilder()
                            .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                            .fromJson(jsonObject.toString(), DoctorDataModel.class);
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /** Splits a "~"-separated list, leaving out "null" entries. */
        public final ArrayList<String> splitDrugAllergies(String value) {
            // Example: "Penicillin~NULL~Sulfa" gives [Penicillin, Sulfa], since the null test
            // ignores case; "a~~b" keeps the empty middle entry, and entries are not trimmed.
            // Empty or blank text gives an empty list.
            ArrayList<String> allergies = new ArrayList<>();
            if (!kotlin.text.StringsKt.isBlank(value)) {
                for (String allergy : kotlin.text.StringsKt.split(value, new String[]{"~"}, false, 0)) {
                    if (!kotlin.text.StringsKt.equals("null", allergy, true)) {
                        allergies.add(allergy);
                    }
                }
            }
            return allergies;
        }

        /**
         * Copies four fields from contents with fallbacks; without contents the default-built
         * details come back. contents must be an object when present, else checkNotNull fails.
         * appointment_feedback_given falls back to true when absent.
         */
        @NotNull
        public final VideoEndCallDetails parseVideoEndCallDetails(@NotNull JSONObject jsonObject) {
            try {
                VideoEndCallDetails details = new VideoEndCallDetails(0, null, null, false, 15, null);
                if (jsonObject.has("contents")) {
                    JSONObject contents = jsonObject.optJSONObject("contents");
                    Intrinsics.checkNotNull(contents);
                    details.setOrderId(JsonUtils.getJsonValidateString(contents, "order_id", ""));
                    details.setCallDuration(JsonUtils.getJsonValidateInt(contents, "appointment_id", 0));
                    details.setMessage(JsonUtils.getJsonValidateString(contents, "message", ""));
                    details.setEnded(
                            JsonUtils.getJsonValidateBoolean(contents, "appointment_feedback_given", true));
                }
                return details;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Empty text gives the default-built model; otherwise rating and comment fall back to 0
         * and "" when missing, and non-object text throws.
         */
        public final FeedbackModel parseFeedback(String value) {
            try {
                FeedbackModel model = new FeedbackModel(0, null, 3, null);
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    model.setRating(JsonUtils.getJsonValidateInt(jsonObject, "rating", 0));
                    model.setComment(JsonUtils.getJsonValidateString(jsonObject, "comment", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The status key gates what is read: with status success, contents supplies user_jio_id,
         * user_id and the user_consents list; with any other status nothing is filled; with no
         * status key only message is read. Example: {"status":"failed","message":"x"} returns a
         * model with no message set.
         */
        @NotNull
        public final WhatsUpConsentModel parseWhatsUpConsent(@NotNull JSONObject jsonObject) {
            try {
                WhatsUpConsentModel model = new WhatsUpConsentModel(null, 0, null, null, null, 31, null);
                if (jsonObject.has("status")) {
                    String status = JsonUtils.getJsonValidateString(jsonObject, "status", "");
                    if (StringUtils.isNotEmpty(status) && status.equals("success") && jsonObject.has("contents")) {
                        JSONObject jsonContent = jsonObject.optJSONObject("contents");
                        // optJSONObject gives null when contents is not an object, hence the null
                        // check in each branch; in that case the model stays default.
                        if (jsonContent != null && jsonContent.has("user_jio_id")) {
                            model.setUserJioId(JsonUtils.getJsonValidateStringNullCheck(jsonContent, "user_jio_id", ""));
                        }
                        if (jsonContent != null && jsonContent.has("user_id")) {
                            model.setUserId(JsonUtils.getJsonValidateInt(jsonContent, "user_id", -1));
                        }
                        // user_consents must be an array and each element an object, or
                        // getJSONArray or getJSONObject throws and the exception is rethrown.
                        if (jsonContent != null && jsonContent.has("user_consents")) {
                            ArrayList<ConsentModel> consents = new ArrayList<>();
                            JSONArray jsonArray = jsonContent.getJSONArray("user_consents");
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                ConsentModel consent = new ConsentModel();
                                JSONObject jsonObj = jsonArray.getJSONObject(index);
                                // Each consent field is set only when its key exists, so absent
                                // keys keep ConsentModel's own values; consents are kept in array
                                // order, duplicates included.
                                if (jsonObj.has("consent_channel")) {
                                    consent.setConsentChannel(JsonUtils.getJsonValidateInt(jsonObj, "consent_channel", 0));
                                }
                                if (jsonObj.has("consent_type")) {
                                    consent.setConsentType(JsonUtils.getJsonValidateInt(jsonObj, "consent_type", 0));
                                }
                                if (jsonObj.has("consent_status")) {
                                    consent.setConsentStatus(
                                            JsonUtils.getJsonValidateBoolean(jsonObj, "consent_status", false));
                                }
                                if (jsonObj.has("created_at")) {
                                    consent.setCreatedAt(
                                            JsonUtils.getJsonValidateStringNullCheck(jsonObj, "created_at", ""));
                                }
                                if (jsonObj.has("updated_at")) {
                                    consent.setUpdatedAt(
                                            JsonUtils.getJsonValidateStringNullCheck(jsonObj, "updated_at", ""));
                                }
                                consents.add(consent);
                            }
                            model.setConsents(consents);
                        }
                    }
                } else if (jsonObject.has("message")) {
                    model.setMessage(JsonUtils.getJsonValidateStringNullCheck(jsonObject, "message", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Empty text gives a blank model; otherwise share_id, display_share_status, status and
         * valid_upto are copied with 0, "" or false fallbacks.
         */
        public final HealthPatriDetailsModel parseHealthPatriDetails(String value) {
            try {
                HealthPatriDetailsModel model = new HealthPatriDetailsModel();
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    model.setShareId(JsonUtils.getJsonValidateInt(jsonObject, "share_id", 0));
                    model.setDisplayShareStatus(JsonUtils.getJsonValidateString(jsonObject, "display_share_status", ""));
                    model.setStatus(JsonUtils.getJsonValidateBoolean(jsonObject, "status", false));
                    model.setValidUpto(JsonUtils.getJsonValidateString(jsonObject, "valid_upto", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Empty text gives the default-built model; otherwise only name and contact are read, each
         * with "" as fallback.
         */
        public final HospitalDetailsModel parseHospitalDetails(String value) {
            try {
                HospitalDetailsModel model = new HospitalDetailsModel(null, null, 3, null);
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    model.setName(JsonUtils.getJsonValidateString(jsonObject, "name", ""));
                    model.setContact(JsonUtils.getJsonValidateString(jsonObject, "contact", ""));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Only id is taken from image_details, with 0 as fallback; all other keys are ignored.
         */
        public final ImageDetailsModel parseImageDetails(JSONObject jsonObject) {
            try {
                ImageDetailsModel model = new ImageDetailsModel();
                model.setId(JsonUtils.getJsonValidateInt(jsonObject, "id", 0));
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Maps every element of the pages text into a PagesModel in array order, with 0 or ""
         * fallbacks for missing keys; empty text gives an empty list, and non-array text throws.
         */
        public final List<PagesModel> parsePagesModels(String value) {
            try {
                ArrayList<PagesModel> pages = new ArrayList<>();
                if (value.length() > 0) {
                    JSONArray array = new JSONArray(value);
                    int length = array.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        PagesModel model = new PagesModel(0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null,
                                8191, null);
                        model.setId(JsonUtils.getJsonValidateInt(jsonObject, "id", 0));
                        model.setRecordId(JsonUtils.getJsonValidateInt(jsonObject, "record_id", 0));
                        model.setContentType(JsonUtils.getJsonValidateInt(jsonObject, "content_type", 0));
                        model.setFileType(JsonUtils.getJsonValidateInt(jsonObject, "file_type", 0));
                        model.setOriginalFilePath(JsonUtils.getJsonValidateString(jsonObject, "original_file_path", ""));
                        model.setThumbnailFilePath(
                                JsonUtils.getJsonValidateString(jsonObject, "thumbnail_file_path", ""));
                        model.setPreviewFilePath(JsonUtils.getJsonValidateString(jsonObject, "preview_file_path", ""));
                        model.setPosition(JsonUtils.getJsonValidateInt(jsonObject, "position", 0));
                        model.setStatusId(JsonUtils.getJsonValidateInt(jsonObject, "status_id", 0));
                        model.setReferenceIdToken(JsonUtils.getJsonValidateString(jsonObject, "reference_id_token", ""));
                        model.setCreatedBy(JsonUtils.getJsonValidateString(jsonObject, "created_by", ""));
                        model.setUpdatedAt(JsonUtils.getJsonValidateString(jsonObject, "updated_at", ""));
                        model.setDeletedAt(JsonUtils.getJsonValidateString(jsonObject, "deleted_at", ""));
                        pages.add(model);
                    }
                }
                return pages;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns participants only for a success status with a contents object holding a
         * participants array; any other shape gives an empty list, and unlike parseWhatsUpConsent
         * there is no message fallback. The image key fills imageUrl.
         */
        @NotNull
        public final ArrayList<CallParticipant> parseParticipants(@NotNull JSONObject jsonObject) {
            try {
                ArrayList<CallParticipant> participants = new ArrayList<>();
                if (jsonObject.has("status")) {
                    String status = JsonUtils.getJsonValidateString(jsonObject, "status", "");
                    if (StringUtils.isNotEmpty(status) && status.equals("success") && jsonObject.has("contents")) {
                        JSONObject jsonContent = jsonObject.optJSONObject("contents");
                        if (jsonContent != null && jsonContent.has("participants")) {
                            JSONArray jsonArray = jsonContent.getJSONArray("participants");
                            int length = jsonArray.length();
                            for (int index = 0; index < length; index++) {
                                CallParticipant participant = new CallParticipant();
                                JSONObject jsonObj = jsonArray.getJSONObject(index);
                                participant.setId(JsonUtils.getJsonValidateInt(jsonObj, "id", 0));
                                participant.setName(JsonUtils.getJsonValidateStringNullCheck(jsonObj, "name", ""));
                                participant.setImageUrl(
                                        JsonUtils.getJsonValidateStringNullCheck(jsonObj, "image", ""));
                                participants.add(participant);
                            }
                        }
                    }
                }
                return participants;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Empty text returns the default-built model; otherwise the profile fields are copied with
         * fallbacks, and drug_allergies, a "~"-separated text, becomes a list through
         * splitDrugAllergies.
         */
        public final PatientDetailsModel parsePatientDetails(String value) {
            try {
                PatientDetailsModel model = new PatientDetailsModel(0, null, null, 0, null, null, 0.0, 0.0, null, null,
                        null, null, null, null, null, null, null, null, null, 0, 0, 0, false, false, null, 0, 0, 0,
                        false, null, 1073741823, null);
                if (value.length() > 0) {
                    JSONObject jsonObject = new JSONObject(value);
                    model.setSalutation(JsonUtils.getJsonValidateInt(jsonObject, "salutation", 0));
                    model.setName(JsonUtils.getJsonValidateString(jsonObject, "name", ""));
                    model.setProfileImage(JsonUtils.getJsonValidateString(jsonObject, "profile_image", ""));
                    // dob is stored as raw text, not parsed into a date.
                    model.setDateOfBirth(JsonUtils.getJsonValidateString(jsonObject, "dob", ""));
                    model.setHeight(JsonUtils.getJsonValidateDouble(jsonObject, "height", 0.0));
                    model.setWeight(JsonUtils.getJsonValidateDouble(jsonObject, "weight", 0.0));
                    model.setFullAddress(JsonUtils.getJsonValidateString(jsonObject, "full_address", ""));
                    model.setEmailId(JsonUtils.getJsonValidateString(jsonObject, "email_id", ""));
                    model.setCountryCode(JsonUtils.getJsonValidateString(jsonObject, "country_code", ""));
                    model.setMobileNo(JsonUtils.getJsonValidateString(jsonObject, "mobile_no", ""));
                    model.setHealthhubId(JsonUtils.getJsonValidateString(jsonObject, "healthhub_id", ""));
                    model.setGender(JsonUtils.getJsonValidateInt(jsonObject, "gender", 0));
                    model.setBloodGroup(JsonUtils.getJsonValidateStringNullCheck(jsonObject, "blood_group", ""));
                    model.setCurrentIssue(JsonUtils.getJsonValidateStringNullCheck(jsonObject, "current_issue", ""));
                    model.setPastMedicalHistory(
                            JsonUtils.getJsonValidateStringNullCheck(jsonObject, "past_medical_history", ""));
                    model.setCurrentMedication(
                            JsonUtils.getJsonValidateStringNullCheck(jsonObject, "current_medication", ""));
                    model.setDrugAllergies(
                            splitDrugAllergies(JsonUtils.getJsonValidateString(jsonObject, "drug_allergies", "")));
                }
                return model;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Each array element becomes one PrescriptionsModel in array order; category_id is kept as
         * text here, and empty text gives an empty list.
         */
        public final List<PrescriptionsModel> parsePrescriptions(String value) {
            try {
                ArrayList<PrescriptionsModel> prescriptions = new ArrayList<>();
                if (value.length() > 0) {
                    JSONArray array = new JSONArray(value);
                    int length = array.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        PrescriptionsModel model = new PrescriptionsModel(null, null, null, null, null, null, 63, null);
                        model.setName(JsonUtils.getJsonValidateString(jsonObject, "name", ""));
                        model.setDescription(JsonUtils.getJsonValidateString(jsonObject, "description", ""));
                        model.setCategoryId(JsonUtils.getJsonValidateString(jsonObject, "category_id", ""));
                        model.setThumbnailFilePath(
                                JsonUtils.getJsonValidateString(jsonObject, "thumbnail_file_path", ""));
                        model.setOriginalFilePath(JsonUtils.getJsonValidateString(jsonObject, "original_file_path", ""));
                        model.setImagePreviewPath(JsonUtils.getJsonValidateString(jsonObject, "image_preview_path", ""));
                        prescriptions.add(model);
                    }
                }
                return prescriptions;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public Companion() {}

        /**
         * The marker argument is ignored; this constructor only gives the static field a distinct
         * one to call with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Plain alias of extractContents.
         */
        @NotNull
        public final String readContents(@NotNull JSONObject jsonObject) {
            return extractContents(jsonObject);
        }

        /**
         * readMessage and readStatusMessage both return extractMessage's result, so they behave
         * identically.
         */
        @NotNull
        public final String readMessage(@NotNull JSONObject jsonObject) {
            return extractMessage(jsonObject);
        }

        @NotNull
        public final String readStatusMessage(@NotNull JSONObject jsonObject) {
            return extractMessage(jsonObject);
        }

        /** Rethrows any throwable without declaring checked exceptions. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so no ClassCastException occurs and the
            // original throwable, checked or not, propagates as is; no RuntimeException is ever
            // returned.
            throw (T) thrown;
        }
    }
}
