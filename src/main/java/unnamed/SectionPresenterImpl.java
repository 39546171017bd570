package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the home tab: its screen data and each section's data from the backend (with the user's
 * auth details), and keeps which dismissible pages the user has already handled this session.
 */
public class SectionPresenterImpl implements SectionPresenter {

    private final DashboardView view;
    private static final Type STYLES = new TypeToken<Map<String, Object>>() {}.getType();
    /** Style maps are read as the HashMaps the views cast them to. */
    private static final JsonDeserializer<Map<String, Object>> HASH_MAPS = (json, type, context) -> {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), context.deserialize(entry.getValue(), entry.getValue().isJsonObject() ? type : Object.class));
        }
        return map;
    };
    /** Reads a section of no known viewType as the base class, with its style maps as HashMaps. */
    private static final Gson PLAIN_SECTIONS = new GsonBuilder().registerTypeAdapter(STYLES, HASH_MAPS).create();
    /**
     * A section is read as the class its view casts it to, by its viewType; a carousel's items as
     * CarouselItem, a collection's as CollectionItem (its tiles hand on only those) and a tip's as
     * TipOfTheDayItem. The section-driven tabs (RecordsPresenterImpl)
     * read their pages with it too.
     */
    static final Gson gson = new GsonBuilder().registerTypeAdapter(STYLES, HASH_MAPS)
            .registerTypeAdapter(CollectionItemData.class, (JsonDeserializer<CollectionItemData>) (json, type, context) -> {
                JsonObject object = json.getAsJsonObject();
                String viewType = object.has("viewType") ? object.get("viewType").getAsString().toLowerCase() : "";
                Class<? extends CollectionItemData> kind = viewType.equals("collection") || viewType.equals("container") ? CollectionData.class
                        : viewType.equals("dismissible") ? MessageItemData.class
                        : viewType.equals("infopanelreadmore") ? TipOfTheDayData.class
                        : viewType.equals("list") ? ListComponentData.class
                        : viewType.equals("expandablelist") ? HealthTipCollectionItem.class
                        : viewType.equals("carousel") ? CarouselConfig.class : null;
                CollectionItemData section = kind != null ? context.deserialize(json, kind)
                        : PLAIN_SECTIONS.fromJson(json, CollectionItemData.class);
                if (object.has("items") && (viewType.equals("carousel") || viewType.equals("infopanelreadmore") || section instanceof CollectionData)) {
                    section.setItems(context.deserialize(object.get("items"), viewType.equals("carousel") ? new TypeToken<List<CarouselItem>>() {}.getType()
                            : section instanceof CollectionData ? new TypeToken<List<CollectionItem>>() {}.getType() : new TypeToken<List<TipOfTheDayItem>>() {}.getType()));
                }
                return section;
            }).create();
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
                view.onScreenDataLoaded(parseScreen(result));
            }

            @Override
            public void onError(String message, Exception exception) {
                // The tab stays as it is (its top views only) when the screen cannot be loaded.
                Logger3.error(exception);
            }
        }).execute(new AuthRequest(ApiUrls.HOME_SCREEN_URL, params));
    }

    /** The screen of a reply (its contents, or the reply itself). */
    public ScreenData parseScreen(Object result) {
        return gson.fromJson(contents(result).toString(), ScreenData.class);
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
