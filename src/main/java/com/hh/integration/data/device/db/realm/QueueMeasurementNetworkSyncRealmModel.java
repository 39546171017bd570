/*
 * Holds one queued measurement record as a Realm object. It has the same fourteen fields, defaults
 * and three-step construction as the other models in this package, with rowId as the primary key.
 * Unlike HealthInvestigationRealmModel, it also reads values back: each public final read method
 * returns the result of its overridable getter, just as each assign method writes through an
 * overridable setter. Only six fields have getters: deviceId, jhhUserId, measurementValue,
 * measurementSource, metricIdentifier and referenceId, plus syncTimestamp. The rest can be read
 * only through the public fields.
 */
package com.hh.integration.data.device.db.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@RealmModule(library = true, allClasses = true)
public class QueueMeasurementNetworkSyncRealmModel extends RealmObject {
    @NotNull
    public String deviceId;
    @NotNull
    public String healthCareEntityId;
    @NotNull
    public String healthCareEntityName;
    @NotNull
    public String healthCareEntityType;
    @NotNull
    public String jhhUserId;
    /**
     * measurementValue and syncTimestamp may hold null. Their assign and read methods pass null
     * through, so callers of readMeasurementValue and readSyncTimestamp must handle it.
     */
    @Nullable
    public Double measurementValue;
    @NotNull
    public String measurementSource;
    @NotNull
    public String measurementSourceId;
    @NotNull
    public String measurementUnitId;
    @NotNull
    public String measurementUnitName;
    @NotNull
    public String metricIdentifier;
    @NotNull
    public String referenceId;
    @Nullable
    public Long syncTimestamp;
    // the key that createObject(class, rowId) sets
    @PrimaryKey
    public long rowId;

