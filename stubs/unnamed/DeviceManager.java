package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Velnovel finger-sensor SDK's measurement manager (the SDK and its native
 * library are not served): one per process, keeping the registered listeners and the results of
 * each measurement trunk by index. No meter can be reached here: a measurement arrives only when
 * reportMeasurement is given one (what the meter would send), and is then passed to the listeners.
 */
public class DeviceManager {
    private static DeviceManager instance;

    private final List<MeasurementListener> listeners = new CopyOnWriteArrayList<>();
    private final List<HashMap<Integer, Object>> trunks = new ArrayList<>();

    private DeviceManager() {
    }

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public void addListener(MeasurementListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeasurementListener listener) {
        listeners.remove(listener);
    }

    /** Index of the latest trunk of results; -1 before any. */
    public synchronized int getCurrentIndex() {
        return trunks.size() - 1;
    }

    /** Results of the trunk at index, by result type; null for an unknown index. */
    public synchronized HashMap<Integer, Object> getResults(int index) {
        return index >= 0 && index < trunks.size() ? trunks.get(index) : null;
    }

    /**
     * A finished measurement as the meter reports it: its results by result type become the next
     * trunk, and each listener hears that results are available and that the measurement finished.
     */
    public void reportMeasurement(Map<Integer, Object> results) {
        int index;
        synchronized (this) {
            trunks.add(new HashMap<>(results));
            index = trunks.size() - 1;
        }
        for (MeasurementListener listener : listeners) {
            listener.onMeasurementResultsAvailable(index);
            listener.onMeasurementFinished();
        }
    }

    /** Drops the listeners and stored results. */
    public synchronized void release() {
        listeners.clear();
        trunks.clear();
    }
}
