/*
 * Runs one measure node as a link in a chain of layout coordinators. Measuring, intrinsic sizes
 * and alignment go to the node, with the wrapped coordinator as its child, while drawing goes
 * straight to the child. A second measure path, the MeasureWrapper made by createMeasureScope and
 * rebuilt in onDetach, is an IntermediateMeasurable when the node has the intermediate-measure
 * kind bit and implements IntermediateMeasureNode, and a MeasurableDelegate otherwise. placeAt
 * places the measured children inside the shared placement scope. Afterwards it restores that
 * scope's previous width, direction, coordinates and layer snapshot.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MeasureNodeCoordinator extends NodeCoordinator {
   /**
    * Can be replaced through setMeasureNode. intermediateMeasureNode is derived from it in the
    * constructor and in onDetach, not in the setter.
    */
   @NotNull
   public MeasureNode measureNode;
   /**
    * Set to the node when it has the intermediate-measure kind bit and is an
    * IntermediateMeasureNode, otherwise null. It decides which MeasureWrapper type is created.
    */
   @Nullable
   public IntermediateMeasureNode intermediateMeasureNode;
   /**
    * Paint for the debug layout-bounds outline, built once in the static initializer.
    */
   @NotNull
   public static final DrawStyle LAYOUT_BOUNDS_PAINT;
   @NotNull
   public static final MeasureNodeCoordinator.Companion Companion = new MeasureNodeCoordinator.Companion((DefaultConstructorMarker)null);

   public MeasureNodeCoordinator(@NotNull LayoutNode layoutNode, @NotNull MeasureNode measureNode) {
      super(layoutNode);
      Intrinsics.checkNotNullParameter(layoutNode, "layoutNode");
      Intrinsics.checkNotNullParameter(measureNode, "measureNode");
      this.measureNode = measureNode;
      Modifier.Node node = measureNode.getNode();
      int intermediateMask = NodeKind.INSTANCE.getIntermediateMeasureMask();
      // Both tests are needed: the kind bit alone does not make the cast valid, and an
      // IntermediateMeasureNode without the bit is still handled as a plain measure node.
      this.intermediateMeasureNode = (node.getKindSet() & intermediateMask) != 0 && measureNode instanceof IntermediateMeasureNode
              ? (IntermediateMeasureNode)measureNode
              : null;
   }

   @NotNull
   public final MeasureNode getMeasureNode() {
      return this.measureNode;
   }

   public final void setMeasureNode(@NotNull MeasureNode measureNode) {
      Intrinsics.checkNotNullParameter(measureNode, "<set-?>");
      this.measureNode = measureNode;
   }

   @Override
   @NotNull
   public MeasureWrapper createMeasureScope(@NotNull RootHolder scope) {
      Intrinsics.checkNotNullParameter(scope, "scope");
      IntermediateMeasureNode node = this.intermediateMeasureNode;
      return (MeasureWrapper)(node != null ? new MeasureNodeCoordinator.IntermediateMeasurable(scope, node) : new MeasureNodeCoordinator.MeasurableDelegate(scope));
   }

   @Override
   public int calculateAlignmentLine(@NotNull BinaryOperationHolder alignmentLine) {
      Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
      MeasureWrapper measureWrapper = this.getMeasureWrapperOrNull();
      return measureWrapper != null ? measureWrapper.calculateAlignment(alignmentLine) : AlignmentLineKt.calculateAlignment(this, alignmentLine);
   }

   @Override
   public int minIntrinsicWidth(int height) {
      // Intrinsic queries go to the node with this coordinator as the scope and the wrapped
      // coordinator as the measurable.
      return this.measureNode.minIntrinsicWidth(this, this.getMeasurable(), height);
   }

   @Override
   public int maxIntrinsicWidth(int height) {
      return this.measureNode.maxIntrinsicWidth(this, this.getMeasurable(), height);
   }

   @Override
   public int minIntrinsicHeight(int width) {
      return this.measureNode.minIntrinsicHeight(this, this.getMeasurable(), width);
   }

   @Override
   public int maxIntrinsicHeight(int width) {
      return this.measureNode.maxIntrinsicHeight(this, this.getMeasurable(), width);
   }

   @Override
   @NotNull
   public Placeable remeasure(long constraints) {
      NodeCoordinator.setMeasureConstraints((NodeCoordinator)this, constraints);
      this.setMeasuredSize(this.measureNode.measure(this, this.getMeasurable(), constraints));
      LookaheadHolder lookahead = this.getLookaheadDelegate();
      if (lookahead != null) {
         lookahead.update(NodeCoordinator.getMeasuredBoundsStatic((NodeCoordinator)this));
      }

      this.updateLayerBlock();
      return (Placeable)this;
   }

   @Override
   public void placeAt(long position, float zIndex, @Nullable Function1<? super LayerScope, Unit> layerBlock) {
      // super.placeAt records position, z-index and layer block first; if that placement was
      // cancelled, nothing below runs.
      super.placeAt(position, zIndex, layerBlock);
      if (!this.isPlacementCancelled()) {
         // Children cannot be placed before this node is measured, so ensureMeasured runs first.
         this.ensureMeasured();
         Placeable.PlacementScope.Scope scope = Placeable.PlacementScope.INSTANCE;
         int parentWidth = MeasureUtils.getPackedValue(this.getMeasuredSize());
         LayoutDirection layoutDirection = this.getLayoutDirection();
         // Saves the shared placement state, so nested placements of children cannot leak their
         // width and direction into the caller's remaining placements.
         Coordinates previousCoordinates = Placeable.PlacementScope.getCurrentCoordinates();
         int previousWidth = Placeable.PlacementScope.Scope.getLastMeasureWidth(scope);
         LayoutDirection previousDirection = Placeable.PlacementScope.Scope.getLastLayoutDirection(scope);
         PlacementSnapshot previousSnapshot = Placeable.PlacementScope.getLayerSnapshot();
         Placeable.PlacementScope.setParentWidth(parentWidth);
         Placeable.PlacementScope.setParentLayoutDirection(layoutDirection);
         boolean placing = Placeable.PlacementScope.Scope.isAttachedPlacement(scope, this);
         // The measure result places the children. The isAttachedPlacement answer is computed
         // before this call and stored on the coordinator after it.
         this.getMeasureResult().placeChildren();
         this.setPlacingFlag(placing);
         // Restore the placement state that was active before placing this node's children
         Placeable.PlacementScope.setParentWidth(previousWidth);
         Placeable.PlacementScope.setParentLayoutDirection(previousDirection);
         Placeable.PlacementScope.setCoordinates(previousCoordinates);
         Placeable.PlacementScope.setLayerSnapshot(previousSnapshot);
      }

   }

   @Override
   public void draw(@NotNull Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // The child draws first; the bounds outline is drawn on top when the owner's debug setting
      // asks for it.
      this.getMeasurable().drawNode(canvas);
      if (DebugSettings.ownerOf(this.getLayoutNode()).getShowLayoutBounds()) {
         this.drawLayoutBounds(canvas, LAYOUT_BOUNDS_PAINT);
      }

   }

   @Override
   @NotNull
   public Modifier.Node getModifierNode() {
      return this.measureNode.getNode();
   }

   @NotNull
   public final NodeCoordinator getMeasurable() {
      NodeCoordinator wrapped = this.getWrapped();
      Intrinsics.checkNotNull(wrapped);
      return wrapped;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      MeasureNode node = this.measureNode;
      Modifier.Node modifierNode = node.getNode();
      int intermediateMask = NodeKind.INSTANCE.getIntermediateMeasureMask();
      if ((modifierNode.getKindSet() & intermediateMask) != 0 && node instanceof IntermediateMeasureNode) {
         IntermediateMeasureNode intermediate = (IntermediateMeasureNode)node;
         this.intermediateMeasureNode = intermediate;
         MeasureWrapper wrapper = this.getMeasureWrapperOrNull();
         if (wrapper != null) {
            this.setMeasureDelegate(new MeasureNodeCoordinator.IntermediateMeasurable(wrapper.getScope(), intermediate));
         }
      } else {
         this.intermediateMeasureNode = null;
         MeasureWrapper wrapper = this.getMeasureWrapperOrNull();
         if (wrapper != null) {
            this.setMeasureDelegate(new MeasureNodeCoordinator.MeasurableDelegate(wrapper.getScope()));
         }
      }
   }

   static {
      // Black stroke of width 1 with butt caps.
      DrawStyle paint = PaintFactory.createPaint();
      paint.setColor(ColorValue.Companion.getBlack());
      paint.setStrokeWidth(1.0F);
      paint.setStrokeCap(StrokeCap.Companion.getButt());
      LAYOUT_BOUNDS_PAINT = paint;
   }

   /**
    * Empty companion whose second constructor takes the default-argument marker.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Measures the child directly instead of calling the node's measure. It records the child's
    * size on the node and reports that size through resultHolder.
    */
   public final class IntermediateMeasurable extends MeasureWrapper {
      @NotNull
      public final IntermediateMeasureNode intermediateMeasureNode;
      @NotNull
      public final MeasureNodeCoordinator.IntermediateMeasurable.IntermediateResult resultHolder;

      @Override
      @NotNull
      public Placeable remeasure(long constraints) {
         IntermediateMeasureNode node = this.intermediateMeasureNode;
         MeasureNodeCoordinator coordinator = MeasureNodeCoordinator.this;
         // Constraints are recorded on this wrapper and then passed unchanged to the child's
         // wrapper.
         MeasureWrapper.setConstraints(this, constraints);
         MeasureWrapper wrapper = coordinator.getMeasurable().getMeasureWrapperOrNull();
         Intrinsics.checkNotNull(wrapper);
         wrapper.remeasure(constraints);
         // The node gets the child's measured size; a 120x40 child gives setSize(120, 40).
         node.setSize(IntSizes.of(wrapper.getMeasureResult().getWidth(), wrapper.getMeasureResult().getHeight()));
         // resultHolder reads width and height from the child on every call, so this wrapper's
         // size follows the child's latest measurement.
         MeasureWrapper.setMeasuredSize(this, this.resultHolder);
         return (Placeable)this;
      }

      @Override
      public int calculateAlignmentLine(@NotNull BinaryOperationHolder alignmentLine) {
         Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
         // Computes the line position and caches it in this wrapper's alignment line map before
         // returning it.
         int position = AlignmentLineKt.calculateAlignment(this, alignmentLine);
         this.getAlignmentLinesMap().put(alignmentLine, position);
         return position;
      }

      public IntermediateMeasurable(@NotNull RootHolder scope, @NotNull IntermediateMeasureNode intermediateMeasureNode) {
         super(MeasureNodeCoordinator.this, scope);
         Intrinsics.checkNotNullParameter(scope, "scope");
         Intrinsics.checkNotNullParameter(intermediateMeasureNode, "intermediateMeasureNode");
         this.intermediateMeasureNode = intermediateMeasureNode;
         this.resultHolder = new MeasureNodeCoordinator.IntermediateMeasurable.IntermediateResult();
      }

      /**
       * Width and height are read from the child wrapper on every call rather than stored. No
       * alignment lines of its own are reported.
       */
      public final class IntermediateResult implements MeasureResult {
         @NotNull
         public final Map<BinaryOperationHolder, Integer> alignmentLines = MapUtils.emptyMap();

         @Override
         public int getWidth() {
            MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
            Intrinsics.checkNotNull(wrapper);
            return wrapper.getMeasureResult().getWidth();
         }

         @Override
         public int getHeight() {
            MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
            Intrinsics.checkNotNull(wrapper);
            return wrapper.getMeasureResult().getHeight();
         }

         @Override
         public void placeChildren() {
            Placeable.PlacementScope.Scope scope = Placeable.PlacementScope.INSTANCE;
            MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
            Intrinsics.checkNotNull(wrapper);
            // Places the child wrapper at offset 0,0 with z-index 0.
            Placeable.PlacementScope.placeWithDefaults(scope, wrapper, 0, 0, 0.0F, 4, null);
         }

         @Override
         @NotNull
         public Map<BinaryOperationHolder, Integer> getAlignmentLines() {
            return this.alignmentLines;
         }
      }
   }

   /**
    * Measures through the node like the coordinator does, but with this wrapper as the scope and
    * the child's wrapper as the measurable. Each call needs the child's wrapper and throws if it
    * is absent.
    */
   public final class MeasurableDelegate extends MeasureWrapper {
      @Override
      @NotNull
      public Placeable remeasure(long constraints) {
         MeasureNodeCoordinator coordinator = MeasureNodeCoordinator.this;
         MeasureWrapper.setConstraints(this, constraints);
         MeasureNode node = coordinator.getMeasureNode();
         MeasureWrapper wrapper = coordinator.getMeasurable().getMeasureWrapperOrNull();
         Intrinsics.checkNotNull(wrapper);
         MeasureWrapper.setMeasuredSize(this, node.measure(this, wrapper, constraints));
         return (Placeable)this;
      }

      @Override
      public int minIntrinsicWidth(int height) {
         // Same intrinsic forwarding as the coordinator, using the child's wrapper instead of the
         // child coordinator.
         MeasureNode node = MeasureNodeCoordinator.this.getMeasureNode();
         MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
         Intrinsics.checkNotNull(wrapper);
         return node.minIntrinsicWidth(this, wrapper, height);
      }

      @Override
      public int maxIntrinsicWidth(int height) {
         MeasureNode node = MeasureNodeCoordinator.this.getMeasureNode();
         MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
         Intrinsics.checkNotNull(wrapper);
         return node.maxIntrinsicWidth(this, wrapper, height);
      }

      @Override
      public int minIntrinsicHeight(int width) {
         MeasureNode node = MeasureNodeCoordinator.this.getMeasureNode();
         MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
         Intrinsics.checkNotNull(wrapper);
         return node.minIntrinsicHeight(this, wrapper, width);
      }

      @Override
      public int maxIntrinsicHeight(int width) {
         MeasureNode node = MeasureNodeCoordinator.this.getMeasureNode();
         MeasureWrapper wrapper = MeasureNodeCoordinator.this.getMeasurable().getMeasureWrapperOrNull();
         Intrinsics.checkNotNull(wrapper);
         return node.maxIntrinsicHeight(this, wrapper, width);
      }

      @Override
      public int calculateAlignmentLine(@NotNull BinaryOperationHolder alignmentLine) {
         Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
         // Caches the computed position in the alignment map, as IntermediateMeasurable does.
         int position = AlignmentLineKt.calculateAlignment(this, alignmentLine);
         this.getAlignmentLinesMap().put(alignmentLine, position);
         return position;
      }

      public MeasurableDelegate(@NotNull RootHolder scope) {
         super(MeasureNodeCoordinator.this, scope);
         Intrinsics.checkNotNullParameter(scope, "scope");
      }
   }
}
