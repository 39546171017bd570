/*
 * Stores device health readings in Realm in two tables: a table of readings kept on the device,
 * and a queue of readings waiting for network sync. saveMetrics writes each reading whose
 * reference id is not yet stored, then passes the whole list to queueForNetworkSync, which adds
 * every reading to the queue. getPendingNetworkEntriesForMetricIdentifier reads queued rows for
 * one metric type back as HealthRecord objects, and deleteMultipleQueuedNetworkMetricsById removes
 * queued rows by reference id. Each method opens its own Realm through RealmManager, closes it in
 * finally, and logs exceptions instead of rethrowing them.
 */
package com.hh.integration.data.device.db

import androidx.annotation.Keep
import com.hh.integration.data.device.db.realm.HealthInvestigationRealmModel
import com.hh.integration.data.device.db.realm.QueueMeasurementNetworkSyncRealmModel
import io.realm.Realm
import unnamed.AppContext
import unnamed.DeviceHealthMeasurementDiskSource
import unnamed.HealthConfig
import unnamed.HealthRecord
import unnamed.LogWriter
import unnamed.QueueRecordMapper
import unnamed.RealmManager
import unnamed.RealmStatus
import unnamed.ValueHolder

internal class DeviceHealthMeasurementDiskSourceImpl : DeviceHealthMeasurementDiskSource {
    private val userIdKey: String = "jhhUserId"
    private val metricIdentifierKey: String = "metricIdentifier"
    /**
     * Field name used by the equalTo queries that look up and delete rows by reference id.
     */
    private val referenceIdKey: String = "referenceId"
    private val addedAtTimeStampKey: String = "addedAtTimeStamp"
    private var fallbackSource: HealthConfig? = AppContext.healthConfig

    /**
     * All inserts run in one transaction, so a failure on any reading rolls back the whole batch.
     * In that case the exception is caught and the queueing step below is skipped.
     */
    fun saveMetrics(metrics: List<HealthRecord>) {
        // Holds the opened Realm so the finally block can close it. If getRealm throws, the holder
        // stays empty and nothing is closed.
        val realmHolder = ValueHolder<Realm>()
        try {
            realmHolder.value = RealmManager.INSTANCE.getRealm()
            realmHolder.value?.executeTransaction { realm ->
                for (metric in metrics) {
                    // The duplicate check opens its own Realm and matches on reference id.
                    if (!isPresentOffline(metric.referenceId)) {
                        val ln = realm.where(HealthInvestigationRealmModel::class.java).max("rowId")
                        // The next primary key is the largest rowId plus one, or 1 when the table
                        // is empty and max returns null; for example, a largest rowId of 41 gives
                        // 42.
                        val nextID = (ln?.toInt()?.plus(1) ?: 1).toLong()
                        val investigationUser: HealthInvestigationRealmModel? = realm.createObject(HealthInvestigationRealmModel::class.java, nextID)
                        investigationUser?.assignJhhUserId(metric.userId)
                        investigationUser?.assignMeasurementSourceId(metric.measurement.source.info.id)
                        // The source id field and the source field both get the same source info
                        // id.
                        investigationUser?.assignMeasurementSource(metric.measurement.source.info.id)
                        investigationUser?.assignReferenceId(metric.referenceId)
                        investigationUser?.assignMetricIdentifier(metric.measurement.metricType)
                        // Sleep durations are stored divided by 60
                        if (metric.measurement.metricType == "Deep_Sleep_Duration" || metric.measurement.metricType == "Light_Sleep_Duration") {
                            // A sleep value of 3600 is stored as 60; every other metric type is
                            // stored unchanged.
                            investigationUser?.assignMeasurementValue(metric.value / 60)
                        } else {
                            investigationUser?.assignMeasurementValue(metric.value)
                        }
                        investigationUser?.assignMeasurementUnitId(metric.measurement.unit.id)
                        investigationUser?.assignMeasurementUnitName(metric.measurement.unit.name)
                        investigationUser?.assignSyncTimestamp(metric.timestamp)
                        investigationUser?.assignHealthCareEntityId(metric.measurement.healthCare.id)
                        investigationUser?.assignHealthCareEntityName(metric.measurement.healthCare.name)
                        investigationUser?.assignHealthCareEntityType(metric.measurement.healthCare.type)
                        investigationUser?.assignDeviceId(metric.deviceId)
                    }
                }
            }
            // Runs after the transaction above has committed, in a transaction of its own. It
            // receives the full list, including readings that were skipped above because their
            // reference id was already stored.
            queueForNetworkSync(metrics)
        } catch (e: Exception) {
            LogWriter.log("DeviceHealthMeasurementDiskSourceImpl", "Realm Exception saveMetrics: ${e.localizedMessage}")
        } finally {
            realmHolder.value?.let { RealmManager.INSTANCE.closeRealm(it) }
        }
    }

