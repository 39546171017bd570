/*
 * Fetches dynamic screen content for a DynamicContentView through ApiRequest2. loadModule sends
 * the module name with the user's auth details and hands the Gson-mapped BottomBarTab to the view.
 * loadComponent fetches one component from its own url and reports back through the caller's
 * Callback. Each reply is read from its contents object when it has one, otherwise from its top
 * level. handlePage records page ids in a set that is shared by every presenter.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads a dynamic module screen from the backend (with the user's auth details): the module by
 * name, then each component from its own url. Progress shows while the module loads.
 */
public class DynamicScreenPresenter implements ScreenPresenter {

    /**
     * Static, so ids recorded by any presenter instance go into the same set and stay there for
     * the life of the process.
     */
    private static final Set<String> handledPages = new HashSet<>();
    private final DynamicContentView view;
    private final Gson gson = new Gson();

    public DynamicScreenPresenter(DynamicContentView view) {
        this.view = view;
    }

    /**
     * A reply shaped {"contents": {...}} yields the inner object, while a reply without a contents
     * object is used whole. A result that is not a JSONObject throws ClassCastException at the
     * cast.
     */
    private static JSONObject contents(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject contents = json.optJSONObject("contents");
        return contents != null ? contents : json;
    }

    @Override
    public void loadModule(Context context, String moduleName) {
        // A name that StringUtils.hasText rejects returns before showProgress, so no request is
        // sent and there is no progress to hide.
        if (!StringUtils.hasText(moduleName)) {
            return;
        }
        view.showProgress(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("module_name", moduleName);
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                // Progress is hidden on both outcomes, and on success it is hidden before the
                // content is handed to the view.
                view.hideProgress(context);
                view.onContentLoaded(gson.fromJson(contents(result).toString(), BottomBarTab.class));
            }

            @Override
            public void onError(String message, Exception exception) {
                // On failure the view gets no onContentLoaded call; the error is only logged and
                // the progress is hidden.
                Logger3.error(exception);
                view.hideProgress(context);
            }
        }).execute(new AuthRequest(ApiUrls.DYNAMIC_MODULE_URL, params));
    }

    @Override
    public void loadComponent(Context context, BottomBarTab screen, CollectionItemData component, Callback callback) {
        // onComplete is called on this early return and again after success or error, so a caller
        // can use it to close out each component it requested.
        if (component == null || !StringUtils.hasText(component.getUrl())) {
            callback.onComplete();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // screen_id is sent only when the screen and its id are known; the auth details are added
        // either way.
        if (screen != null && screen.getId() != null) {
            params.put("screen_id", screen.getId());
        }
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                // onComponentLoaded runs before onComplete, so the component has been delivered by
                // the time completion is signalled.
                callback.onComponentLoaded(gson.fromJson(contents(result).toString(), CollectionItemData.class));
                callback.onComplete();
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(exception);
                callback.onComplete();
            }
        }).execute(new AuthRequest(component.getUrl(), params));
    }

    /** The page's first item marks it handled. */
    @Override
    public void handlePage(PageData page) {
        // Only the first item's id is stored; a null page, a null or empty item list, or a null
        // first item is ignored.
        if (page != null && page.items != null && !page.items.isEmpty() && page.items.get(0) != null) {
            handledPages.add(page.items.get(0).getId());
        }
    }
}
