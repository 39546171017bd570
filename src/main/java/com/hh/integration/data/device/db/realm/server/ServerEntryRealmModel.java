/*
 * Holds one server-side measurement entry as a Realm object, with the same fourteen fields,
 * defaults and constructor chain as the models in the parent package. Here rowId carries no
 * primary-key annotation. The no-argument constructor feeds a full mask into the masked
 * constructor, which fills in defaults and delegates to the fourteen-argument constructor. That
 * constructor checks the strings and writes each field through a public setter. There are no
 * getters and no assign methods, so after construction values change only through the setters or
 * by direct writes to the public fields, neither of which checks for null.
 */
package com.hh.integration.data.device.db.realm.server;

import io.realm.annotations.RealmModule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@RealmModule(library = true, allClasses = true)
public class ServerEntryRealmModel extends RealmObject {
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
    public long rowId;

    // Each set bit of mask replaces the matching argument with its default value.
    public ServerEntryRealmModel(long rowId, String jhhUserId, String measurementSourceId, String measurementSource, String metricIdentifier, String referenceId, Double measurementValue, String measurementUnitId, String measurementUnitName, Long syncTimestamp, String healthCareEntityId, String healthCareEntityName, String healthCareEntityType, String deviceId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow parameter order from 1 (rowId) to 8192 (deviceId). For example, mask 3
        // replaces rowId with 0 and jhhUserId with "" and keeps the other twelve arguments.
        // Because replacement happens before delegation, a null string with its bit set passes the
        // delegated null checks.
        this((mask & 1) != 0 ? 0 : rowId, (mask & 2) != 0 ? "" : jhhUserId, (mask & 4) != 0 ? "" : measurementSourceId, (mask & 8) != 0 ? "" : measurementSource, (mask & 16) != 0 ? "" : metricIdentifier, (mask & 32) != 0 ? "" : referenceId, (mask & 64) != 0 ? Double.valueOf(0.0d) : measurementValue, (mask & 128) != 0 ? "" : measurementUnitId, (mask & 256) != 0 ? "" : measurementUnitName, (mask & 512) != 0 ? Long.valueOf(-1L) : syncTimestamp, (mask & 1024) != 0 ? "" : healthCareEntityId, (mask & 2048) != 0 ? "" : healthCareEntityName, (mask & 4096) != 0 ? "" : healthCareEntityType, (mask & 8192) != 0 ? "" : deviceId);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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

    public void setSyncTimestamp(Long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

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

    public void setMeasurementValue(Double measurementValue) {
        this.measurementValue = measurementValue;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setMeasurementSource(String measurementSource) {
        this.measurementSource = measurementSource;
    }

    public ServerEntryRealmModel(long rowId, @NotNull String jhhUserId, @NotNull String measurementSourceId, @NotNull String measurementSource, @NotNull String metricIdentifier, @NotNull String referenceId, @Nullable Double measurementValue, @NotNull String measurementUnitId, @NotNull String measurementUnitName, @Nullable Long syncTimestamp, @NotNull String healthCareEntityId, @NotNull String healthCareEntityName, @NotNull String healthCareEntityType, @NotNull String deviceId) {
        // Each string parameter is checked before the RealmObjectProxy call and before any setter, so no field
        // is written if one fails. rowId, measurementValue and syncTimestamp are left unchecked.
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
        // The proxy call sits after all checks and before the first setter, so every write below
        // follows it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fields are written in parameter order. If an overriding setter throws, the earlier
        // fields keep their new values.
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

    public ServerEntryRealmModel() {
        // 16383 = 2^14 - 1 sets every bit, so each null placeholder becomes its default. That
        // gives rowId 0, strings "", measurementValue 0.0 and syncTimestamp -1, and no null check
        // fails.
        this(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
