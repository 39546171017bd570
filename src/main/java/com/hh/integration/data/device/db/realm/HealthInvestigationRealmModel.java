/*
 * Stores one measurement record as a Realm object with fourteen fields: twelve strings, a nullable
 * measurementValue, a nullable syncTimestamp and a long rowId that is the primary key. Objects are
 * built in three steps. The no-argument constructor passes a full mask to the masked constructor.
 * That constructor swaps masked arguments for defaults and delegates to the fourteen-argument
 * constructor. The fourteen-argument constructor checks the strings and writes every field through
 * its public setter. After construction, fields change through the assign methods, each of which
 * also ends in a setter; the class declares no getters.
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
public class HealthInvestigationRealmModel extends RealmObject {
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
     * This field and syncTimestamp are the only boxed, nullable fields, and their assign methods
     * accept null without a check.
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
    public HealthInvestigationRealmModel(long rowId, String jhhUserId, String measurementSourceId, String measurementSource, String metricIdentifier, String referenceId, Double measurementValue, String measurementUnitId, String measurementUnitName, Long syncTimestamp, String healthCareEntityId, String healthCareEntityName, String healthCareEntityType, String deviceId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits follow parameter order, from bit 1 for rowId up to 8192 for deviceId. For
        // example, mask 66 (2 + 64) replaces jhhUserId with "" and measurementValue with 0.0 and
        // keeps every other argument. The defaults are 0 for rowId, 0.0 for measurementValue, -1
        // for syncTimestamp and "" for each string. A null string whose bit is set therefore never
        // reaches the null checks of the delegated constructor, while a null string with its bit
        // clear makes that constructor throw.
        this((mask & 1) != 0 ? 0 : rowId, (mask & 2) != 0 ? "" : jhhUserId, (mask & 4) != 0 ? "" : measurementSourceId, (mask & 8) != 0 ? "" : measurementSource, (mask & 16) != 0 ? "" : metricIdentifier, (mask & 32) != 0 ? "" : referenceId, (mask & 64) != 0 ? Double.valueOf(0.0d) : measurementValue, (mask & 128) != 0 ? "" : measurementUnitId, (mask & 256) != 0 ? "" : measurementUnitName, (mask & 512) != 0 ? Long.valueOf(-1L) : syncTimestamp, (mask & 1024) != 0 ? "" : healthCareEntityId, (mask & 2048) != 0 ? "" : healthCareEntityName, (mask & 4096) != 0 ? "" : healthCareEntityType, (mask & 8192) != 0 ? "" : deviceId);
        // This runs only after the delegated constructor has returned, and that constructor has
        // already made the same call before its setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each string assign method rejects null first, naming the parameter "<set-?>" in the failure.
     * Only after that does it call the setter, so a null leaves the field unchanged.
     */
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

    /**
     * Setters write the field without any check. They are public and not final, so a subclass may
     * override them, and both the constructors and the assign methods then go through the
     * override.
     */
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
     * Unlike the string assign methods, there is no null check here, so null is stored as is.
     */
    public final void assignSyncTimestamp(@Nullable Long syncTimestamp) {
        setSyncTimestamp(syncTimestamp);
    }

    public void setSyncTimestamp(Long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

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

    public void setMeasurementSourceId(String measurementSourceId) {
        this.measurementSourceId = measurementSourceId;
    }

    /**
     * rowId is written only here and by the constructors; no assign method exists for it.
     */
    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public HealthInvestigationRealmModel(long rowId, @NotNull String jhhUserId, @NotNull String measurementSourceId, @NotNull String measurementSource, @NotNull String metricIdentifier, @NotNull String referenceId, @Nullable Double measurementValue, @NotNull String measurementUnitId, @NotNull String measurementUnitName, @Nullable Long syncTimestamp, @NotNull String healthCareEntityId, @NotNull String healthCareEntityName, @NotNull String healthCareEntityType, @NotNull String deviceId) {
        // Every non-null parameter is checked before the RealmObjectProxy call and before any setter, so a
        // failing argument leaves no field set. rowId, measurementValue and syncTimestamp are not
        // checked.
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
        // The proxy call comes after every check and before the first setter, so all field writes
        // below happen after it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fields are written in parameter order. If an overriding setter throws partway through,
        // the fields written before it keep their new values.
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

    public HealthInvestigationRealmModel() {
        // 16383 is 2^14 - 1, so all fourteen bits are set and every null placeholder is replaced
        // by its default. The result has rowId 0, strings "", measurementValue 0.0 and
        // syncTimestamp -1, and none of the null checks fail.
        this(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
