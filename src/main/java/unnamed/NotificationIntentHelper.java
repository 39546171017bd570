/*
 * Turns stored notification records into Android Intents that open the matching screen, keyed by
 * the Integer action codes declared below. There are two entry points. buildIntentForAction builds
 * an intent for one known action, object id and payload. resolveNotificationIntent reads every
 * stored notification from AccountRepository, folds them into one action code with one record id
 * and payload, clears the saved record key, and hands the result to buildActionIntent. Whenever
 * merged notifications disagree, the result collapses to ACTION_SHOW_LOCK_DIALOG. Payloads are
 * JSON strings read by small parse helpers that log and return 0, "" or false on any
 * JSONException. Some builders also write preferences, log analytics or cancel notifications, so
 * building an intent has side effects.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;
import com.hh.healthhub.mycareteam.model.ChatDoctorModel;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.new_activity.activities.HealthChartActivity;
import com.hh.healthhub.new_activity.activities.HealthChartGroupsActivity;
import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;
import com.hh.healthhub.video.VideoFeedbackActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the intents that are opened when a notification is tapped.
 */
public class NotificationIntentHelper {

    /**
     * Every comparison in this class tests an int local against these Integer constants, so each
     * constant is unboxed and compared by value. Codes 1 to 24 are all distinct, and the two
     * aliases further down reuse 12 and 20.
     */
    public static final Integer ACTION_OPEN_REPORT = 1;
    public static final Integer ACTION_OPEN_REPORT_SHARED = 2;
    public static final Integer ACTION_OPEN_REPORT_FOLDER = 3;
    /**
     * Absorbing fallback code. Once resolveNotificationIntent sets it, no later notification
     * changes the result again, and buildActionIntent turns it into the web view plus the
     * pref_show_lock_dialog preference.
     */
    public static final Integer ACTION_SHOW_LOCK_DIALOG = 4;
    public static final Integer ACTION_OPEN_CHART_GROUP = 5;
    public static final Integer ACTION_OPEN_CHART = 6;
    public static final Integer ACTION_OPEN_REPORTS_MULTI_FOLDER = 7;
    public static final Integer ACTION_OPEN_REPORT_OR_MEDIA = 8;
    public static final Integer ACTION_OPEN_PARAMETER_CHART = 9;
    public static final Integer ACTION_OPEN_CHART_GROUPS_LIST = 10;
    public static final Integer ACTION_OPEN_CHART_ALT = 11;
    public static final Integer ACTION_OPEN_MY_ORDERS = 12;
    public static final Integer ACTION_OPEN_ORDER_DETAIL = 13;
    public static final Integer ACTION_OPEN_REPORT_ORDERS = 14;
    public static final Integer ACTION_OPEN_REPORT_ORDER_DETAIL = 15;
    public static final Integer ACTION_OPEN_CONSULT = 16;
    public static final Integer ACTION_NONE = 17;

    public static final Integer ACTION_VACCINATION_SWITCH_USER = 18;
    public static final Integer ACTION_CLICK_COUNT = 19;
    public static final Integer ACTION_OPEN_ORDER_TYPE = 20;
    public static final Integer ACTION_MISSED_MEDICINE = 21;
    public static final Integer ACTION_CHAT_MESSAGE = 22;
    public static final Integer ACTION_VIDEO_FEEDBACK = 23;
    public static final Integer ACTION_NAV_PAGE_LINK = 24;

    /**
     * Has the same value, 12, as ACTION_OPEN_MY_ORDERS, so a test against either name matches the
     * same notifications. In resolveNotificationIntent this name's branch comes first, so code 12
     * is handled there as a chart-folder item whose object id becomes the folder id.
     */
    public static final Integer ACTION_OPEN_ORDERS_ALIAS = ACTION_OPEN_MY_ORDERS;

    /**
     * Has the same value, 20, as ACTION_OPEN_ORDER_TYPE. Both intent builders route code 20 to
     * createCareWebIntent through this name.
     */
    public static final Integer ACTION_OPEN_CARE_WEB_ALIAS = ACTION_OPEN_ORDER_TYPE;

