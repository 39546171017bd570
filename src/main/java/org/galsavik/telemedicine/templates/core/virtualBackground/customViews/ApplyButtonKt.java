/*
 * Draws a full-width rounded "apply background" button for the virtual background screen and wires
 * its click to the background-applying helper. One flag, enableApplyButton inside virtualBgStates,
 * sets the button's opacity, whether it accepts clicks and how strong its label color is. A click
 * first runs VirtualBackgroundHelper.onApplyBackground with the view model, the background list
 * and the state holder, and only then calls the caller's onApplyBackground callback. All of this
 * runs inside a restart group, and the group registers an update lambda that re-runs applyButton
 * with the same captured arguments when the scope is invalidated.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.virtualBackground.helper.VirtualBackgroundHelper;
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundModel;
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundStates;

import unnamed.StringResources2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;

public final class ApplyButtonKt {

    public static final void applyButton(@NotNull final CoreTemplateViewModel coreTemplateViewModel,
                                         @NotNull final SnapshotStateList<VirtualBackgroundModel> backgroundSources,
                                         @NotNull final MutableState<VirtualBackgroundStates> virtualBgStates,
                                         @NotNull final Function0<Unit> onApplyBackground,
                                         @Nullable Composer composer,
                                         int changed) {
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(backgroundSources, "backgroundSources");
        Intrinsics.checkNotNullParameter(virtualBgStates, "virtualBgStates");
        Intrinsics.checkNotNullParameter(onApplyBackground, "onApplyBackground");
        // Opens a restart group under a fixed key; endRestartGroup further down closes it, and
        // every path through this method must reach that call to keep the composer's groups
        // balanced.
        Composer restartComposer = composer.startRestartGroup(-1228599049);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1228599049, changed, -1, "org.galsavik.telemedicine.templates.core.virtualBackground.customViews.applyButton (ApplyButton.kt:28)");
        }
        // Button is drawn half transparent while applying is not possible
        Modifier modifier = AlphaKt.alpha(SizeKt.height(PaddingKt.paddingSymmetricDefault(
                        SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0f, 1, null), DpKt.getDp(15), 0.0f, 2, null), DpKt.getDp(40)),
                        virtualBgStates.getValue().getEnableApplyButton().getValue() ? 1.0f : 0.5f
        );
        // Corner radius of 10 dp is used for both the button surface and its ripple bounds.
        CornerBasedShape shape = RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(10));
        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
        // Enabled background is ButtonBackground, content uses ButtonColor, and the disabled
        // background is the same ButtonBackground at half alpha, so a disabled button keeps its
        // hue and only fades.
        ButtonColors buttonColors = SurfaceKt.buttonColors(
                ColorKt.getButtonBackground(),
                org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt.getButtonColor(),
                ColorValue.copyAlpha(ColorKt.getButtonBackground(), 0.5f),
                0L,
                restartComposer,
                33206,
                8
        );

        // Read separately from the alpha above; both come from the same state value, so the faded
        // look and the disabled click handling stay in step on each recomposition.
        boolean enableApplyButton = virtualBgStates.getValue().getEnableApplyButton().getValue();

        // Click handler that captures the method's parameters, so each composition builds a
        // handler bound to the current view model, list and state holder.
        class ApplyAction extends Lambda implements Function0 {

            ApplyAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            /**
             * The helper runs before the caller's callback, so the callback sees whatever the
             * helper has already written into virtualBgStates and the background list.
             */
            public final void invokeAction() {
                VirtualBackgroundHelper.INSTANCE.onApplyBackground(coreTemplateViewModel,
                        backgroundSources, virtualBgStates);
                onApplyBackground.invoke();
            }
        }

        // Button content lambda that receives the RowScope, the composer and the change flags, and
        // draws the single text label.
        class ButtonContent extends Lambda implements Function3 {

            ButtonContent() {
                super(3);
            }

            @Override
            public Object invoke(Object receiver, Object composer, Object changed) {
                invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull RowScope rowScope, @Nullable Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                // Recompose unless nothing changed and the composer may skip
                if ((changed & 81) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-445202201, changed, -1, "org.galsavik.telemedicine.templates.core.virtualBackground.customViews.applyButton.<anonymous> (ApplyButton.kt:51)");
                    }

                    // The label is looked up from resources on each composition, so it follows the
                    // current locale and configuration.
                    String label = StringResources_androidKt.stringResource(StringResources2.apply_background, composer, 0);
                    long ts = TextUnitKt.getSp(18);

                    // When disabled, the text sits at 0.8 alpha inside a button already drawn at
                    // 0.5, so its effective opacity is about 0.4 (0.8 × 0.5).
                    TextKt.Text(
                            label,
                            null,
                            ColorValue.copyAlpha(org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt.getButtonColor(), virtualBgStates.getValue().getEnableApplyButton().getValue() ? 1.0f : 0.8f),
                            ts,
                            null,
                            FontWeight.Companion.getBold(),
                            null,
                            0L,
                            null,
                            TextAlign.box(TextAlign.center()),
                            0L,
                            0,
                            false,
                            0,
                            null,
                            null,
                            composer,
                            199680,
                            0,
                            64978
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the label emitted by the previous composition unchanged.
                    composer.skipToGroupEnd();
                }
            }
        }

        // The content is wrapped in composableLambda under the same key its trace event uses, and
        // it is tracked so the label can recompose on its own when the state it reads changes.
        SurfaceKt.Button(
                new ApplyAction(),
                modifier,
                enableApplyButton,
                null,
                null,
                shape,
                null,
                buttonColors,
                null,
                (Function3) ComposableLambdaKt.composableLambda(
                        restartComposer,
                        -445202201,
                        true,
                        new ButtonContent()
                ),
                restartComposer,
                805306368,
                344
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // A null result means the scope has nothing to restart, so no update lambda is registered.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Restarts this composable with the same arguments when its scope is invalidated
            class ApplyButtonUpdate extends Lambda implements Function2 {

                ApplyButtonUpdate() {
                    super(2);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * restartChanged is ignored; the restart reuses the change flags from the original
                 * call with their lowest bit set.
                 */
                public final void invoke(@Nullable Composer composer, int restartChanged) {
                    applyButton(coreTemplateViewModel, backgroundSources,
                            virtualBgStates, onApplyBackground, composer, (changed | 1));
                }

            }

            endRestartGroup.updateScope(new ApplyButtonUpdate());
        }

    }
}
