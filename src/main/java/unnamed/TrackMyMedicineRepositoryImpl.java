/*
 * Wraps each medicine-tracking call to MedicineApi so that callers get a message string or a
 * parsed model instead of raw JSON. Every method calls the API, then either reads contents.message
 * through JsonStrings or hands the body to MedicineJsonParser. Failures are sorted the same way
 * everywhere. NetworkException and IllegalStateException go up unchanged. AuthException becomes an
 * ApiErrorException with the same message and object. Any other throwable is swallowed, and the
 * method keeps its starting value. Where that value is null, Intrinsics.checkNotNull then throws;
 * where it is an empty value, that value is returned quietly.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class TrackMyMedicineRepositoryImpl implements TrackMyMedicineRepository {
    @NotNull
    public MedicineApi apiService;

    @Inject
    public TrackMyMedicineRepositoryImpl(@NotNull MedicineApi trackMyMedicineApiService) {
        Intrinsics.checkNotNullParameter(trackMyMedicineApiService, "trackMyMedicineApiService");
        this.apiService = trackMyMedicineApiService;
    }

    @Override
    @NotNull
    public String removeItems(@NotNull List<String> id) {
        JSONObject response;
        Intrinsics.checkNotNullParameter(id, "id");
        // Stays null unless the body has contents, so a reply without contents, or a swallowed
        // failure, makes the final check throw instead of returning a blank.
        String removalMessage = null;
        try {
            // All ids go to the API in one call, and only contents.message from the body is kept.
            response = apiService.removeItems(id);
            if (response.has("contents")) {
                removalMessage = JsonStrings.getNonNullString(response.getJSONObject("contents"), "message", "");
            }
        } catch (Throwable throwable) {
            // The ternary acts as an or: both types leave through sneakyThrow as the same objects.
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                // A null error object makes this check throw inside the catch, and that failure
                // takes the AuthException's place.
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                // Rewraps the auth failure so it reaches callers as ApiErrorException with the
                // same message and object.
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        // Also reached after a swallowed throwable, for example a JSONException when contents is
        // not an object; removalMessage is then null and this check throws.
        Intrinsics.checkNotNull(removalMessage);
        return removalMessage;
    }

    @Override
    @NotNull
    public MedicineDrugModel fetchMedicineDrug(@NotNull MyMedicineRequestModel medicineRequestModel) {
        MedicineDrugModel parsedDrugList;
        Intrinsics.checkNotNullParameter(medicineRequestModel, "medicineRequestModel");
        // No fallback model here. If the call or the parse throws something that is swallowed, the
        // check below fails instead of returning a result.
        parsedDrugList = null;
        try {
            // Parsing runs inside the try, so parser errors follow the same rules as call errors:
            // an IllegalStateException from the parser is rethrown, and other unlisted types are
            // swallowed.
            JSONObject body = this.apiService.fetchMedicineDrug(medicineRequestModel);
            parsedDrugList = MedicineJsonParser.Companion.parseMedicineDrugResponse(body);
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        Intrinsics.checkNotNull(parsedDrugList);
        return parsedDrugList;
    }

    @Override
    @NotNull
    public String saveReminder(@NotNull SaveReminderModel saveReminderModel) {
        String message;
        // Starts as an empty string, not null, and is returned with no null check, so a swallowed
        // failure ends in an empty result.
        message = "";
        Intrinsics.checkNotNullParameter(saveReminderModel, "saveReminderModel");
        try {
            // Unlike removeItems, this does not check has first. A body without contents makes
            // getJSONObject throw a JSONException, which is swallowed, so the method returns "".
            String responseMessage = JsonStrings.getNonNullString(this.apiService.saveReminder(saveReminderModel).getJSONObject("contents"), "message", "");
            Intrinsics.checkNotNullExpressionValue(responseMessage, "getJsonValidateString(js\u2026CONTENTS), \"message\", \"\")");
            message = responseMessage;
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        return message;
    }

    @Override
    @NotNull
    public String savePrescriptions(@NotNull List<PrescriptionModel> selectedPrescriptions, @NotNull ConsultNodeModel consultNodeModel) {
        String message;
        // Same empty-string fallback as saveReminder; the chosen prescriptions and the consult
        // node go to the API in one call.
        message = "";
        Intrinsics.checkNotNullParameter(selectedPrescriptions, "selectedPrescriptions");
        Intrinsics.checkNotNullParameter(consultNodeModel, "consultNodeModel");
        try {
            String responseMessage = JsonStrings.getNonNullString(this.apiService.savePrescriptions(selectedPrescriptions, consultNodeModel).getJSONObject("contents"), "message", "");
            Intrinsics.checkNotNullExpressionValue(responseMessage, "getJsonValidateString(js\u2026CONTENTS), \"message\", \"\")");
            message = responseMessage;
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        return message;
    }

    @Override
    @NotNull
    public String updateReminder(@NotNull SaveReminderModel saveReminderModel) {
        String contentMessage;
        Intrinsics.checkNotNullParameter(saveReminderModel, "saveReminderModel");
        // Starts null, as in removeItems, so a reply without contents ends with the check below
        // throwing rather than with an empty message.
        contentMessage = null;
        try {
            JSONObject responseBody = this.apiService.updateReminder(saveReminderModel);
            // Checking has first means a missing contents is not an error inside the try; it only
            // shows up as the final null check failing.
            if (responseBody.has("contents")) {
                contentMessage = JsonStrings.getNonNullString(responseBody.getJSONObject("contents"), "message", "");
            }
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        Intrinsics.checkNotNull(contentMessage);
        return contentMessage;
    }

    @Override
    @NotNull
    public String updateTiming(@NotNull String id, @NotNull String timing, boolean status) {
        String contentMessage;
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(timing, "timing");
        // status is passed to the API as given. The same contents rule applies, so a reply without
        // contents fails the final check.
        contentMessage = null;
        try {
            JSONObject responseBody = this.apiService.updateTiming(id, timing, status);
            if (responseBody.has("contents")) {
                contentMessage = JsonStrings.getNonNullString(responseBody.getJSONObject("contents"), "message", "");
            }
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        Intrinsics.checkNotNull(contentMessage);
        return contentMessage;
    }

    @Override
    @NotNull
    public String updateDrugParam(@NotNull String drugId, @NotNull String paramsName, @NotNull String paramValue) {
        String contentMessage;
        Intrinsics.checkNotNullParameter(drugId, "drugId");
        Intrinsics.checkNotNullParameter(paramsName, "paramsName");
        Intrinsics.checkNotNullParameter(paramValue, "paramValue");
        // Sends one named parameter and its value for a drug. Because of the null start, a reply
        // without contents cannot return normally.
        contentMessage = null;
        try {
            JSONObject responseBody = this.apiService.updateDrugParam(drugId, paramsName, paramValue);
            if (responseBody.has("contents")) {
                contentMessage = JsonStrings.getNonNullString(responseBody.getJSONObject("contents"), "message", "");
            }
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        Intrinsics.checkNotNull(contentMessage);
        return contentMessage;
    }

    @Override
    @NotNull
    public AdherenceRecordForTimelineListModel getAdherenceRecords(@NotNull String startDate, @NotNull String endDate) {
        AdherenceRecordForTimelineListModel timelineList;
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // The default timeline is built up front, so a swallowed failure returns this pre-built
        // model instead of throwing.
        timelineList = new AdherenceRecordForTimelineListModel(null, 1, null);
        try {
            JSONObject response = this.apiService.getAdherenceRecords(startDate, endDate);
            // Replaces the default only when both the call and the parse finish; an
            // IllegalStateException from the parser is rethrown rather than turned into the
            // default.
            timelineList = MedicineJsonParser.Companion.parseAdherenceRecordTimeline(response);
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        return timelineList;
    }

    @Override
    @NotNull
    public List<StockDetailsModel> getStockDetails(@NotNull RequestModel requestModel) {
        List<StockDetailsModel> stockDetailsModelList;
        Intrinsics.checkNotNullParameter(requestModel, "requestModel");
        // The fallback is an empty list, so callers see a swallowed failure the same way as a
        // reply with no stock entries.
        stockDetailsModelList = new ArrayList<>();
        try {
            JSONObject response = this.apiService.getStockDetails(requestModel);
            // The parsed list replaces the fallback outright instead of being appended to it.
            stockDetailsModelList = MedicineJsonParser.Companion.parseStockDetails(response);
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        return stockDetailsModelList;
    }

    @Override
    @NotNull
    public String updateStock(@NotNull StockDetailsModel stockDetailsModel, @NotNull String currentStock) {
        String contentMessage;
        Intrinsics.checkNotNullParameter(stockDetailsModel, "stockDetailsModel");
        Intrinsics.checkNotNullParameter(currentStock, "currentStock");
        // Same null start and final check as updateReminder; currentStock is sent as a string
        // alongside the model.
        contentMessage = null;
        try {
            JSONObject responseBody = this.apiService.updateStock(stockDetailsModel, currentStock);
            if (responseBody.has("contents")) {
                contentMessage = JsonStrings.getNonNullString(responseBody.getJSONObject("contents"), "message", "");
            }
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        Intrinsics.checkNotNull(contentMessage);
        return contentMessage;
    }

    @Override
    @NotNull
    public String replaceReminder(@NotNull SaveReminderModel saveReminderModel, @NotNull List<String> idsToDelete) {
        String contentMessage;
        Intrinsics.checkNotNullParameter(saveReminderModel, "saveReminderModel");
        Intrinsics.checkNotNullParameter(idsToDelete, "idsToDelete");
        contentMessage = null;
        try {
            // The new reminder and the ids to delete go to the API together in one call, and only
            // the contents message comes back.
            JSONObject responseBody = this.apiService.replaceReminder(saveReminderModel, idsToDelete);
            if (responseBody.has("contents")) {
                contentMessage = JsonStrings.getNonNullString(responseBody.getJSONObject("contents"), "message", "");
            }
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        Intrinsics.checkNotNull(contentMessage);
        return contentMessage;
    }

    @Override
    @NotNull
    public ReminderListModel getReminders(@NotNull RequestModel requestModel, @NotNull Context context) {
        ReminderListModel reminderListModel;
        Intrinsics.checkNotNullParameter(requestModel, "requestModel");
        Intrinsics.checkNotNullParameter(context, "context");
        reminderListModel = null;
        try {
            JSONObject responseBody = this.apiService.getReminders(requestModel);
            reminderListModel = MedicineJsonParser.Companion.parseReminderListModel(responseBody);
            // Scheduling runs after the model is assigned, so a swallowed throwable from it still
            // returns the parsed list. It runs on each fetch that parses, using the given context.
            MedicineReminderScheduler.instance.scheduleReminders(reminderListModel.getReminderModelList(), context);
        } catch (Throwable throwable) {
            if (throwable instanceof NetworkException ? true : throwable instanceof IllegalStateException) {
                throw sneakyThrow(throwable);
            }
            if (throwable instanceof AuthException) {
                AuthException e = (AuthException) throwable;
                String errorMessage = e.getErrorMessage();
                Object errorObject = e.getObject();
                Intrinsics.checkNotNullExpressionValue(errorObject, "e.`object`");
                throw sneakyThrow(new ApiErrorException(errorMessage, errorObject));
            }
        }
        // Throws when the request or the parse failed and was swallowed; a scheduling failure
        // alone leaves the model set.
        Intrinsics.checkNotNull(reminderListModel);
        return reminderListModel;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...), which
        // the compiler then treats as ending the branch.
        throw (T) thrown;
    }
}
