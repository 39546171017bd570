package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.ConsultationListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the home screen (DashboardContract) and of its article page (WebViewContract).
 * Each load posts one request with the user's auth details (ApiRequest2, answered on the main
 * thread) and hands the parsed reply to whichever view is attached; a failure goes to the view's
 * error path. cancelRequests drops the replies to loads sent before the view was last attached;
 * detachView drops them all.
 */
public class DashboardPresenterImpl implements DashboardPresenter {

    private DashboardContract view;
    private final WebViewContract webView;
    private final Gson gson = new Gson();
    /** Raised by attachView and detachView; a reply of a generation below cancelledBefore is dropped. */
    private int generation;
    private int cancelledBefore;
    /** The context of the last call that gave one, for closing the loading dialog on an error. */
    private Context context;

    public DashboardPresenterImpl(DashboardContract view) {
        this.view = view;
        this.webView = null;
    }

    public DashboardPresenterImpl(WebViewContract webView) {
        this.view = null;
        this.webView = webView;
    }

    @Override
    public void attachView(DashboardContract view) {
        this.view = view;
        generation++;
    }

    @Override
    public void detachView() {
        generation++;
        cancelRequests();
        view = null;
    }

    @Override
    public void cancelRequests() {
        cancelledBefore = generation;
    }

    /** The JSON "contents" of a reply (an object, or the reply itself without one). */
    private static JSONObject contents(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject contents = json.optJSONObject("contents");
        return contents != null ? contents : json;
    }

    private interface Reply {
        void onReply(JSONObject response) throws Exception;
    }

    /** Posts to the url with the auth details added; reply or error go to the attached views. */
    private void post(String url, Map<String, Object> params, String apiName, Reply reply) {
        HashMap<String, Object> map = new HashMap<>(params);
        UserSession.addAuthDetails(map);
        final int sent = generation;
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                if (sent < cancelledBefore) {
                    return;
                }
                try {
                    reply.onReply((JSONObject) result);
                } catch (Exception e) {
                    onError(e.getMessage(), e);
                }
            }

            @Override
            public void onError(String message, Exception exception) {
                if (sent < cancelledBefore) {
                    return;
                }
                Logger3.error(exception);
                if (view != null) {
                    view.hideLoading(context);
                    if ("feedback".equals(apiName)) {
                        view.showToast(message);
                    }
                }
                if (webView != null) {
                    webView.hideProgress();
                    webView.onApiError(apiName);
                }
            }
        }).execute(new AuthRequest(url, map));
    }

    @Override
    public void loadCategories(Context context) {
        this.context = context;
        post(ApiUrls.REPORT_CATEGORY_CONFIG_URL, new HashMap<>(), "report_category_config", response -> {
            if (view != null) {
                view.onReportCategoryConfig(contents(response).toString());
            }
        });
    }

    /** The notification dot follows the flag the session keeps for new notifications. */
    @Override
    public void loadHomeData() {
        if (view == null) {
            return;
        }
        if ("y".equalsIgnoreCase(UserSession.newNotificationsAvailable)) {
            view.showNotificationDot();
        } else {
            view.hideNotificationDot();
        }
    }

    @Override
    public void fetchConsultations(Context context, ConsultationListRequest request) {
        this.context = context;
        post(ApiUrls.CONSULTATION_LIST_URL, request.toParams(), "consultation_list", response -> {
            JSONObject contents = contents(response);
            List<ConsultationDataModel> consultations = new ArrayList<>();
            JSONArray array = contents.optJSONArray("consultations");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        consultations.add(HealthHubResponseParser.Companion.parseConsultationData(item));
                    }
                }
            }
            ConsultationListResponse list = new ConsultationListResponse(consultations, contents.optInt("total_count", consultations.size()));
            if (view != null) {
                view.onConsultationsLoaded(list);
            }
            if (webView != null) {
                webView.onConsultationListReceived(list);
            }
        });
    }

    @Override
    public void loadLinkedProfile(String jioId, String authKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("jio_id", jioId);
        post(ApiUrls.LINKED_PROFILE_URL, params, "linked_profile", response -> {
            LinkedProfileModel profile = gson.fromJson(contents(response).toString(), LinkedProfileModel.class);
            if (view != null) {
                view.onProfileChanged(profile);
            }
            if (webView != null) {
                webView.onLinkedProfileReceived(profile);
            }
        });
    }

    @Override
    public void loadIndexPage(Context context) {
        this.context = context;
        post(ApiUrls.INDEX_PAGE_URL, new HashMap<>(), "index_page", response -> {
            GetIndexPageResponse page = gson.fromJson(response.toString(), GetIndexPageResponse.class);
            AppSessionState.Companion.setInitialized(true);
            if (view != null) {
                view.onIndexPageLoaded(page);
            }
            if (webView != null) {
                webView.onIndexPageReceived(page);
            }
        });
    }

    @Override
    public void loadReports(Context context) {
        this.context = context;
        post(ApiUrls.REPORTS_SUMMARY_URL, new HashMap<>(), "reports", response -> {
            if (view != null) {
                view.refreshHome();
            }
        });
    }

    /** Sends the items still pending for the session; they are done once the server has them. */
    @Override
    public void loadAdditional(Context context) {
        this.context = context;
        Map<String, Object> params = new HashMap<>();
        final List<?> sentItems = new ArrayList<>(AppSessionState.Companion.getSessionItems());
        params.put("items", gson.toJson(sentItems));
        post(ApiUrls.PENDING_ITEMS_URL, params, "pending_items", response -> {
            AppSessionState.Companion.getSessionItems().removeAll(sentItems);
            if (view != null) {
                view.refreshHome();
            }
        });
    }

    /** When the screen comes back, the notification bell shows the session's new-notification flag again. */
    @Override
    public void startListening(Context context) {
        loadHomeData();
    }

    /** Logs out on the server, then clears the session and the SOS notification. */
    @Override
    public void logout(Context context) {
        this.context = context;
        if (view != null) {
            view.showLoading(context);
        }
        UserSession.sendAuthRequestWithContext(context, new Consent() {
            @Override
            public void onSuccess(Object result) {
                UserSession.clearSession(context, false);
                SosNotificationHelper.getInstance(context).cancelNotification(context);
                if (view != null) {
                    view.hideLoading(context);
                    view.redirectToLogin();
                }
            }

            @Override
            public void onError(String message, Exception exception) {
                if (view != null) {
                    view.hideLoading(context);
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void sendFeedback(Context context, ConsultationFeedbackRequest request) {
        this.context = context;
        if (view != null) {
            view.showLoading(context);
        }
        post(ApiUrls.HOME_FEEDBACK_URL, request.toParams(), "feedback", response -> {
            if (view != null) {
                view.hideLoading(context);
                view.showToast(HealthHubResponseParser.Companion.extractMessage(response));
            }
        });
    }

    @Override
    public void fetchSessionToken(String type) {
        if (webView != null) {
            webView.showProgress();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        post(ApiUrls.WEB_SESSION_TOKEN_URL, params, "session_token", response -> {
            if (webView != null) {
                webView.hideProgress();
                webView.onSessionTokenReceived(contents(response).optString("token"), null);
            }
        });
    }
}
