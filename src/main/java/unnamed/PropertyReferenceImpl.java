/*
 * Represents a property reference whose identity is its owner, name, signature and bound receiver.
 * It defers to the computed reflection object for getReflected, for comparison with other
 * KProperty values and for printing.
 */
package unnamed;

public abstract class PropertyReferenceImpl extends CallableReference implements KProperty {
    @Override
    public KProperty getReflected() {
        return (KProperty) super.getReflected();
    }

    public PropertyReferenceImpl(Object container, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags reaches the superclass, as a boolean: flags 3 gives true and 2 gives
        // false.
        super(container, owner, name, signature, (flags & 1) == 1);
    }

    public PropertyReferenceImpl() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PropertyReferenceImpl) {
            CallableReference 另一个 = (CallableReference) other;
            // Equal only if owner, name, signature and bound receiver all match; any other
            // KProperty is compared against the computed reflection object.
            return !getOwner().equals(另一个.getOwner()) ||
                    !getName().equals(另一个.getName()) ||
                    !getSignature().equals(另一个.getSignature()) ||
                    !Intrinsics.areEqual(getBoundReceiver(), 另一个.getBoundReceiver()) ?
                    false : true;
        } else if (other instanceof KProperty) {
            return other.equals(compute());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The bound receiver is left out of the hash. This stays consistent with equals, since
        // equal references share the other three parts.
        return (31 * ((31 * getOwner().hashCode()) + getName().hashCode())) + getSignature().hashCode();
    }

    @Override
    public String toString() {
        KCallable 反射 = compute();
        if (反射 != this) {
            return 反射.toString();
        } else {
            // Reached when compute() returns this object itself.
            return "property " + getName() + " (Kotlin reflection is not available)";
        }
    }
}
