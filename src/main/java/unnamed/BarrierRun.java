/*
 * Resolves a barrier's position in the dependency-node layout graph from the anchors of the
 * widgets it refers to. resolveHorizontal links the single leftAnchor node both ways to one edge
 * of each counted widget, the edge chosen by barrier type, and to the barrier widget's own run
 * anchors. apply then reads the values of those edge nodes and sets the barrier's final value, and
 * resolveVertical copies that value onto the widget. resolveDimension clears the node so the links
 * can be built again. The same leftAnchor node serves all four barrier types, the vertical ones
 * included.
 */
package unnamed;

public class BarrierRun extends ConstraintWidgetState {
    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void apply(Measurer measurer) {
        // max starts at 0 and min at -1, which marks "nothing seen yet". With no dependencies the
        // result is margin - 1 for types 0 and 2 and margin for types 1 and 3. Example: target
        // values 10, 40 and 25 with margin 5 give 15 for type 0 or 2 and 45 for type 1 or 3.
        int max = 0;
        Barrier barrier = (Barrier) widget;
        int orientation = barrier.getBarrierType();
        int min = -1;

        for (DependencyNode anchor : leftAnchor.dependencies) {
            int targetValue = anchor.value;
            if (min == -1 || targetValue < min) {
                min = targetValue;
            }
            if (max < targetValue) {
                max = targetValue;
            }
        }
        // Left and top barriers follow the smallest target value, right and bottom the largest
        if (orientation == 0 || orientation == 2) {
            leftAnchor.setFinalValue(min + barrier.getMargin());
        } else {
            leftAnchor.setFinalValue(max + barrier.getMargin());
        }
    }

    public BarrierRun(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public void resolveHorizontal() {
        // Only Barrier widgets are wired. Types 0 to 3 pick the LEFT, RIGHT, TOP or BOTTOM edge,
        // and types 2 and 3 read the vertical runs. Targets whose visibility is 8 are skipped
        // unless the barrier allows gone widgets, so they play no part in apply's min or max.
        if (widget instanceof Barrier) {
            leftAnchor.resolved = true;
            Barrier barrier = (Barrier) widget;
            int orientation = barrier.getBarrierType();
            boolean allowsGoneWidget = barrier.allowsGoneWidgets();
            if (orientation == 0) {
                leftAnchor.type = DependencyNode.Type.LEFT;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    ConstraintWidget target = barrier.widgets[i];
                    if (allowsGoneWidget || target.getVisibility() != 8) {
                        DependencyNode node = target.horizontalRun.leftAnchor;
                        node.dependents.add(leftAnchor);
                        leftAnchor.dependencies.add(node);
                    }
                }
                // The barrier widget's own run anchors are made to depend on this node, so they
                // follow the barrier value once it is set.
                addDependency(widget.horizontalRun.leftAnchor);
                addDependency(widget.horizontalRun.rightAnchor);
            } else if (orientation == 1) {
                leftAnchor.type = DependencyNode.Type.RIGHT;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    ConstraintWidget target = barrier.widgets[i];
                    if (allowsGoneWidget || target.getVisibility() != 8) {
                        DependencyNode node = target.horizontalRun.rightAnchor;
                        node.dependents.add(leftAnchor);
                        leftAnchor.dependencies.add(node);
                    }
                }
                addDependency(widget.horizontalRun.leftAnchor);
                addDependency(widget.horizontalRun.rightAnchor);

            } else if (orientation == 2) {
                leftAnchor.type = DependencyNode.Type.TOP;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    ConstraintWidget target = barrier.widgets[i];
                    if (allowsGoneWidget || target.getVisibility() != 8) {
                        DependencyNode node = target.verticalRun.leftAnchor;
                        node.dependents.add(leftAnchor);
                        leftAnchor.dependencies.add(node);
                    }
                }
                addDependency(widget.verticalRun.leftAnchor);
                addDependency(widget.verticalRun.rightAnchor);
            } else if (orientation == 3) {
                leftAnchor.type = DependencyNode.Type.BOTTOM;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    ConstraintWidget target = barrier.widgets[i];
                    if (allowsGoneWidget || target.getVisibility() != 8) {
                        DependencyNode node = target.verticalRun.rightAnchor;
                        node.dependents.add(leftAnchor);
                        leftAnchor.dependencies.add(node);
                    }
                }
                addDependency(widget.verticalRun.leftAnchor);
                addDependency(widget.verticalRun.rightAnchor);
            }
        }
    }

    @Override
    public void resolveVertical() {
        // Writes the value produced by apply onto the widget, as the horizontal dimension for
        // types 0 and 1 and as the vertical one otherwise.
        if (widget instanceof Barrier) {
            int orientation = ((Barrier) widget).getBarrierType();
            if (orientation == 0 || orientation == 1) {
                widget.setHorizontalDimension(leftAnchor.value);
            } else {
                widget.setVerticalDimension(leftAnchor.value);
            }
        }
    }

    @Override
    public void resolveDimension() {
        widgetAnchorHolder = null;
        leftAnchor.reset();
    }

    /**
     * This is a two-way link: the given node gains leftAnchor as an input, and leftAnchor lists
     * the node as one to update.
     */
    public final void addDependency(DependencyNode node) {
        leftAnchor.dependents.add(node);
        node.dependencies.add(leftAnchor);
    }
}
