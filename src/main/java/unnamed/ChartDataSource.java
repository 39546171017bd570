package unnamed;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Health-chart records: read grouped by day, synced with the server and watched for changes.
 * Implemented by {@link ChartRecordRepository}.
 */
public interface ChartDataSource {
    Map<Long, HealthParamData> getDailyValuesA() throws ParseException;

    Map<Long, HealthParamData> getDailyValuesB() throws ParseException;

    Map<Long, Map<Integer, HealthParamData>> getGroupedValues() throws ParseException;

    boolean syncMarkedRecords(int[] ids) throws Exception;

    boolean importRecords(String configJson) throws Exception;

    void uploadRecords(ArrayList<AttachmentItem> records, Callback callback);

    void addListener(int id, Listener listener);

    void addHandler(int filter, int index, Handler requestHandler);

    List<AttachmentItem> fetchRecords(int request, int query);

    void removeListener(int id, Listener listener);

    // The names the chart views use.

    /** Sleep readings grouped by day and reading type (SleepChartView). */
    default Map<Long, Map<Integer, HealthParamData>> loadAllValues() throws ParseException {
        return getGroupedValues();
    }

    /** Step readings by day (HealthStepsChartView; 7908 is the steps parameter). */
    default Map<Long, HealthParamData> getEntries() throws ParseException {
        return getDailyValuesA();
    }

    /** Deletes the readings with these ids on the server, then locally. */
    default boolean deleteValues(int[] ids) throws Exception {
        return syncMarkedRecords(ids);
    }

    /** The steps chart's name for {@link #deleteValues}. */
    default boolean isAvailable(int[] ids) throws Exception {
        return syncMarkedRecords(ids);
    }

    /** Answer of an upload: stored, or the server's message (empty when there is none). */
    interface Callback {
        void onSuccess();

        void onError(String message);
    }
}
