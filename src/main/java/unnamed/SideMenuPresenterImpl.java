package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the side menu from the backend (with the user's auth details) and hands it to the view;
 * a failed load leaves the menu empty.
 */
public class SideMenuPresenterImpl implements SideMenuPresenter {

    private final SideMenuView view;
    /**
     * A component is read as the class its view casts it to, by its type (a collection's items as
     * CollectionItem, which its tiles hand on); style maps as HashMaps.
     */
    private static final Gson gson = SectionPresenterImpl.gson.newBuilder().registerTypeAdapter(CollectionItemData.class,
            (JsonDeserializer<CollectionItemData>) (json, type, context) -> {
                JsonObject object = json.getAsJsonObject();
                String kind = object.has("type") ? object.get("type").getAsString().toLowerCase() : "";
                CollectionItemData component = context.deserialize(json, kind.equals("text_list") ? ExpandableListData.class
                        : kind.equals("list_footer") ? FooterData.class : kind.equals("list") ? ListComponentData.class : CollectionData.class);
                if (component instanceof CollectionData && object.has("items")) {
                    component.setItems(context.deserialize(object.get("items"), new TypeToken<List<CollectionItem>>() {}.getType()));
                }
                return component;
            }).create();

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
                view.renderMenu(parseMenu(result));
            }

            @Override
            public void onError(String message, Exception exception) {
                Logger3.error(exception);
            }
        }).execute(new AuthRequest(ApiUrls.SIDE_MENU_URL, params));
    }

    /** The menu of a reply (its contents, or the reply itself). */
    public SideMenuData parseMenu(Object result) {
        JSONObject json = (JSONObject) result;
        JSONObject contents = json.optJSONObject("contents");
        return gson.fromJson((contents != null ? contents : json).toString(), SideMenuData.class);
    }
}
