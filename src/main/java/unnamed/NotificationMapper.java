/*
 * Turns a server JSON payload whose data sits under "contents" into InAppNotificationItem records,
 * then into NotificationModel display objects with a formatted date, a time and link fields. The
 * paging counts come from the same "contents" object, and joinNotifications packs item ids into
 * one "~"-separated string. The parser keeps no state, so one shared instance serves all callers.
 * Every JSON parse error except one is rethrown as is through sneakyThrow, so callers get
 * JSONException without a throws clause; resolveNotificationTarget declares it instead.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds nothing but the shared parser instance; all the work is done in the nested class.
 */
public final class NotificationMapper {

    /**
     * Built through the marker constructor, which only delegates to the no-argument one.
     */
    @NotNull
    public static final NotificationParser Companion = new NotificationParser(null);

    public static final class NotificationParser {

        public NotificationParser() {
        }

        /**
         * A missing "contents" object throws JSONException, but a missing "total_entries" gives 0.
         */
        public final int getTotalEntries(@NotNull JSONObject jsonObject) {
            try {
                return jsonObject.getJSONObject("contents").optInt("total_entries");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        public final int getPerPage(@NotNull JSONObject jsonObject) {
            try {
                // Falls back to 10 when "per_page" is absent or not a number.
                return jsonObject.getJSONObject("contents").optInt("per_page", 10);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @NotNull
        public final String joinNotifications(@NotNull List<InAppNotificationItem> notificationListToBeSync) {
            // An empty list skips the loop and the trim, so the result is "".
            String commaSeparatedString = new String();
            if (!notificationListToBeSync.isEmpty()) {
                for (InAppNotificationItem entity : notificationListToBeSync) {
                    commaSeparatedString += entity.getId() + "~";
                }
                // Drops the trailing "~": ids 3 and 7 build "3~7~", which becomes "3~7".
                commaSeparatedString = commaSeparatedString.substring(0, commaSeparatedString.length() - 1);
            }
            return commaSeparatedString;
        }

        @NotNull
        public final List<InAppNotificationItem> parseNotifications(@NotNull JSONObject jsonObject) {
            try {
                ArrayList<InAppNotificationItem> notificationList = new ArrayList<>();
                JSONObject contentObject = jsonObject.getJSONObject("contents");
                // optJSONArray gives null when the key is absent or not an array, and
                // requireNonNull then throws NullPointerException, which the JSONException catch
                // below does not handle.
                JSONArray notificationsArray = contentObject.optJSONArray("notifications");
                Objects.requireNonNull(notificationsArray);
                int length = notificationsArray.length();
                for (int index = 0; index < length; index++) {
                    // Throws JSONException if an element is not an object.
                    JSONObject notificationObject = notificationsArray.getJSONObject(index);
                    int id = notificationObject.optInt("id");
                    boolean readStatus = notificationObject.optBoolean("read_status");
                    int actionType = notificationObject.optInt("action_type");
                    int userId = notificationObject.optInt("user_id");
                    // Items without "upload_status" count as already uploaded.
                    int uploadStatus = notificationObject.optInt("upload_status", UploadState.Uploaded.getValue());
                    String syncActionGroup = notificationObject.optString("sync_action_group");
                    // Details are stored as JSON text and parsed again later by resolveDeepLink
                    // and resolveNotificationTarget.
                    String details = notificationObject.optJSONObject("details").toString();
                    int notificationType = notificationObject.optInt("notification_type");
                    String notificationMessage = notificationObject.optString("notification_message");
                    // Read as epoch milliseconds by toNotificationModels; when absent it is 0, the
                    // epoch itself.
                    long createdAt = notificationObject.optLong("created_at_time");
                    long updatedAt = notificationObject.optLong("updated_at_time");
                    notificationList.add(new InAppNotificationItem(id, readStatus, actionType, userId, uploadStatus, syncActionGroup, details, notificationType, notificationMessage, createdAt, updatedAt));
                }
                return notificationList;
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @NotNull
        public final List<NotificationModel> toNotificationModels(@NotNull List<InAppNotificationItem> inAppNotifications) {
            ArrayList<NotificationModel> notificationModels = new ArrayList<>();
            for (InAppNotificationItem entity : inAppNotifications) {
                Date notificationDate;
                // Both the display date and the display time come from this one Date.
                notificationDate = new Date(entity.getCreatedAtTime());
                NotificationModel model = new NotificationModel();
                String formattedDate = HealthDateFormatter.getInstance().formatShortDate(notificationDate);
                // The formatted short date may carry spaces at either end, so it is trimmed before
                // display.
                model.setDisplayDate(kotlin.text.StringsKt.trim((CharSequence) formattedDate).toString());
                model.setMessage(entity.getNotificationMessage());
                model.setReadStatus(entity.getReadStatus());
                String formatted = HealthDateFormatter.getInstance().formatTimeAmPm(notificationDate);
                model.setDisplayTime(formatted);
                model.setType(entity.getNotificationType());
                model.setDetails(entity.getDetails());
                model.setActionType(entity.getActionType());
                model.setId(entity.getId());
                model.setUploadStatus(entity.getUploadStatus());
                // Only the type-2 deep link is resolved here; type-1 targets need a separate
                // resolveNotificationTarget call.
                resolveDeepLink(model);
                notificationModels.add(model);
            }
            return notificationModels;
        }

        /**
         * For type 2, sets the link to "action_android" from details; a missing key or unparsable
         * details leaves the link as "". Models of other types keep whatever link they already
         * had.
         */
        public final void resolveDeepLink(NotificationModel model) {
            if (model.getType() == 2) {
                try {
                    JSONObject detailsJson = new JSONObject(model.getDetails());
                    String deepLink = detailsJson.optString("action_android");
                    model.setLink(deepLink);
                } catch (JSONException e) {
                    model.setLink("");
                }
            }
        }

        /**
         * Acts only on type 1. Unlike resolveDeepLink, a JSON error here reaches the caller. A
         * null action constant never matches.
         */
        public final void resolveNotificationTarget(@NotNull NotificationModel configBean) throws JSONException {
            if (configBean.getType() == 1) {
                String details = configBean.getDetails();
                int actionId = configBean.getActionType();

                // Needs details.image.id as an int; otherwise JSONException reaches the caller.
                if (NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG != null && actionId == NotificationIntentHelper.ACTION_SHOW_LOCK_DIALOG) {
                    JSONObject json = new JSONObject(details);
                    int imageId = json.getJSONObject("image").getInt("id");
                    Record2 imageDoc;
                    // The lookup goes to the current account's repository, so the result depends
                    // on which account is active when this runs.
                    imageDoc = AccountRepository.getCurrentInstance().getDocumentById(imageId);
                    if (imageDoc != null) {
                        // On a match, an empty status marks the record as found and its id is
                        // stored; otherwise only the not-found status is set and the record id
                        // stays as it was.
                        configBean.setRecordStatus("");
                        configBean.setRecordId(Objects.requireNonNull(imageDoc.getId()));
                    } else {
                        String imgNotFoundMsg = ErrorMessages.RECORD_DOES_NOT_EXIST;
                        configBean.setRecordStatus(imgNotFoundMsg);
                    }
                } else if ((NotificationIntentHelper.ACTION_OPEN_PARAMETER_CHART != null && actionId == NotificationIntentHelper.ACTION_OPEN_PARAMETER_CHART) ||
                        (NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL != null && actionId == NotificationIntentHelper.ACTION_OPEN_ORDER_DETAIL)) {
                    JSONObject jsonObject = new JSONObject(details);
                    // Unlike the lock-dialog branch, the id is read from the top level of details
                    // and passed to JsonUtils.toInt with 0 as its fallback.
                    int id = JsonUtils.toInt(jsonObject.get("id"), 0);
                    Record2 foundDoc;
                    foundDoc = AccountRepository.getCurrentInstance().getDocumentById(id);
                    if (foundDoc != null) {
                        configBean.setRecordStatus("");
                        configBean.setRecordId(Objects.requireNonNull(foundDoc.getId()));
                    } else {
                        String notFoundMsg = ErrorMessages.RECORD_DOES_NOT_EXIST;
                        configBean.setRecordStatus(notFoundMsg);
                    }
                } else if ((NotificationIntentHelper.ACTION_MISSED_MEDICINE != null && actionId == NotificationIntentHelper.ACTION_MISSED_MEDICINE) ||
                        (NotificationIntentHelper.ACTION_CHAT_MESSAGE != null && actionId == NotificationIntentHelper.ACTION_CHAT_MESSAGE) ||
                        (NotificationIntentHelper.ACTION_VIDEO_FEEDBACK != null && actionId == NotificationIntentHelper.ACTION_VIDEO_FEEDBACK) ||
                        (NotificationIntentHelper.ACTION_NAV_PAGE_LINK != null && actionId == NotificationIntentHelper.ACTION_NAV_PAGE_LINK)) {
                    // These four actions share one path, details.contents.orders; a missing level
                    // throws JSONException.
                    JSONObject orderObject = new JSONObject(details).getJSONObject("contents").getJSONObject("orders");
                    if (orderObject != null) {
                        // The order id, with "" as fallback, becomes the action link.
                        String orderRefId = JsonUtils.getString(orderObject, "order_id", "");
                        configBean.setActionLink(orderRefId);
                    }
                } else if (NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS != null && actionId == NotificationIntentHelper.ACTION_OPEN_REPORT_ORDERS) {
                    JSONObject json = new JSONObject(details);
                    JSONObject data = json.getJSONObject("data");
                    // optString yields "" for a missing key, so the action link may be set to "".
                    String itemUrl = data.optString("offer_detail_url");
                    if (itemUrl != null) {
                        configBean.setActionLink(itemUrl);
                    }
                }
            }
        }

        /**
         * Takes the marker only so the shared instance can be built.
         */
        public NotificationParser(DefaultConstructorMarker marker) {
            this();
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Generic erasure turns the cast into a no-op, so the original exception is thrown
            // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e)
            // and need no return after it.
            throw (T) thrown;
        }
    }
}
