/*
 * A TaskPolicy whose isCancelable always returns false, and subclasses cannot change that.
 */
package unnamed;

public final class CancelablePolicy extends TaskPolicy {

    public CancelablePolicy(PolicyHost parent) {
        super(parent);
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
