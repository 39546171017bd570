package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads the expert-opinion user-details form: the dynamic module of that name for the chosen
 * partner, with the user's auth details, as the dynamic screens load theirs. A failed load tells
 * the page that the server could not be reached.
 */
public class UserDetailsPresenter {
    private final Gson gson = new Gson();
    private UserDetailsView view;
    private Context context;
    private String moduleName;
    private String partnerId;

    public void attachView(UserDetailsView view) {
        this.view = view;
    }

    public void loadDetails(Context context, String moduleName, String partnerId) {
        this.context = context;
        this.moduleName = moduleName;
        this.partnerId = partnerId;
        start();
    }

    /** (Re)loads the form last asked for. */
    public void start() {
        if (view == null || !StringUtils.hasText(moduleName)) {
            return;
        }
        view.showProgress(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("module_name", moduleName);
        params.put("partner_id", partnerId);
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject contents = json.optJSONObject("contents");
                view.hideProgress(context);
                view.onFormLoaded(gson.fromJson((contents != null ? contents : json).toString(), BottomBarTab.class));
            }

            @Override
            public void onError(String message, Exception exception) {
                Logger3.error(exception);
                view.hideProgress(context);
                view.onErrorCode(1);
            }
        }).execute(new AuthRequest(ApiUrls.DYNAMIC_MODULE_URL, params));
    }
}
