package unnamed;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration of the devices Realm ("health.devices.realm", schema version 2) that
 * {@link RealmManager} opens. The schema steps from earlier versions are not in the tree, so no
 * step is applied here.
 */
public class DeviceRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
