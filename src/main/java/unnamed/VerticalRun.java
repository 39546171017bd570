/*
 * Solves the vertical axis of one constraint widget: leftAnchor is the top edge, rightAnchor the
 * bottom, startAnchor the height and baseline the text baseline. resolveHorizontal links these
 * anchors to their targets, as plain offsets when the height is already known or as dependencies
 * on a height or baseline measure still pending. apply then computes the height from percent,
 * ratio or span rules and places both edges using the vertical bias. resolveVertical copies the
 * solved top into the widget, and resolveDimension or invalidate clear the state.
 */
package unnamed;

public class VerticalRun extends ConstraintWidgetState {
    /**
     * Baseline position, linked to the top edge by the widget's baseline distance when the widget
     * has a baseline.
     */
    public ConstraintAnchor baseline;
    /**
     * Stays null unless resolveHorizontal finds a baseline; after that it is the measure that
     * connectDouble places between baseline and top.
     */
    public DimensionAnchor pendingMeasure;

    /**
     * Retypes the inherited left and right anchors as TOP and BOTTOM, so they act as the vertical
     * edges; runGroup is set to 1.
     */
    public VerticalRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
        this.baseline = new ConstraintAnchor(this);
        this.pendingMeasure = null;
        this.leftAnchor.type = ConstraintAnchor.Type.TOP;
        this.rightAnchor.type = ConstraintAnchor.Type.BOTTOM;
        this.baseline.type = ConstraintAnchor.Type.BASELINE;
        this.runGroup = 1;
    }

    /**
     * START and END copy state between the run and the widget and then continue; CENTER hands both
     * edges to resolveCenter and returns at once, the path resolveHorizontal sets up when there
     * are targets above and below outside a chain.
     */
    @Override
    public void apply(Measurer measurer) {
        int round;
        int resolvedWidget;
        ConstraintWidget constraintWidget;
        switch (this.anchorType) {
            case START:
                updateFromWidget(measurer);
                break;
            case END:
                applyToWidget(measurer);
                break;
            case CENTER:
                resolveCenter(measurer, this.widget.topSide, this.widget.bottomSide, 1);
                return;
            default:
                break;
        }
        DimensionAnchor constraintAnchor = this.startAnchor;
        // A MATCH_CONSTRAINT height is computed only while startAnchor is valid and unresolved.
        // Mode 2 takes a rounded percentage of the parent's resolved height: parent 400 with
        // percent 0.25 gives 400 x 0.25 + 0.5 = 100.5, truncated to 100. Mode 3 waits until the
        // width is resolved.
        if (constraintAnchor.valid && !constraintAnchor.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            int i = this.widget.verticalMatchDefault;
            if (i == 2) {
                ConstraintWidget parent = this.widget.getParent();
                if (parent != null && parent.verticalState.startAnchor.resolved) {
                    constraintAnchor.resolve((int) ((parent.verticalState.startAnchor.value * this.widget.verticalPercent) + 0.5f));
                }
            } else if (i == 3 && this.widget.horizontalState.startAnchor.resolved) {
                ConstraintWidget constraintWidget2 = this.widget;
                // Derive the height from the resolved width and the dimension ratio
                switch (constraintWidget2.ratioSide()) {
                    case -1:
                        resolvedWidget = (int) ((constraintWidget2.horizontalState.startAnchor.value / constraintWidget2.getDimensionRatio()) + 0.5f);
                        this.startAnchor.resolve(resolvedWidget);
                        break;
                    case 0:
                        constraintWidget = this.widget;
                        round = (int) ((constraintWidget.horizontalState.startAnchor.value * constraintWidget.getDimensionRatio()) + 0.5f);
                        resolvedWidget = round;
                        this.startAnchor.resolve(resolvedWidget);
                        break;
                    case 1:
                        constraintWidget = this.widget;
                        round = (int) ((constraintWidget.horizontalState.startAnchor.value / constraintWidget.getDimensionRatio()) + 0.5f);
                        resolvedWidget = round;
                        this.startAnchor.resolve(resolvedWidget);
                        break;
                    default:
                        resolvedWidget = 0;
                        this.startAnchor.resolve(resolvedWidget);
                        break;
                }
            }
        }
        ConstraintAnchor constraintAnchor2 = this.leftAnchor;
        if (constraintAnchor2.valid) {
            ConstraintAnchor constraintAnchor3 = this.rightAnchor;
            if (constraintAnchor3.valid) {
                // Nothing is left to do once top, bottom and height are all resolved.
                if (constraintAnchor2.resolved && constraintAnchor3.resolved && constraintAnchor.resolved) {
                    return;
                }
                // Spread mode outside a chain: each edge sits at its first dependency plus margin
                // and the height is the gap. Top target 10 with margin 5 gives 15, bottom target
                // 200 with margin -5 gives 195, so the height is 180.
                if (!constraintAnchor.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && this.widget.verticalMatchDefault == 0 && !this.widget.isInChain()) {
                    ConstraintAnchor constraintAnchor4 = this.leftAnchor.dependencies.get(0);
                    ConstraintAnchor constraintAnchor5 = this.rightAnchor.dependencies.get(0);
                    int i2 = constraintAnchor4.value;
                    ConstraintAnchor constraintAnchor6 = this.leftAnchor;
                    int i3 = i2 + constraintAnchor6.margin;
                    int i4 = constraintAnchor5.value + this.rightAnchor.margin;
                    constraintAnchor6.resolve(i3);
                    this.rightAnchor.resolve(i4);
                    constraintAnchor.resolve(i4 - i3);
                    return;
                }
                // dimensionMode 1 caps the available span at startAnchor.max: a span of 300 with
                // max 250 resolves to 250, and a span of 200 resolves to 200.
                if (!constraintAnchor.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && this.dimensionMode == 1 && this.leftAnchor.dependencies.size() > 0 && this.rightAnchor.dependencies.size() > 0) {
                    int i5 = (this.rightAnchor.dependencies.get(0).value + this.rightAnchor.margin) - (this.leftAnchor.dependencies.get(0).value + this.leftAnchor.margin);
                    int i6 = constraintAnchor.max;
                    if (i5 < i6) {
                        constraintAnchor.resolve(i5);
                    } else {
                        constraintAnchor.resolve(i6);
                    }
                }
                // Placement needs a resolved height and at least one dependency on each edge.
                if (!constraintAnchor.resolved || this.leftAnchor.dependencies.size() <= 0 || this.rightAnchor.dependencies.size() <= 0) {
                    return;
                }
                ConstraintAnchor constraintAnchor7 = this.leftAnchor.dependencies.get(0);
                ConstraintAnchor constraintAnchor8 = this.rightAnchor.dependencies.get(0);
                int i7 = constraintAnchor7.value + this.leftAnchor.margin;
                int i8 = constraintAnchor8.value + this.rightAnchor.margin;
                float verticalBias = this.widget.getVerticalBias();
                // When both edges depend on the same anchor, margins are ignored and the widget is
                // centred with bias 0.5.
                if (constraintAnchor7 == constraintAnchor8) {
                    i7 = constraintAnchor7.value;
                    i8 = constraintAnchor8.value;
                    verticalBias = 0.5f;
                }
                // Free space is the span minus the height, divided by the bias: span 0 to 500,
                // height 100 and bias 0.3 leave 400, so the top is (int)(0 + 0.5 + 120) = 120 and
                // the bottom is 220.
                int i9 = (i8 - i7) - this.startAnchor.value;
                ConstraintAnchor constraintAnchor11 = this.leftAnchor;
                constraintAnchor11.resolve((int) (i7 + 0.5f + (i9 * verticalBias)));
                this.rightAnchor.resolve(this.leftAnchor.value + this.startAnchor.value);
            }
        }
    }

    /**
     * Builds the dependency graph for this axis. A fixed height, or MATCH_PARENT under a
     * fixed-height parent, is resolved at once and its edges get plain offsets. Otherwise the
     * edges are linked through connectDouble to the height or baseline measure, and apply finishes
     * them later. startAnchor is marked valid at the end only if it depends on nothing.
     */
    @Override
    public void resolveHorizontal() {
        ConstraintWidget parent;
        // A fixed widget takes its own height before any other rule is applied.
        if (this.widget.verticalFixed) {
            this.startAnchor.resolve(this.widget.getHeight());
        }
        if (!this.startAnchor.resolved) {
            this.dimensionBehaviour = this.widget.getVerticalBehaviour();
            if (this.widget.hasBaseline()) {
                this.pendingMeasure = new BaselineDimensionAnchor(this);
            }
            ConstraintWidget.DimensionBehaviour dimensionBehaviour = this.dimensionBehaviour;
            if (dimensionBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                // MATCH_PARENT under a fixed parent: the height is the parent's height less both
                // margins, e.g. 800 - 16 - 24 = 760, and the edges sit on the parent's edges with
                // the bottom margin negated.
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT && (parent = this.widget.getParent()) != null && parent.getVerticalBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                    int height = (parent.getHeight() - this.widget.topSide.getMargin()) - this.widget.bottomSide.getMargin();
                    connectSingle(this.leftAnchor, parent.verticalState.leftAnchor, this.widget.topSide.getMargin());
                    connectSingle(this.rightAnchor, parent.verticalState.rightAnchor, -this.widget.bottomSide.getMargin());
                    this.startAnchor.resolve(height);
                    return;
                } else if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.FIXED) {
                    this.startAnchor.resolve(this.widget.getHeight());
                }
            }
        } else if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            // The height is already known and MATCH_PARENT, so only the edges are attached to the
            // parent and the method ends.
            ConstraintWidget parent2 = this.widget.getParent();
            if (parent2 != null && parent2.getVerticalBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                connectSingle(this.leftAnchor, parent2.verticalState.leftAnchor, this.widget.topSide.getMargin());
                connectSingle(this.rightAnchor, parent2.verticalState.rightAnchor, -this.widget.bottomSide.getMargin());
                return;
            }
        }
        // A fixed, already resolved height only needs its anchors connected
        if (this.startAnchor.resolved && this.widget.verticalFixed) {
            // Entries 2, 3 and 4 of anchors supply the targets and margins for leftAnchor,
            // rightAnchor and baseline.
            ConstraintAnchorRef[] constraintAnchorRefArr = this.widget.anchors;
            if (constraintAnchorRefArr[2].target != null && constraintAnchorRefArr[3].target != null) {
                // In a chain only the margins are recorded, the bottom one negated; outside a
                // chain each edge is tied to its target and enabled.
                if (this.widget.isInChain()) {
                    this.leftAnchor.margin = constraintAnchorRefArr[2].getMargin();
                    this.rightAnchor.margin = -constraintAnchorRefArr[3].getMargin();
                } else {
                    ConstraintAnchor targetAnchor = getTargetAnchor(constraintAnchorRefArr[2]);
                    if (targetAnchor != null) {
                        connectSingle(this.leftAnchor, targetAnchor, constraintAnchorRefArr[2].getMargin());
                    }
                    ConstraintAnchor targetAnchor2 = getTargetAnchor(constraintAnchorRefArr[3]);
                    if (targetAnchor2 != null) {
                        connectSingle(this.rightAnchor, targetAnchor2, -constraintAnchorRefArr[3].getMargin());
                    }
                    this.leftAnchor.enabled = true;
                    this.rightAnchor.enabled = true;
                }
                if (this.widget.hasBaseline()) {
                    connectSingle(this.baseline, this.leftAnchor, this.widget.getBaselineDistance());
                }
            } else if (constraintAnchorRefArr[2].target != null) {
                // With only a top target, the bottom is the top plus the known height; a
                // bottom-only target does the reverse and places the top one height above.
                ConstraintAnchor targetAnchor3 = getTargetAnchor(constraintAnchorRefArr[2]);
                if (targetAnchor3 != null) {
                    connectSingle(this.leftAnchor, targetAnchor3, constraintAnchorRefArr[2].getMargin());
                    connectSingle(this.rightAnchor, this.leftAnchor, this.startAnchor.value);
                    if (this.widget.hasBaseline()) {
                        connectSingle(this.baseline, this.leftAnchor, this.widget.getBaselineDistance());
                    }
                }
            } else if (constraintAnchorRefArr[3].target != null) {
                ConstraintAnchor targetAnchor4 = getTargetAnchor(constraintAnchorRefArr[3]);
                if (targetAnchor4 != null) {
                    connectSingle(this.rightAnchor, targetAnchor4, -constraintAnchorRefArr[3].getMargin());
                    connectSingle(this.leftAnchor, this.rightAnchor, -this.startAnchor.value);
                }
                if (this.widget.hasBaseline()) {
                    connectSingle(this.baseline, this.leftAnchor, this.widget.getBaselineDistance());
                }
            } else if (constraintAnchorRefArr[4].target != null) {
                // Baseline only: the baseline sits on its target, the top is the baseline distance
                // above it, and the bottom is one height below the top.
                ConstraintAnchor targetAnchor5 = getTargetAnchor(constraintAnchorRefArr[4]);
                if (targetAnchor5 != null) {
                    connectSingle(this.baseline, targetAnchor5, 0);
                    connectSingle(this.leftAnchor, this.baseline, -this.widget.getBaselineDistance());
                    connectSingle(this.rightAnchor, this.leftAnchor, this.startAnchor.value);
                }
            } else if (!(this.widget instanceof Guideline) && this.widget.getParent() != null && this.widget.getAnchor(ConstraintAnchorRef.Type.CENTER).target == null) {
                connectSingle(this.leftAnchor, this.widget.getParent().verticalState.leftAnchor, this.widget.getVerticalOffset());
                connectSingle(this.rightAnchor, this.leftAnchor, this.startAnchor.value);
                if (this.widget.hasBaseline()) {
                    connectSingle(this.baseline, this.leftAnchor, this.widget.getBaselineDistance());
                }
            }
            // Every fixed, resolved height returns here, whichever target case applied.
            return;
        }
        if (!this.startAnchor.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            int i = this.widget.verticalMatchDefault;
            // Percent mode links the height to the parent's height in both directions and lists
            // both edges as dependents, so they are updated when the height resolves.
            if (i == 2) {
                ConstraintWidget parent3 = this.widget.getParent();
                if (parent3 != null) {
                    ConstraintAnchor constraintAnchor2 = parent3.verticalState.startAnchor;
                    this.startAnchor.dependencies.add(constraintAnchor2);
                    constraintAnchor2.dependents.add(this.startAnchor);
                    this.startAnchor.enabled = true;
                    this.startAnchor.dependents.add(this.leftAnchor);
                    this.startAnchor.dependents.add(this.rightAnchor);
                }
            } else if (i == 3 && !this.widget.isInChain()) {
                if (this.widget.horizontalMatchDefault != 3) {
                    ConstraintAnchor constraintAnchor3 = this.widget.horizontalState.startAnchor;
                    this.startAnchor.dependencies.add(constraintAnchor3);
                    constraintAnchor3.dependents.add(this.startAnchor);
                    this.startAnchor.enabled = true;
                    this.startAnchor.dependents.add(this.leftAnchor);
                    this.startAnchor.dependents.add(this.rightAnchor);
                }
            }
        } else {
            // A resolved height, or one that is not MATCH_CONSTRAINT, goes to updateFromRun.
            this.startAnchor.updateFromRun(this);
        }
        ConstraintAnchorRef[] constraintAnchorRefArr2 = this.widget.anchors;
        if (constraintAnchorRefArr2[2].target != null && constraintAnchorRefArr2[3].target != null) {
            if (this.widget.isInChain()) {
                this.leftAnchor.margin = constraintAnchorRefArr2[2].getMargin();
                this.rightAnchor.margin = -constraintAnchorRefArr2[3].getMargin();
            } else {
                ConstraintAnchor targetAnchor6 = getTargetAnchor(constraintAnchorRefArr2[2]);
                ConstraintAnchor targetAnchor7 = getTargetAnchor(constraintAnchorRefArr2[3]);
                if (targetAnchor6 != null) {
                    targetAnchor6.updateFromRun(this);
                }
                if (targetAnchor7 != null) {
                    targetAnchor7.updateFromRun(this);
                }
                // Targets on both sides outside a chain switch anchorType to CENTER, so apply
                // places the edges through resolveCenter.
                this.anchorType = AnchorType.CENTER;
            }
            if (this.widget.hasBaseline()) {
                connectDouble(this.baseline, this.leftAnchor, 1, this.pendingMeasure);
            }
        } else if (constraintAnchorRefArr2[2].target != null) {
            ConstraintAnchor targetAnchor8 = getTargetAnchor(constraintAnchorRefArr2[2]);
            if (targetAnchor8 != null) {
                connectSingle(this.leftAnchor, targetAnchor8, constraintAnchorRefArr2[2].getMargin());
                // The bottom is linked to the top through the height anchor with factor 1, and the
                // baseline to the top through pendingMeasure.
                connectDouble(this.rightAnchor, this.leftAnchor, 1, this.startAnchor);
                if (this.widget.hasBaseline()) {
                    connectDouble(this.baseline, this.leftAnchor, 1, this.pendingMeasure);
                }
                // With a positive ratio and a MATCH_CONSTRAINT width, the height also depends on
                // the width, and this run becomes the height's owner.
                if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && this.widget.getDimensionRatio() > 0.0f) {
                    ConstraintWidgetState constraintWidgetState2 = this.widget.horizontalState;
                    if (constraintWidgetState2.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        constraintWidgetState2.startAnchor.dependents.add(this.startAnchor);
                        this.startAnchor.dependencies.add(this.widget.horizontalState.startAnchor);
                        this.startAnchor.owner = this;
                    }
                }
            }
        } else if (constraintAnchorRefArr2[3].target != null) {
            ConstraintAnchor targetAnchor9 = getTargetAnchor(constraintAnchorRefArr2[3]);
            if (targetAnchor9 != null) {
                connectSingle(this.rightAnchor, targetAnchor9, -constraintAnchorRefArr2[3].getMargin());
                // A bottom-only target links the top to the bottom through the height with factor
                // -1.
                connectDouble(this.leftAnchor, this.rightAnchor, -1, this.startAnchor);
                if (this.widget.hasBaseline()) {
                    connectDouble(this.baseline, this.leftAnchor, 1, this.pendingMeasure);
                }
            }
        } else if (constraintAnchorRefArr2[4].target != null) {
            ConstraintAnchor targetAnchor10 = getTargetAnchor(constraintAnchorRefArr2[4]);
            if (targetAnchor10 != null) {
                connectSingle(this.baseline, targetAnchor10, 0);
                // Baseline only: the top depends on the baseline through pendingMeasure with
                // factor -1, and the bottom on the top through the height.
                connectDouble(this.leftAnchor, this.baseline, -1, this.pendingMeasure);
                connectDouble(this.rightAnchor, this.leftAnchor, 1, this.startAnchor);
            }
        } else if (!(this.widget instanceof Guideline) && this.widget.getParent() != null) {
            // Widgets without a target start at the parent's top plus their vertical offset, as in
            // the fixed case above.
            connectSingle(this.leftAnchor, this.widget.getParent().verticalState.leftAnchor, this.widget.getVerticalOffset());
            connectDouble(this.rightAnchor, this.leftAnchor, 1, this.startAnchor);
            if (this.widget.hasBaseline()) {
                connectDouble(this.baseline, this.leftAnchor, 1, this.pendingMeasure);
            }
            if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && this.widget.getDimensionRatio() > 0.0f) {
                ConstraintWidgetState constraintWidgetState3 = this.widget.horizontalState;
                if (constraintWidgetState3.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    constraintWidgetState3.startAnchor.dependents.add(this.startAnchor);
                    this.startAnchor.dependencies.add(this.widget.horizontalState.startAnchor);
                    this.startAnchor.owner = this;
                }
            }
        }
        // A height with nothing to wait for is marked valid, which apply needs before it computes
        // MATCH_CONSTRAINT heights.
        if (this.startAnchor.dependencies.size() == 0) {
            this.startAnchor.valid = true;
        }
    }

    /**
     * Writes the top edge into the widget only once it is resolved; an unresolved top leaves the
     * widget's position as it was.
     */
    @Override
    public void resolveVertical() {
        if (this.leftAnchor.resolved) {
            this.widget.setVerticalPosition(this.leftAnchor.value);
        }
    }

    /**
     * Unlike invalidate, this also drops widgetAnchorHolder and calls reset on startAnchor.
     */
    @Override
    public void resolveDimension() {
        this.widgetAnchorHolder = null;
        this.leftAnchor.reset();
        this.rightAnchor.reset();
        this.baseline.reset();
        this.startAnchor.reset();
        this.resolved = false;
    }

    /**
     * True unless the height is MATCH_CONSTRAINT with a verticalMatchDefault other than 0, such as
     * the percent or ratio modes.
     */
    @Override
    public boolean isFinished() {
        return this.dimensionBehaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || this.widget.verticalMatchDefault == 0;
    }

    /**
     * Besides calling reset, it sets each edge anchor's resolved flag to false; startAnchor only
     * has its resolved flag cleared and is not reset.
     */
    public void invalidate() {
        this.resolved = false;
        this.leftAnchor.reset();
        this.leftAnchor.resolved = false;
        this.rightAnchor.reset();
        this.rightAnchor.resolved = false;
        this.baseline.reset();
        this.baseline.resolved = false;
        this.startAnchor.resolved = false;
    }

    @Override
    public String toString() {
        return "VerticalRun " + this.widget.debugName();
    }
}
