/*
 * Walks the child chain below the owner's node and returns the first node whose kind set has the
 * target bit. It gives up with null at the first node carrying the stop bit.
 */
package unnamed;

public final class NodeFinder {
    public static final TargetNode findChildTarget(NodeOwner owner) {
        NodeKinds kinds = NodeKinds.INSTANCE;
        int targetMask = kinds.targetMask();
        int stopMask = kinds.stopMask();
        Modifier.Node child = owner.getNode().getChild();
        if (child == null) {
            return null;
        }
        // Nothing below this node carries the target kind
        if ((child.getAggregateChildKindSet() & targetMask) == 0) {
            return null;
        }
        // The first match wins. A node carrying both the stop and target bits returns null,
        // because the stop check runs first.
        for (; child != null; child = child.getChild()) {
            if ((child.getKindSet() & stopMask) != 0) {
                return null;
            }
            if ((child.getKindSet() & targetMask) != 0) {
                return (TargetNode) child;
            }
        }
        return null;
    }

    /**
     * Same result as findChildTarget.
     */
    public static final TargetNode findTarget(NodeOwner owner) {
        return findChildTarget(owner);
    }
}
