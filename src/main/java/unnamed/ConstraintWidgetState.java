/*
 * Base for one orientation's layout run of a widget, with start, end and dimension nodes.
 * addTarget links these nodes into a two-way dependency graph. resolveDimension sizes the run
 * according to matchConstraintsType. updateRunCenter places the run between two resolved targets,
 * using the widget's bias. Subclasses supply prepare, commit, reset and canResolve.
 */
package unnamed;

public abstract class ConstraintWidgetState implements Dependency
{
	public int matchConstraintsType;
	public WidgetRunGroup runGroup;
	public ConstraintWidget.DimensionBehaviour dimensionBehaviour;
	public DimensionNode dimension = new DimensionNode(this);
	/**
	 * 0 selects the width values and the horizontal run; any other value selects height and the
	 * vertical run.
	 */
	public int orientation = 0;
	public boolean resolved = false;
	public DependencyNode start = new DependencyNode(this);
	public DependencyNode end = new DependencyNode(this);
	public RunType runType = RunType.NONE;
	public ConstraintWidget widget;

	public ConstraintWidgetState(ConstraintWidget widget)
	{
		this.widget = widget;
	}

	/**
	 * Records the link in both directions, so target lists node as a dependent. Calling it again
	 * on the same node overwrites the previous margin.
	 */
	public final void addTarget(DependencyNode node, DependencyNode target, int margin)
	{
		node.targets.add(target);
		node.margin = margin;
		target.dependencies.add(node);
	}

	/**
	 * Here the margin is a factor of another dimension. The node also targets this run's own
	 * dimension, and marginDependency registers node as a dependent.
	 */
	public final void addTarget(DependencyNode node, DependencyNode target, int marginFactor, DimensionNode marginDependency)
	{
		node.targets.add(target);
		node.targets.add(this.dimension);
		node.marginFactor = marginFactor;
		node.marginDependency = marginDependency;
		target.dependencies.add(node);
		marginDependency.dependencies.add(node);
	}

	/**
	 * Raises value to the minimum, then caps it at the maximum only when the maximum is above 0.
	 * For example, min 10, max 50 and value 80 give 50. A maximum of 0 means no upper bound.
	 */
	public final int getLimitedDimension(int value, int orientation)
	{
		int limited;
		if (orientation == 0)
		{
			ConstraintWidget widget = this.widget;
			int maxWidth = widget.maxWidth;
			limited = Math.max(widget.minWidth, value);
			if (maxWidth > 0)
			{
				limited = Math.min(maxWidth, limited);
			}
		}
		else
		{
			ConstraintWidget widget = this.widget;
			int maxHeight = widget.maxHeight;
			limited = Math.max(widget.minHeight, value);
			if (maxHeight > 0)
			{
				limited = Math.min(maxHeight, limited);
			}
		}
		return limited != value ? limited : value;
	}

	/**
	 * Returns null when the anchor is unconnected. Otherwise LEFT and RIGHT map to the target
	 * widget's horizontal start and end, TOP and BOTTOM to its vertical start and end, and
	 * BASELINE to its vertical baseline. Any other type gives null.
	 */
	public final DependencyNode getTarget(ConstraintAnchor anchor)
	{
		ConstraintAnchor target = anchor.target;
		DependencyNode node = null;
		if (target == null)
		{
			return null;
		}
		ConstraintWidget owner = target.owner;
		ConstraintAnchor.Type type = target.type;
		switch (type)
		{
			case LEFT:
				node = owner.horizontalRun.start;
				break;
			case RIGHT:
				node = owner.horizontalRun.end;
				break;
			case TOP:
				node = owner.verticalRun.start;
				break;
			case BASELINE:
				node = owner.verticalRun.baseline;
				break;
			case BOTTOM:
				node = owner.verticalRun.end;
				break;
			default:
				break;
		}
		return node;
	}

	/**
	 * Picks the run by orientation, then maps LEFT or TOP to start and RIGHT or BOTTOM to end.
	 * BASELINE and other types give null.
	 */
	public final DependencyNode getTarget(ConstraintAnchor anchor, int orientation)
	{
		ConstraintAnchor target = anchor.target;
		DependencyNode node = null;
		if (target == null)
		{
			return null;
		}
		ConstraintWidget owner = target.owner;
		ConstraintWidgetState run;
		if (orientation == 0)
		{
			run = owner.horizontalRun;
		}
		else
		{
			run = owner.verticalRun;
		}
		ConstraintAnchor.Type type = target.type;
		switch (type)
		{
			case LEFT:
			case TOP:
				node = run.start;
				break;
			case RIGHT:
			case BOTTOM:
				node = run.end;
				break;
			default:
				break;
		}
		return node;
	}

	/**
	 * Returns 0 until the dimension node is resolved.
	 */
	public long getWrapDimension()
	{
		DependencyNode dimension = this.dimension;
		if (dimension.resolved)
		{
			return dimension.value;
		}
		return 0L;
	}

