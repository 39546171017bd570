/*
 * Renders a rounded dialog card with two sharing choices, screen share and whiteboard, plus a
 * close icon, and reports each tap through the three callbacks it receives. ShareTypeChooserDialog
 * first hands a page-load analytics event and the listener to TrackAnalyticsEvent. It then
 * delegates drawing to CustomDialogUI, which lays out a Box holding a Surface whose content is the
 * DialogContent lambda. DialogContent builds a Column with a title row, a divider and the two
 * option rows, wrapping each callback in a remembered click action. Both top-level functions
 * register an update lambda so the runtime can rerun them later with the same arguments.
 */
package org.galsavik.telemedicine.templates.core.whiteboard;

import androidx.compose.foundation.shape.RoundedCornerShape;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.analytics.TrackAnalyticsEventKt;
import org.galsavik.telemedicine.common.customview.CommonMoreViewKt;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.ColorResources6;
import unnamed.DrawableRes2;
import unnamed.StringResources2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

/* compiled from: ShareTypeChooserDialog.kt */
public final class ShareTypeChooserDialogKt {
    /**
     * $changed carries three bits per parameter, starting at bit 1, saying whether the caller
     * already knows each argument is unchanged. Bit 0 forces the body to run.
     */
    public static final void ShareTypeChooserDialog(@NotNull Function0<Unit> onCloseClick, @NotNull Function0<Unit> onSelectScreenShare, @NotNull Function0<Unit> onSelectWhiteBoard, @NotNull LorlaNiaListener watchPartyListener, @Nullable Composer composer, int $changed) {
        Function0<Unit> onCloseClick2 = onCloseClick;
        Function0<Unit> onSelectScreenShare2 = onSelectScreenShare;
        Function0<Unit> onSelectWhiteBoard2 = onSelectWhiteBoard;
        Intrinsics.checkNotNullParameter(onCloseClick2, "onCloseClick");
        Intrinsics.checkNotNullParameter(onSelectScreenShare2, "onSelectScreenShare");
        Intrinsics.checkNotNullParameter(onSelectWhiteBoard2, "onSelectWhiteBoard");
        Intrinsics.checkNotNullParameter(watchPartyListener, "watchPartyListener");
        // Opens a restart group keyed by -635492172. It must be closed by endRestartGroup below on
        // both the drawing path and the skipping path.
        Composer $composer = composer.startRestartGroup(-635492172);
        int $dirty = $changed;
        // For any argument whose slot is still 0, the composer is asked whether it differs from
        // last time, and 4 (different) or 2 (same) is recorded. The next blocks do the same for
        // slots 1 to 3, shifted 3 bits each time: 32/16, 256/128 and 2048/1024.
        if (($changed & 14) == 0) {
            $dirty |= $composer.changed(onCloseClick2) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(onSelectScreenShare2) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changed(onSelectWhiteBoard2) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer.changed((Object) watchPartyListener) ? 2048 : 1024;
        }
        // Skips only when bit 0 is clear, all four slots read "same" (2 + 16 + 128 + 1024 = 1170)
        // and the composer allows skipping. Example: if onSelectWhiteBoard changed, dirty is 2 +
        // 16 + 256 + 1024 = 1298. Masking with 5851 drops bit 256, giving 1042, so the body runs.
        if (($dirty & 5851) != 1170 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-635492172, $dirty, -1, "org.galsavik.telemedicine.templates.core.whiteboard.ShareTypeChooserDialog (ShareTypeChooserDialog.kt:37)");
            }
            // The listener's slot sits at bits 10 to 12 (mask 7168), while TrackAnalyticsEvent
            // expects its second argument at bits 4 to 6. Shifting right by 6 and masking with 112
            // turns 2048 into 32 and 1024 into 16. The event is passed on every pass that is not
            // skipped.
            TrackAnalyticsEventKt.TrackAnalyticsEvent(new AnalyticsEvent("pageload", "exit_pop_up"), watchPartyListener, $composer, ($dirty >> 6) & 112);
            // The three callbacks occupy the same slots in both functions, so their bits are
            // copied across without shifting.
            CustomDialogUI(onCloseClick2, onSelectScreenShare2, onSelectWhiteBoard2, $composer, ($dirty & 14) | ($dirty & 112) | ($dirty & 896));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the runtime has no restart to schedule for this scope.
        // Otherwise the scope gets a lambda that calls this function again with the original
        // arguments and $changed.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ShareTypeChooserDialogUpdate(onCloseClick2, onSelectScreenShare2, onSelectWhiteBoard2, watchPartyListener, $changed));
        }
    }

    /**
     * Lays out the card: a full-height Box whose only child is a centered Surface drawing
     * DialogContent. The three callbacks use the same three-bit slots as in
     * ShareTypeChooserDialog.
     */
    public static final void CustomDialogUI(@NotNull Function0<Unit> onCloseClick, @NotNull Function0<Unit> onSelectScreenShare, @NotNull Function0<Unit> onSelectWhiteBoard, @Nullable Composer composer, int $changed) {
        Function0<Unit> onCloseClick2 = onCloseClick;
        Function0<Unit> onSelectScreenShare2 = onSelectScreenShare;
        Function0<Unit> onSelectWhiteBoard2 = onSelectWhiteBoard;
        Intrinsics.checkNotNullParameter(onCloseClick2, "onCloseClick");
        Intrinsics.checkNotNullParameter(onSelectScreenShare2, "onSelectScreenShare");
        Intrinsics.checkNotNullParameter(onSelectWhiteBoard2, "onSelectWhiteBoard");
        Composer $composer = composer.startRestartGroup(201770928);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            $dirty |= $composer.changed(onCloseClick2) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(onSelectScreenShare2) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changed(onSelectWhiteBoard2) ? 256 : 128;
        }
        // 731 masks bit 0 and the low and high bit of each of the three slots. 146 is 2 + 16 +
        // 128, meaning all three arguments are unchanged; any other combination redraws the card.
        if (($dirty & 731) != 146 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(201770928, $dirty, -1, "org.galsavik.telemedicine.templates.core.whiteboard.CustomDialogUI (ShareTypeChooserDialog.kt:59)");
            }
            // Fills the height with the fraction left at its default. Padding is 10 dp on the
            // horizontal axis, with the vertical value left at its default by mask 2.
            Modifier boxModifier = PaddingKt.paddingSymmetricDefault(SizeKt.fillMaxHeightDefault(Modifier.Companion, 0.0F, 1, null), DpKt.getDp(10), 0.0F, 2, null);
            // The groups opened here (733328855, -1323940314, the reusable node, 2058660585 and
            // -2137368960) must be closed in reverse order by the five end calls after the
            // Surface. A missing or extra end call unbalances the group structure the runtime
            // depends on.
            $composer.startReplaceableGroup(733328855);
            // Children align to the top start, with minimum constraints not propagated, unless a
            // child aligns itself as the Surface does below.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // here so they can be written into the layout node below.
            Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(boxModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new layout node is created from the factory. On later passes
            // the node already at this position is reused.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            // Each setImpl writes one value into the node through its setter: measure policy,
            // density, layout direction and view configuration. Reuse is disabled around these
            // writes and turned back on afterwards.
            Composer composer2 = Updater.constructorImpl($composer);
            Updater.setImpl(composer2, boxMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.setImpl(composer2, density, companion.getSetDensity());
            Updater.setImpl(composer2, layoutDirection, companion.getSetLayoutDirection());
            Updater.setImpl(composer2, viewConfiguration, companion.getSetViewConfiguration());
            $composer.enableReusing();
            // Applies boxModifier to the node before any child is composed.
            materializer.invoke(Updater.skippable($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-2137368960);
            // A 20 dp radius applied to all four corners of the card.
            RoundedCornerShape ofAbsolute = RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(20));
            final Function0<Unit> callback3 = onSelectScreenShare2;
            // The callbacks and dirty bits are copied into final locals so the DialogContent
            // instance below can capture them.
            final int dirty = $dirty;
            final Function0<Unit> callback32 = onSelectWhiteBoard2;
            final Function0<Unit> callback33 = onCloseClick2;
            // The Surface wraps its content, gets padding of 0, 10, 0 and 10 dp, centers itself in
            // the Box, and takes the grey color resource. DialogContent's constructor order
            // (screen share, dirty, whiteboard, close) is matched exactly here. Its key
            // -1692928231 is the trace key used inside DialogContent.
            SurfaceKt.Surface(BoxScopeInstance.INSTANCE.align(PaddingKt.padding(SizeKt.wrapContentSizeDefault(Modifier.Companion, Alignment.Companion.getCenter(), false, 2, null), DpKt.getDp(0), DpKt.getDp(10), DpKt.getDp(0), DpKt.getDp(10)), Alignment.Companion.getCenter()), ofAbsolute, ColorResources_androidKt.colorResource(ColorResources6.color_grey_20, $composer, 0), 0L, null, DpKt.getDp(8), (Function2) ComposableLambdaKt.rememberComposableLambda(-1692928231, true, new DialogContent(callback3, dirty, callback32, callback33), $composer, 0), $composer, 1769472, 24);
            // Closes the five groups opened above, innermost first, with endNode between the inner
            // pair and the outer pair.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the original $changed. CustomDialogUIUpdate adds bit 0
            // itself.
            endRestartGroup.updateScope(new CustomDialogUIUpdate(onCloseClick2, onSelectScreenShare2, onSelectWhiteBoard2, $changed));
        }
    }

    /* compiled from: ShareTypeChooserDialog.kt */
    static final class DialogContent extends Lambda implements Function2 {
        /**
         * Callbacks captured from CustomDialogUI, read into locals at the start of each invoke.
         */
        public final Function0<Unit> $onCloseClick;
        public final Function0<Unit> $onSelectScreenShare;
        public final Function0<Unit> $onSelectWhiteBoard;
        /**
         * The dirty bits CustomDialogUI had when this instance was created.
         */
        public final int $$dirty;

        /**
         * The parameter order differs from the field order: screen share, dirty bits, whiteboard,
         * close. CustomDialogUI passes its arguments in exactly this order, so reordering either
         * side swaps the callbacks.
         */
        public DialogContent(Function0<Unit> onSelectScreenShare, int dirty, Function0<Unit> onSelectWhiteBoard, Function0<Unit> onCloseClick) {
            super(2);
            this.$onSelectScreenShare = onSelectScreenShare;
            this.$$dirty = dirty;
            this.$onSelectWhiteBoard = onSelectWhiteBoard;
            this.$onCloseClick = onCloseClick;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Builds the card body as a Column: a header row with title and close icon, a white
         * divider, a spacer, the screen-share and whiteboard options, and a closing spacer.
         */
        public final void invoke(@Nullable Composer $composer, int $changed) {
            Composer $composer2 = $composer;
            // Masking with 11 keeps bit 0 and the low and high bit of the lambda's single slot.
            // Only the value 2 (unchanged, not forced) allows the body to be skipped.
            if (($changed & 11) != 2 || !$composer2.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1692928231, $changed, -1, "org.galsavik.telemedicine.templates.core.whiteboard.CustomDialogUI.<anonymous>.<anonymous> (ShareTypeChooserDialog.kt:75)");
                }
                Function0<Unit> onSelectScreenShare = this.$onSelectScreenShare;
                Function0<Unit> onSelectWhiteBoard = this.$onSelectWhiteBoard;
                Function0<Unit> onCloseClick = this.$onCloseClick;
                $composer2.startReplaceableGroup(-483455358);
                // Children stack from the top and are centered horizontally.
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), $composer2, 0);
                $composer2.startReplaceableGroup(-1323940314);
                Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                Function0<ComposeUiNode> factory = companion.getConstructor();
                // The Column has no modifier of its own, so it sizes to its children inside the
                // Surface.
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(Modifier.Companion);
                if (!($composer2.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(factory);
                } else {
                    $composer2.useNode();
                }
                $composer2.disableReusing();
                Composer composer2 = Updater.constructorImpl($composer2);
                Updater.setImpl(composer2, columnMeasurePolicy, companion.getSetMeasurePolicy());
                Updater.setImpl(composer2, density, companion.getSetDensity());
                Updater.setImpl(composer2, layoutDirection, companion.getSetLayoutDirection());
                Updater.setImpl(composer2, viewConfiguration, companion.getSetViewConfiguration());
                $composer2.enableReusing();
                materializer.invoke(Updater.skippable($composer2), $composer2, 0);
                $composer2.startReplaceableGroup(2058660585);
                $composer2.startReplaceableGroup(-1163856341);
                ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                // Fills the width, with 26 dp and 12 dp padding for the header row.
                Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), DpKt.getDp(26), DpKt.getDp(12));
                $composer2.startReplaceableGroup(693286680);
                // Row children start at the leading edge and are centered vertically.
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), $composer2, 54);
                $composer2.startReplaceableGroup(-1323940314);
                Density rowDensity = $composer2.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection rowLayoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration rowViewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> rowFactory = companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.materializerOf(rowModifier);
                if (!($composer2.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(rowFactory);
                } else {
                    $composer2.useNode();
                }
                $composer2.disableReusing();
                Composer rowComposer = Updater.constructorImpl($composer2);
                Updater.setImpl(rowComposer, rowMeasurePolicy, companion.getSetMeasurePolicy());
                Updater.setImpl(rowComposer, rowDensity, companion.getSetDensity());
                Updater.setImpl(rowComposer, rowLayoutDirection, companion.getSetLayoutDirection());
                Updater.setImpl(rowComposer, rowViewConfiguration, companion.getSetViewConfiguration());
                $composer2.enableReusing();
                rowMaterializer.invoke(Updater.skippable($composer2), $composer2, 0);
                $composer2.startReplaceableGroup(2058660585);
                $composer2.startReplaceableGroup(-678309503);
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                // Title from text_share in black at 19 sp, justified, with the theme's body1 style
                // passed in as well.
                TextKt.Text(StringResources_androidKt.stringResource(StringResources2.text_share, $composer2, 0), null, ColorValue.black(), TextUnitKt.getSp(19), null, null, null, 0L, null, TextAlign.box(TextAlign.justify()), 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography($composer2, 8).getBody1(), $composer2, 3456, 0, 32242);
                Painter closePainter = PainterResources_androidKt.painterResource(DrawableRes2.wp_leave_jiocinema, $composer2, 0);
                Modifier closeModifier = SizeKt.width(Modifier.Companion, DpKt.getDp(15));
                // Keeps one CloseClickAction per onCloseClick. A new one is built only on the
                // first pass, when the remembered slot is empty, or when the composer reports the
                // callback changed. Otherwise the clickable receives the same function object
                // again.
                $composer2.startReplaceableGroup(1157296644);
                boolean closeChanged = $composer2.changed((Object) onCloseClick);
                Object closeRememberedValue = $composer2.rememberedValue();
                if (closeChanged || closeRememberedValue == Composer.Companion.getEmpty()) {
                    closeRememberedValue = new CloseClickAction(onCloseClick);
                    $composer2.updateRememberedValue(closeRememberedValue);
                }
                $composer2.endReplaceableGroup();
                // The close icon is 15 dp wide and clickable through the remembered action, with
                // the literal content description "decorative".
                ImageKt.Image(closePainter, "decorative", ClickableKt.clickableDefault(closeModifier, false, null, null, (Function0) closeRememberedValue, 7, null), null, null, 0.0F, null, $composer2, 56, 120);
                // Closes the header row's groups and node in reverse of how they were opened;
                // $composer and $composer2 refer to the same object.
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                // A full-width, 1 dp high white divider under the header.
                SurfaceKt.Divider(BackgroundKt.backgroundDefault(SizeKt.height(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), DpKt.getDp(1)), ColorValue.white(), null, 2, null), 0L, 0.0F, 0.0F, $composer2, 0, 14);
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(10)), $composer2, 6);
                Modifier.Companion companion2 = Modifier.Companion;
                Modifier screenShareModifier = SizeKt.fillMaxWidthDefault(companion2, 0.0F, 1, null);
                // Same remember pattern as the close action, keyed on onSelectScreenShare, so the
                // option row gets a stable click function.
                $composer2.startReplaceableGroup(1157296644);
                boolean changed = $composer2.changed((Object) onSelectScreenShare);
                Object rememberedValue = $composer2.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ScreenShareClickAction(onSelectScreenShare);
                    $composer2.updateRememberedValue(rememberedValue);
                }
                $composer.endReplaceableGroup();
                // Screen-share option with its icon and title string; the whole full-width row is
                // clickable.
                CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(screenShareModifier, false, null, null, (Function0) rememberedValue, 7, null), DrawableRes2.ic_screen_share, StringResources_androidKt.stringResource(StringResources2.share_screen_title, $composer2, 0), false, 0L, $composer, 3072, 16);
                Modifier whiteBoardModifier = SizeKt.fillMaxWidthDefault(companion2, 0.0F, 1, null);
                $composer2.startReplaceableGroup(1157296644);
                boolean changed2 = $composer2.changed((Object) onSelectWhiteBoard);
                Object rememberedValue2 = $composer2.rememberedValue();
                if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new WhiteBoardClickAction(onSelectWhiteBoard);
                    $composer2.updateRememberedValue(rememberedValue2);
                }
                $composer.endReplaceableGroup();
                // Whiteboard option, built the same way with its own remembered
                // WhiteBoardClickAction.
                CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(whiteBoardModifier, false, null, null, (Function0) rememberedValue2, 7, null), DrawableRes2.ic_white_board, StringResources_androidKt.stringResource(StringResources2.text_share_whiteboard, $composer2, 0), false, 0L, $composer, 3072, 16);
                SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(10)), $composer2, 6);
                // Closes the Column's two inner groups, its node and its two outer groups, in
                // reverse order of opening.
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer2.skipToGroupEnd();
            }
        }
    }

    /* compiled from: ShareTypeChooserDialog.kt */
    static final class CustomDialogUIUpdate extends Lambda implements Function2 {
        public final Function0<Unit> $onCloseClick;
        public final Function0<Unit> $onSelectScreenShare;
        public final Function0<Unit> $onSelectWhiteBoard;
        /**
         * The original $changed of the call being restarted.
         */
        public final int $$changed;

        public CustomDialogUIUpdate(Function0<Unit> onCloseClick, Function0<Unit> onSelectScreenShare, Function0<Unit> onSelectWhiteBoard, int changed) {
            super(2);
            this.$onCloseClick = onCloseClick;
            this.$onSelectScreenShare = onSelectScreenShare;
            this.$onSelectWhiteBoard = onSelectWhiteBoard;
            this.$$changed = changed;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Composer $composer, int changed) {
            // Reruns CustomDialogUI with the captured arguments. ORing in 1 sets bit 0, which 731
            // keeps but 146 does not contain, so the card is composed again.
            ShareTypeChooserDialogKt.CustomDialogUI(this.$onCloseClick, this.$onSelectScreenShare, this.$onSelectWhiteBoard, $composer, this.$$changed | 1);
        }
    }

    /* compiled from: ShareTypeChooserDialog.kt */
    static final class ShareTypeChooserDialogUpdate extends Lambda implements Function2 {
        public final Function0<Unit> $onCloseClick;
        public final Function0<Unit> $onSelectScreenShare;
        public final Function0<Unit> $onSelectWhiteBoard;
        public final int $$changed;
        /**
         * The listener forwarded unchanged to the analytics call on each rerun.
         */
        public final LorlaNiaListener $watchPartyListener;

        public ShareTypeChooserDialogUpdate(Function0<Unit> onCloseClick, Function0<Unit> onSelectScreenShare, Function0<Unit> onSelectWhiteBoard, LorlaNiaListener watchPartyListener, int changed) {
            super(2);
            this.$onCloseClick = onCloseClick;
            this.$onSelectScreenShare = onSelectScreenShare;
            this.$onSelectWhiteBoard = onSelectWhiteBoard;
            this.$watchPartyListener = watchPartyListener;
            this.$$changed = changed;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Composer $composer, int changed) {
            // Restarts the outer dialog the same way. With bit 0 set, the 5851 mask can no longer
            // equal 1170, so both the analytics call and the card run again.
            ShareTypeChooserDialogKt.ShareTypeChooserDialog(this.$onCloseClick, this.$onSelectScreenShare, this.$onSelectWhiteBoard, this.$watchPartyListener, $composer, this.$$changed | 1);
        }
    }
}