    /**
     * Returns true when any stored reading has this reference id. On any Realm failure it returns
     * false, so the reading is treated as new and gets inserted.
     */
    private fun isPresentOffline(referenceId: String): Boolean {
        var realm: Realm? = null
        return try {
            realm = RealmManager.INSTANCE.getRealm()
            !realm.where(HealthInvestigationRealmModel::class.java).equalTo(referenceIdKey, referenceId).findAll().isEmpty()
        } catch (e: Exception) {
            LogWriter.log("DeviceHealthMeasurementDiskSourceImpl", "Realm Exception isPresentOffline: ${e.localizedMessage}")
            false
        } finally {
            realm?.let { RealmManager.INSTANCE.closeRealm(it) }
        }
    }

    /**
     * Writes one queue row for each metric in a single transaction, without checking reference
     * ids. A failure rolls back every row in the batch and is logged.
     */
    private fun queueForNetworkSync(metrics: List<HealthRecord>) {
        val realmHolder = ValueHolder<Realm>()
        try {
            realmHolder.value = RealmManager.INSTANCE.getRealm()
            realmHolder.value?.executeTransaction { realm ->
                for (metric in metrics) {
                    val ln = realm.where(QueueMeasurementNetworkSyncRealmModel::class.java).max("rowId")
                    // Uses the same key scheme as saveMetrics, based on the queue table's own
                    // largest rowId.
                    val nextID = (ln?.toInt()?.plus(1) ?: 1).toLong()
                    val investigationUser: QueueMeasurementNetworkSyncRealmModel? = realm.createObject(QueueMeasurementNetworkSyncRealmModel::class.java, nextID)
                    investigationUser?.assignJhhUserId(metric.userId)
                    investigationUser?.assignMeasurementSourceId(metric.measurement.source.info.id)
                    investigationUser?.assignMeasurementSource(metric.measurement.source.info.id)
                    investigationUser?.assignReferenceId(metric.referenceId)
                    investigationUser?.assignMetricIdentifier(metric.measurement.metricType)
                    // Sleep durations are stored divided by 60
                    if (metric.measurement.metricType == "Deep_Sleep_Duration" || metric.measurement.metricType == "Light_Sleep_Duration") {
                        investigationUser?.assignMeasurementValue(metric.value / 60)
                    } else {
                        investigationUser?.assignMeasurementValue(metric.value)
                    }
                    investigationUser?.assignMeasurementUnitId(metric.measurement.unit.id)
                    investigationUser?.assignMeasurementUnitName(metric.measurement.unit.name)
                    investigationUser?.assignSyncTimestamp(metric.timestamp)
                    investigationUser?.assignHealthCareEntityId(metric.measurement.healthCare.id)
                    investigationUser?.assignHealthCareEntityName(metric.measurement.healthCare.name)
                    investigationUser?.assignHealthCareEntityType(metric.measurement.healthCare.type)
                    investigationUser?.assignDeviceId(metric.deviceId)
                }
            }
        } catch (e: java.lang.Exception) {
            LogWriter.log("DeviceHealthMeasurementDiskSourceImpl", "Realm Exception queueForNetworkSync: ${e.localizedMessage}")
        } finally {
            realmHolder.value?.let { RealmManager.INSTANCE.closeRealm(it) }
        }
    }

