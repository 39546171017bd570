/*
 * Renders a force-mute-all setting: an icon, a label and a switch in a row, with a subtitle below,
 * all inside a padded column. The caller owns forceMuteState, and the switch writes the new value
 * into it, raises a remembered success flag and then reports the value through onSwitchChange.
 * While that flag is set, a toast dialog shows a message chosen by the current mute state, and its
 * dismiss callback clears the flag. Every opened group and node is closed in reverse order. A
 * restart lambda registered at the end lets the runtime re-run the function with the same
 * arguments.
 */
package org.galsavik.telemedicine.templates.core.cohost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.customview.ImageToastKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;


public final class CoHostForceMuteAllKt {
    /**
     * Builds the UI from forceMuteState on each run and returns nothing. In flags, bits 1-3 (mask
     * 14) describe onSwitchChange and bits 4-6 (mask 112) describe forceMuteState. Bit 0 is set
     * when the function is called from its restart lambda.
     */
    public static final void CoHostForceMuteAll(@NotNull Function1<? super Boolean, Unit> onSwitchChange, @NotNull MutableState<Boolean> forceMuteState, @Nullable Composer composer, int flags) {
        Intrinsics.checkNotNullParameter(onSwitchChange, "onSwitchChange");
        Intrinsics.checkNotNullParameter(forceMuteState, "forceMuteState");
        Composer startRestartGroup = composer.startRestartGroup(-2025565170);
        // Dirty bits of the parameters; the original flags are kept for the restart scope
        int dirty;
        // When the caller left the onSwitchChange bits at 0, the composer compares the lambda with
        // its stored value and records 4 for changed or 2 for same. Otherwise the caller's bits
        // are used as they are.
        if ((flags & 14) == 0) {
            dirty = (startRestartGroup.changed(onSwitchChange) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // Same check for forceMuteState, shifted three bits: 32 for changed, 16 for same.
        if ((flags & 112) == 0) {
            dirty |= startRestartGroup.changed(forceMuteState) ? 32 : 16;
        }
        // Mask 91 is 0b1011011. The body is skipped only when both codes are the "same" values 2
        // and 16 (sum 18) and getSkipping() is true. A restart passes flags|1, so bit 0 is set and the body
        // always runs.
        if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
            // Trace events are emitted only while a trace is running; the matching traceEventEnd
            // sits at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2025565170, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.CoHostForceMuteAll (CoHostForceMuteAll.kt:28)");
            }
            startRestartGroup.startReplaceableGroup(-492369756);
            Composer.Companion companion = Composer.Companion;
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The state is built from false only while the slot holds the Composer.Companion.getEmpty() sentinel. Later
            // passes reuse the stored object, so the toast flag survives recomposition.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceableGroup();
            // A success flag owned by this composition, separate from the caller-owned
            // forceMuteState. The switch sets it and the toast's dismiss callback clears it.
            MutableState showSuccessMessage = (MutableState) rememberedValue;
            // This group is opened and closed outside the if, so the slots after it keep the same
            // position whether or not the toast is shown.
            startRestartGroup.startReplaceableGroup(761278964);
            // Reading the flag here subscribes this scope, so when the switch callback sets it to
            // true, the function recomposes and brings up the toast.
            if (((Boolean) showSuccessMessage.getValue()).booleanValue()) {
                int messageId;
                // The message follows the mute state at display time. After switching on,
                // forceMuteState is true and force_mic_mute_all_participants is shown. After
                // switching off, force_unmute_all_participant_video_host is used.
                if (forceMuteState.getValue().booleanValue()) {
                    // Each branch opens its own group, and the single endReplaceableGroup() below closes whichever
                    // one was opened.
                    startRestartGroup.startReplaceableGroup(761279070);
                    messageId = R.string.force_mic_mute_all_participants;
                } else {
                    startRestartGroup.startReplaceableGroup(761279137);
                    messageId = R.string.force_unmute_all_participant_video_host;
                }
                String message = StringResources_androidKt.stringResource(messageId, startRestartGroup, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(1157296644);
                // The dismiss callback is rebuilt only when showSuccessMessage is a different
                // object than last time or the slot is still empty. Since that state is itself
                // remembered, the callback is normally built once and then reused.
                boolean changed = startRestartGroup.changed(showSuccessMessage);
                Object dismissCallback = startRestartGroup.rememberedValue();
                if (changed || dismissCallback == companion.getEmpty()) {
                    // Hides the success toast when it is dismissed
                    final class HideSuccessMessage extends Lambda implements Function0 {
                        /**
                         * The same state object the composable reads, so writing false here
                         * removes the toast on the next recomposition.
                         */
                        public final MutableState<Boolean> showSuccessMessage;

                        public HideSuccessMessage(MutableState<Boolean> showSuccessMessage) {
                            // Arity 0 matches Function0.
                            super(0);
                            this.showSuccessMessage = showSuccessMessage;
                        }

                        @Override
                        public Object invoke() {
                            hideMessage();
                            return Unit.INSTANCE;
                        }

                        /**
                         * Clearing the flag is the only effect; forceMuteState and the caller's
                         * callback are not touched.
                         */
                        public final void hideMessage() {
                            this.showSuccessMessage.setValue(Boolean.FALSE);
                        }
                    }
                    dismissCallback = new HideSuccessMessage(showSuccessMessage);
                    startRestartGroup.updateRememberedValue(dismissCallback);
                }
                startRestartGroup.endReplaceableGroup();
                ImageToastKt.ImageToastDialog(0, message, (Function0) dismissCallback, startRestartGroup, 0, 1);
            }
            startRestartGroup.endReplaceableGroup();
            Modifier columnModifier = PaddingKt.paddingDefault(Modifier.Companion, DpKt.getDp(27), DpKt.getDp(24), DpKt.getDp(24), 0.0F, 8, null);
            startRestartGroup.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Column children are stacked from the top and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion.getStart(), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and passed to the layout node below, each with its ComposeUiNode setter.
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(columnModifier);
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition getInserting() is true and a new layout node is created. On
            // later passes useNode() moves to the existing node instead of building another.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer columnUpdater = Updater.constructorImpl(startRestartGroup);
            Updater.setImpl(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(columnUpdater, density, nodeCompanion.getSetDensity());
            Updater.setImpl(columnUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.setImpl(columnUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            // Applies columnModifier, including its padding, to the column node through the
            // skippable updater.
            materializerOf.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            startRestartGroup.startReplaceableGroup(-1163856341);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            startRestartGroup.startReplaceableGroup(693286680);
            // Row children start at the start edge and are centred vertically, so the icon, label
            // and switch share a midline.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, startRestartGroup, 48);
            startRestartGroup.startReplaceableGroup(-1323940314);
            Density rowDensity = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> rowConstructor = nodeCompanion.getConstructor();
            // The row itself gets no modifier; its width is taken up by its children and the
            // weighted spacer.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializerOf = LayoutKt.materializerOf(Modifier.Companion);
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(rowConstructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer rowUpdater = Updater.constructorImpl(startRestartGroup);
            Updater.setImpl(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(rowUpdater, rowDensity, nodeCompanion.getSetDensity());
            Updater.setImpl(rowUpdater, rowLayoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.setImpl(rowUpdater, rowViewConfiguration, nodeCompanion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            rowMaterializerOf.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The icon and the label both use force_mute_all, kept in a local, so the image's
            // content description matches the visible text.
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.force_mute_all, startRestartGroup, 0);
            int force_mute_all = R.string.force_mute_all;
            ImageKt.Image(painterResource, StringResources_androidKt.stringResource(force_mute_all, startRestartGroup, 0), null, null, null, 0.0F, null, startRestartGroup, 8, 124);
            // Fixed 14 dp gap between the icon and the label.
            SpacerKt.Spacer(SizeKt.width(Modifier.Companion, DpKt.getDp(14)), startRestartGroup, 6);
            TextKt.Text(StringResources_androidKt.stringResource(force_mute_all, startRestartGroup, 0), null, ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(startRestartGroup, 8).getTitleMedium(), startRestartGroup, 384, 0, 32762);
            // Weight 1 with fill false lets this spacer take the remaining row width, pushing the
            // switch to the end edge.
            SpacerKt.Spacer(rowScopeInstance.weight(Modifier.Companion, 1.0F, false), startRestartGroup, 0);
            // Read here, the mute state sets the switch position and subscribes this scope to
            // later changes.
            boolean booleanValue = forceMuteState.getValue().booleanValue();
            startRestartGroup.startReplaceableGroup(1618982084);
            // Bitwise | is used instead of ||, so all three changed() calls run. Each call records
            // its argument in the slot table, and skipping one would leave that slot out of step
            // on the next pass.
            boolean callbackChanged = startRestartGroup.changed(forceMuteState) | startRestartGroup.changed(showSuccessMessage) | startRestartGroup.changed(onSwitchChange);
            Object switchCallback = startRestartGroup.rememberedValue();
            if (callbackChanged || switchCallback == companion.getEmpty()) {
                // Stores the new state, shows the success toast and notifies the caller
                final class ForceMuteSwitchChange extends Lambda implements Function1 {
                    /**
                     * Caller-owned state; the callback writes the new checked value here.
                     */
                    public final MutableState<Boolean> forceMuteState;
                    public final MutableState<Boolean> showSuccessMessage;
                    public final Function1<Boolean, Unit> onSwitchChange;

                    public ForceMuteSwitchChange(MutableState<Boolean> forceMuteState, MutableState<Boolean> showSuccessMessage, Function1<? super Boolean, Unit> onSwitchChange) {
                        super(1);
                        this.forceMuteState = forceMuteState;
                        this.showSuccessMessage = showSuccessMessage;
                        // Stored with a narrowed generic type; only Boolean values reach it,
                        // through the bridge below.
                        this.onSwitchChange = (Function1<Boolean, Unit>) onSwitchChange;
                    }

                    @Override
                    public Object invoke(Object checked) {
                        // Bridge for the erased Function1 signature; a non-Boolean argument would
                        // fail the cast.
                        invoke(((Boolean) checked).booleanValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * Both states are set before the caller is told, so the next recomposition
                     * shows the switch moved and the toast with the message for the new value. For
                     * example, checking the switch sets forceMuteState to true and the flag to
                     * true, and only then calls onSwitchChange(true).
                     */
                    public final void invoke(boolean checked) {
                        this.forceMuteState.setValue(checked);
                        this.showSuccessMessage.setValue(Boolean.TRUE);
                        this.onSwitchChange.invoke(checked);
                    }
                }
                switchCallback = new ForceMuteSwitchChange(forceMuteState, showSuccessMessage, onSwitchChange);
                startRestartGroup.updateRememberedValue(switchCallback);
            }
            startRestartGroup.endReplaceableGroup();
            // The switch is laid out at 45 by 20 dp with zero padding and then drawn at half
            // scale; draw scaling leaves the layout size unchanged.
            SwitchKt.Switch(booleanValue, (Function1) switchCallback, ScaleKt.scale(PaddingKt.padding(SizeKt.width(SizeKt.height(Modifier.Companion, DpKt.getDp(20)), DpKt.getDp(45)), DpKt.getDp(0)), 0.5F), null, false, null, null, startRestartGroup, 384, 120);
            // The closing calls unwind the row in reverse of its opening: first the two content
            // groups, then the row node, then its layout group and outer group. A missing or extra
            // call would leave the slot table unbalanced.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            // The subtitle sits under the row inside the same column, with 8 dp passed as the
            // second padding value.
            Modifier subTitleModifier = PaddingKt.paddingDefault(Modifier.Companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F, 13, null);
            // Gray body-small text, set apart from the white title-medium label above it.
            TextKt.Text(StringResources_androidKt.stringResource(R.string.force_mute_all_sub_title, startRestartGroup, 0), subTitleModifier, ColorKt.getLightGray(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(startRestartGroup, 8).getBodySmall(), startRestartGroup, 432, 0, 32760);
            // Same unwinding for the column: first the content groups, then the column node, then
            // its layout group and outer group.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped body: the composer jumps past this group and the emitted children stay as
            // they were.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // When endRestartGroup() returns null, no restart callback is registered.
        if (endRestartGroup != null) {
            // Recomposes this function with the same arguments when its scope is invalidated
            final class RestartCoHostForceMuteAll extends Lambda implements Function2 {
                public final Function1<Boolean, Unit> onSwitchChange;
                public final MutableState<Boolean> forceMuteState;
                /**
                 * Holds the caller's original flags, not the computed dirty bits, so a restart
                 * recomputes them with changed().
                 */
                public final int changed;

                public RestartCoHostForceMuteAll(Function1<? super Boolean, Unit> onSwitchChange, MutableState<Boolean> forceMuteState, int changed) {
                    // Arity 2 for the composer and the change bits.
                    super(2);
                    this.onSwitchChange = (Function1<Boolean, Unit>) onSwitchChange;
                    this.forceMuteState = forceMuteState;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    // Bridge that casts the composer and unboxes the Number before delegating.
                    invoke((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * The runtime's second argument is not used; the bits come from the stored changed
                 * field, with bit 0 added.
                 */
                public final void invoke(@Nullable Composer composer, int force) {
                    CoHostForceMuteAllKt.CoHostForceMuteAll(this.onSwitchChange, this.forceMuteState, composer, this.changed | 1);
                }
            }
            // Registered on every run, skipped or not, so the latest arguments are the ones
            // replayed.
            endRestartGroup.updateScope(new RestartCoHostForceMuteAll(onSwitchChange, forceMuteState, flags));
        }
    }
}
