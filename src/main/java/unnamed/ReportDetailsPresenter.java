/*
 * The screen first shows the list item, then replaces it with details built from the backend
 * reply. sharedUsers holds the state shared by the load and unshare callbacks: a load replaces its
 * contents, and a successful unshare removes one user and shows the list again. removeSharedUser
 * only asks the view to confirm, and the request itself is sent by unshareReport. The callbacks
 * read the view field when they run, so attachView redirects late replies to the newest view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter of the report details screen: shows the list item at once, then asks the backend for
 * the report's details and the people it is shared with; removing one of them is confirmed first
 * and then sent as an unshare request.
 */
public class ReportDetailsPresenter {

    private ReportDetailsView view;
    /**
     * The same list object is passed to showSharedWith each time, so the view sees later changes
     * to it.
     */
    private final List<SharedUser> sharedUsers = new ArrayList<>();

    public ReportDetailsPresenter(ReportDetailsView view) {
        this.view = view;
    }

    public void attachView(ReportDetailsView view) {
        this.view = view;
    }

    public void loadReport(final FolderItem report) {
        // The view gets the item before the null check, so it also receives a null report.
        view.onReportUpdated(report);
        if (report == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showConnectivityError();
            return;
        }
        view.showProgress();
        HealthApi.fetchReportById(report.getId(), new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.dismissProgress();
                try {
                    // A result that is not a JSONObject throws here and ends in the generic
                    // showError(null) below.
                    JSONObject contents = ((JSONObject) result).optJSONObject("contents");
                    if (contents == null) {
                        view.showError(null);
                        return;
                    }
                    view.showReportDetails(parseDetails(report, contents));
                    // Clearing before adding makes each successful load replace the shared-with
                    // list instead of appending to it.
                    sharedUsers.clear();
                    sharedUsers.addAll(parseSharedUsers(contents.optJSONArray("shared_with")));
                    view.showSharedWith(sharedUsers);
                    view.updateSharedWithVisibility();
                } catch (Exception e) {
                    Logger3.error(e);
                    view.showError(null);
                }
            }

            @Override
            public void onFailure(String message, Object result) {
                view.dismissProgress();
                view.showError(message);
            }

            @Override
            public void onException(String message, Exception exception) {
                view.dismissProgress();
                view.showError(message);
            }
        });
    }

    public void removeSharedUser(SharedUser user) {
        view.confirmUnshare(user);
    }

    public void unshareReport(final SharedUser user, FolderItem report) {
        if (!view.isNetworkAvailable()) {
            view.showConnectivityError();
            return;
        }
        view.showProgress();
        Map<String, String> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        // The id and type are sent as their decimal strings, e.g. 42 becomes "42".
        params.put("id", String.valueOf(report.getId()));
        params.put("type", String.valueOf(report.getType()));
        params.put("contact", user.getContact());
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                view.dismissProgress();
                // Removes the first element equal to user, then shows the updated list and its
                // visibility.
                sharedUsers.remove(user);
                view.showSharedWith(sharedUsers);
                view.updateSharedWithVisibility();
                view.onUnshareSuccess();
            }

            @Override
            public void onStatus(String message, Object result) {
                view.dismissProgress();
                view.showError(message);
            }

            @Override
            public void onError(String message, Exception exception) {
                view.dismissProgress();
                view.showError(message);
            }
        }).execute(new AuthRequest(ApiUrls.UNSHARE_URL, params));
    }

    /** The details over a copy of the list item: description, category and dates. */
    static FolderItem parseDetails(FolderItem report, JSONObject contents) {
        // Builds a new item so that the list item passed in is left unchanged. id, type and folder
        // always come from it.
        FolderItem details = new FolderItem();
        details.setId(report.getId());
        details.setType(report.getType());
        details.setFolderId(report.getFolderId());
        // Each field the reply lacks keeps the list item's value, except the description, which
        // becomes null.
        details.setName(contents.optString("title", report.getName()));
        details.setDescription(contents.optString("description", null));
        details.setCategoryId(contents.optInt("category_id", report.getCategoryId()));
        details.setCreatorName(contents.optString("created_by", report.getCreatorName()));
        // A missing date key gives "", which makes date() return the list item's date.
        details.setCreatedDate(date(contents.optString("created_on", ""), report.getCreatedDate()));
        details.setModifiedDate(date(contents.optString("modified_on", ""), report.getModifiedDate()));
        return details;
    }

    /** The server's date, or the list item's when the reply has none. */
    private static java.util.Date date(String text, java.util.Date fallback) {
        // Only non-empty text is parsed. Otherwise the fallback date is returned as it is.
        return StringUtils.hasText(text) ? HealthDateFormatter.parseIstDate(text) : fallback;
    }

    static List<SharedUser> parseSharedUsers(JSONArray array) {
        List<SharedUser> users = new ArrayList<>();
        // A null array gives an empty list.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped. A missing name or contact becomes
                // null.
                if (item != null) {
                    users.add(new SharedUser(item.optString("name", null), item.optString("contact", null)));
                }
            }
        }
        return users;
    }
}
