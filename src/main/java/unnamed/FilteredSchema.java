/*
 * Wraps another schema mediator and exposes only a chosen subset of its model classes. Per-class
 * lookups for a class outside the subset fail with IllegalArgumentException, and allowed ones pass
 * straight to the wrapped mediator. The subset is fixed at construction as the requested classes
 * that the delegate also knows. getSchemaInfo filters the delegate's map down to that same subset.
 */
package unnamed;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a subset of the normal full SchemaMediator.
 */
public class FilteredSchema extends SchemaMediator {

    public final Set<Class<? extends RealmModel>> allowedClasses;
    public final SchemaMediator delegate;

    /**
     * Requested classes that the delegate does not know are dropped without error. With a null
     * delegate the allowed set is empty, so every checkClass call fails.
     */
    public FilteredSchema(SchemaMediator delegate,
                          Collection<Class<? extends RealmModel>> allowedClasses) {
        this.delegate = delegate;
        HashSet<Class<? extends RealmModel>> set = new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> realmClasses = delegate.getModelClasses();
            for (Class<? extends RealmModel> allowedClass : allowedClasses) {
                if (realmClasses.contains(allowedClass)) {
                    set.add(allowedClass);
                }
            }
        }
        // Wrapped as unmodifiable, so callers of getModelClasses cannot change what checkClass
        // accepts.
        this.allowedClasses = Collections.unmodifiableSet(set);
    }

    @Override
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);
        return delegate.getColumnInfo(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getSchemaInfo() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> delegateMap = delegate.getSchemaInfo();
        // Builds a new map on each call rather than filtering in place, which leaves the
        // delegate's map as it was.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> subset = new HashMap<>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : delegateMap.entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                subset.put(entry.getKey(), entry.getValue());
            }
        }
        return subset;
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);
        // Forwards to the delegate's lookupTableName, not its getTableName.
        return delegate.lookupTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                ProxyContext proxyState,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        checkClass(clazz);
        return delegate.newInstance(clazz, baseRealm, proxyState, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public boolean isAllTypesAllowed() {
        // With no delegate this reports true; otherwise the delegate decides.
        return delegate == null ? true : delegate.isAllTypesAllowed();
    }

    /**
     * Shared guard run before every per-class call. The error message uses the class's simple
     * name.
     */
    public final void checkClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

}
