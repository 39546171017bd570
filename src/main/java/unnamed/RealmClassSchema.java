/*
 * Looks up a Realm class by name. It maps the class name to a table name and returns a read-only
 * schema for that table, or null when no such table exists.
 */
package unnamed;

import io.realm.internal.Table;

public class RealmClassSchema extends SchemaBase {
    public RealmClassSchema(io.realm.a realm) {
        super(realm, null);
    }

    @Override // unnamed.SchemaBase
    public ObjectSchema getClassView(String className) {
        // Per its message, rejects null or empty names before any table lookup takes place.
        checkNotEmpty(className, "Null or empty class names are not allowed");
        String tableName = Table.m(className);
        if (!this.realm.k().hasTable(tableName)) {
            return null;
        }
        return new ReadOnlyObjectSchema(this.realm, this, this.realm.k().getTable(tableName));
    }
}
