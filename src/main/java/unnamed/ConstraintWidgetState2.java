/*
 * Groups a chain of constraint states that begins at one anchor state, and measures how much room
 * that chain needs inside a container along one orientation. The constructor sets the start and
 * end to the same anchor, and addConstraint appends states and moves the end to the newest one.
 * computeSolverSize looks only at the start state's two nodes and whether they target the
 * container's start node, end node or both. From that it picks a formula built on findMaxDistance
 * and findMinDistance, which walk node links recursively. The static idCounter is shared by every
 * instance.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintWidgetState2 {
    /**
     * Shared by all instances; each constructor call takes the current value as its id and then
     * increments it.
     */
    public static int idCounter;
    /**
     * Holds states in the order addConstraint received them; the anchor passed to the constructor
     * is not put in this list.
     */
    public ArrayList<ConstraintWidgetState> constraints;
    /**
     * The most recently added state, or the constructor's anchor while no state has been added.
     */
    public ConstraintWidgetState endAnchor;
    public int id;
    public int index;
    public int order;
    public ConstraintWidgetState startAnchor;
    public boolean visited;

    public ConstraintWidgetState2(ConstraintWidgetState anchor, int n) {
        index = 0;
        visited = false;
        startAnchor = null;
        endAnchor = null;
        constraints = new ArrayList<>();
        // Post-increment: the first instance gets whatever idCounter holds (0 unless set
        // elsewhere), and the next gets that value plus one.
        id = idCounter++;
        startAnchor = anchor;
        endAnchor = anchor;
        order = n;
    }

    public void addConstraint(ConstraintWidgetState constraintState) {
        constraints.add(constraintState);
        // No duplicate check is made, so adding the same state twice lists it twice and leaves it
        // as endAnchor.
        endAnchor = constraintState;
    }

    /**
     * Size needed along the given orientation (0 horizontal, otherwise vertical), depending on whether
     * the first state is attached to the container's start, end or both nodes.
     */
    public long computeSolverSize(LayoutContainer linearSystem, int orientation) {
        // An OrientedRun start state must carry the requested orientation. Other start states must
        // be a HorizontalRun for orientation 0 or a VerticalRun otherwise. Any mismatch yields
        // size 0.
        if (startAnchor instanceof OrientedRun) {
            if (((OrientedRun) startAnchor).orientation != orientation)
                return 0L;
        } else if (orientation == 0) {
            if (!(startAnchor instanceof HorizontalRun))
                return 0L;
        } else if (!(startAnchor instanceof VerticalRun)) {
            return 0L;
        }
        // The container's start and end nodes come from its horizontal run for orientation 0, and
        // from its vertical run for any other value.
        AnchorNode leftAnchor = (orientation == 0 ? linearSystem.horizontalRun : linearSystem.verticalRun).leftAnchor;
        AnchorNode rightAnchor = (orientation == 0 ? linearSystem.horizontalRun : linearSystem.verticalRun).rightAnchor;
        // Each flag is true when the start state's node lists the container's matching node among
        // its targets, so the four branches below cover attached to both, start only, end only, or
        // neither.
        boolean containsLeft = startAnchor.leftAnchor.targets.contains(leftAnchor);
        boolean containsRight = startAnchor.rightAnchor.targets.contains(rightAnchor);
        long resolvedStart = startAnchor.getResolvedPosition();
        long result;
        if (containsLeft && containsRight) {
            long maxDist = findMaxDistance(startAnchor.leftAnchor, 0);
            long minDist = findMinDistance(startAnchor.rightAnchor, 0);
            // maxGap is the farthest reach from the left node minus the start state's resolved
            // value. The right offset is added only if the sum stays non-negative: with maxGap 10
            // and offset -4 it becomes 6, but with maxGap 3 it stays 3.
            long maxGap = maxDist - resolvedStart;
            int rightOffset = startAnchor.rightAnchor.offset;
            if (maxGap >= -rightOffset)
                maxGap += rightOffset;
            long minGap = -minDist - resolvedStart;
            int leftOffset = startAnchor.leftAnchor.offset;
            // The left offset is always subtracted once, and again if what remains is at least
            // that offset. For example, minDist -30, resolvedStart 10 and offset 5 give 20, then
            // 15, then 10.
            minGap -= leftOffset;
            if (minGap >= leftOffset)
                minGap -= leftOffset;
            float bias = startAnchor.widget.getBias(orientation);
            // For example, with minGap 10, maxGap 20 and bias 0.5, the size is 10/0.5 + 20/0.5 =
            // 60. A bias of 0 or less gives 0. A bias of 1 divides maxGap by zero in float, and
            // the cast turns the resulting infinity into Long.MAX_VALUE when maxGap is positive.
            long size = bias > 0 ? (long)(minGap / bias + maxGap / (1 - bias)) : 0L;
            // Adding 0.5f before truncating rounds non-negative halves to the nearest whole
            // number, so a size of 60 at bias 0.5 splits into 30 and 30.
            long sizeLeft = (long)(size * bias + 0.5f);
            long sizeRight = (long)(size * (1 - bias) + 0.5f);
            result = sizeLeft + resolvedStart + sizeRight + startAnchor.leftAnchor.offset - startAnchor.rightAnchor.offset;
        } else if (containsLeft) {
            // Attached at the start only: the result is the farthest position reached from the
            // left node, starting at its offset, but never less than the resolved value plus that
            // offset.
            long resolvedAnchor = findMaxDistance(startAnchor.leftAnchor, startAnchor.leftAnchor.offset);
            result = Math.max(resolvedAnchor, resolvedStart + startAnchor.leftAnchor.offset);
        } else if (containsRight){
            // Attached at the end only: findMinDistance returns the most negative reach, so it is
            // negated. For example, with reach -40, offset -8 and resolvedStart 20, the result is
            // max(40, 28) = 40.
            long resolvedAnchor = findMinDistance(startAnchor.rightAnchor, startAnchor.rightAnchor.offset);
            result = Math.max(-resolvedAnchor, -startAnchor.rightAnchor.offset + resolvedStart);
        } else {
            // Attached to neither side: for example, a left offset of 8, a resolved value of 100
            // and a right offset of -8 give 116.
            long startPosition = startAnchor.leftAnchor.offset + startAnchor.getResolvedPosition();
            result = startPosition - startAnchor.rightAnchor.offset;
        }
        return result;
    }

    /** Smallest position reached by following the node's links and its owner's start node. */
    public final long findMinDistance(AnchorNode startAnchor, long distance) {
        // A node owned by a BarrierRun ends the walk and returns the incoming distance unchanged.
        ConstraintWidgetState startAnchor2 = startAnchor.owner;
        if (startAnchor2 instanceof BarrierRun)
            return distance;

        // No visited set is kept, so the recursion ends only if following links and owner nodes
        // never comes back to a node already on the path.
        int size2 = startAnchor.links.size();
        long minDistance = distance;
        int i = 0;

        while(true) {
            if (i >= size2) {
                // Once all links are checked, a right node also crosses to its owner's left node,
                // one width further back, and compares that position minus the left offset.
                if (startAnchor == startAnchor2.rightAnchor) {
                    long width = startAnchor2.getResolvedPosition();
                    minDistance = Math.min(minDistance, findMinDistance(startAnchor2.leftAnchor, distance - width));
                    return Math.min(minDistance, distance - width - startAnchor2.leftAnchor.offset);
                } else {
                    return minDistance;
                }
            }

            NodeLink dependency = startAnchor.links.get(i);
            // Links that are not AnchorNodes are skipped, as are nodes owned by this node's own
            // state. Each remaining target is walked with its offset added to the running
            // distance.
            if (dependency instanceof AnchorNode) {
                AnchorNode targetAnchor = (AnchorNode)dependency;
                if (targetAnchor.owner != startAnchor2) {
                    minDistance = Math.min(minDistance, findMinDistance(targetAnchor, targetAnchor.offset + distance));
                }
            }

            ++i;
        }
    }

    /** Largest position reached by following the node's links and its owner's end node. */
    public final long findMaxDistance(AnchorNode startAnchor, long distance) {
        // Mirrors findMinDistance: a BarrierRun owner returns the distance as it stands, without
        // following any links.
        ConstraintWidgetState startAnchor2 = startAnchor.owner;
        if (startAnchor2 instanceof BarrierRun)
            return distance;

        int size2 = startAnchor.links.size();
        long maxDistance = distance;
        int i = 0;

        while(true) {
            if (i >= size2) {
                // After the links, a left node crosses forward to its owner's right node, one
                // width further on, and also compares that position minus the right offset.
                if (startAnchor == startAnchor2.leftAnchor) {
                    long width = startAnchor2.getResolvedPosition();
                    maxDistance = Math.max(maxDistance, findMaxDistance(startAnchor2.rightAnchor, distance + width));
                    return Math.max(maxDistance, distance + width - startAnchor2.rightAnchor.offset);
                } else {
                    return maxDistance;
                }
            }

            NodeLink dependency = startAnchor.links.get(i);
            if (dependency instanceof AnchorNode) {
                AnchorNode targetAnchor = (AnchorNode)dependency;
                // Skipping targets owned by the same state keeps the walk from reading this
                // state's other node through its links; that node is reached only through the
                // crossing above.
                if (targetAnchor.owner != startAnchor2) {
                    maxDistance = Math.max(maxDistance, findMaxDistance(targetAnchor, targetAnchor.offset + distance));
                }
            }

            ++i;
        }
    }
}
