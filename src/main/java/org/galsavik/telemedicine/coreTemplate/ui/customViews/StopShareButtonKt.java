/*
 * Renders a full-width row whose center holds a rounded, bordered button showing title in 14 sp
 * text, and calls onClick when the row or the button is tapped. stopShareButton drives the
 * Composer directly. It opens a restart group and uses the change flags to decide whether it may
 * skip. It remembers one click wrapper per clickable, keyed on onClick, then emits two nested Box
 * layout nodes with the Text inside the inner one. Every start call is matched by an end call in
 * reverse order, so adding or removing a group on one side only breaks composition; on exit it
 * registers a lambda that reruns the function with the same arguments.
 */
package org.galsavik.telemedicine.coreTemplate.ui.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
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
import unnamed.BorderKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;


/*
 * Stop Share Button
 */
public final class StopShareButtonKt {
    public static final void stopShareButton(@NotNull String title, @NotNull Function0<Unit> onClick, @Nullable Composer composer, int changedFlags) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The restart group opened here is closed by endRestartGroup after both the compose and
        // skip branches, which lets the runtime rerun just this function.
        Composer groupComposer2 = composer.startRestartGroup(2027351143);
        int dirty1 = changedFlags;
        // If title's field under mask 14 is empty, the composer compares title with its last value
        // and records 4 for changed or 2 for unchanged.
        if ((changedFlags & 14) == 0) {
            dirty1 |= groupComposer2.changed(title) ? 4 : 2;
        }
        // Same for onClick in the field under mask 112, recording 32 for changed or 16 for
        // unchanged.
        if ((changedFlags & 112) == 0) {
            dirty1 |= groupComposer2.changed(onClick) ? 32 : 16;
        }
        // The body is skipped only when the composer is skipping and the masked flags equal 18:
        // with both arguments unchanged dirty1 is 2 | 16 = 18 and 18 & 91 = 18, so it skips, while
        // a changed title gives 4 | 16 = 20 and 20 & 91 = 16, forcing a full run.
        if ((dirty1 & 91) != 18 || !groupComposer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing brackets the body only when a trace is active; the end call near the
                // bottom must stay paired with this one.
                ComposerKt.traceEventStart(2027351143, dirty1, -1, "org.galsavik.telemedicine.coreTemplate.ui.customViews.stopShareButton (StopShareButton.kt:19)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The outer modifier fills the available width, wraps its content size, then adds 5 dp
            // in the vertical slot of the symmetric padding, leaving the horizontal value at its
            // default.
            Modifier wrappedModifier = SizeKt.wrapContentSizeDefault(SizeKt.fillMaxWidthDefault(companion, 0f, 1, null), null, false, 3, null);
            Modifier padding = PaddingKt.paddingSymmetricDefault(wrappedModifier, 0.0f, DpKt.getDp(5), 1, null);
            groupComposer2.startReplaceableGroup(1157296644);
            boolean changed = groupComposer2.changed(onClick);
            Object rememberedValue = groupComposer2.rememberedValue();
            // A new ClickAction is built only when onClick differs from the last composition or
            // the slot is still empty on first composition; otherwise the stored instance is
            // reused, so the clickable modifier receives the same lambda each time.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Forwards clicks on the outer box to onClick
                final class ClickAction extends Lambda implements Function0 {
                    public final Function0<Unit> clickCallback;

                    public ClickAction(Function0<Unit> clickCallback) {
                        super(0);
                        this.clickCallback = clickCallback;
                    }

                    @Override
                    public Object invoke() {
                        invokeClick();
                        return Unit.INSTANCE;
                    }

                    public final void invokeClick() {
                        clickCallback.invoke();
                    }
                }
                rememberedValue = new ClickAction(onClick);
                groupComposer2.updateRememberedValue(rememberedValue);
            }
            groupComposer2.endReplaceableGroup();
            // Clickable comes after the padding in the chain, so the click area covers the padded
            // content but not the 5 dp band added around it.
            Modifier clickableModifier = ClickableKt.clickableDefault(padding, false, null, null, (Function0) rememberedValue, 7, null);
            groupComposer2.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // The outer Box places children from top-start and does not pass its minimum
            // constraints to them; the inner button sets its own position with center alignment.
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, groupComposer2, 0);
            groupComposer2.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from the current
            // composition locals and written into the node, so it measures and handles input with
            // the host's values.
            Density density = groupComposer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = groupComposer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = groupComposer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeConstructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(clickableModifier);
            // Emitting a layout node needs a UI applier; any other applier is rejected before a
            // node is created.
            if (!(groupComposer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            groupComposer2.startReusableNode();
            // On first composition a fresh node is built from the constructor; on later
            // compositions the node already at this position is reused.
            if (groupComposer2.getInserting()) {
                groupComposer2.createNode(nodeConstructor);
            } else {
                groupComposer2.useNode();
            }
            // The four setImpl writes sit between disableReusing and enableReusing, and the
            // materializer then applies clickableModifier to the node before its children are
            // emitted.
            groupComposer2.disableReusing();
            Composer updater = Updater.constructorImpl(groupComposer2);
            Updater.setImpl(updater, rememberBoxMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(updater, density, uiNode.getSetDensity());
            Updater.setImpl(updater, layoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl(updater, viewConfiguration, uiNode.getSetViewConfiguration());
            groupComposer2.enableReusing();
            materializer.invoke(Updater.skippable(groupComposer2), groupComposer2, 0);
            groupComposer2.startReplaceableGroup(2058660585);
            groupComposer2.startReplaceableGroup(-2137368960);
            // Inner rounded, bordered button centered in the box
            Modifier alignedModifier = BoxScopeInstance.INSTANCE.align(SizeKt.wrapContentSizeDefault(SizeKt.wrapContentWidthDefault(companion, null, false, 3, null), null, false, 3, null), alignment.getCenter());
            // cornerSize serves both as the 20 dp corner radius and as the horizontal inner
            // padding.
            float cornerSize = 20;
            // Order matters: the clip to a 20 dp rounded shape comes first, so the getWhite20T
            // background drawn after it is cut to the rounded corners. The 1 dp ColorValue.cyan()
            // border uses the same shape. The last padding, 20 dp horizontal and 5 dp vertical,
            // sits inside the border around the text.
            Modifier buttonModifier = PaddingKt.padding(BackgroundKt.backgroundDefault(BorderKt.border(ClipKt.clip(alignedModifier, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(cornerSize))), DpKt.getDp(1), ColorValue.cyan(), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(cornerSize))),
                    ColorKt.getWhite20T(), null, 2, null), DpKt.getDp(cornerSize), DpKt.getDp(5));
            // The inner button keeps its own remembered wrapper in a separate group, keyed on
            // onClick the same way, so both wrappers are rebuilt together when onClick changes.
            groupComposer2.startReplaceableGroup(1157296644);
            boolean innerChanged = groupComposer2.changed(onClick);
            Object innerRememberedValue = groupComposer2.rememberedValue();
            if (innerChanged || innerRememberedValue == Composer.Companion.getEmpty()) {
                // Forwards clicks on the inner button to onClick
                final class InnerClickAction extends Lambda implements Function0 {
                    public final Function0<Unit> clickCallback;

                    public InnerClickAction(Function0<Unit> clickCallback) {
                        super(0);
                        this.clickCallback = clickCallback;
                    }

                    @Override
                    public Object invoke() {
                        invokeClick();
                        return Unit.INSTANCE;
                    }

                    public final void invokeClick() {
                        clickCallback.invoke();
                    }
                }
                innerRememberedValue = new InnerClickAction(onClick);
                groupComposer2.updateRememberedValue(innerRememberedValue);
            }
            groupComposer2.endReplaceableGroup();
            // The inner clickable sits inside the outer one, so a tap on the button is handled
            // here and a tap elsewhere in the row reaches the outer handler; both end in the same
            // onClick.
            Modifier clickableButton = ClickableKt.clickableDefault(buttonModifier, false, null, null, (Function0) innerRememberedValue, 7, null);
            groupComposer2.startReplaceableGroup(733328855);
            // The inner node repeats the outer node's setup: Box measure policy, composition
            // locals, create or reuse, then its own materializer for clickableButton.
            MeasurePolicy innerMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, groupComposer2, 0);
            groupComposer2.startReplaceableGroup(-1323940314);
            Density innerDensity = groupComposer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection innerLayoutDirection = groupComposer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration innerViewConfiguration = groupComposer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> innerNodeConstructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerMaterializer = LayoutKt.materializerOf(clickableButton);
            if (!(groupComposer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            groupComposer2.startReusableNode();
            if (groupComposer2.getInserting()) {
                groupComposer2.createNode(innerNodeConstructor);
            } else {
                groupComposer2.useNode();
            }
            groupComposer2.disableReusing();
            Composer innerUpdater = Updater.constructorImpl(groupComposer2);
            Updater.setImpl(innerUpdater, innerMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(innerUpdater, innerDensity, uiNode.getSetDensity());
            Updater.setImpl(innerUpdater, innerLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl(innerUpdater, innerViewConfiguration, uiNode.getSetViewConfiguration());
            groupComposer2.enableReusing();
            innerMaterializer.invoke(Updater.skippable(groupComposer2), groupComposer2, 0);
            groupComposer2.startReplaceableGroup(2058660585);
            groupComposer2.startReplaceableGroup(-2137368960);
            // The title is drawn in getTextBlue() at 14 sp; dirty1 & 14 forwards title's change
            // bits so Text can skip when title is unchanged.
            TextKt.Text(title, null, ColorKt.getTextBlue(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, groupComposer2, dirty1 & 14 | 3456, 0, 65522);
            // Groups close in reverse order of opening: inner content groups, inner node, inner
            // Box groups, outer content groups, outer node, then outer Box groups.
            groupComposer2.endReplaceableGroup();
            groupComposer2.endReplaceableGroup();
            groupComposer2.endNode();
            groupComposer2.endReplaceableGroup();
            groupComposer2.endReplaceableGroup();
            groupComposer2.endReplaceableGroup();
            groupComposer2.endReplaceableGroup();
            groupComposer2.endNode();
            groupComposer2.endReplaceableGroup();
            groupComposer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer jumps to the end of this group and keeps the nodes it
            // emitted before.
            groupComposer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body needs a later rerun, so the
        // restart lambda is registered only when a scope exists.
        ScopeUpdateScope scope = groupComposer2.endRestartGroup();
        if (scope != null) {
            // Recomposes the button with the same arguments
            final class RestartAction extends Lambda implements Function2 {
                public final String restartTitle;
                public final Function0<Unit> restartOnClick;
                public final int restartChanged;

                public RestartAction(String restartTitle, Function0<Unit> restartOnClick, int restartChanged) {
                    super(2);
                    this.restartTitle = restartTitle;
                    this.restartOnClick = restartOnClick;
                    this.restartChanged = restartChanged;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    // Bridge for the untyped Function2 call: casts the composer and unboxes the
                    // Number into an int.
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer restartComposer, int flags) {
                    // Reruns with the captured title and onClick and the original changedFlags
                    // with the lowest bit set, rather than the flags passed to this call.
                    StopShareButtonKt.stopShareButton(restartTitle, restartOnClick, restartComposer, restartChanged | 1);
                }
            }
            scope.updateScope(new RestartAction(title, onClick, changedFlags));
        }
    }
}
