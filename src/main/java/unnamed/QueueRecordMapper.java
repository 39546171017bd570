package unnamed;

import com.hh.integration.data.device.db.realm.QueueMeasurementNetworkSyncRealmModel;

/**
 * Turns a measurement waiting in the Realm upload queue into a HealthRecord, read while the Realm
 * is still open.
 */
public final class QueueRecordMapper {

    private QueueRecordMapper() {
    }

    public static HealthRecord toRecord(QueueMeasurementNetworkSyncRealmModel model) {
        Double value = model.readMeasurementValue();
        Long timestamp = model.readSyncTimestamp();
        return HealthDataConverter.buildHealthRecord(model.readJhhUserId(), model.readMeasurementSource(),
                model.readMetricIdentifier(), value == null ? 0.0 : value, timestamp == null ? 0L : timestamp,
                model.readDeviceId());
    }
}
