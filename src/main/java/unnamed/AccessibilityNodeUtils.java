/*
 * Builds accessibility range and collection-item info for semantics nodes from their config keys.
 * populateCollectionInfo and populateCollectionItemInfo write into a NodeAccessibilityInfo. Each
 * first uses data the node declares directly. Otherwise each falls back to the children that carry
 * the Selected key, and isLinearArrangement decides from those children's centers whether to count
 * them along one axis or the other. When nothing applies, the info object is left untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AccessibilityNodeUtils {
    /**
     * Copies only min and max; the last two arguments are always false and 0.
     */
    public static final NodeAccessibilityInfo.RangeInfoSpec toRangeInfo(RangeInfo data) {
        return NodeAccessibilityInfo.RangeInfoSpec.obtain(data.min(), data.max(), false, 0);
    }

    /**
     * Passes row index and span, then column index and span, then false. The selected flag comes
     * last and is false when the node's config lacks the Selected key.
     */
    public static final NodeAccessibilityInfo.CollectionItemInfoSpec toSelectionInfo(CollectionItemPosition itemInfo, SemanticsTreeNode semanticsNode) {
        return NodeAccessibilityInfo.CollectionItemInfoSpec.obtain(itemInfo.rowIndex(), itemInfo.rowSpan(), itemInfo.columnIndex(), itemInfo.columnSpan(), false, semanticsNode.config().getOrElse(SemanticsKeys.INSTANCE.getSelected(), DefaultFalseSupplierB.INSTANCE).booleanValue());
    }

    /**
     * Either bound below zero makes the range invalid, for example min -1 with max 10.
     */
    public static final boolean isInvalidRange(RangeInfo data) {
        return data.min() < 0 || data.max() < 0;
    }

    // Sums the distances between neighbouring node centers; true when the nodes spread more along x than along y.
    public static final boolean isLinearArrangement(List<SemanticsTreeNode> semanticsNodes) {
        List distances;
        // Fewer than two nodes gives no distance to compare, so the method returns true early.
        if (semanticsNodes.size() >= 2) {
            if (semanticsNodes.size() != 0 && semanticsNodes.size() != 1) {
                distances = new ArrayList();
                Object prev = semanticsNodes.get(0);
                int index = 0;

                for (int lastIndex = CollectionHelpers.getLastIndex(semanticsNodes); index < lastIndex; ++index) {
                    Object cur = semanticsNodes.get(index + 1);
                    SemanticsTreeNode prevNode = (SemanticsTreeNode) prev;
                    SemanticsTreeNode curNode = (SemanticsTreeNode) cur;
                    // Stores the absolute x and y gaps between consecutive centers. For example,
                    // centers (0,0) and (10,1) give the gap (10,1).
                    distances.add(PackedOffset.box(OffsetUtils.packOffset(Math.abs(PackedOffset.xOfLong(prevNode.bounds().getCenter()) - PackedOffset.xOfLong(curNode.bounds().getCenter())), Math.abs(PackedOffset.yOfLong(prevNode.bounds().getCenter()) - PackedOffset.yOfLong(curNode.bounds().getCenter())))));

                    prev = cur;
                }
            } else {
                distances = CollectionHelpers.emptyList();
            }
        } else {
            return true;
        }

        long distance;
        // A single gap needs no summing and is used as is.
        if (distances.size() == 1) {
            distance = ((PackedOffset) IterableHelpers.first(distances)).packed();
        } else {
            if (distances.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }

            Object accumulator = IterableHelpers.first(distances);
            int index = 1;

            // Each later distance is added to the first, one entry at a time.
            for (int lastIndex = CollectionHelpers.getLastIndex(distances); index <= lastIndex; ++index) {
                long packed = ((PackedOffset) distances.get(index)).packed();
                long accPacked = ((PackedOffset) accumulator).packed();
                accumulator = PackedOffset.box(OffsetUtils.packOffset(PackedOffset.xOf(accPacked) + PackedOffset.xOf(packed), PackedOffset.yOf(accPacked) + PackedOffset.yOf(packed)));
            }

            distance = ((PackedOffset) accumulator).packed();
        }

        // Ties count as not linear. For example, centers (0,0), (10,1) and (20,0) give gaps (10,1)
        // and (10,1), which sum to (20,2); 2 < 20, so the result is true.
        return PackedOffset.yOf(distance) < PackedOffset.xOf(distance);
    }


    /**
     * Only the presence of either key matters, not its value.
     */
    public static final boolean isScrollableNode(@NotNull SemanticsTreeNode node) {
        NullChecks.checkNotNullParameter(node, "<this>");
        return NodeConfigs.getOrNull(node.config(), SemanticsKeys.INSTANCE.getProgressBarRangeInfo()) != null || NodeConfigs.getOrNull(node.config(), SemanticsKeys.INSTANCE.getCollectionInfo()) != null;
    }

    public static final void populateCollectionInfo(@NotNull SemanticsTreeNode node, @NotNull NodeAccessibilityInfo info) {
        NullChecks.checkNotNullParameter(node, "node");
        NullChecks.checkNotNullParameter(info, "info");
        // A progress range takes precedence; the child scan below runs only when the node has
        // none.
        RangeInfo rangeInfo = NodeConfigs.getOrNull(node.config(), SemanticsKeys.INSTANCE.getProgressBarRangeInfo());
        if (rangeInfo != null) {
            info.setRangeInfo(toRangeInfo(rangeInfo));
        } else {
            ArrayList<SemanticsTreeNode> selectableChildren = new ArrayList<>();
            if (NodeConfigs.getOrNull(node.config(), SemanticsKeys.INSTANCE.getCollectionInfo()) != null) {
                List<SemanticsTreeNode> children = node.getChildren();
                int index = 0;

                for (int count = children.size(); index < count; ++index) {
                    SemanticsTreeNode child = children.get(index);
                    // A child qualifies when its config contains the Selected key, whatever that
                    // key's value is.
                    if (child.config().contains(SemanticsKeys.INSTANCE.getSelected())) {
                        selectableChildren.add(child);
                    }
                }
            }

            // With no qualifying child, nothing is written to info.
            if (!selectableChildren.isEmpty()) {
                boolean linear = isLinearArrangement(selectableChildren);
                // For 3 selectable children arranged along x this passes 1 and 3; otherwise it
                // passes 3 and 1.
                info.setRangeInfo(NodeAccessibilityInfo.RangeInfoSpec.obtain(linear ? 1 : selectableChildren.size(), linear ? selectableChildren.size() : 1, false, 0));
            }

        }
    }


    public static final void populateCollectionItemInfo(@NotNull SemanticsTreeNode node, @NotNull NodeAccessibilityInfo info) {
        NullChecks.checkNotNullParameter(node, "node");
        NullChecks.checkNotNullParameter(info, "info");
        // The node's own declared item position is applied first. The sibling-based result below
        // replaces it whenever that result is computed.
        CollectionItemPosition itemPosition = NodeConfigs.getOrNull(node.config(), SemanticsKeys.INSTANCE.getCollectionItemInfo());
        if (itemPosition != null) {
            info.setCollectionItemInfo(toSelectionInfo(itemPosition, node));
        }

        SemanticsTreeNode parent = node.getParent();
        if (parent != null) {
            if (NodeConfigs.getOrNull(parent.config(), SemanticsKeys.INSTANCE.getCollectionInfo()) != null) {
                RangeInfo parentRange = NodeConfigs.getOrNull(parent.config(), SemanticsKeys.INSTANCE.getProgressBarRangeInfo());
                // Only runs when the parent has collection info and either has no progress range
                // or has one with non-negative bounds.
                if (parentRange == null || !isInvalidRange(parentRange)) {
                    if (node.config().contains(SemanticsKeys.INSTANCE.getSelected())) {
                        int selectedIndex = 0;
                        ArrayList<SemanticsTreeNode> selectableChildren = new ArrayList<>();
                        List<SemanticsTreeNode> children = parent.getChildren();
                        int index = 0;

                        for (int count = children.size(); index < count; ++index) {
                            SemanticsTreeNode child = children.get(index);
                            if (child.config().contains(SemanticsKeys.INSTANCE.getSelected())) {
                                selectableChildren.add(child);
                                // The index counts selectable siblings whose top lies strictly
                                // above this node's top. For example, tops 0, 50 and 100 with this
                                // node at 100 give index 2; siblings with an equal top are not
                                // counted.
                                if (child.getLayoutInfo().top() < node.getLayoutInfo().top()) {
                                    ++selectedIndex;
                                }
                            }
                        }

                        if (!selectableChildren.isEmpty()) {
                            boolean linear = isLinearArrangement(selectableChildren);
                            // In a linear arrangement the index becomes the column with row 0;
                            // otherwise it becomes the row with column 0. Both spans are 1.
                            NodeAccessibilityInfo.CollectionItemInfoSpec itemInfo = NodeAccessibilityInfo.CollectionItemInfoSpec.obtain(linear ? 0 : selectedIndex, 1, linear ? selectedIndex : 0, 1, false, node.config().getOrElse(SemanticsKeys.INSTANCE.getSelected(), DefaultFalseSupplier.INSTANCE).booleanValue());
                            if (itemInfo != null) {
                                info.setCollectionItemInfo(itemInfo);
                            }

                        }
                    }
                }
            }
        }
    }
}
