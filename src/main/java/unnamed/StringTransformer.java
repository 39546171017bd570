/*
 * A BoundedCache whose create step checks the key as a string and loads its value from the owning
 * KeyedValueSource; the int constructor argument is ignored.
 */
package unnamed;

public final class StringTransformer extends BoundedCache {
    public final KeyedValueSource owner;

    @Override
    public final Object create(Object key) {
        String str = (String) key;
        ValueChecks.checkString(str);
        return KeyedValueSource.loadValue(this.owner, str);
    }

    public StringTransformer(KeyedValueSource owner, int unused) {
        super(20);
        this.owner = owner;
    }
}
