/*
 * A named script value whose properties live in a hash map. get yields UNDEFINED for absent keys,
 * put with null removes the key, and invoke answers "toString" with the name while routing every
 * other method name to ScriptUtils.callMethod. Conversions are fixed: the name as string, NaN as
 * number and true as boolean. Equality and hash use only the name, so two objects with the same
 * name but different properties count as equal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ScriptObject implements ScriptValue, MarkerStore {

    public final String name;
    /**
     * Raw map; every value must be a ScriptValue because get casts on the way out.
     */
    public final Map properties = new HashMap<>();

    public ScriptObject(String name) {
        this.name = name;
    }

    @Override
    public final ScriptValue get(String key) {
        if (properties.containsKey(key)) {
            return (ScriptValue) properties.get(key);
        }
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final void put(String key, ScriptValue value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public final Iterator keyIterator() {
        return ScriptUtils.iterate(properties);
    }

    @Override
    public final boolean contains(String key) {
        return properties.containsKey(key);
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String asString() {
        return name;
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public ScriptValue unwrap() {
        return this;
    }

    @Override
    public final ScriptValue invoke(String name, ExecutionContext ctx, List params) {
        if ("toString".equals(name)) {
            return new ScriptString(this.name);
        } else {
            return ScriptUtils.callMethod(this, new ScriptString(name), ctx, params);
        }
    }

    public abstract ScriptValue call(ExecutionContext ctx, List params);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScriptObject)) {
            return false;
        }

        ScriptObject that = (ScriptObject) o;

        // Any two ScriptObject subclasses with equal names match, and a null name matches nothing
        // but the object itself.
        return name != null ? name.equals(that.name) : false;
    }

    @Override
    public final int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
