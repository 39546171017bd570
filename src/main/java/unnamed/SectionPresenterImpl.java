package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the home tab: its screen data and each section's data from the backend (with the user's
 * auth details), and keeps which dismissible pages the user has already handled this session.
 */
public class SectionPresenterImpl implements SectionPresenter {

    private final DashboardView view;
    private final Gson gson = new Gson();
    /** Ids of dismissible pages handled in this process; they are not shown again. */
    private static final Set<String> handledPages = new HashSet<>();

    public SectionPresenterImpl(DashboardView view) {
        this.view = view;
    }

    private static JSONObject contents(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject contents = json.optJSONObject("contents");
        return contents != null ? contents : json;
    }

    @Override
    public void loadScreen(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                ScreenData screen = gson.fromJson(contents(result).toString(), ScreenData.class);
                view.onScreenDataLoaded(screen);
            }

            @Override
            public void onError(String message, Exception exception) {
                // The tab stays as it is (its top views only) when the screen cannot be loaded.
                Logger3.error(exception);
            }
        }).execute(new AuthRequest(ApiUrls.HOME_SCREEN_URL, params));
    }

    /** Loads the section from its own url (the section's url; the screen's when it has none). */
    @Override
    public void fetchSection(Context context, ScreenData screen, CollectionItemData section, Callback callback) {
        String url = section != null && StringUtils.hasText(section.getUrl()) ? section.getUrl()
                : screen != null ? screen.getUrl() : null;
        if (!StringUtils.hasText(url)) {
            callback.onComplete();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (section != null && section.getId() != null) {
            params.put("id", section.getId());
        }
        UserSession.addAuthDetails(params);
        new ApiRequest2(new Consent() {
            @Override
            public void onSuccess(Object result) {
                callback.onLoaded(gson.fromJson(contents(result).toString(), CollectionItemData.class));
                callback.onComplete();
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onError(exception);
                callback.onComplete();
            }
        }).execute(new AuthRequest(url, params));
    }

    /** The panel is emptied and gets one button per action item. */
    @Override
    public void loadActionItems(List<DashboardModuleItem> actionItems) {
        if (!(view instanceof ActionButtonPanel.Listener)) {
            return;
        }
        ActionButtonPanel.Listener panel = (ActionButtonPanel.Listener) view;
        panel.onActionPanelReset();
        if (actionItems != null) {
            for (DashboardModuleItem item : actionItems) {
                ActionItem action = new ActionItem();
                action.setTitle(item.getTitle());
                action.setSubtitle(item.getDescription());
                action.setType(1);
                panel.onActionItemUpdate(action);
            }
        }
        panel.onActionPanelRefresh();
    }

    /** A dismissible page shows until its first item has been handled. */
    @Override
    public boolean shouldShowPage(CollectionItemData page) {
        if (page == null || page.getItems() == null || page.getItems().isEmpty() || page.getItems().get(0) == null) {
            return false;
        }
        return !handledPages.contains(page.getItems().get(0).getId());
    }

    /** The page's first item marks it handled. */
    @Override
    public void markPageHandled(PageData page) {
        if (page != null && page.items != null && !page.items.isEmpty() && page.items.get(0) != null) {
            handledPages.add(page.items.get(0).getId());
        }
    }
}
