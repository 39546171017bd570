package org.galsavik.telemedicine.coreTemplate.ui.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.ClickableKt;
import unnamed.LayoutDirection;
import unnamed.SuspendFunction2;
import unnamed.CompositionLocals;
import unnamed.Function4;
import unnamed.BackgroundKt;
import unnamed.ComposablesKt;
import unnamed.BoxKt;
import unnamed.ViewConfiguration;
import unnamed.ArityLambda;
import unnamed.BoxScopeInstance;
import unnamed.Alignment;
import unnamed.ComposeUiNode;
import unnamed.SizeKt;
import unnamed.BorderKt;
import unnamed.Composer;
import unnamed.MeasurePolicy;
import unnamed.Callback3;
import unnamed.ComposerKt;
import unnamed.LayoutKt;
import unnamed.Density;
import unnamed.ClipKt;
import unnamed.Updater;
import unnamed.Modifier;
import unnamed.SkippableUpdater;
import unnamed.TextKt;
import unnamed.Unit;
import unnamed.CornerSizes;
import unnamed.ScopeUpdateScope;
import unnamed.TextUnitKt;
import unnamed.Dp;
import unnamed.PaddingKt;
import unnamed.ValueStack;
import unnamed.Intrinsics;
import unnamed.ColorKt2;

/*
 * Stop Share Button
 */
