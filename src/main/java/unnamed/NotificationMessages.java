/*
 * Turns the account's stored notifications into display strings for a notification list.
 * buildNotificationData walks the notifications from AccountRepository and gives each one a merge
 * key of the form "type~id", whose count grows each time the same key recurs. It also collects raw
 * JSON payloads per type into actionMessages and saves a comma-separated list of record reference
 * ids to encrypted preferences. Both maps then go to buildMergedNotifications, which renders one
 * sentence per merge key, appends lines that the parse helpers extract from the payloads, and
 * reverses the whole list. The returned map carries the lines, a build time and, when a
 * JSON-backed type was seen, that type under KEY_ACTION.
 */
package unnamed;

import android.content.Context;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only constants and static methods, so it keeps no state of its own between calls;
 * everything it reads comes from AccountRepository, AppPrefs, HealthParams and UserSession at call
 * time.
 */
public class NotificationMessages {

    /**
     * Type codes shared by both builders. buildNotificationData compares the result of
     * DeviceUtils.resolveType against them and writes the code as the part before "~" in each
     * merge key. buildMergedNotifications reads that part back to choose the wording, and the
     * JSON-backed codes also key the actionMessages lists.
     */
    public static final Integer TYPE_SHARED = 1; // SHARED
    public static final Integer TYPE_ADDED = 2; // ADDED
    public static final Integer TYPE_RETRIEVED = 3; // RETRIEVED
    public static final Integer TYPE_ACCOUNT_ADDED = 4; // ACCOUNT ADDED
    public static final Integer TYPE_CHART_UPDATED = 5; // CHART UPDATED
    public static final Integer TYPE_VIEWING_ADDED = 6; // VIEWING ADDED
    public static final Integer TYPE_LOCKED = 7; // LOCKED
    public static final Integer TYPE_ORDER_PLACED = 8; // ORDER PLACED
    public static final Integer TYPE_ORDER_UPDATED = 9; // ORDER UPDATED
    public static final Integer TYPE_ORDER_STATUS = 10; // ORDER STATUS
    public static final Integer TYPE_ORDER_STATUS_ALT = 11; // ORDER STATUS ALT
    /**
     * Codes 12 to 21 are JSON-backed: their shown text comes from payload strings kept in
     * actionMessages, not from the count stored under their merge key.
     */
    public static final Integer TYPE_JSON_ALERT= 12; // ALERT (JSON)
    public static final Integer TYPE_JSON_NOTICE = 13; // NOTICE (JSON)
    public static final Integer TYPE_JSON_REMINDER = 14; // REMINDER (JSON)
    /**
     * Gets no merge key in buildNotificationData, and only a single payload read from preferences
     * is kept for it.
     */
    public static final Integer TYPE_USER_MESSAGES = 15; // User Messages (JSON)
    public static final Integer TYPE_JSON_MESSAGE = 16; // Messages using title and message keys (JSON)
    public static final Integer TYPE_JSON_SUBTITLE = 17; // Messages using title and message keys (JSON)
    public static final Integer TYPE_SKIPPED = 18; // SKIPPED (JSON)
    public static final Integer TYPE_SENDER_MESSAGES = 19; // SENDER MESSAGES (JSON)
    public static final Integer TYPE_JSON_LOGGED = 20; // JSON LOGGED
    public static final Integer TYPE_JSON_LOGGED_ALT = 21; // JSON LOGGED ALT


