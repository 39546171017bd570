/*
 * Keeps one process-wide RealmConfiguration for the device database and opens, closes and deletes
 * Realm instances through it. The static block runs initDatabase when the class loads. That method
 * reads a 64-byte key from AppContext.byteSink and may first copy the existing
 * "health.devices.realm" file into "health.devices.realm.new" under that key. It then points
 * realmConfig at the new file, which getRealm and deleteRealm both depend on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import com.hh.integration.data.device.db.realm.HealthInvestigationRealmModel;
import com.hh.integration.data.device.db.realm.QueueMeasurementNetworkSyncRealmModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealmManager {

    @NotNull
    public static final RealmManager INSTANCE = new RealmManager();
    @Nullable
    public static RealmConfiguration realmConfig;

    static {
        // Static initializers run in textual order, so INSTANCE already exists when this block
        // runs.
        INSTANCE.initDatabase();
    }

    /**
     * Exceptions from close are caught and their message is logged.
     */
    public final void closeRealm(@NotNull Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        try {
            realm.close();
        } catch (Exception e) {
            String localizedMessage = e.getLocalizedMessage();
            Intrinsics.checkNotNull(localizedMessage);
            Logger.log("RealmManager", localizedMessage);
        }
    }

    /**
     * Returns true only when Realm.deleteRealm reports success; an exception thrown by that call
     * leaves the result false. After a successful delete, one instance is opened through getRealm
     * and closed at once.
     */
    public final boolean deleteRealm() {
        boolean deleted = false;
        try {
            RealmConfiguration config = realmConfig;
            Intrinsics.checkNotNull(config);
            deleted = Realm.deleteRealm(config);
            if (deleted) {
                closeRealm(getRealm());
            }
        } catch (Exception e) {
            String localizedMessage = e.getLocalizedMessage();
            Intrinsics.checkNotNull(localizedMessage);
            Logger.log("RealmManager", localizedMessage);
        }
        return deleted;
    }

    public final void initDatabase() {
        ByteSink holder = AppContext.byteSink;
        Intrinsics.checkNotNull(holder);
        ByteSink source = holder.slice();
        // These 64 bytes become the encryption key of the final configuration, whether or not the
        // copy below runs.
        byte[] newCode = source.readBytes(64);
        Logger.log("RealmManager", "Realm initDatabase newCode: " + newCode);
        holder = AppContext.byteSink;
        Intrinsics.checkNotNull(holder);
        // The copy path runs only when a fresh slice reports empty and a 64-byte peek then returns
        // at least one byte.
        if (holder.slice().isEmpty()) {
            holder = AppContext.byteSink;
            Intrinsics.checkNotNull(holder);
            source = holder.slice();
            byte[] code = source.peekBytes(64);
            Logger.log("RealmManager", "Realm initDatabase code: " + code);
            boolean hasCode = code.length != 0;
            if (hasCode) {
                // Copy the old database into the new file encrypted with the new key
                RealmConfiguration newConfig = (new RealmConfiguration.Builder()).name("health.devices.realm").encryptionKey(code).schemaVersion(2L).addModule(new HealthInvestigationRealmModel(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)).addModule(new QueueMeasurementNetworkSyncRealmModel(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)).migration(new DeviceRealmMigration()).build();
                if (newConfig != null) {
                    // Opening with the old key and DeviceRealmMigration brings the old file to
                    // schema version 2 before it is copied.
                    Realm newRealm = Realm.getInstance(newConfig);
                    if (newRealm != null) {
                        Application application = AppContext.application;
                        // With no application the parent is null, and the name then resolves
                        // against the working directory.
                        File newFile = new File(application != null ? application.getFilesDir() : null, "health.devices.realm.new");
                        boolean copied = false;
                        try {
                            newRealm.writeEncryptedCopyTo(newFile, newCode);
                            copied = true;
                        } catch (Exception e) {
                            Logger.log("RealmManager", "Realm initDatabase copy error: " + e);
                        } finally {
                            // Closes the old instance whether or not the copy failed.
                            newRealm.close();
                        }
                        // The holder is flushed only after a successful copy, so a failed copy
                        // leaves it as it was.
                        if (copied) {
                            ByteSink keyHolder = AppContext.byteSink;
                            Intrinsics.checkNotNull(keyHolder);
                            keyHolder.slice().flush();
                        }
                    }
                }
            }
        }

        // Always targets the .new file with the key read above, using schema version 2 and the
        // same modules and migration as the old file.
        RealmConfiguration config = (new RealmConfiguration.Builder()).name("health.devices.realm.new").encryptionKey(newCode).schemaVersion(2L).addModule(new HealthInvestigationRealmModel(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)).addModule(new QueueMeasurementNetworkSyncRealmModel(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null)).migration(new DeviceRealmMigration()).build();
        realmConfig = config;
    }

    /**
     * Each call returns an instance the caller has to close, for example with closeRealm; a null
     * realmConfig makes checkNotNull throw.
     */
    @NotNull
    public final Realm getRealm() {
        RealmConfiguration config = realmConfig;
        Intrinsics.checkNotNull(config);
        Realm realm = Realm.getInstance(config);
        Intrinsics.checkNotNullExpressionValue(realm, "getInstance(realmConfig!!)");
        return realm;
    }
}