public final class StopShareButtonKt {
    /**
     * Draws a full-width strip with a centred, rounded button showing title. Both the strip and
     * the button call onClick when tapped. In changedFlags, bits 1-3 describe title, bits 4-6
     * describe onClick, and bit 0 forces the body to run.
     */
    public static final void stopShareButton(@NotNull String title, @NotNull Callback3<Unit> onClick, @Nullable Composer composer, int changedFlags) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer groupComposer2 = composer.startRestartGroup(2027351143);
        int dirty1 = changedFlags;
        // When the caller gives no change information for title, the slot value is compared
        // instead: 4 means changed, 2 means same. onClick below uses 32 and 16 the same way.
        if ((changedFlags & 14) == 0) {
            dirty1 |= groupComposer2.changed(title) ? 4 : 2;
        }
        if ((changedFlags & 112) == 0) {
            dirty1 |= groupComposer2.changed(onClick) ? 32 : 16;
        }
        // Mask 91 keeps the force bit and each argument's "same" bit but drops the "changed" bits.
        // The result is 18 only when both arguments are marked same and force is clear, so the
        // body is skipped only then, and only if the composer allows skipping.
        if ((dirty1 & 91) != 18 || !groupComposer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Runs only while tracing; the key matches the restart group key.
                ComposerKt.traceEventStart(2027351143, dirty1, -1, "org.galsavik.telemedicine.coreTemplate.ui.customViews.stopShareButton (StopShareButton.kt:19)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The outer strip fills the width and wraps its content. Mask 1 keeps the horizontal
            // padding at its default, so only the 5dp vertical padding applies.
            Modifier wrappedModifier = SizeKt.wrapContentSize(SizeKt.fillMaxWidth(companion, 0f, 1, null), null, false, 3, null);
            Modifier padding = PaddingKt.paddingDefault(wrappedModifier, 0.0f, Dp.of(5), 1, null);
            // The click lambda is cached in this group and rebuilt only when onClick changes or
            // the slot is empty on first composition. Otherwise the clickable modifier gets the
            // same instance back.
            groupComposer2.startReplaceableGroup(1157296644);
            boolean changed = groupComposer2.changed(onClick);
            Object rememberedValue = groupComposer2.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Forwards clicks on the outer box to onClick
                final class ClickAction extends ArityLambda implements Callback3 {
                    public final Callback3<Unit> clickCallback;

                    public ClickAction(Callback3<Unit> clickCallback) {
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
            // Mask 7 marks the three preceding arguments as defaults, so the false passed here
            // does not disable clicks.
            Modifier clickableModifier = ClickableKt.clickableDefault(padding, false, null, null, (Callback3) rememberedValue, 7, null);
            groupComposer2.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, groupComposer2, 0);
            groupComposer2.startReplaceableGroup(-1323940314);
            Density density = groupComposer2.consume(CompositionLocals.getLocalDensity());
            LayoutDirection layoutDirection = groupComposer2.consume(CompositionLocals.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = groupComposer2.consume(CompositionLocals.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Callback3<ComposeUiNode> nodeConstructor = uiNode.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(clickableModifier);
            // Building a node needs the matching applier; any other applier goes to
            // invalidApplier.
            if (!(groupComposer2.getApplier() instanceof ValueStack)) {
                ComposablesKt.invalidApplier();
            }
            groupComposer2.startReusableNode();
            // The first composition creates the layout node; later compositions reuse the existing
            // one.
            if (groupComposer2.getInserting()) {
                groupComposer2.createNode(nodeConstructor);
            } else {
                groupComposer2.useNode();
            }
            // Measure policy, density, layout direction and view configuration are set with reuse
            // switched off, then reuse is switched back on.
            groupComposer2.disableReusing();
            Composer updater = Updater.create(groupComposer2);
            Updater.set(updater, rememberBoxMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, density, uiNode.getSetDensity());
            Updater.set(updater, layoutDirection, uiNode.getSetLayoutDirection());
            Updater.set(updater, viewConfiguration, uiNode.getSetViewConfiguration());
            groupComposer2.enableReusing();
            // The modifier chain is applied to the node only after its properties are set.
            materializer.invoke(SkippableUpdater.box(SkippableUpdater.create(groupComposer2)), groupComposer2, 0);
            groupComposer2.startReplaceableGroup(2058660585);
            groupComposer2.startReplaceableGroup(-2137368960);
            // Inner rounded, bordered button centered in the box
            Modifier alignedModifier = BoxScopeInstance.INSTANCE.align(SizeKt.wrapContentSize(SizeKt.wrapContentWidth(companion, null, false, 3, null), null, false, 3, null), alignment.getCenter());
            // The same 20 is both the corner radius and the button's horizontal padding.
            float cornerSize = 20;
            // Clip comes first so the background stays inside the rounded shape. The 1dp cyan
            // border uses the same shape. Padding comes last, so the text sits 20dp horizontally
            // and 5dp vertically inside the border.
            Modifier buttonModifier = PaddingKt.padding(BackgroundKt.backgroundDefault(BorderKt.border(ClipKt.clip(alignedModifier, CornerSizes.roundedCornerShape(Dp.of(cornerSize))), Dp.of(1), ColorKt2.Companion.getCyan(), CornerSizes.roundedCornerShape(Dp.of(cornerSize))),
                    ColorKt.getWhite20T(), null, 2, null), Dp.of(cornerSize), Dp.of(5));
            // Same caching as the outer click lambda, kept in its own slot.
            groupComposer2.startReplaceableGroup(1157296644);
            boolean innerChanged = groupComposer2.changed(onClick);
            Object innerRememberedValue = groupComposer2.rememberedValue();
            if (innerChanged || innerRememberedValue == Composer.Companion.getEmpty()) {
                // Forwards clicks on the inner button to onClick
                final class InnerClickAction extends ArityLambda implements Callback3 {
                    public final Callback3<Unit> clickCallback;

                    public InnerClickAction(Callback3<Unit> clickCallback) {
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
            Modifier clickableButton = ClickableKt.clickableDefault(buttonModifier, false, null, null, (Callback3) innerRememberedValue, 7, null);
            groupComposer2.startReplaceableGroup(733328855);
            MeasurePolicy innerMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, groupComposer2, 0);
            groupComposer2.startReplaceableGroup(-1323940314);
            Density innerDensity = groupComposer2.consume(CompositionLocals.getLocalDensity());
            LayoutDirection innerLayoutDirection = groupComposer2.consume(CompositionLocals.getLocalLayoutDirection());
            ViewConfiguration innerViewConfiguration = groupComposer2.consume(CompositionLocals.getLocalViewConfiguration());
            Callback3<ComposeUiNode> innerNodeConstructor = uiNode.getConstructor();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerMaterializer = LayoutKt.materializerOf(clickableButton);
            if (!(groupComposer2.getApplier() instanceof ValueStack)) {
                ComposablesKt.invalidApplier();
            }
            groupComposer2.startReusableNode();
            if (groupComposer2.getInserting()) {
                groupComposer2.createNode(innerNodeConstructor);
            } else {
                groupComposer2.useNode();
            }
            groupComposer2.disableReusing();
            Composer innerUpdater = Updater.create(groupComposer2);
            Updater.set(innerUpdater, innerMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(innerUpdater, innerDensity, uiNode.getSetDensity());
            Updater.set(innerUpdater, innerLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.set(innerUpdater, innerViewConfiguration, uiNode.getSetViewConfiguration());
            groupComposer2.enableReusing();
            innerMaterializer.invoke(SkippableUpdater.box(SkippableUpdater.create(groupComposer2)), groupComposer2, 0);
            groupComposer2.startReplaceableGroup(2058660585);
            groupComposer2.startReplaceableGroup(-2137368960);
            // Passes title's change bits from dirty1 through, so the text can skip when title is
            // unchanged. The text is drawn at 14sp in TextBlue.
            TextKt.text(title, null, ColorKt.getTextBlue(), TextUnitKt.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, groupComposer2, dirty1 & 14 | 3456, 0, 65522);
            // Groups close in reverse order of opening. The first endNode closes the inner button
            // and the second closes the outer strip. Any added start call needs its matching end
            // here.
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
            // Nothing changed, so the previous output is kept as is.
            groupComposer2.skipToGroupEnd();
        }
        // Null when there is no scope to restart.
        ScopeUpdateScope scope = groupComposer2.endRestartGroup();
        if (scope != null) {
            // Recomposes the button with the same arguments
            final class RestartAction extends ArityLambda implements SuspendFunction2 {
                public final String restartTitle;
                public final Callback3<Unit> restartOnClick;
                public final int restartChanged;

                public RestartAction(String restartTitle, Callback3<Unit> restartOnClick, int restartChanged) {
                    super(2);
                    this.restartTitle = restartTitle;
                    this.restartOnClick = restartOnClick;
                    this.restartChanged = restartChanged;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer restartComposer, int flags) {
                    // OR-ing in 1 sets the force bit, which mask 91 checks, so a restart never
                    // skips the body.
                    StopShareButtonKt.stopShareButton(restartTitle, restartOnClick, restartComposer, restartChanged | 1);
                }
            }
            scope.updateScope(new RestartAction(title, onClick, changedFlags));
        }
    }
}
