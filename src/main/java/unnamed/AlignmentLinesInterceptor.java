/*
 * Answers alignment-line queries for a LayoutNodeCoordinator from its lookahead delegate rather
 * than from the coordinator itself. Each override fetches that delegate and passes it to
 * Intrinsics.g before use. It then returns one of three things: the delegate's measure-result
 * alignment lines, one line's position from the delegate, or a value built from the delegate's
 * position and the caller's position. No state is kept here. The constructor hands the owner to
 * the base class with null as the second argument.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AlignmentLinesInterceptor extends AlignmentLinesBase {
    @Override // unnamed.AlignmentLinesBase
    @NotNull
    public Map<BinaryOperationHolder, Integer> getAlignmentLines(@NotNull LayoutNodeCoordinator $this$getAlignmentLines) {
        Intrinsics.j($this$getAlignmentLines, "<this>");
        LookaheadPlaceable nodeCoordinator = $this$getAlignmentLines.getLookaheadDelegate();
        Intrinsics.g(nodeCoordinator);
        return nodeCoordinator.getMeasureResult().getAlignmentLines();
    }

    @Override // unnamed.AlignmentLinesBase
    public int getAlignmentLinePosition(@NotNull LayoutNodeCoordinator $this$getAlignmentLinePosition, @NotNull BinaryOperationHolder alignmentLine) {
        Intrinsics.j($this$getAlignmentLinePosition, "<this>");
        Intrinsics.j(alignmentLine, "alignmentLine");
        AlignedPlaceable nodeCoordinator = $this$getAlignmentLinePosition.getLookaheadDelegate();
        Intrinsics.g(nodeCoordinator);
        return nodeCoordinator.getLinePosition(alignmentLine);
    }

    @Override // unnamed.AlignmentLinesBase
    public long calculatePosition(@NotNull LayoutNodeCoordinator $this$calculatePositionInParent, long position) {
        Intrinsics.j($this$calculatePositionInParent, "$this$calculatePositionInParent");
        LookaheadPlaceable nodeCoordinator = $this$calculatePositionInParent.getLookaheadDelegate();
        Intrinsics.g(nodeCoordinator);
        // The caller's position enters only at the final Offset.t call; every value before it
        // comes from the delegate alone.
        long parentCoordinatesOffset = nodeCoordinator.getPosition();
        return Offset.t(OffsetUtils.packOffset(IntOffset.j(parentCoordinatesOffset), IntOffset.k(parentCoordinatesOffset)), position);
    }

    public AlignmentLinesInterceptor(@NotNull AlignmentOwner alignmentLinesOwner) {
        super(alignmentLinesOwner, null);
        Intrinsics.j(alignmentLinesOwner, "alignmentLinesOwner");
    }
}
