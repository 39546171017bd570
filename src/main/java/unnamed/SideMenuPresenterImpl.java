package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads the side menu from the backend (with the user's auth details) and hands it to the view;
 * a failed load leaves the menu empty.
 */
public class SideMenuPresenterImpl implements SideMenuPresenter {

    private final SideMenuView view;

    public SideMenuPresenterImpl(SideMenuView view) {
        this.view = view;
    }

    @Override
    public void loadMenu(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject contents = json.optJSONObject("contents");
                view.renderMenu(new Gson().fromJson((contents != null ? contents : json).toString(), SideMenuData.class));
            }

            @Override
            public void onError(String message, Exception exception) {
                Logger3.error(exception);
            }
        }).execute(new AuthRequest(ApiUrls.SIDE_MENU_URL, params));
    }
}