    /**
     * Parses one payload and returns [message, title], message first, each read through
     * JsonStrings.getTrimmedString with "" passed as the default. Both adds come after both reads,
     * so a JSONException leaves the list empty rather than half filled, and callers test isEmpty
     * to skip such payloads. After the final reverse in buildMergedNotifications, the title ends
     * up shown before its message.
     */
    public static ArrayList<String> parseTitleAndMessage(String jsonStrData) {
        ArrayList<String> parsedData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);
            String messageType = JsonStrings.getTrimmedString(jsonObject,"title", "");
            String messageText = JsonStrings.getTrimmedString(jsonObject,"message", "");
            parsedData.add(messageText);
            parsedData.add(messageType);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return parsedData;
        }
        return  parsedData;
    }

    /**
     * Returns the sender_name value read through getTrimmedString, or "" when the payload cannot
     * be parsed; buildMergedNotifications drops blank names via hasText before counting senders.
     */
    public static String parseSenderName(String jsonStrData) {
        String senderName = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);
            senderName = JsonStrings.getTrimmedString(jsonObject,"sender_name", "");
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return senderName;
        }
        return  senderName;
    }

    /**
     * Builds the same [message, title] pair from the same keys as parseTitleAndMessage; the
     * TYPE_JSON_SUBTITLE branch of buildMergedNotifications uses it.
     */
    public static ArrayList<String> parseMessageAndTitle(String jsonStrData) {
        ArrayList<String> parsedData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);
            String messageType = JsonStrings.getTrimmedString(jsonObject,"title", "");
            String messageText = JsonStrings.getTrimmedString(jsonObject,"message", "");
            parsedData.add(messageText);
            parsedData.add(messageType);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return parsedData;
        }
        return  parsedData;
    }

    /**
     * Maps the status of the order with this id to a localized string. It returns "" when the
     * repository has no such order, when the status has no text, or when the status is not one of
     * the eight exact strings below. String switch matching is case-sensitive, so "order placed"
     * falls through to "". Callers test hasText and add no line in that case.
     */
    public static String getOrderNotificationText(Context context, int orderId) {
        String notificationText = "";
        Order order = AccountRepository.getCurrentInstance().getReading(orderId);
        if (order == null)
            return notificationText;
        String orderStatus = order.getStatus();
        if (!StringUtils.hasText(orderStatus))
            return notificationText;

        switch (orderStatus) {
            case "Order Placed":
                notificationText = context.getResources().getString(R.string.eo_notification_order_placed);
                break;
            case "Order Accepted":
                notificationText = context.getResources().getString(R.string.eo_notification_order_accepted);
                break;
            case "Order Initiated":
                notificationText = context.getResources().getString(R.string.eo_notification_order_initiated);
                break;
            case "Report Not Received":
                notificationText = context.getResources().getString(R.string.eo_notification_report_not_received);
                break;
            case "Order Confirmed":
                notificationText = context.getResources().getString(R.string.eo_notification_order_confirmed);
                break;
            case "Order Failed":
                notificationText = context.getResources().getString(R.string.eo_notification_order_failed);
                break;
            case "Report Received":
                notificationText = context.getResources().getString(R.string.eo_notification_report_received);
                break;
            case "Order Rejected":
                notificationText = context.getResources().getString(R.string.eo_notification_order_rejected);
                break;
        }
        return notificationText;
    }

    /**
     * Returns [alert, subtitle, packed users], where each element of the users array is appended
     * as "$name~message" in array order. For example, users A with "hi" and B with "yo" give
     * "$A~hi$B~yo". getJSONArray throws before anything is added when users is missing or not an
     * array, so the list is then empty. A user entry that lacks name or message throws inside the
     * loop, leaving only alert and subtitle in the list. Errors go to printStackTrace instead of
     * Logger3.
     */
    public static ArrayList<String> parseUserMessages(String jsonStrData) {
        ArrayList<String> parsedData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);

            String message = JsonStrings.getTrimmedString(jsonObject, "message", "");
            String alert = JsonStrings.getTrimmedString(jsonObject, "alert", "");
            String subtitle = JsonStrings.getTrimmedString(jsonObject, "subtitle", "");
            JSONArray jsonArray = jsonObject.getJSONArray("users");
            parsedData.add(alert);
            parsedData.add(subtitle);
            StringBuilder stringBuilder = new StringBuilder();
            if (jsonArray != null) {
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject sampleObject = jsonArray.getJSONObject(i);
                    String name = sampleObject.getString("name");
                    String userMessage = sampleObject.getString("message");
                    stringBuilder.append("$").append(name).append("~").append(userMessage);
                }
                parsedData.add(stringBuilder.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  parsedData;
    }

    /**
     * Builds the same [message, title] pair from the same keys as parseTitleAndMessage; the
     * TYPE_JSON_MESSAGE branch of buildMergedNotifications uses it.
     */
    public static ArrayList<String> parseMessageAndTitleAlt(String jsonStrData) {
        ArrayList<String> parsedData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);
            String messageType = JsonStrings.getTrimmedString(jsonObject,"title", "");
            String messageText = JsonStrings.getTrimmedString(jsonObject,"message", "");
            parsedData.add(messageText);
            parsedData.add(messageType);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return parsedData;
        }
        return  parsedData;
    }

    /**
     * Returns [subtitle, title], read from the subtitle and title keys, or an empty list on a
     * JSONException; its only caller here, the TYPE_SKIPPED branch, discards the result.
     */
    public static ArrayList<String> parseSubtitleAndTitle(String jsonStrData) {
        ArrayList<String> parsedData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);
            String messageType = JsonStrings.getTrimmedString(jsonObject,"title", "");
            String messageText = JsonStrings.getTrimmedString(jsonObject,"subtitle", "");
            parsedData.add(messageText);
            parsedData.add(messageType);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return parsedData;
        }
        return  parsedData;
    }

    /**
     * Builds the same [message, title] pair as parseTitleAndMessage, but also writes both values
     * to Logger3 first; both logged JSON types use it.
     */
    public static ArrayList<String> parseTitleAndMessageLogged(String jsonStrData) {
        ArrayList<String> parsedData = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStrData);
            String title = JsonStrings.getTrimmedString(jsonObject,"title", "");
            String message = JsonStrings.getTrimmedString(jsonObject,"message", "");
            Logger3.log(">>>>...jordan.." + title + "\n" + message);
            parsedData.add(message);
            parsedData.add(title);
        } catch (JSONException e) {
            Logger3.log(e.getMessage());
            return parsedData;
        }
        return parsedData;
    }


    /**
     * Renders the merge keys and JSON payloads into display lines. Every key must have the form
     * "type~id": split("~")[1] throws ArrayIndexOutOfBoundsException for a key without "~", and
     * each part goes through JsonStrings.toInt with 0 as the default. The map value is how many
     * notifications shared that key, and it picks singular or plural wording. Keys of the
     * JSON-backed types match no branch in the first loop and add nothing there, yet they still
     * count toward mergedNotifications.size().
     */
    public static List<String> buildMergedNotifications(Context context, Map<String, Integer> mergedNotifications, HashMap<Integer, ArrayList<String>> actionMessages) {
        List<String> displayedNotifications = new ArrayList<>();
        // Ensures that, in the multi-key case, the generic chart line is added at most once,
        // however many chart keys are present.
        boolean isHealthChartsAddedFirst = false;
        Logger3.log("##mergedNotifications.size(): " + mergedNotifications.size());


        // Iteration follows the map's own order; with the LinkedHashMap from
        // buildNotificationData, that is the order in which each key was last put.
        for (String key : mergedNotifications.keySet() ) {
            int value = mergedNotifications.get(key);
            int keyType = JsonStrings.toInt(key.split("~")[0], 0);
            int objectId = JsonStrings.toInt(key.split("~")[1], 0);

            Logger3.log("##count: " + value + "objectId: " + objectId + " key: " + key);

            // Value 1 gives "<name> has shared a record with you.", while value 3 gives "<name>
            // has shared 3 records with you.".
            if (keyType == TYPE_SHARED) { // SHARED
                UserInfo2 provider = AccountRepository.getCurrentInstance().findProvider(objectId);
                displayedNotifications.add(provider.getName() + " has shared " + (value == 1 ? "a record" : value + " records") + " with you.");
            } else if (keyType == TYPE_ADDED) { // ADDED
                Partner sender = AccountRepository.getCurrentInstance().getPartnerById(objectId);
                if (sender != null) {
                    displayedNotifications.add(sender.getName() + " has added " + (value == 1 ? "a record" : value + " records") + " for viewing.");
                } else {
                    displayedNotifications.add("Added " + (value == 1 ? "a record" : value + " records") + " for viewing.");
                }
            } else if (keyType == TYPE_RETRIEVED) { // RETRIEVED
                ProviderInfo providerInfo = ProviderInfo.fromId(objectId);
                displayedNotifications.add((value == 1 ? "A record" : value + " records") + " " +
                        (value == 1 ? "has" : "have") + " been retrieved from your " + providerInfo.getName() + " Account.");
            } else if (keyType == TYPE_ACCOUNT_ADDED) { // ACCOUNT ADDED
                displayedNotifications.add((value == 1 ? "A record" : value + " records") + " added to your account.");
            } else if (keyType == TYPE_CHART_UPDATED) { // CHART UPDATED
                if (mergedNotifications.size() > 1) {
                    if (!isHealthChartsAddedFirst) {
                        displayedNotifications.add(context.getResources().getString(R.string.str_health_charts_updated));
                        isHealthChartsAddedFirst = true;
                    }
                } else {
                    ChartEntry chartDbEntry = HealthParams.findParamById(objectId, context);
                    if (chartDbEntry != null) {
                        displayedNotifications.add(chartDbEntry.getName() + context.getResources().getString(R.string.str_chart_updated));
                    }
                }
            } else if (keyType == TYPE_VIEWING_ADDED) { // VIEWING ADDED
                displayedNotifications.add("Added " + (value == 1 ? "a record" : value + " records") + " for viewing.");
            } else if (keyType == TYPE_LOCKED) { // LOCKED
                displayedNotifications.add("You have " + (value == 1 ? "a locked record" : value + " locked records") + "" +
                        "");
            } else if (keyType == TYPE_ORDER_PLACED) { // ORDER PLACED
                displayedNotifications.add(value + (value == 1 ? context.getResources().getString(R.string.order) : context.getResources().getString(R.string.orders))
                        + context.getResources().getString(R.string.order_placed));
            } else if (keyType == TYPE_ORDER_UPDATED) { // ORDER UPDATED
                displayedNotifications.add(value + (value == 1 ? context.getResources().getString(R.string.order) : context.getResources().getString(R.string.orders))
                    + context.getResources().getString(R.string.updated));
            } else if (keyType == TYPE_ORDER_STATUS) { // ORDER STATUS
                String orderCaseStatus = getOrderNotificationText(context, objectId);
                if (StringUtils.hasText(orderCaseStatus))
                    displayedNotifications.add(orderCaseStatus);
            } else if (keyType == TYPE_ORDER_STATUS_ALT) { // ORDER STATUS ALT
                String orderCaseStatusAlt = getOrderNotificationText(context, objectId);
                if (StringUtils.hasText(orderCaseStatusAlt))
                    displayedNotifications.add(orderCaseStatusAlt);
            } else if (keyType == TYPE_SENDER_MESSAGES) { // SENDER MESSAGES
                if (actionMessages != null && !actionMessages.isEmpty()) {
                    for (Map.Entry<Integer, ArrayList<String>> notificationEntry : actionMessages.entrySet()) {
                        Integer notificationKey = notificationEntry.getKey();
                        if (notificationKey.equals(TYPE_SENDER_MESSAGES)) {
                            ArrayList<String> senderMessagesList = notificationEntry.getValue();
                            List<String> senderNamesList = new ArrayList<String>();
                            for (String singleEntity : senderMessagesList) {
                                String senderName = parseSenderName(singleEntity);
                                if (StringUtils.hasText(senderName))
                                    senderNamesList.add(senderName);
                            }
                            // Sender names [A, B, A] give "... You received 2 message(s) from A"
                            // and "... You received 1 message(s) from B". The lines come out in
                            // HashMap iteration order, not arrival order.
                            if (!senderNamesList.isEmpty()) {
                                Set<String> uniqueSenderNamesList = new HashSet<String>();
                                uniqueSenderNamesList.clear();
                                uniqueSenderNamesList.addAll(senderNamesList);

                                String path = UserSession.name;
                                // The greeting is addressed with StringUtils.firstWord of
                                // UserSession.name.
                                String firstPart = StringUtils.firstWord(path);

                                // Number of messages per sender
                                Map<String, Integer> frequencyMap = new HashMap<String, Integer>();

                                for (String uniqueSenderName : uniqueSenderNamesList)
                                    frequencyMap.put(uniqueSenderName, Collections.frequency(senderNamesList, uniqueSenderName));

                                if (!frequencyMap.isEmpty()) {
                                    for (Map.Entry<String, Integer> frequency : frequencyMap.entrySet())
                                        displayedNotifications.add("Hi " + firstPart + ", You received " + frequency.getValue() + " message(s) from " + frequency.getKey());
                                }
                            }
                        }
                    }
                }
            }
        }

        // Other JSON
        if (actionMessages != null && !actionMessages.isEmpty()) {
            // The second pass appends payload text after all merge-key lines. Alert, notice,
            // reminder, message, subtitle and both logged types add a pair per payload, user
            // messages add up to three lines, and skipped payloads add nothing. Payloads that fail
            // to parse yield empty lists and are passed over.
            for (Map.Entry<Integer, ArrayList<String>> notificationEntry : actionMessages.entrySet()) {
                Integer notificationKey = notificationEntry.getKey();
                if (notificationKey.equals(TYPE_JSON_ALERT)) { // JSON ALERT
                    ArrayList<String> alertMessages = notificationEntry.getValue();
                    for (String alertJsonStrMsg : alertMessages) {
                        ArrayList<String> titleAndMessage = parseTitleAndMessage(alertJsonStrMsg);
                        if (!titleAndMessage.isEmpty()) {
                            displayedNotifications.addAll(titleAndMessage);
                        }
                    }
                } else if (notificationKey.equals(TYPE_JSON_NOTICE)) { // JSON NOTICE
                    ArrayList<String> noticeMessages = notificationEntry.getValue();
                    for (String noticeJsonStrMsg : noticeMessages) {
                        ArrayList<String> titleAndMessage = parseTitleAndMessage(noticeJsonStrMsg);
                        if (!titleAndMessage.isEmpty()) {
                            displayedNotifications.addAll(titleAndMessage);
                        }
                    }
                }  else if (notificationKey.equals(TYPE_JSON_REMINDER)) { // JSON REMINDER
                    ArrayList<String> reminderMessages = notificationEntry.getValue();
                    for (String reminderJsonStrMsg : reminderMessages) {
                        ArrayList<String> titleAndMessage = parseTitleAndMessage(reminderJsonStrMsg);
                        if (!titleAndMessage.isEmpty()) {
                            displayedNotifications.addAll(titleAndMessage);
                        }
                    }
                } else if (notificationKey.equals(TYPE_USER_MESSAGES)) { // JSON USER MESSAGES
                    // As filled by buildNotificationData, this list holds a single payload, so
                    // this branch adds at most three lines.
                    ArrayList<String> userMessages = notificationEntry.getValue();
                    for (String uMsgJsonStrMsg : userMessages) {
                        ArrayList<String> msgAndTitleDetails = parseUserMessages(uMsgJsonStrMsg);
                        if (!msgAndTitleDetails.isEmpty()) {
                            displayedNotifications.addAll(msgAndTitleDetails);
                        }
                    }
                } else if (notificationKey.equals(TYPE_JSON_MESSAGE)) { // JSON MESSAGE
                    ArrayList<String> alterMessages = notificationEntry.getValue();
                    for (String alterMsgJsonStrMsg : alterMessages) {
                        ArrayList<String> titleAndAlterMessage = parseMessageAndTitleAlt(alterMsgJsonStrMsg);
                        if (!titleAndAlterMessage.isEmpty()) {
                            displayedNotifications.addAll(titleAndAlterMessage);
                        }
                    }
                } else if (notificationKey.equals(TYPE_JSON_SUBTITLE)) { // JSON SUBTITLE
                    ArrayList<String> subtitleMessages = notificationEntry.getValue();
                    for (String stMsgJsonStrMsg : subtitleMessages) {
                        ArrayList<String> titleAndMessage = parseMessageAndTitle(stMsgJsonStrMsg);
                        if (!titleAndMessage.isEmpty()) {
                            displayedNotifications.addAll(titleAndMessage);
                        }
                    }
                } else if (notificationKey.equals(TYPE_SKIPPED)) { // SKIPPED
                    ArrayList<String> skippedMessages = notificationEntry.getValue();
                    for (String skippedMsgJsonStrMsg : skippedMessages) {
                        // Parsed, but not added to the displayed list
                        parseSubtitleAndTitle(skippedMsgJsonStrMsg).isEmpty();
                    }
                } else if (notificationKey.equals(TYPE_JSON_LOGGED)) {
                    ArrayList<String> loggedMessages = notificationEntry.getValue();
                    for (String loggedMessageStr : loggedMessages) {
                        ArrayList<String> loggedMessageDetails = parseTitleAndMessageLogged(loggedMessageStr);
                        if (!loggedMessageDetails.isEmpty()) {
                            displayedNotifications.addAll(loggedMessageDetails);
                        }
                    }
                } else if (notificationKey.equals(TYPE_JSON_LOGGED_ALT)) {
                    ArrayList<String> loggedMessages = notificationEntry.getValue();
                    for (String loggedMessageStr : loggedMessages) {
                        ArrayList<String> loggedMessageDetails = parseTitleAndMessageLogged(loggedMessageStr);
                        if (!loggedMessageDetails.isEmpty()) {
                            displayedNotifications.addAll(loggedMessageDetails);
                        }
                    }
                }
            }
        }

        // Reversing puts the JSON lines first and the merge-key lines after them, each group in
        // reverse order, and flips every pair so the title precedes its message. For example,
        // merge lines L1, L2 followed by an alert pair M, T form [L1, L2, M, T], which is returned
        // as [T, M, L2, L1]. Because buildNotificationData moves a key to the end whenever its
        // count grows, the line of the key counted most recently comes first among the merge-key
        // lines.
        Collections.reverse(displayedNotifications);
        return displayedNotifications;
    }


    /**
     * Builds the notification screen data in one pass over the repository's notifications. It
     * returns a raw Map with KEY_NOTIFICATION_MSG_LIST (the rendered lines),
     * KEY_NOTIFICATION_BUILD_TIME (a Long) and, when any JSON-backed type was seen, KEY_ACTION. As
     * a side effect it overwrites the NOTIFICATION_RECORD_ACTION_KEY preference. A notification
     * whose type matches no branch, or whose target lacks the id a branch needs, leaves its key
     * empty and is not counted.
     */
    public static Map buildNotificationData(Context context) {
        Map result = new HashMap<>();
        // Insertion order is kept so that buildMergedNotifications and its final reverse see keys
        // in the order they were last counted; each value is the number of notifications merged
        // under that key.
        Map<String, Integer> mergedNotifications = new LinkedHashMap<>();
        // Stays 0 for an empty notification list; otherwise it ends as the timestamp of the last
        // notification in list order, since every iteration overwrites it.
        long uiNotificationBuildTime = 0;

        List<Notification2> notifications = AccountRepository.getInstance(context).getNotifications();
        Logger3.log("##notifications.size(): " + notifications.size());


        // Maps each JSON-backed type to the payload strings taken from notification keys, which
        // the second pass of buildMergedNotifications consumes.
        HashMap<Integer, ArrayList<String>> actionMessages = new HashMap<>();
        // Inside the loop this is assigned, never appended, so only the last notification that
        // sets a reference survives; references 5 then 9 leave "9,".
        String uiNotificationRecordActionKey = "";


        for (Notification2 notification : notifications) {
            String key = "";
            // The code derived from category and subcategory decides which target is fetched and
            // which key branch runs below.
            int type = DeviceUtils.resolveType(notification.getCategory(), notification.getSubCategory());
            Record2 notificationRecord = null;
            Order order = null;
            AttachmentItem notificationChart = null;

            // Chart notifications resolve to an AttachmentItem and the order status types to an
            // Order found by the notification key. Every other type, the JSON-backed ones
            // included, takes a Record2 cast of the target lookup.
            if (type == TYPE_CHART_UPDATED) {
                notificationChart = (AttachmentItem) AccountRepository.getCurrentInstance().getNotificationTarget(notification);
            } else if (type == TYPE_ORDER_STATUS || type == TYPE_ORDER_STATUS_ALT) {
                String notificationKey = notification.getKey();
                if (StringUtils.hasText(notificationKey)) {
                    order = AccountRepository.getCurrentInstance().getReadingsBySource(notificationKey);
                }
            } else
                notificationRecord = (Record2) AccountRepository.getCurrentInstance().getNotificationTarget(notification);


            // Record-backed keys use a different id per type: the record id for shared and
            // account-added, the linked id for retrieved, and the object id or count for added.
            // Notifications with equal keys merge into one counted line.
            if (type == TYPE_SHARED) { // SHARED
                if (notificationRecord != null) {
                    if (notificationRecord.getRecordId() != null)
                        key += type + "~" + notificationRecord.getRecordId();
                    if (notificationRecord.getRefId() != null)
                        uiNotificationRecordActionKey = notificationRecord.getRefId() + ",";
                }
            } else if (type == TYPE_ADDED) { // ADDED
                if (notificationRecord != null) {
                    // A positive count switches the key to TYPE_VIEWING_ADDED with the count as
                    // its id, so a record with count 3 gives "6~3". Notifications with equal
                    // counts then merge, and the sender-specific wording is not used.
                    if (notificationRecord.getCount() != null && notificationRecord.getCount() > 0)
                        key += TYPE_VIEWING_ADDED + "~" + notificationRecord.getCount();
                    else if (notificationRecord.getObjectId() != null)
                        key += type + "~" + notificationRecord.getObjectId();
                    if (notificationRecord.getRefId() != null)
                        uiNotificationRecordActionKey = notificationRecord.getRefId() + ",";
                }
            } else if (type == TYPE_RETRIEVED) { // RETRIEVED
                if (notificationRecord != null) {
                    if (notificationRecord.getLinkedId() != null)
                        key += type + "~" + notificationRecord.getLinkedId();
                    if (notificationRecord.getRefId() != null)
                        uiNotificationRecordActionKey = notificationRecord.getRefId() + ",";
                }
            } else if (type == TYPE_ACCOUNT_ADDED) { // ACCOUNT ADDED
                if (notificationRecord != null) {
                    if (notificationRecord.getRecordId() != null)
                        key += type + "~" + notificationRecord.getRecordId();
                    if (notificationRecord.getRefId() != null)
                        uiNotificationRecordActionKey = notificationRecord.getRefId() + ",";
                }
            } else if (type == TYPE_CHART_UPDATED) { // CHART UPDATED
                if (notificationChart != null) {
                    if (notificationChart.getObjectId() != null) {
                        int chartObjectId = notificationChart.getObjectId();
                        key += type + "~" + chartObjectId;
                        Logger3.log("##objectId: " + chartObjectId);
                    }
                    if (notificationChart.getRecordRefId() != null) {
                        int uiRecordRefId = notificationChart.getRecordRefId();
                        uiNotificationRecordActionKey = uiRecordRefId + ",";
                        Logger3.log("recordRefId: " + uiRecordRefId);
                    }
                }
            } else if (type == TYPE_LOCKED) { // LOCKED
                // Locked notifications, like both order summary types below, use id 0, so all
                // notifications of each of these types merge into one key whose count is how many
                // there were.
                key += type + "~" + 0;
                uiNotificationRecordActionKey = 0 + ",";
            } else if (type == TYPE_ORDER_PLACED) { // ORDER PLACED
                key += type + "~" + 0;
                uiNotificationRecordActionKey = 0 + ",";
            } else if (type == TYPE_ORDER_UPDATED) { // ORDER UPDATED
                key += type + "~" + 0;
                uiNotificationRecordActionKey = 0 + ",";
            } else if (type == TYPE_ORDER_STATUS) { // ORDER STATUS
                // The key carries the order id, so each order gets its own line; the reference
                // list takes the order's refIds even when that id is null.
                if (order != null) {
                    if (order.getOrderId() != null) {
                        key += type + "~" + order.getOrderId();
                    }
                    uiNotificationRecordActionKey = order.getRefIds() + ",";
                }
            } else if (type == TYPE_ORDER_STATUS_ALT) { // ORDER STATUS ALT
                if (order != null) {
                    if (order.getOrderId() != null) {
                        key += type + "~" + order.getOrderId();
                    }
                    uiNotificationRecordActionKey = order.getRefIds() + ",";
                }
            } else if (type == TYPE_JSON_ALERT) { // JSON ALERT
                // KEY_ACTION is overwritten by every JSON-backed notification, so it ends as the
                // type of the last one in the list. All payloads of one type share the key "12~0"
                // and therefore a single count.
                result.put("KEY_ACTION", TYPE_JSON_ALERT);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";

                // A type's list is created the first time the type appears, even when that payload
                // has no text, so actionMessages may hold an empty list; later payloads are
                // appended in notification order.
                if (actionMessages.containsKey(TYPE_JSON_ALERT)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_ALERT);
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_ALERT, actionsList);
                }
            } else if (type == TYPE_JSON_NOTICE) { // JSON NOTICE
                result.put("KEY_ACTION", TYPE_JSON_NOTICE);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_JSON_NOTICE)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_NOTICE);
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_NOTICE, actionsList);
                }
            } else if (type == TYPE_JSON_REMINDER) { // JSON REMINDER
                result.put("KEY_ACTION", TYPE_JSON_REMINDER);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_JSON_REMINDER)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_REMINDER);
                    if (StringUtils.hasText(notification.getKey()) && actionsList != null) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_REMINDER, actionsList);
                }
            } else if (type == TYPE_USER_MESSAGES) { // JSON USER MESSAGES
                result.put("KEY_ACTION", TYPE_USER_MESSAGES);
                // A fresh list is made each time, so the isEmpty test always passes and the entry
                // is replaced by a single value read from encrypted preferences; the
                // notification's own key is not used. The merge key stays empty, so this type is
                // never counted and does not change the reference list.
                ArrayList<String> actionsList = new ArrayList<>();

                // Only the latest stored user message is kept
                if (actionsList.isEmpty()) {
                    actionsList.add(AppPrefs.getEncryptedString(context, "health_patri_latest_notification"));
                    actionMessages.put(TYPE_USER_MESSAGES, actionsList);
                }

                key += "";
            } else if (type == TYPE_JSON_MESSAGE) { // Messages using title and message keys (JSON)
                result.put("KEY_ACTION", TYPE_JSON_MESSAGE);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_JSON_MESSAGE)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_MESSAGE);
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_MESSAGE, actionsList);
                }
            } else if (type == TYPE_JSON_SUBTITLE) { // Messages using title and message keys (JSON)
                result.put("KEY_ACTION", TYPE_JSON_SUBTITLE);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_JSON_SUBTITLE)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_SUBTITLE);
                    if (StringUtils.hasText(notification.getKey()) && actionsList != null) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_SUBTITLE, actionsList);
                }
            } else if (type == TYPE_SKIPPED) { // Messages using subtitle and title (JSON)
                // Payloads are collected like those of the other JSON types, but
                // buildMergedNotifications only parses them and shows nothing; the "18~0" key
                // still counts toward the multi-key chart test.
                result.put("KEY_ACTION", TYPE_SKIPPED);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_SKIPPED)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_SKIPPED);
                    if (StringUtils.hasText(notification.getKey()) && actionsList != null) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_SKIPPED, actionsList);
                }
            } else if (type == TYPE_SENDER_MESSAGES) { // Sender messages (JSON)
                // All sender notifications share the key "19~0", which triggers the per-sender
                // greetings once; the greeting counts come from the collected payloads, not from
                // this key's count.
                result.put("KEY_ACTION", TYPE_SENDER_MESSAGES);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_SENDER_MESSAGES)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_SENDER_MESSAGES);
                    if (StringUtils.hasText(notification.getKey()) && actionsList != null) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_SENDER_MESSAGES, actionsList);
                }
            } else if (type == TYPE_JSON_LOGGED) {
                result.put("KEY_ACTION", TYPE_JSON_LOGGED);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_JSON_LOGGED)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_LOGGED);
                    if (StringUtils.hasText(notification.getKey()) && actionsList != null) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_LOGGED, actionsList);
                }
            } else if (type == TYPE_JSON_LOGGED_ALT) {
                result.put("KEY_ACTION", TYPE_JSON_LOGGED_ALT);
                key += type + "~" + "0";
                uiNotificationRecordActionKey = 0 + ",";
                if (actionMessages.containsKey(TYPE_JSON_LOGGED_ALT)) {
                    ArrayList<String> actionsList = actionMessages.get(TYPE_JSON_LOGGED_ALT);
                    if (StringUtils.hasText(notification.getKey()) && actionsList != null) {
                        actionsList.add(notification.getKey());
                    }
                } else {
                    ArrayList<String> actionsList = new ArrayList<>();
                    if (StringUtils.hasText(notification.getKey())) {
                        actionsList.add(notification.getKey());
                    }
                    actionMessages.put(TYPE_JSON_LOGGED_ALT, actionsList);
                }
            }

            // An empty key means nothing is merged for this notification. Incrementing removes and
            // re-puts the key, which in a LinkedHashMap moves it to the end; keys A, B, A leave
            // the order B, A with A counted 2.
            if (StringUtils.hasText(key)) {
                if (mergedNotifications.get(key) != null) {
                    int value = mergedNotifications.get(key) + 1;
                    mergedNotifications.remove(key);
                    mergedNotifications.put(key, value);
                } else
                    mergedNotifications.put(key, 1);
            }
            uiNotificationBuildTime = notification.getTimestamp();
        }


        String currentSessionKey = AppPrefs.getEncryptedString(context, "NOTIFICATION_RECORD_ACTION_KEY");
        // Prior keys are carried over, with a trailing "," removed. With a last ref of 42 this
        // run and a stored "7,9," or "7,9", the result is "42,7,9".
        if (!StringUtils.isEmptyOrNull(currentSessionKey)) {
            if (currentSessionKey.endsWith(",")) {
                uiNotificationRecordActionKey += currentSessionKey.substring(0, currentSessionKey.length() -1);
            } else {
                uiNotificationRecordActionKey += currentSessionKey;
            }
        }


        // The saved value is this run's last reference followed by the earlier stored references;
        // when neither exists, an empty string is saved.
        AppPrefs.saveEncrypted(context, "NOTIFICATION_RECORD_ACTION_KEY", uiNotificationRecordActionKey);
        // Rendering uses the two maps filled by the loop above, so it must come after it.
        result.put("KEY_NOTIFICATION_MSG_LIST", buildMergedNotifications(context, mergedNotifications, actionMessages));
        result.put("KEY_NOTIFICATION_BUILD_TIME", uiNotificationBuildTime);

        return result;
    }
    
}
