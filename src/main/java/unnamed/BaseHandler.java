/*
 * Abstract base that joins ThrowableHandler with the Handleable interface and adds no members.
 */
package unnamed;

public abstract class BaseHandler extends ThrowableHandler implements Handleable {
}
