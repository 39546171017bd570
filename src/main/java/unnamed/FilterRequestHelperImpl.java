package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loading asks the screen for its options and then to apply the filters it was opened with.
 * Those arrive in the "selected_filters" extra, the same map the screen returns on Done.
 * Offline, the screen is told of the connectivity error instead.
 */
public class FilterRequestHelperImpl implements FilterRequestHelper {
    private final FilterSelectionListener listener;

    public FilterRequestHelperImpl(FilterSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadFilters() {
        if (listener instanceof Context && !AppUtils2.isNetworkConnected((Context) listener)) {
            listener.onConnectivityError();
            return;
        }
        listener.onOptionsRequested();
        listener.onApplyRequested();
    }

    @Override
    public Map<String, List<Integer>> parseFilters(Intent intent) {
        if (intent == null || !intent.hasExtra("selected_filters")) {
            return null;
        }
        Serializable extra = intent.getSerializableExtra("selected_filters");
        if (!(extra instanceof Map)) {
            return null;
        }
        Map<String, List<Integer>> filters = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
            if (entry.getKey() instanceof String && entry.getValue() instanceof List) {
                List<Integer> ids = new ArrayList<>();
                for (Object id : (List<?>) entry.getValue()) {
                    if (id instanceof Integer) {
                        ids.add((Integer) id);
                    }
                }
                filters.put((String) entry.getKey(), ids);
            }
        }
        return filters;
    }
}
