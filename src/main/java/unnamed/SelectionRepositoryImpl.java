package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The timer options come with the app settings from the server (HealthApi.fetchAppSettings, whose
 * URL is hidden); a chosen timer is kept on the device (DevicePresenter stores it in UserSession
 * on success), so select has nothing to send.
 */
public class SelectionRepositoryImpl implements SelectionRepository {

    @Override
    public void fetch(FetchCallback callback) {
        HealthApi.fetchAppSettings(new Consent() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json = result instanceof JSONObject ? (JSONObject) result : new JSONObject(String.valueOf(result));
                    JSONArray data = json.getJSONArray("data");
                    List<PinTimerItem> items = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        items.add(new PinTimerItem(item.getString("title"), item.getLong("timer")));
                    }
                    FetchResult fetchResult = new FetchResult();
                    fetchResult.json = json.toString();
                    fetchResult.setTimerItems(items);
                    callback.onLoaded(fetchResult);
                } catch (Exception e) {
                    callback.onFailure(e.getMessage(), e);
                }
            }

            @Override
            public void onStatus(String message, Object result) {
                callback.onFailure(message, null);
            }

            @Override
            public void onError(String message, Exception exception) {
                callback.onFailure(message, exception);
            }
        });
    }

    @Override
    public void select(long timer, SelectCallback callback) {
        callback.onSuccess();
    }
}