	/**
	 * Type 0 clamps the available space. Type 1 clamps wrapValue and then caps it at the available
	 * space. Type 2 takes a percentage of the parent's resolved dimension. Type 3 derives the size
	 * from the other axis through the ratio. Types 2 and 3 leave the dimension unresolved while
	 * their input is unresolved, and any other type does nothing.
	 */
	public final void resolveDimension(int orientation, int available)
	{
		int type = this.matchConstraintsType;
		if (type == 0)
		{
			this.dimension.resolve(getLimitedDimension(available, orientation));
			return;
		}
		if (type == 1)
		{
			int wrap = getLimitedDimension(this.dimension.wrapValue, orientation);
			this.dimension.resolve(Math.min(wrap, available));
			return;
		}
		if (type == 2)
		{
			ConstraintWidget parent = this.widget.getParent();
			if (parent != null)
			{
				DependencyNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
				if (parentDimension.resolved)
				{
					ConstraintWidget widget = this.widget;
					float percent = orientation == 0 ? widget.percentWidth : widget.percentHeight;
					// Adding 0.5F rounds half up for non-negative sizes. For example, parent 301
					// with percent 0.5 gives 150.5, which becomes 151.
					int size = (int) (parentDimension.value * percent + 0.5F);
					this.dimension.resolve(getLimitedDimension(size, orientation));
				}
			}
			return;
		}
		if (type == 3)
		{
			ConstraintWidget widget = this.widget;
			ConstraintWidgetState run = widget.horizontalRun;
			ConstraintWidget.DimensionBehaviour behaviour = run.dimensionBehaviour;
			ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
			// Both sides depend on the ratio, nothing to resolve from
			if (behaviour == matchConstraint && run.matchConstraintsType == 3)
			{
				ConstraintWidgetState verticalRun = widget.verticalRun;
				if (verticalRun.dimensionBehaviour == matchConstraint && verticalRun.matchConstraintsType == 3)
				{
					return;
				}
			}
			// Width is derived from the vertical run and height from the horizontal run. With
			// ratio 2, a height of 100 gives a width of 200, and a width of 200 gives a height of
			// 100.
			if (orientation == 0)
			{
				run = widget.verticalRun;
			}
			if (run.dimension.resolved)
			{
				float ratio = widget.getDimensionRatio();
				int size = orientation == 1 ? (int) (run.dimension.value / ratio + 0.5F) : (int) (ratio * run.dimension.value + 0.5F);
				this.dimension.resolve(size);
			}
		}
	}

	/**
	 * Expects both anchors to be connected, because a null from getTarget would throw at the
	 * resolved check. Nothing happens until both target nodes are resolved.
	 */
	public void updateRunCenter(Dependency dependency, ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation)
	{
		DependencyNode startTarget = getTarget(startAnchor);
		DependencyNode endTarget = getTarget(endAnchor);
		if (startTarget.resolved && endTarget.resolved)
		{
			int startPos = startTarget.value + startAnchor.getMargin();
			int endPos = endTarget.value - endAnchor.getMargin();
			int distance = endPos - startPos;
			// A match-constraint dimension that is still unresolved is sized from the space left
			// between the two margins.
			if (!this.dimension.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT)
			{
				resolveDimension(orientation, distance);
			}
			DependencyNode dimension = this.dimension;
			if (!dimension.resolved)
			{
				return;
			}
			// When the size fills the space exactly, start and end sit on the margin positions and
			// the bias is irrelevant.
			if (dimension.value == distance)
			{
				this.start.resolve(startPos);
				this.end.resolve(endPos);
				return;
			}
			ConstraintWidget widget = this.widget;
			float bias = orientation == 0 ? widget.getHorizontalBias() : widget.getVerticalBias();
			// When both sides point to the same node, the margins are dropped and the run is
			// centred with bias 0.5.
			if (startTarget == endTarget)
			{
				startPos = startTarget.value;
				endPos = endTarget.value;
				bias = 0.5F;
			}
			// Worked example: startPos 10, endPos 110, dimension 60 and bias 0.5 give remaining
			// 40, start (int)(10 + 0.5 + 20) = 30 and end 90.
			int remaining = endPos - startPos - this.dimension.value;
			this.start.resolve((int) (startPos + 0.5F + remaining * bias));
			this.end.resolve(this.start.value + this.dimension.value);
		}
	}

	/**
	 * Does nothing by default; subclasses override it to react to resolved dependencies.
	 */
	@Override
	public void update(Dependency dependency)
	{
	}

	public abstract void prepare();

	public abstract void commit();

	public abstract void reset();

	public boolean isResolved()
	{
		return this.resolved;
	}

	public abstract boolean canResolve();

	public void updateFromStart(Dependency dependency)
	{
	}

	public void updateFromEnd(Dependency dependency)
	{
	}

	public enum RunType
	{
		NONE,
		START,
		END,
		CENTER
	}
}