    // Each set bit of mask replaces the matching argument with its default value.
    public QueueMeasurementNetworkSyncRealmModel(long rowId, String jhhUserId, String measurementSourceId, String measurementSource, String metricIdentifier, String referenceId, Double measurementValue, String measurementUnitId, String measurementUnitName, Long syncTimestamp, String healthCareEntityId, String healthCareEntityName, String healthCareEntityType, String deviceId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits run in parameter order from 1 (rowId) to 8192 (deviceId). For example, mask 512
        // replaces only syncTimestamp, with -1, and keeps the other arguments. Masked strings
        // become "", rowId becomes 0 and measurementValue becomes 0.0. Replacement happens before
        // delegation, so a null string whose bit is set passes the delegated null checks, while a
        // null string whose bit is clear fails them.
        this((mask & 1) != 0 ? 0 : rowId, (mask & 2) != 0 ? "" : jhhUserId, (mask & 4) != 0 ? "" : measurementSourceId, (mask & 8) != 0 ? "" : measurementSource, (mask & 16) != 0 ? "" : metricIdentifier, (mask & 32) != 0 ? "" : referenceId, (mask & 64) != 0 ? Double.valueOf(0.0d) : measurementValue, (mask & 128) != 0 ? "" : measurementUnitId, (mask & 256) != 0 ? "" : measurementUnitName, (mask & 512) != 0 ? Long.valueOf(-1L) : syncTimestamp, (mask & 1024) != 0 ? "" : healthCareEntityId, (mask & 2048) != 0 ? "" : healthCareEntityName, (mask & 4096) != 0 ? "" : healthCareEntityType, (mask & 8192) != 0 ? "" : deviceId);
        // This is reached after the delegated constructor, which has already made this call, has
        // returned.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters return the field directly, and they are public and not final, so the read methods
     * pick up any override in a subclass.
     */
    @NotNull
    public String getMetricIdentifier() {
        return this.metricIdentifier;
    }

    @NotNull
    public String getReferenceId() {
        return this.referenceId;
    }

    public void setMeasurementSourceId(String measurementSourceId) {
        this.measurementSourceId = measurementSourceId;
    }

    public void setMeasurementUnitId(String measurementUnitId) {
        this.measurementUnitId = measurementUnitId;
    }

    public void setMeasurementUnitName(String measurementUnitName) {
        this.measurementUnitName = measurementUnitName;
    }

    public void setMetricIdentifier(String metricIdentifier) {
        this.metricIdentifier = metricIdentifier;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * This stores null without a check, unlike the string assign methods.
     */
    public final void assignSyncTimestamp(@Nullable Long syncTimestamp) {
        setSyncTimestamp(syncTimestamp);
    }

    public void setSyncTimestamp(Long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    /**
     * The result comes from getSyncTimestamp, so it is null whenever null was stored. When the
     * mask default was used, it is -1.
     */
    @Nullable
    public final Long readSyncTimestamp() {
        return getSyncTimestamp();
    }

    public Long getSyncTimestamp() {
        return this.syncTimestamp;
    }

    /**
     * Each string assign method rejects null before touching the field, naming the parameter
     * "<set-?>" in the failure. It then writes through the setter, so an override of that setter
     * sees the new value.
     */
    public final void assignDeviceId(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        setDeviceId(deviceId);
    }

    public final void assignHealthCareEntityId(@NotNull String healthCareEntityId) {
        Intrinsics.checkNotNullParameter(healthCareEntityId, "<set-?>");
        setHealthCareEntityId(healthCareEntityId);
    }

    public final void assignHealthCareEntityName(@NotNull String healthCareEntityName) {
        Intrinsics.checkNotNullParameter(healthCareEntityName, "<set-?>");
        setHealthCareEntityName(healthCareEntityName);
    }

    public final void assignHealthCareEntityType(@NotNull String healthCareEntityType) {
        Intrinsics.checkNotNullParameter(healthCareEntityType, "<set-?>");
        setHealthCareEntityType(healthCareEntityType);
    }

    public final void assignJhhUserId(@NotNull String jhhUserId) {
        Intrinsics.checkNotNullParameter(jhhUserId, "<set-?>");
        setJhhUserId(jhhUserId);
    }

    public final void assignMeasurementValue(@Nullable Double measurementValue) {
        setMeasurementValue(measurementValue);
    }

    public final void assignMeasurementSource(@NotNull String measurementSource) {
        Intrinsics.checkNotNullParameter(measurementSource, "<set-?>");
        setMeasurementSource(measurementSource);
    }

    public final void assignMeasurementSourceId(@NotNull String measurementSourceId) {
        Intrinsics.checkNotNullParameter(measurementSourceId, "<set-?>");
        setMeasurementSourceId(measurementSourceId);
    }

    public final void assignMeasurementUnitId(@NotNull String measurementUnitId) {
        Intrinsics.checkNotNullParameter(measurementUnitId, "<set-?>");
        setMeasurementUnitId(measurementUnitId);
    }

    public final void assignMeasurementUnitName(@NotNull String measurementUnitName) {
        Intrinsics.checkNotNullParameter(measurementUnitName, "<set-?>");
        setMeasurementUnitName(measurementUnitName);
    }

    public final void assignMetricIdentifier(@NotNull String metricIdentifier) {
        Intrinsics.checkNotNullParameter(metricIdentifier, "<set-?>");
        setMetricIdentifier(metricIdentifier);
    }

    public final void assignReferenceId(@NotNull String referenceId) {
        Intrinsics.checkNotNullParameter(referenceId, "<set-?>");
        setReferenceId(referenceId);
    }

    @NotNull
    public final String readDeviceId() {
        return getDeviceId();
    }

    @NotNull
    public final String readJhhUserId() {
        return getJhhUserId();
    }

    @Nullable
    public final Double readMeasurementValue() {
        return getMeasurementValue();
    }

    @NotNull
    public final String readMeasurementSource() {
        return getMeasurementSource();
    }

    @NotNull
    public String getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public String getJhhUserId() {
        return this.jhhUserId;
    }

    @Nullable
    public Double getMeasurementValue() {
        return this.measurementValue;
    }

    @NotNull
    public String getMeasurementSource() {
        return this.measurementSource;
    }

    /**
     * The setters write with no check. The fourteen-argument constructor and the assign methods
     * both call them, so an override changes both paths.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHealthCareEntityId(String healthCareEntityId) {
        this.healthCareEntityId = healthCareEntityId;
    }

    public void setHealthCareEntityName(String healthCareEntityName) {
        this.healthCareEntityName = healthCareEntityName;
    }

    public void setHealthCareEntityType(String healthCareEntityType) {
        this.healthCareEntityType = healthCareEntityType;
    }

    public void setJhhUserId(String jhhUserId) {
        this.jhhUserId = jhhUserId;
    }

    public void setMeasurementSource(String measurementSource) {
        this.measurementSource = measurementSource;
    }

    /**
     * rowId can be set only through here or the constructors; it has no assign method.
     */
    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    /**
     * Together with readReferenceId, this covers the two string getters declared near the top of
     * the class.
     */
    @NotNull
    public final String readMetricIdentifier() {
        return getMetricIdentifier();
    }

    @NotNull
    public final String readReferenceId() {
        return getReferenceId();
    }

    /**
     * All eleven string parameters are checked before the RealmObjectProxy call and before any field is
     * written. If one of them fails, nothing is stored.
     */
    public QueueMeasurementNetworkSyncRealmModel(long rowId, @NotNull String jhhUserId, @NotNull String measurementSourceId, @NotNull String measurementSource, @NotNull String metricIdentifier, @NotNull String referenceId, @Nullable Double measurementValue, @NotNull String measurementUnitId, @NotNull String measurementUnitName, @Nullable Long syncTimestamp, @NotNull String healthCareEntityId, @NotNull String healthCareEntityName, @NotNull String healthCareEntityType, @NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(jhhUserId, "jhhUserId");
        Intrinsics.checkNotNullParameter(measurementSourceId, "measurementSourceId");
        Intrinsics.checkNotNullParameter(measurementSource, "measurementSource");
        Intrinsics.checkNotNullParameter(metricIdentifier, "metricIdentifier");
        Intrinsics.checkNotNullParameter(referenceId, "referenceId");
        Intrinsics.checkNotNullParameter(measurementUnitId, "measurementUnitId");
        Intrinsics.checkNotNullParameter(measurementUnitName, "measurementUnitName");
        Intrinsics.checkNotNullParameter(healthCareEntityId, "healthCareEntityId");
        Intrinsics.checkNotNullParameter(healthCareEntityName, "healthCareEntityName");
        Intrinsics.checkNotNullParameter(healthCareEntityType, "healthCareEntityType");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // The proxy call falls between the checks and the first setter, so every write below
        // follows it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fields are set in parameter order. If an overriding setter throws, the fields written
        // before it keep their values.
        setRowId(rowId);
        setJhhUserId(jhhUserId);
        setMeasurementSourceId(measurementSourceId);
        setMeasurementSource(measurementSource);
        setMetricIdentifier(metricIdentifier);
        setReferenceId(referenceId);
        setMeasurementValue(measurementValue);
        setMeasurementUnitId(measurementUnitId);
        setMeasurementUnitName(measurementUnitName);
        setSyncTimestamp(syncTimestamp);
        setHealthCareEntityId(healthCareEntityId);
        setHealthCareEntityName(healthCareEntityName);
        setHealthCareEntityType(healthCareEntityType);
        setDeviceId(deviceId);
    }

    public void setMeasurementValue(Double measurementValue) {
        this.measurementValue = measurementValue;
    }

    public QueueMeasurementNetworkSyncRealmModel() {
        // 16383 = 2^14 - 1 sets all fourteen bits, so every null placeholder becomes its default.
        // That gives rowId 0, strings "", measurementValue 0.0 and syncTimestamp -1, and every
        // null check passes.
        this(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