    /**
     * Reads appointment_id as an int; getInt also converts a numeric string such as "57".
     * Malformed JSON, a missing key or a non-numeric value is logged and yields 0, and callers put
     * that 0 into their extras unchanged.
     */
    public static int parseAppointmentId(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getInt("appointment_id");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return 0;
        }
    }


    /**
     * Starts from the intent DeepLinkRouter builds for type 12 and attaches the payload's
     * deeplink. extractDeeplink returns "" for a blank payload, bad JSON or a missing key, so the
     * extra is then set to an empty string rather than left out.
     */
    public static Intent createNavPageIntent(Context context, String payload) {
        Intent intent = DeepLinkRouter.createSsoWebIntent(context, 12);
        intent.putExtra("nav_page_link_for_we_care", extractDeeplink(payload));
        return intent;
    }


    /**
     * Always targets WeCareTokenWebViewActivity. The payload only adds optional extras, and a
     * payload that fails to parse still yields a usable intent without them.
     */
    public static Intent createCareWebIntent(Context context, String payload) {
        Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has("hp")) {
                // The value is boxed so the extra is stored as an Integer. If hp is not numeric,
                // getInt throws, and every step after it in the try is skipped, IS_DOC_REQUEST_HP
                // included.
                intent.putExtra("hp", Integer.valueOf(jsonObject.getInt("hp")));
            }
            if (jsonObject.has("doctor_name")) {
                intent.putExtra("doctor_name", jsonObject.getString("doctor_name"));
            }
            // This flag sits inside the try, so it is set only after the JSON parsed and both
            // optional reads succeeded. A malformed payload sends the intent out without it.
            intent.putExtra("IS_DOC_REQUEST_HP", true);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
        }
        return intent;
    }


    /**
     * Returns client_jhh_id as a string. A missing key or bad JSON is logged and gives "", which
     * the chat branches pass along as the client id.
     */
    public static String parseClientJhhId(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getString("client_jhh_id");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return "";
        }
    }

    /**
     * Returns doctor_id as an int, or 0 after logging. The chat branches still turn a 0 into the
     * text "0" when they build the doctor id string.
     */
    public static int parseDoctorId(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getInt("doctor_id");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return 0;
        }
    }

    /** The category id of a category notification's link (0 when absent). */
    public static int getCategoryId(String payload) {
        // getInt also converts a numeric string. Any failure is logged before 0 is returned, so a
        // real id of 0 cannot be told apart from a failure.
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getInt("category_id");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return 0;
        }
    }

    /** The category name of a We Care category notification's link ("" when absent). */
    public static String getCategoryName(String payload) {
        // A missing key and malformed JSON both end in the catch, which logs before returning the
        // empty string.
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getString("category_name");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return "";
        }
    }

    /**
     * Reads sender_name, which the chat branches use as the doctor's display name. On failure it
     * logs and returns "".
     */
    public static String parseSenderName(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getString("sender_name");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return "";
        }
    }

    /**
     * Checks has() first, so a payload without feedback returns "" with no log entry. Only bad
     * JSON, or a value getString cannot read, reaches the logging catch.
     */
    public static String parseFeedback(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
           if (jsonObject.has("feedback")) {
               return jsonObject.getString("feedback");
           } else
               return "";
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return "";
        }
    }

    /**
     * Reads the same feedback key as parseFeedback, but as a boolean. getBoolean also accepts the
     * strings "true" and "false"; any other value is logged and yields false. buildActionIntent
     * uses this flag to choose between VideoFeedbackActivity and the web view for vaccination
     * notifications.
     */
    public static Boolean parseFeedbackFlag(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            if (jsonObject.has("feedback")) {
                return jsonObject.getBoolean("feedback");
            } else
                return false;
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return false;
        }
    }

    /**
     * Reads web_nav_page, the page the web view opens for feedback and vaccination notifications.
     * On failure it logs and returns "".
     */
    public static String parseWebNavPage(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getString("web_nav_page");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return "";
        }
    }

    /**
     * Unlike the other parsers, this one tolerates a blank payload: when StringUtils.hasText
     * rejects it, no parsing happens and "" comes back. A payload without deeplink also returns ""
     * with no log entry.
     */
    public static String extractDeeplink(String payload) {
        String navPageLink = "";
        if (StringUtils.hasText(payload)) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                if (jsonObject.has("deeplink")) {
                    navPageLink = jsonObject.getString("deeplink");
                }
            } catch (JSONException e) {
                Logger3.log(e.getMessage());
            }
        }
        // Runs on every call, so an empty result is logged as well.
        Logger3.log("------------navPageLink+++++++========" + navPageLink);
        return navPageLink;
    }


    /**
     * Reads pcc_name for the chat model, or returns "" after logging when the key is missing or
     * the JSON is malformed.
     */
    public static String parsePccName(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            return jsonObject.getString("pcc_name");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return "";
        }
    }



    /**
     * Builds the type 5 intent from DeepLinkRouter and attaches a filter_params map made from the
     * payload. appointment_id is read with getString, so a numeric id goes in as its text form.
     */
    public static Intent createPmeFilterIntent(Context context, String payload) {
        Intent intent = DeepLinkRouter.createSsoWebIntent(context, 5);
        HashMap<String, String> params = new HashMap<>();
        if (payload != null && !payload.isEmpty()) {
            try {
                JSONObject json = new JSONObject(payload);
                if (json.has("appointment_id"))
                    params.put("appointment_id", json.getString("appointment_id"));
                // route is added whenever the JSON parses, even with no appointment_id. A null,
                // empty or malformed payload leaves filter_params as an empty map.
                params.put("route", "pme");
            } catch (JSONException ex) {
                Logger3.log(ex.getMessage());
            }
        }
        // The HashMap is passed through the Serializable overload of putExtra, so the receiving
        // screen must read it back as a Serializable.
        intent.putExtra("filter_params", params);
        return intent;
    }

    /**
     * Has two side effects before any intent exists: it sets is_switch_user in preferences, and it
     * cancels every notification this app is showing. The intent then opens the profile switcher
     * flagged for a vaccination deeplink.
     */
    public static Intent createSwitchUserIntent(Context context, String payload) {
        AppPrefs.putBooleanInContext(context, "is_switch_user", true);
        NotificationManager nMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
        Intent intent = new Intent(context, SwitchUserProfileActivity.class);
        // These two extras are copied from static UserSession fields at call time, so they carry
        // whatever those fields hold at that moment.
        intent.putExtra("deviceUserId", UserSession.deviceUserIdForFamily);
        intent.putExtra("deviceJioId",  UserSession.deviceJioIdForFamily);
        intent.putExtra("is_deeplink", true);
        intent.putExtra("is_for_vaccination", true);
        // The appointment id is parsed from the payload and is 0 when it cannot be read.
        intent.putExtra("appointment_id", parseAppointmentId(payload));
        return intent;
    }

    /**
     * Builds the intent for a single notification action and its object id and payload.
     */
    public static Intent buildIntentForAction(Context context, int action, int objectId,
                                               String payload) {
        // Initialised on every call before any intent is built. buildActionIntent repeats the same
        // step at its own start.
        ChannelHelper.getInstance().init(context);

        Logger3.log("Inside NotificationManager showIntent : Action is " + action + " objectId is " + objectId);

        // Stays null for any action that no branch below assigns, and null is then returned as is.
        // This method never adds is_from_notification.
        Intent intent = null;

        // Shared-report path. It differs from the own-report branch below only in screenType 3 and
        // in setting a nav_page for reports shared with the user.
        if (action == ACTION_OPEN_REPORT_SHARED) {
            HashMap<String, String> params = new HashMap<>();
            // This document is fetched for its category. When it is missing, categoryId goes out
            // as null and category_ids is left out.
            Record2 documentItem = AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId);
            List<Record2> documentItems = new ArrayList<>();
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            // At this point the list holds exactly one entry, so reportId is a one-element array.
            // A missing document or a null id leaves that slot at 0.
            int[] fileIds = new int[documentItems.size()];
            for (int i = 0; i < documentItems.size(); i++) {
                if (documentItems.get(i) != null && documentItems.get(i).getDocumentId() != null)
                    fileIds[i] = documentItems.get(i).getDocumentId();
            }
            Logger3.log("file size - " + fileIds);
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            intent = DeepLinkRouter.createSsoWebIntent(context, 6);
            intent.putExtra("categoryId", documentItem != null ? documentItem.getCategoryId() : null);
            intent.putExtra("reportId", fileIds);
            intent.putExtra("screenType", 3);
            intent.putExtra("objId", objectId);
            // Fetches the documents for those ids and copies the id of the first one equal to
            // objectId into image_ids as text. If no document matches, image_ids is left out of
            // filter_params.
            List<Record2> pdfs = AccountRepository.getInstance(context).getDocumentsByStatus(fileIds);
            for (int pdfIndex = 0; pdfIndex < pdfs.size(); pdfIndex++) {
                Record2 object = pdfs.get(pdfIndex);
                if (object.getDocumentId() != null) {
                    if (objectId == object.getDocumentId()) {
                        params.put("image_ids", String.valueOf(fileIds[pdfIndex]));
                        break;
                    }
                }
            }
            if (documentItem != null && documentItem.getCategoryId() != null)
                params.put("category_ids", documentItem.getCategoryId().toString());
            // In this method, only the shared branch sends this nav_page.
            params.put("nav_page", "myreports?sharedfor=withme");
            intent.putExtra("filter_params", params);
            return intent;
        } else if (action == ACTION_OPEN_REPORT
                || action == ACTION_OPEN_REPORT_OR_MEDIA) {
            // Own-report path, also taken for ACTION_OPEN_REPORT_OR_MEDIA. The steps match the
            // shared branch, except that screenType is 6 and no nav_page is set.
            HashMap<String, String> params = new HashMap<>();
            Record2 documentItem = AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId);
            List<Record2> documentItems = new ArrayList<>();
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            int[] fileIds = new int[documentItems.size()];
            for (int i = 0; i < documentItems.size(); i++) {
                if (documentItems.get(i) != null && documentItems.get(i).getDocumentId() != null)
                    fileIds[i] = documentItems.get(i).getDocumentId();
            }
            Logger3.log("file size - " + fileIds);
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            intent = DeepLinkRouter.createSsoWebIntent(context, 6);
            intent.putExtra("categoryId", documentItem != null ? documentItem.getCategoryId() : null);
            intent.putExtra("reportId", fileIds);
            intent.putExtra("screenType", 6);
            intent.putExtra("objId", objectId);
            List<Record2> pdfs = AccountRepository.getInstance(context).getDocumentsByStatus(fileIds);
            for (int pdfIndex = 0; pdfIndex < pdfs.size(); pdfIndex++) {
                Record2 object = pdfs.get(pdfIndex);
                if (object.getDocumentId() != null) {
                    if (objectId == object.getDocumentId()) {
                        params.put("image_ids", String.valueOf(fileIds[pdfIndex]));
                        break;
                    }
                }
            }
            if (documentItem != null && documentItem.getCategoryId() != null)
                params.put("category_ids", documentItem.getCategoryId().toString());
            intent.putExtra("filter_params", params);
            return intent;
        } else if (action == ACTION_OPEN_CHART_GROUP) {
            // The chart group action opens the groups screen with no extras at all.
            intent = new Intent(context, HealthChartGroupsActivity.class);
        } else if (action == SyncActions.OPEN_CHART_PARAMETER || action == SyncActions.OPEN_CHART_PARAMETER_ALT) {
            // The order id is the raw payload string, not a field parsed from JSON. CLEAR_TOP
            // closes any activities that sit above an existing instance of this screen in the
            // task.
            intent = new Intent(context, PopularConditionPackageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("order_id", payload);
        } else if (action == SyncActions.OPEN_EXPERT_OPINION || action == SyncActions.OPEN_EXPERT_OPINION_ALT) {
            // Same pattern as the branch above, with the raw payload as order_id for the expert
            // opinion screen.
            intent = new Intent(context, ExpertOpinionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("order_id", payload);
        }  else if (action == ACTION_OPEN_CONSULT) {
            // Here the objectId argument is used directly as appointment_id, whereas
            // buildActionIntent parses the id from the payload.
            intent = new Intent(context, WeCareTokenWebViewActivity.class);
            intent.putExtra("SSO_TYPE", 4);
            LorlaNiaSdkManager lorlaNiaSdkManager = LorlaNiaSdkManager.getInstance();
            // Throws NullPointerException when the SDK manager has no instance, so this branch
            // needs one to exist.
            Objects.requireNonNull(lorlaNiaSdkManager);
            // While a call is in progress no flags are set, so activities above an existing web
            // view are not cleared.
            if (!lorlaNiaSdkManager.isCallInProgress()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            // A LinkedHashMap keeps appointment_id ahead of route for anyone iterating the map.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("appointment_id", String.valueOf(objectId));
            params.put("route", "myconsult");
            intent.putExtra("filter_params", params);
        }  else if (action == ACTION_VIDEO_FEEDBACK) {
            // A null payload throws NullPointerException here. Only the text "true", in any letter
            // case, opens the feedback screen. Any other payload is parsed as JSON for
            // web_nav_page, which falls back to "" when it cannot be read.
            if(payload.equalsIgnoreCase("true")) {
                intent = new Intent(context, VideoFeedbackActivity.class);
                intent.putExtra("feedback", true);
                intent.putExtra("appointment_id", objectId);
                intent.putExtra("is_vaccination", true);
                intent.putExtra("dashboardBackStack", true);
            } else {
                intent = new Intent(context, WeCareTokenWebViewActivity.class);
                intent.putExtra("appointment_id", objectId);
                intent.putExtra("nav_page_link_for_we_care", parseWebNavPage(payload));
            }
        }  else if (action == ACTION_OPEN_CARE_WEB_ALIAS) {
            // Code 20 goes to the shared care-web builder, so this path and buildActionIntent
            // produce the same intent for it.
            intent = createCareWebIntent(context, payload);
        }  else if (action == ACTION_CHAT_MESSAGE) {
            // Each of these four parsers returns 0 or "" on bad JSON, so the chat model is still
            // built from a malformed payload.
            int doctor_id = parseDoctorId(payload);
            String doc_name = parseSenderName(payload);
            String pcc_name = parsePccName(payload);
            String client_jhh_id = parseClientJhhId(payload);
            ArrayList messages = new ArrayList<>();
            new ChatDoctorModel("", "", "", ""+doctor_id, doc_name, "", "", "", pcc_name, client_jhh_id, messages, "","","",false,false,"");

            // Logs the chat notification click each time this branch runs.
            Analytics2.logEvent("Pat Push Notf Click_Chat Click",
                    "Patient clicks on Push notification for chat messages");

        } else if (action == SyncActions.PME_FILTER) {
            // Returns early with the builder's intent. The same goes for the nav page branch
            // below.
            return createPmeFilterIntent(context, payload);
        } else if (action == ACTION_NAV_PAGE_LINK) {
            return createNavPageIntent(context, payload);
        }

        return intent;
    }

    /**
     * Returns true when no record id is stored under the key. Otherwise it returns true only if
     * the repository still finds documents for the stored value. resolveNotificationIntent shows
     * its not-found toast only when this returns false.
     */
    public static boolean hasPendingRecord(Context context) {
        String strCurrentRecord = AppPrefs.getEncryptedString(context, "NOTIFICATION_RECORD_ACTION_KEY");
        if (StringUtils.isEmptyOrNull(strCurrentRecord)) {
            return true;
        } else {
            AccountRepository repository = AccountRepository.getInstance(HealthHubApplication.getInstance());
            // The stored string is passed to getDocumentsByIds unparsed. A null result counts the
            // same as an empty one.
            List<Record2> existingList = repository.getDocumentsByIds(strCurrentRecord);
            return existingList != null && existingList.size() > 0;
        }
    }

    /**
     * Returns -1 when no group contains the item. Callers check for -1 so that two ungrouped
     * parameters are not treated as sharing a group.
     */
    private static int findGroupIdOrDefault(int itemId, Context context) {
        ParamGroup group = HealthParams.findGroupContaining(itemId, context);
        return group != null ? group.getId() : -1;
    }

    /**
     * Merges all pending notifications into a single action and builds the intent for it.
     */
    public static Intent resolveNotificationIntent(Context context) {
        // result is the merged action code, with 0 meaning nothing merged yet. recordId is the id
        // handed to buildActionIntent, and its meaning follows result: a document id, a folder or
        // category id, a chart item id, or a group id. payload is the last one a merging branch
        // kept.
        int result = 0;
        int recordId = 0;
        String payload = null;
        AccountRepository repository = AccountRepository.getInstance(HealthHubApplication.getInstance());
        // Every stored notification is read and merged, not only the one that was tapped.
        List<Notification2> list = repository.getNotifications();

        // With no stored notifications result stays 0, so the method still clears the saved record
        // and returns the lock dialog intent.
        if (list.isEmpty()) {
            // The toast appears only when a record id was saved but its documents are no longer in
            // the repository.
            if (!NotificationIntentHelper.hasPendingRecord(context))
                Toast.makeText(context, LocalizedStrings.getInstance().getString("REPORT_DOES_NOT_EXIST"), Toast.LENGTH_SHORT).show();
        } else {
            // folderId holds the category of the report that started a shared-report merge.
            // oldObject keeps that starting notification's target for the same-user and same-group
            // checks, and stays null when a single-screen action started the merge.
            int folderId = 0;
            Object oldObject = null;
            for (Notification2 notification : list) {
                // Each pass maps the stored type to an action code and resolves its target. It
                // then either starts the merge in the result == 0 block or folds the action into
                // result.
                int action = DeviceUtils.toActionCode(notification.getType());
                // Expected to be a Record2 for report-type actions and a ChartParameter for
                // ACTION_OPEN_CHART_ALT; the casts below rely on that. A null target leaves
                // recordId and folderId unchanged in the first-notification step.
                Object object = AccountRepository.getCurrentInstance().getNotificationTarget(notification);
                // Only chart-folder (code 12) and report-type notifications fill this. It stays 0
                // for every other code.
                int currentFolderId = 0;
                if (action == NotificationIntentHelper.ACTION_OPEN_ORDERS_ALIAS) {
                    currentFolderId = notification.getObjectId();
                } else if (action == NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL) {
                    // Order-detail notifications combine only with each other or with the order
                    // list. Example: codes 13 then 13 give 13 with the first payload, then
                    // ACTION_OPEN_MY_ORDERS. A 13 after a report result gives the lock dialog.
                    if (result != 0 && result != NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL && result != NotificationIntentHelper.ACTION_OPEN_MY_ORDERS)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        if (result == NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL || result == NotificationIntentHelper.ACTION_OPEN_MY_ORDERS) {
                            result = NotificationIntentHelper.ACTION_OPEN_MY_ORDERS;
                        } else {
                            result = NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL;
                            payload = notification.getPayload();
                        }
                    }
                } else if (action == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL) {
                    // Mirrors the order branch for report orders. Code 15 then 15 gives 15 with
                    // the first payload, then ACTION_OPEN_REPORT_ORDERS, and any other earlier
                    // result gives the lock dialog.
                    if (result != 0 && result != NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL && result != NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        if (result == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL || result == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS)
                            result = NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS;
                        else {
                            result = NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL;
                            payload = notification.getPayload();
                        }
                    }
                } else if (action == NotificationIntentHelper.ACTION_OPEN_CONSULT) {
                    // From here down to ACTION_NAV_PAGE_LINK, each single-screen action sets
                    // result at once. A repeat of the same code keeps it and takes the newer
                    // payload, and a different earlier result switches to the lock dialog. Because
                    // result is then nonzero, these actions never enter the first-notification
                    // block.
                    if (result != 0 && result != NotificationIntentHelper.ACTION_OPEN_CONSULT)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_OPEN_CONSULT;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_NONE) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_NONE)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_NONE;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_VACCINATION_SWITCH_USER) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_VACCINATION_SWITCH_USER)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_VACCINATION_SWITCH_USER;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_CLICK_COUNT) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_CLICK_COUNT)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_CLICK_COUNT;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_OPEN_ORDER_TYPE) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_OPEN_ORDER_TYPE)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_OPEN_ORDER_TYPE;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_OPEN_CARE_WEB_ALIAS) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_OPEN_CARE_WEB_ALIAS)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_OPEN_CARE_WEB_ALIAS;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_MISSED_MEDICINE) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_MISSED_MEDICINE)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        // Tracked once for each missed-medicine notification merged, not once per
                        // tap.
                        Analytics.trackEvent("Notifications clicked (action center)", "Track your medicine", "Number of notifications clicked", 0L);
                        result = NotificationIntentHelper.ACTION_MISSED_MEDICINE;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_CHAT_MESSAGE) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_CHAT_MESSAGE)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_CHAT_MESSAGE;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_VIDEO_FEEDBACK) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_VIDEO_FEEDBACK)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_VIDEO_FEEDBACK;
                        payload = notification.getPayload();
                    }
                } else if (action == NotificationIntentHelper.ACTION_NAV_PAGE_LINK) {
                    if (result != 0 && result != NotificationIntentHelper.ACTION_NAV_PAGE_LINK)
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    else {
                        result = NotificationIntentHelper.ACTION_NAV_PAGE_LINK;
                        payload = notification.getPayload();
                    }
                } else if (action != NotificationIntentHelper.ACTION_OPEN_CHART_ALT && object instanceof Record2) {
                    // Report-type notifications record their document's category as
                    // currentFolderId. A null or non-Record2 target leaves it at 0.
                    currentFolderId = ((Record2) object).getCategoryId();
                }
                // the first notification decides the starting action
                if (result == 0) {
                    if (action == NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
                        if (object != null)
                            recordId = ((ChartParameter) object).getItemId();
                        result = action;
                    } else if (action == NotificationIntentHelper.ACTION_OPEN_ORDERS_ALIAS) {
                        recordId = notification.getObjectId();
                        // Example: object id -1 starts ACTION_OPEN_CHART_GROUP, while object id 7
                        // starts ACTION_OPEN_CHART with recordId and folderId both 7.
                        result = recordId == -1 ? NotificationIntentHelper.ACTION_OPEN_CHART_GROUP : NotificationIntentHelper.ACTION_OPEN_CHART;
                        folderId = recordId;
                    } else {
                        if (action == NotificationIntentHelper.ACTION_OPEN_REPORT_OR_MEDIA) {
                            // Report-or-media starts as a shared-report merge, so it later
                            // combines with shared reports and chart-folder items.
                            action = NotificationIntentHelper.ACTION_OPEN_REPORT_SHARED;
                        }
                        if (object != null) {
                            Record2 documentItem = (Record2) object;
                            recordId = documentItem.getDocumentId();
                            folderId = documentItem.getCategoryId();
                        }
                        result = action;
                    }
                    // Only the starting notification's target is kept. Every later same-user or
                    // same-group check compares against it.
                    oldObject = object;
                    continue;
                }
                if (result == NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG) {
                    // The lock dialog result is never changed again. Each further notification
                    // only zeroes recordId and then resets folderId below.
                    recordId = 0;
                } else if (result == NotificationIntentHelper.ACTION_OPEN_REPORT_SHARED) {
                    // Shared reports stay grouped only while actions are 2, 8 or 12. Example: a
                    // first shared document in category 7 sets folderId to 7. A second one in
                    // category 7 gives ACTION_OPEN_CHART with recordId 7. A third in category 9
                    // then drops to ACTION_OPEN_CHART_GROUP with recordId 0.
                    if (action != NotificationIntentHelper.ACTION_OPEN_REPORT_SHARED
                            && action != NotificationIntentHelper.ACTION_OPEN_REPORT_OR_MEDIA
                            && action != NotificationIntentHelper.ACTION_OPEN_ORDERS_ALIAS) {
                        result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                    } else if (folderId == currentFolderId) {
                        result = NotificationIntentHelper.ACTION_OPEN_CHART;
                        recordId = currentFolderId;
                        // continue skips the folderId reset at the end of the loop, so the matched
                        // folder stays known.
                        continue;
                    } else {
                        result = NotificationIntentHelper.ACTION_OPEN_CHART_GROUP;
                        // Different categories give the chart group result, and the fall-through
                        // below resets folderId to 0.
                        recordId = 0;
                    }
                } else {
                    // Own reports from one user collapse to ACTION_OPEN_REPORT_FOLDER, with
                    // recordId set to that user's account folder id. Reports from different users,
                    // or with unresolved targets, give ACTION_OPEN_REPORTS_MULTI_FOLDER. Any
                    // non-report action gives the lock dialog.
                    if (result == NotificationIntentHelper.ACTION_OPEN_REPORT) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        } else if (oldObject instanceof Record2 && object instanceof Record2
                                && ((Record2) oldObject).getUserId() == ((Record2) object).getUserId().intValue()) {
                            result = NotificationIntentHelper.ACTION_OPEN_REPORT_FOLDER;
                            Account currentAccount = AccountRepository.getInstance(HealthHubApplication.getInstance()).getAccountByUserId(((Record2) object).getUserId());
                            recordId = currentAccount.getFolderId();
                        } else {
                            // In this case recordId keeps the first report's document id.
                            result = NotificationIntentHelper.ACTION_OPEN_REPORTS_MULTI_FOLDER;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_REPORT_FOLDER) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        } else {
                            // A report whose document is gone, or whose account folder differs from
                            // the chosen folder, widens the result to multi-folder and drops the id.
                            if (!(object instanceof Record2) || AccountRepository.getInstance(HealthHubApplication.getInstance())
                                    .getAccountByUserId(((Record2) object).getUserId()).getFolderId() != recordId) {
                                result = NotificationIntentHelper.ACTION_OPEN_REPORTS_MULTI_FOLDER;
                                recordId = 0;
                            }
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_REPORTS_MULTI_FOLDER) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_CHART) {
                        // Chart-folder merging accepts only actions 2, 8 and 12. A folder
                        // different from recordId, or the -1 marker, widens the result to the
                        // chart group with recordId 0.
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT_SHARED
                                && action != NotificationIntentHelper.ACTION_OPEN_REPORT_OR_MEDIA
                                && action != NotificationIntentHelper.ACTION_OPEN_ORDERS_ALIAS) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        } else if (currentFolderId != recordId || currentFolderId == -1) {
                            result = NotificationIntentHelper.ACTION_OPEN_CHART_GROUP;
                            recordId = 0;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_CHART_GROUP) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT_SHARED
                                && action != NotificationIntentHelper.ACTION_OPEN_REPORT_OR_MEDIA
                                && action != NotificationIntentHelper.ACTION_OPEN_ORDERS_ALIAS) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
                        // Example: two notifications for item 5 keep ACTION_OPEN_CHART_ALT with
                        // recordId 5. For items 5 and 8 that are both in group 3, result stays
                        // ACTION_OPEN_CHART_ALT and recordId becomes 3. If the groups differ or
                        // either is unknown, result becomes ACTION_OPEN_CHART_GROUPS_LIST with
                        // recordId 0.
                        if (action != NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        } else if (object != null && recordId == ((ChartParameter) object).getItemId()) {
                            result = NotificationIntentHelper.ACTION_OPEN_CHART_ALT;
                        } else {
                            if (oldObject != null) {
                                recordId = findGroupIdOrDefault(((ChartParameter) oldObject).getItemId(), context);
                            } else {
                                recordId = -1;
                            }
                            int newGroupId = object != null
                                    ? findGroupIdOrDefault(((ChartParameter) object).getItemId(), context)
                                    : -1;
                            if (recordId != -1 && recordId == newGroupId) {
                                result = NotificationIntentHelper.ACTION_OPEN_CHART_ALT;
                            } else {
                                result = NotificationIntentHelper.ACTION_OPEN_CHART_GROUPS_LIST;
                                recordId = 0;
                            }
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_CHART_GROUPS_LIST) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        } else {
                            int currentGroupId;
                            ParamGroup currentGroup;
                            // Assigns currentGroup inside the condition so the lookup runs only
                            // once. A null target or a parameter without a group gives -1.
                            if (object == null || (currentGroup = HealthParams.findGroupContaining(((ChartParameter) object).getItemId(), context)) == null) {
                                currentGroupId = -1;
                            } else {
                                currentGroupId = currentGroup.getId();
                            }
                            // recordId is 0 after the switch to the groups list, so this matches
                            // only a parameter whose group id equals the current recordId.
                            if (recordId == currentGroupId) {
                                result = NotificationIntentHelper.ACTION_OPEN_PARAMETER_CHART;
                            }
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_PARAMETER_CHART) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_MY_ORDERS) {
                        // The order list also absorbs later order-detail notifications. Any other
                        // code gives the lock dialog.
                        if (action != NotificationIntentHelper.ACTION_OPEN_MY_ORDERS && action != NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS) {
                        // Same rule for report orders: later report-order or report-order-detail
                        // codes keep the list result.
                        if (action != NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS && action != NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_CONSULT) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_CONSULT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_NONE) {
                        if (action != NotificationIntentHelper.ACTION_NONE) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_VACCINATION_SWITCH_USER) {
                        if (action != NotificationIntentHelper.ACTION_VACCINATION_SWITCH_USER) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_CLICK_COUNT) {
                        if (action != NotificationIntentHelper.ACTION_CLICK_COUNT) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_ORDER_TYPE) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_ORDER_TYPE) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_OPEN_CARE_WEB_ALIAS) {
                        if (action != NotificationIntentHelper.ACTION_OPEN_CARE_WEB_ALIAS) {
                            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_MISSED_MEDICINE) {
                        // For this result and the three below it, a later report or chart
                        // notification leaves the result unchanged. A different single-screen code
                        // has already switched it to the lock dialog in the first part of the
                        // loop.
                        if (action != NotificationIntentHelper.ACTION_MISSED_MEDICINE) {
                            result = NotificationIntentHelper.ACTION_MISSED_MEDICINE;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_CHAT_MESSAGE) {
                        if (action != NotificationIntentHelper.ACTION_CHAT_MESSAGE) {
                            result = NotificationIntentHelper.ACTION_CHAT_MESSAGE;
                        }
                    } else if (result == NotificationIntentHelper.ACTION_VIDEO_FEEDBACK) {
                        if (action != NotificationIntentHelper.ACTION_VIDEO_FEEDBACK) {
                            result = NotificationIntentHelper.ACTION_VIDEO_FEEDBACK;
                        }
                        // For video feedback, every later notification's payload replaces the kept
                        // one, whatever that notification's code.
                        payload = notification.getPayload();
                    } else if (result == NotificationIntentHelper.ACTION_NAV_PAGE_LINK) {
                        if (action != NotificationIntentHelper.ACTION_NAV_PAGE_LINK) {
                            result = NotificationIntentHelper.ACTION_NAV_PAGE_LINK;
                        }
                    }
                    // Every merge branch except the lock dialog and the shared-report cases skips
                    // the folderId reset below.
                    continue;
                }
                // Reached only in the lock-dialog and mismatched shared-report cases. It makes
                // later shared-report comparisons start from 0.
                folderId = 0;
            }
            // a single chart notification opens the parameter itself
            if (list.size() == 1 && result == NotificationIntentHelper.ACTION_OPEN_CHART_ALT
                    && list.size() == 1) {
                result = NotificationIntentHelper.ACTION_OPEN_PARAMETER_CHART;
            }
        }

        // Overwrites the stored record with null on every path, including the empty list, before
        // the intent is built.
        AppPrefs.saveEncrypted(context, "NOTIFICATION_RECORD_ACTION_KEY", null);

        // Only an empty list leaves result at 0, so an empty list ends at the lock dialog.
        if (result == 0) {
            result = NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG;
        }

        // Passes buildActionIntent the merged code and the recordId and payload that fit that
        // code.
        return NotificationIntentHelper.buildActionIntent(context, result, recordId, payload);
    }

    /**
     * Turns a merged code from resolveNotificationIntent into the intent to start. Unlike
     * buildIntentForAction, it reads most ids from the payload and marks every non-null intent
     * with is_from_notification. Codes with no branch here, such as 3, 5, 6 and 7, return null.
     */
    public static Intent buildActionIntent(Context context, int action, int objectId, String payload) {

        ChannelHelper.getInstance().init(context);

        Logger3.log("Inside NotificationManager showIntent : Action is " + action + " objectId is " + objectId);

        Intent intent = null;

        // For own reports, the document found by objectId is looked up a second time through
        // fileIds[0]. That slot is 0 when the first lookup found nothing.
        if (action == NotificationIntentHelper.ACTION_OPEN_REPORT) {
            HashMap<String, String> params = new HashMap<>();
            List<Record2> documentItems = new ArrayList<>();
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            int[] fileIds = new int[documentItems.size()];
            for (int i = 0; i < documentItems.size(); i++) {
                if (documentItems.get(i) != null && documentItems.get(i).getDocumentId() != null)
                    fileIds[i] = documentItems.get(i).getDocumentId();
            }
            Logger3.log("file size - " + fileIds);
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            // When the first lookup failed, this second lookup uses id 0, and a null result leaves
            // out folderId and category_ids and sends a null categoryId.
            Record2 documentItem = AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(fileIds[0]);
            intent = DeepLinkRouter.createSsoWebIntent(context, 6);
            if (documentItem != null) {
                int userId = documentItem.getUserId();
                Account currentAccount = AccountRepository.getInstance(HealthHubApplication.getInstance()).getAccountByUserId(userId);
                // The owner's account folder id is sent as folderId alongside the category.
                int folderId = currentAccount.getFolderId();
                intent.putExtra("folderId", folderId);
            }
            intent.putExtra("categoryId", documentItem != null ? documentItem.getCategoryId() : null);
            intent.putExtra("reportId", fileIds);
            intent.putExtra("screenType", 6);


            intent.putExtra("objId", objectId);
            List<Record2> pdfs = AccountRepository.getInstance(context).getDocumentsByStatus(fileIds);
            for (int pdfIndex = 0; pdfIndex < pdfs.size(); pdfIndex++) {
                Record2 object = pdfs.get(pdfIndex);
                if (object.getDocumentId() != null) {
                    if (objectId == object.getDocumentId()) {
                        params.put("image_ids", String.valueOf(fileIds[pdfIndex]));
                        break;
                    }
                }
            }
            if (documentItem != null && documentItem.getCategoryId() != null)
                params.put("category_ids", documentItem.getCategoryId().toString());
            // On this path the own-report branch carries the shared-with-me nav_page, and the
            // shared branch below does not.
            params.put("nav_page", "myreports?sharedfor=withme");
            intent.putExtra("filter_params", params);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_REPORT_SHARED) {
            HashMap<String, String> params = new HashMap<>();
            Record2 documentItem = AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId);
            List<Record2> documentItems = new ArrayList<>();
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            int[] fileIds = new int[documentItems.size()];
            for (int i = 0; i < documentItems.size(); i++) {
                if (documentItems.get(i) != null && documentItems.get(i).getDocumentId() != null)
                    fileIds[i] = documentItems.get(i).getDocumentId();
            }
            Logger3.log("file size - " + fileIds);
            documentItems.add(AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentById(objectId));
            intent = DeepLinkRouter.createSsoWebIntent(context, 6);
            intent.putExtra("categoryId", documentItem != null ? documentItem.getCategoryId() : null);
            intent.putExtra("reportId", fileIds);
            intent.putExtra("screenType", 6);


            intent.putExtra("objId", objectId);
            List<Record2> pdfs = AccountRepository.getInstance(context).getDocumentsByStatus(fileIds);
            for (int pdfIndex = 0; pdfIndex < pdfs.size(); pdfIndex++) {
                Record2 object = pdfs.get(pdfIndex);
                if (object.getDocumentId() != null) {
                    if (objectId == object.getDocumentId()) {
                        params.put("image_ids", String.valueOf(fileIds[pdfIndex]));
                        break;
                    }
                }
            }
            if (documentItem != null && documentItem.getCategoryId() != null)
                params.put("category_ids", documentItem.getCategoryId().toString());
            intent.putExtra("filter_params", params);
        } else if (action == NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG) {
            // Sets the preference before creating the web view intent, so the screen can read it
            // when it starts.
            AppPrefs.putBooleanInContext(context, "pref_show_lock_dialog", true);
            intent = new Intent(context, WeCareTokenWebViewActivity.class);
            // The instance is null-checked here. During a call only REORDER_TO_FRONT is set, so
            // activities above an existing web view are not cleared.
            if (LorlaNiaSdkManager.getInstance() != null && LorlaNiaSdkManager.getInstance().isCallInProgress()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        } else if (action == NotificationIntentHelper.ACTION_OPEN_CHART_GROUPS_LIST) {
            // The groups list screen takes no id, since a groups-list merge always ends with
            // recordId 0.
            intent = new Intent(context, HealthChartGroupsActivity.class);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_CHART_ALT) {
            intent = new Intent(context, HealthChartActivity.class);
            // The merged recordId is sent as chart_group_id, and return_to_Chart is false.
            intent.putExtra("chart_group_id", objectId);
            intent.putExtra("return_to_Chart", false);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_PARAMETER_CHART) {
            // An id of 0 opens the groups screen. Any other id is treated as a parameter item, and
            // its group id is attached only when a group is found.
            if (objectId == 0) {
                intent = new Intent(context, HealthChartGroupsActivity.class);
            } else {
                intent = new Intent(context, HealthParameterDetailsActivity.class);
                intent.putExtra("chart_group_parameter_id", objectId);
                ParamGroup group = HealthParams.findGroupContaining(objectId, context);
                if (group != null)
                    intent.putExtra("chart_group_id", group.getId());
            }
        } else if (action == NotificationIntentHelper.ACTION_OPEN_MY_ORDERS) {
            // The plain order list needs no id, because two or more order notifications were
            // merged.
            intent = new Intent(context, MyOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL) {
            intent = new Intent(context, MyOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The kept payload string is the order id, and show_order_detail opens that order
            // directly.
            intent.putExtra("order_id", payload);
            intent.putExtra("show_order_detail", true);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS) {
            // The fully qualified name tells this report-orders screen apart from the imported
            // MyOrderActivity.
            intent = new Intent(context, com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDER_DETAIL) {
            intent = new Intent(context, com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // As with product orders, the raw payload is the order id for the detail view.
            intent.putExtra("order_id", payload);
            intent.putExtra("show_order_detail", true);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_CONSULT) {
            intent = new Intent(context, WeCareTokenWebViewActivity.class);
            intent.putExtra("SSO_TYPE", 4);
            LorlaNiaSdkManager lorlaNiaSdkManager = LorlaNiaSdkManager.getInstance();
            // Unlike the lock dialog branch, this calls getInstance() and uses the result without
            // a null check.
            if (!lorlaNiaSdkManager.isCallInProgress()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The appointment id comes from the kept payload, and becomes the text "0" when it
            // cannot be read.
            params.put("appointment_id", String.valueOf(NotificationIntentHelper.parseAppointmentId(payload)));
            params.put("route", "myconsult");
            intent.putExtra("filter_params", params);
        } else if (action == NotificationIntentHelper.ACTION_NONE) {
            // nothing to open for this action
        } else if (action == NotificationIntentHelper.ACTION_VACCINATION_SWITCH_USER) {
            // Read from the application context, with false as the default when the preference was
            // never written.
            boolean isUserSwitched = AppPrefs.getBooleanFromContext(HealthHubApplication.getInstance(), "is_user_switched_for_vaccination", false);
            if (isUserSwitched) {
                // Routes through createSwitchUserIntent, which also sets is_switch_user and
                // cancels all of this app's notifications.
                intent = NotificationIntentHelper.createSwitchUserIntent(context, payload);
            } else {
                // A feedback value of true, or the string "true", opens VideoFeedbackActivity.
                // Otherwise the web view opens at the payload's web_nav_page.
                if (NotificationIntentHelper.parseFeedbackFlag(payload)) {
                    intent = new Intent(context, VideoFeedbackActivity.class);
                    intent.putExtra("feedback", true);
                    intent.putExtra("appointment_id", NotificationIntentHelper.parseAppointmentId(payload));
                    intent.putExtra("is_vaccination", true);
                    intent.putExtra("dashboardBackStack", true);
                } else {
                    intent = new Intent(context, WeCareTokenWebViewActivity.class);
                    intent.putExtra("appointment_id", NotificationIntentHelper.parseAppointmentId(payload));
                    intent.putExtra("nav_page_link_for_we_care", NotificationIntentHelper.parseWebNavPage(payload));
                }
            }
        } else if (action == NotificationIntentHelper.ACTION_CLICK_COUNT) {
            intent = new Intent(context, WeCareTokenWebViewActivity.class);
            // SSO_TYPE 1 here differs from the consult branch's 4, and the web view is brought
            // forward with CLEAR_TOP.
            intent.putExtra("SSO_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The label is "Click" followed by the default Date text of the current time.
            String curTime = " , Timestamp = " + Calendar.getInstance().getTime();
            Analytics2.logLabeledEvent("No. of Clicks", "Click" + curTime);
        } else if (action == NotificationIntentHelper.ACTION_OPEN_CARE_WEB_ALIAS) {
            // The same builder serves code 20 in both entry points.
            intent = NotificationIntentHelper.createCareWebIntent(context, payload);
        } else if (action == NotificationIntentHelper.ACTION_MISSED_MEDICINE) {
            intent = new Intent(context, MissedMedicineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (action == NotificationIntentHelper.ACTION_CHAT_MESSAGE) {
            // Each parser falls back to 0 or "" on bad JSON, so the model below is built even from
            // a malformed payload.
            int doctor_id = NotificationIntentHelper.parseDoctorId(payload);
            String doc_name = NotificationIntentHelper.parseSenderName(payload);
            String pcc_name = NotificationIntentHelper.parsePccName(payload);
            String client_jhh_id = NotificationIntentHelper.parseClientJhhId(payload);
            ArrayList messages = new ArrayList<>();
            new ChatDoctorModel("", "", "", ""+doctor_id, doc_name, "", "", "", pcc_name, client_jhh_id, messages, "","","",false,false,"");

            // The same analytics event as in buildIntentForAction is logged here.
            Analytics2.logEvent("Pat Push Notf Click_Chat Click",
                    "Patient clicks on Push notification for chat messages");

        } else if (action == NotificationIntentHelper.ACTION_VIDEO_FEEDBACK) {
            // Here video feedback goes through the pme filter intent, while buildIntentForAction
            // opens VideoFeedbackActivity or the web view for the same code.
            intent = NotificationIntentHelper.createPmeFilterIntent(context, payload);
        } else if (action == NotificationIntentHelper.ACTION_NAV_PAGE_LINK) {
            // The nav page intent carries the payload's deeplink, or "" when there is none.
            intent = NotificationIntentHelper.createNavPageIntent(context, payload);
        }

        // Only non-null intents get the flag, and a null intent is returned unchanged.
        if (intent != null)
            intent.putExtra("is_from_notification", true);
        return intent;
    }
}
