package unnamed;

import android.content.Intent;

import java.util.List;
import java.util.Map;

/**
 * Starts the filter screen's loading and reads the filters it was opened with.
 */
public interface FilterRequestHelper {
    void loadFilters();

    Map<String, List<Integer>> parseFilters(Intent intent);
}