    /**
     * Returns an empty list when the queue is empty, nothing matches, or Realm fails before the
     * loop. If a failure happens partway through, the rows mapped so far are still returned.
     */
    fun getPendingNetworkEntriesForMetricIdentifier(metricIdentifier: String): List<HealthRecord> {
        val metricEntries: MutableList<HealthRecord> = emptyList<HealthRecord>().toMutableList()
        var realm: Realm? = null
        try {
            realm = RealmManager.INSTANCE.getRealm()
            // Loads every queued row and filters by metric identifier in the loop below, not in
            // the query.
            val queuedMetricsRealmModels = realm.where(QueueMeasurementNetworkSyncRealmModel::class.java).findAll()
            if (!queuedMetricsRealmModels.isEmpty()) {
                for (queueMeasurementNetworkSyncRealmModel in queuedMetricsRealmModels) {
                    if (queueMeasurementNetworkSyncRealmModel.readMetricIdentifier() == metricIdentifier) {
                        metricEntries.add(
                            QueueRecordMapper.toRecord(
                                queueMeasurementNetworkSyncRealmModel
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            LogWriter.log("DeviceHealthMeasurementDiskSourceImpl", "Realm Exception getPendingNetworkEntriesForMetricIdentifier: ${e.localizedMessage}")
        } finally {
            realm?.let { RealmManager.INSTANCE.closeRealm(it) }
        }
        return metricEntries
    }

    /**
     * First collects the requested reference ids that exist in the queue, then deletes each one in
     * its own transaction. For example, with refIds [a, b] and queued rows a, a, c, idsToDelete
     * becomes [a, a]. The first transaction deletes both a rows and the second finds nothing to
     * delete.
     */
    fun deleteMultipleQueuedNetworkMetricsById(refIds: List<String>) {
        val realmHolder = ValueHolder<Realm>()
        try {
            realmHolder.value = RealmManager.INSTANCE.getRealm()
            val queuedMetricsRealmModels = realmHolder.value?.where(QueueMeasurementNetworkSyncRealmModel::class.java)?.findAll()

            // When the queue is empty or the query gives null, the method ends without opening any
            // transaction.
            if (!queuedMetricsRealmModels.isNullOrEmpty()) {
                val idsToDelete: MutableList<String> = emptyList<String>().toMutableList()
                for (queueMeasurementNetworkSyncRealmModel in queuedMetricsRealmModels) {
                    if (refIds.contains(queueMeasurementNetworkSyncRealmModel.readReferenceId())) {
                        idsToDelete.add(queueMeasurementNetworkSyncRealmModel.readReferenceId())
                    }
                }

                if (idsToDelete.isNotEmpty()) {
                    for (referenceID in idsToDelete) {
                        // Each reference id is committed separately, so if a later transaction
                        // throws, the deletions already made stay in place.
                        realmHolder.value?.executeTransaction { realm ->
                            realm.where(QueueMeasurementNetworkSyncRealmModel::class.java)?.equalTo(referenceIdKey, referenceID)?.findAll()?.deleteAllFromRealm()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogWriter.log("DeviceHealthMeasurementDiskSourceImpl", "Realm Exception deleteMultipleQueuedNetworkMetricsById: ${e.localizedMessage}")
        } finally {
            realmHolder.value?.let { RealmManager.INSTANCE.closeRealm(it) }
        }
    }

    /**
     * Opens the Realm through RealmManager and returns whether that succeeded.
     */
    override fun isRealmAvailable(): Boolean {
        var realm: Realm? = null
        return try {
            // Opening the Realm is the whole test. The instance is closed again straight away in
            // finally.
            realm = RealmManager.INSTANCE.getRealm()
            true
        } catch (e: Exception) {
            LogWriter.log("DeviceHealthMeasurementDiskSourceImpl", "Realm Exception isRealmAvailable: ${e.localizedMessage}")
            false
        } finally {
            realm?.let { RealmManager.INSTANCE.closeRealm(it) }
        }
    }

    override fun isRealmReady(): Boolean {
        // Reports RealmStatus directly and, unlike isRealmAvailable, does not open a Realm.
        return RealmStatus.isReady()
    }

    @Keep
    data class SavedDevices(
        val status: String,
        val contents: List<SavedDevice>
    )

    /**
     * device_linked, device_saved and device_last_linked_at are held as strings and
     * device_auto_connect as an Int, so the code that reads them must do any parsing.
     */
    @Keep
    data class SavedDevice(
        val health_device_id: String,
        val health_device_type: String,
        val health_device_meta: HealthDeviceMeta,
        val device_linked: String,
        val device_saved: String,
        val device_last_linked_at: String,
        val device_auto_connect: Int
    )

    /**
     * Brand and model of a device, nested in SavedDevice as health_device_meta.
     */
    @Keep
    data class HealthDeviceMeta(
        val brand: String,
        val model: String
    )
}
