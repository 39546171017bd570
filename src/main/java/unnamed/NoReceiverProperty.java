/*
 * Property reference with no bound receiver; get reads the value by calling the accessor with the
 * object passed in.
 */
package unnamed;

public class NoReceiverProperty extends PropertyRef {
    public NoReceiverProperty(Class<?> owner, String name, String signature, int arity) {
        super(CallableRef.NO_RECEIVER, owner, name, signature, arity);
    }

    @Override
    public Object get(Object o) {
        return getAccessor().call(o);
    }
}
