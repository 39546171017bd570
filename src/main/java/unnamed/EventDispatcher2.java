/*
 * Abstract contract: accept SolarTimes, create handles, and release them.
 */
package unnamed;

public abstract class EventDispatcher2 {

    public abstract boolean accepts(SolarTimes times);

    public abstract void release(Object handle);

    public abstract EventHandle createHandle(Object o);
}
