/*
 * Draws the options sheet for a selected meeting participant inside the app theme: a rounded,
 * shaded panel with the participant's name and a stack of action rows. Each row is an icon and
 * label whose click calls one method on the options listener. ParticipantOptions reads the
 * selected user and the display name from the panel state. It chooses rows from mute, camera,
 * hand-raise, host/co-host and local-user checks, and builds each row through createImageView with
 * one of the small callback classes in this package. Both functions register restart callbacks,
 * when the composer returns a scope, that re-run them with the same arguments. Layout nodes and
 * replaceable groups are opened and closed by hand and must stay balanced.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.customview.CommonMoreViewKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.templates.core.model.ParticipantPanelStates;
import org.galsavik.telemedicine.templates.core.participants.helper.ParticipantPanelHelper;
import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt;

import unnamed.Drawables;
import unnamed.StringResources;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import com.hh.healthhub.R;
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
import unnamed.TextKt;
import unnamed.Updater;

/**
 * Holds only static composable functions; no instance or shared field exists.
 */
public final class ParticipantOptionsKt {

    /**
     * Composes the options sheet for the current panel state. $changed carries the caller's change
     * flags, which go into tracing and into the restart callback unchanged. The three non-composer
     * arguments are checked first, and a null one throws before anything is composed.
     */
    public static final void ParticipantOptions(
            @NotNull final State<ParticipantPanelStates> participantListState,
            @NotNull final ParticipantOptionsListener participantOptionsListener,
            @NotNull final JMMeetingUser localUser,
            @Nullable Composer composer,
            final int $changed) {
        Intrinsics.checkNotNullParameter(participantListState, "participantListState");
        Intrinsics.checkNotNullParameter(participantOptionsListener, "participantOptionsListener");
        Intrinsics.checkNotNullParameter(localUser, "localUser");
        // Restart group keyed 1707500463. It is closed by endRestartGroup below on every path,
        // which is why the body has no early return.
        Composer $composer = composer.startRestartGroup(1707500463);
        if (ComposerKt.isTraceInProgress()) {
            // Tracing runs only while a trace is in progress; the label just names this function
            // for trace tools.
            ComposerKt.traceEventStart(1707500463, $changed, -1,
                    "org.galsavik.telemedicine.templates.core.participants.ParticipantOptions " +
                            "(ParticipantOptions.kt:35)");
        }
        // Content lambda handed to the theme. It captures the state, local user and listener so
        // that the theme can compose the sheet inside its own scope.
        final class OptionsContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            public final State<ParticipantPanelStates> $participantListState;
            public final JMMeetingUser $localUser;
            public final ParticipantOptionsListener $participantOptionsListener;

            public OptionsContent(State<ParticipantPanelStates> listState, JMMeetingUser user,
                    ParticipantOptionsListener listener) {
                super(2);
                $participantListState = listState;
                $localUser = user;
                $participantOptionsListener = listener;
            }

            /**
             * Boxed entry for Function2: it unboxes the Integer flags and delegates to the int
             * overload below.
             */
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                invoke(composer, changed.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int $changed) {
                // Skips only when the masked flags equal 0b0010 and the composer allows skipping.
                // For example, $changed 2 gives 2 & 0b1011 = 2 and can skip, while 3 (lowest bit
                // set) gives 3 and always runs the body.
                if (($changed & 0b1011) == 0b0010 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(761064073, $changed, -1,
                                "org.galsavik.telemedicine.templates.core.participants." +
                                        "ParticipantOptions.<anonymous> " +
                                        "(ParticipantOptions.kt:40)");
                    }
                    Modifier.Companion companion = Modifier.Companion;
                    // Outer box: full width, with content wrapped, centred and on a transparent
                    // background. The trailing int on each *Default call is a default-argument
                    // mask: 1 on fillMaxWidthDefault drops the 0f in favour of the default
                    // fraction, 2 on wrapContentSizeDefault leaves its false to the default, and 2
                    // on backgroundDefault leaves the shape to the default.
                    Modifier modifier = BackgroundKt.backgroundDefault(SizeKt.wrapContentSizeDefault(SizeKt.fillMaxWidthDefault(companion, 0f,
                                                    1, null),
                                            Alignment.Companion.getCenter(), false,
                                            2, null),
                            ColorValue.transparent(), null, 2, null);
                    State<ParticipantPanelStates> participantListSate =
                            $participantListState;
                    JMMeetingUser localUserForContext = $localUser;
                    ParticipantOptionsListener participantOptionsListenerForContext =
                            $participantOptionsListener;
                    // Opens the box's outer group. Every start from here down to the option rows
                    // is closed, in reverse order, by the run of end calls at the bottom.
                    composer.startReplaceableGroup(733328855);
                    Alignment alignment = Alignment.Companion.getTopStart();
                    boolean propagateMinConstraints = false;
                    // Box children are placed top-start; false means the box's minimum constraints
                    // are not passed on to its children.
                    MeasurePolicy measurePolicy =
                            BoxKt.rememberBoxMeasurePolicy(alignment,
                                    propagateMinConstraints, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    // Density, layout direction and view configuration are read from composition
                    // locals and stored on the node, so layout follows the current screen
                    // settings.
                    Density localDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection localLayoutDirection =
                            composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration localViewConfiguration =
                            composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> factory = composeUiNodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterialized =
                            LayoutKt.materializerOf(modifier);
                    // Node building needs a compatible applier; invalidApplier reports the
                    // mismatch instead of building into the wrong tree.
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    // On first composition a new layout node is created; on recomposition the
                    // existing one is reused, so this node must keep its position among its
                    // siblings.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    composer.disableReusing();
                    Composer composerInit = Updater.constructorImpl(composer);
                    // The four setImpl calls write the measure policy and the three locals onto
                    // the node through the matching ComposeUiNode setters.
                    Updater.setImpl(composerInit, measurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    Updater.setImpl(composerInit, localDensity, composeUiNodeCompanion.getSetDensity());
                    Updater.setImpl(composerInit, localLayoutDirection, composeUiNodeCompanion.getSetLayoutDirection());
                    Updater.setImpl(composerInit, localViewConfiguration, composeUiNodeCompanion.getSetViewConfiguration());
                    composer.enableReusing();
                    // Applies the box modifier to the node.
                    modifierMaterialized.invoke(Updater.skippable(composer), composer, 0);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-2137368960);
                    ColumnScope columnModifierScope = ColumnScopeInstance.INSTANCE;
                    // Panel base: full width, wrapped and centred like the box, before the clip
                    // and background are added.
                    Modifier modifier1 = SizeKt.wrapContentSizeDefault(SizeKt.fillMaxWidthDefault(companion, 0f, 1, null),
                            Alignment.Companion.getCenter(), false,
                            2, null);
                    // Clips to a rounded shape with 25 dp on the first two corners. Mask 12 (bits
                    // 4 and 8) leaves the third and fourth corner sizes to their defaults, so the
                    // 0f values are not used. The clip comes before the background so the fill
                    // stays inside the curve.
                    Modifier shadeModifier =
                            BackgroundKt.backgroundDefault(ClipKt.clip(modifier1,
                                            RoundedCornerShapeKt.RoundedCornerShapeDefault(DpKt.getDp(25),
                                                    DpKt.getDp(25), 0f, 0f, 12, null)),
                                    ColorKt.getMoreViewBackground(), null, 2, null);
                    // Centres the panel horizontally, using the align modifier from the
                    // ColumnScope instance.
                    Modifier modifier2 = columnModifierScope.align(shadeModifier, Alignment.Companion.getCenterHorizontally());
                    Arrangement.Horizontal horizontal = Arrangement.INSTANCE.getStart();
                    composer.startReplaceableGroup(-483455358);
                    // The panel's children are measured by a row policy with start arrangement and
                    // vertical centring.
                    MeasurePolicy measurePolicy1 = RowKt.rowMeasurePolicy(horizontal,
                            Alignment.Companion.getCenterVertically(), composer, 6);
                    // Same node set-up as for the box, now for the panel with its own measure
                    // policy and modifier.
                    composer.startReplaceableGroup(-1323940314);
                    Density localDensity1 = composer.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection localLayoutDirection1 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration localViewConfiguration1 =
                            composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory1 = composeUiNodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterialized1 =
                            LayoutKt.materializerOf(modifier2);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory1);
                    } else {
                        composer.useNode();
                    }
                    composer.disableReusing();
                    Composer composerInit1 = Updater.constructorImpl(composer);
                    Updater.setImpl(composerInit1, measurePolicy1, composeUiNodeCompanion.getSetMeasurePolicy());
                    Updater.setImpl(composerInit1, localDensity1, composeUiNodeCompanion.getSetDensity());
                    Updater.setImpl(composerInit1, localLayoutDirection1, composeUiNodeCompanion.getSetLayoutDirection());
                    Updater.setImpl(composerInit1, localViewConfiguration1, composeUiNodeCompanion.getSetViewConfiguration());
                    composer.enableReusing();
                    modifierMaterialized1.invoke(Updater.skippable(composer),
                            composer, 0);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-1163856341);
                    RowScopeInstance rowModifierScope = RowScopeInstance.INSTANCE;
                    // A 15 dp gap above the name.
                    Modifier modifier3 = SizeKt.height(companion, DpKt.getDp(15));
                    SpacerKt.Spacer(modifier3, composer, 6);
                    // Reading the state value during composition makes this content recompose when
                    // the panel state changes. The name is read even when no participant is
                    // selected.
                    String participantOptionUserName =
                            participantListSate.getValue().getParticipantOptionUserName();
                    long textColor = ColorValue.white();
                    TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 8).getBody1();
                    // Name line: full width with 26 dp horizontal padding (mask 2 leaves the
                    // vertical padding at its default), white, in the theme's body1 style. Mask
                    // 32760 is 0b111111111111000, bits 3 to 14, so only the text, modifier, colour
                    // and the style (bit 15 clear) take effect and the zeros and nulls between
                    // them are defaults.
                    TextKt.Text(participantOptionUserName, PaddingKt.paddingSymmetricDefault(SizeKt.fillMaxWidthDefault(companion, 0f, 1, null),
                                            DpKt.getDp(26), 0f, 2, null), textColor,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                            textStyle, composer, 432, 0, 32760);
                    // A second 15 dp gap separates the name from the first option row.
                    Modifier modifier4 = SizeKt.height(companion, DpKt.getDp(15));
                    SpacerKt.Spacer(modifier4, composer, 6);
                    // All action rows need a selected participant; with none, the panel shows only
                    // the name and the two spacers.
                    JMMeetingUser selectedMeetingUser =
                            participantListSate.getValue().getSelectedMeetingUser();
                    if (selectedMeetingUser != null) {
                        ParticipantOptionsListener participantOptionsListenerForContext1 =
                                participantOptionsListenerForContext;
                        // Icon and label show what a tap will do, not the current state. A muted
                        // user (isAudioMuted true) gets the mic-on icon and turn-on text, an
                        // unmuted one the mic-off pair. Mic and camera rows appear for any
                        // selected user, local or not.
                        createImageView(
                                selectedMeetingUser.isAudioMuted() ?
                                        Drawables.ic_mic_white :
                                        Drawables.ic_mic_off_white,
                                selectedMeetingUser.isAudioMuted() ?
                                        R.string.turn_on_mic :
                                        R.string.turn_off_mic, selectedMeetingUser,
                                new ParticipantMicToggle(
                                        participantOptionsListenerForContext1,
                                        selectedMeetingUser),
                                composer, 512);
                        // Same rule for the camera, driven by isVideoMuted.
                        createImageView(
                                selectedMeetingUser.isVideoMuted() ?
                                        Drawables.ic_camera_white :
                                        Drawables.ic_camera_off_white,
                                selectedMeetingUser.isVideoMuted() ?
                                        R.string.turn_on_camera :
                                        R.string.turn_off_camera,
                                selectedMeetingUser, new ParticipantCameraToggle(
                                        participantOptionsListenerForContext1,
                                        selectedMeetingUser),
                                composer, 512);
                        // Each conditional row sits in its own replaceable group with a fixed key,
                        // so showing or hiding one does not shift the slots of the rows after it.
                        composer.startReplaceableGroup(356042694);
                        ParticipantPanelHelper helper = ParticipantPanelHelper.INSTANCE;
                        // The co-host row is offered only for other participants, never for the
                        // local user.
                        if (!helper.isLocalUser(selectedMeetingUser, localUserForContext)) {
                            // Computed once and shared by the label and the callback, so the two
                            // agree: true shows remove-as-co-host and the callback sends false.
                            boolean isCoHost = helper.isHostCoHostRights(selectedMeetingUser);
                            createImageView(Drawables.ic_assign_cohost,
                                    isCoHost ?
                                            R.string.remove_as_cohost : R.string.make_cohost,
                                    selectedMeetingUser, new ParticipantCoHostToggle(
                                            participantOptionsListenerForContext1,
                                            selectedMeetingUser, isCoHost),
                                    composer, 512);
                        }
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(356043286);
                        // A row appears only while the hand is raised, and it is always the
                        // lower-hand action; there is no row to raise a hand.
                        if (selectedMeetingUser.isHandRaised()) {
                            createImageView(Drawables.ic_hand_raise,
                                    R.string.lowerHand,
                                    selectedMeetingUser, new ParticipantHandRaiseToggle(
                                            participantOptionsListenerForContext1,
                                            selectedMeetingUser),
                                    composer, 512);
                        }
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(356043712);
                        // Offered only for someone else who lacks host or co-host rights. For
                        // example, a remote co-host gets the co-host and remove rows but not this
                        // one.
                        if (!helper.isHostCoHostRights(selectedMeetingUser)
                                && !helper.isLocalUser(selectedMeetingUser, localUserForContext)) {
                            createImageView(Drawables.ic_move_to_audience,
                                    R.string.move_to_audience,
                                    selectedMeetingUser, new ParticipantMoveToAudience(
                                            participantOptionsListenerForContext1,
                                            selectedMeetingUser), composer, 512);
                        }
                        composer.endReplaceableGroup();
                        // The remove row and the 30 dp bottom spacer appear together, only for
                        // other participants. For the local user the panel ends right after its
                        // last action row.
                        if (!helper.isLocalUser(selectedMeetingUser, localUserForContext)) {
                            createImageView(Drawables.ic_remove_participant,
                                    R.string.remove_participant, selectedMeetingUser,
                                    new ParticipantRemove(
                                            participantOptionsListenerForContext1,
                                            selectedMeetingUser), composer, 512);
                            Modifier modifier5 = SizeKt.height(companion,
                                    DpKt.getDp(30));
                            SpacerKt.Spacer(modifier5, composer, 6);
                        }
                    }
                    // Closes in reverse order: the panel's two content groups, the panel node, its
                    // set-up and row groups, the box's two content groups, the box node, then its
                    // set-up and outer groups. Any new start above needs a matching end in this
                    // run.
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }
        // Wraps the content in the app theme. rememberComposableLambda keeps the lambda under key
        // 761064073, the same key the content traces with, so the theme gets a stable composable
        // across recompositions.
        ThemeKt.CoreAndroidTheme((Function2) ComposableLambdaKt.rememberComposableLambda(761064073, true, new OptionsContent(participantListState, localUser, participantOptionsListener), $composer, 0), $composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup gives null when nothing in this call can restart it. Otherwise the scope
        // gets a callback that re-runs ParticipantOptions.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Holds this call's arguments and flags so that a later restart recomposes with the
            // same state object, listener and local user.
            final class OptionsRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public final State<ParticipantPanelStates> $participantListState;
                public final ParticipantOptionsListener $participantOptionsListener;
                public final JMMeetingUser $localUser;
                public final int $$changed;

                public OptionsRestart(State<ParticipantPanelStates> listState,
                        ParticipantOptionsListener listener, JMMeetingUser user, int changed) {
                    super(2);
                    $participantListState = listState;
                    $participantOptionsListener = listener;
                    $localUser = user;
                    $$changed = changed;
                }

                @Override
                public Unit invoke(Composer composer, Integer changed) {
                    invoke(composer, changed.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int $changed) {
                    // OR-ing 1 sets the lowest flag bit, which forces the restarted call to
                    // recompose instead of skipping; for example, 4 becomes 5.
                    ParticipantOptionsKt.ParticipantOptions($participantListState,
                            $participantOptionsListener, $localUser, composer, $$changed | 1);
                }
            }
            endRestartGroup.updateScope(new OptionsRestart(participantListState, participantOptionsListener,
                    localUser, $changed));
        }
    }

    /**
     * One option row: an icon and a localized label, clickable across the full width. textResId
     * must be a string resource Alignment. A null selectedParticipant still renders the row, but clicks
     * on it do nothing.
     */
    public static final void createImageView(
            final int imageIcon,
            final int textResId,
            @Nullable final JMMeetingUser selectedParticipant,
            @NotNull final Function0<Unit> onClick,
            @Nullable Composer composer,
            final int $changed) {
        // Holds the clickable modifier for the whole row.
        Modifier column;
        // Only onClick is checked: imageIcon and textResId are plain ints, and selectedParticipant
        // may be null.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Restart group keyed -496678356, closed below by endRestartGroup.
        Composer $composer = composer.startRestartGroup(-496678356);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-496678356, $changed, -1,
                    "org.galsavik.telemedicine.templates.core.participants.createImageView " +
                            "(ParticipantOptions.kt:131)");
        }
        // Clicks are only forwarded while a participant is selected.
        final class ImageClick extends Lambda<Unit> implements Function0<Unit> {
            public final JMMeetingUser $selectedParticipant;
            public final Function0<Unit> $onClick;

            public ImageClick(JMMeetingUser user, Function0<Unit> click) {
                super(0);
                $selectedParticipant = user;
                $onClick = click;
            }

            @Override
            public Unit invoke() {
                if ($selectedParticipant != null) {
                    $onClick.invoke();
                }
                return Unit.INSTANCE;
            }
        }
        Modifier.Companion companion = Modifier.Companion;
        // Row area: full width, with content wrapped against the start edge and vertically
        // centred.
        Modifier modifier = SizeKt.wrapContentSizeDefault(SizeKt.fillMaxWidthDefault(companion, 0f, 1, null),
                Alignment.Companion.getCenterStart(), false,
                2, null);
        // A new wrapper is built on each composition and checks the participant captured at that
        // moment.
        ImageClick function0 = new ImageClick(selectedParticipant, onClick);
        // Mask 7 (bits 0 to 2) leaves the first three clickable arguments at their defaults, so
        // the false passed here is not used and the wrapper is the click action.
        column = ClickableKt.clickableDefault(modifier, false, null, null, function0, 7, null);
        // $changed >> 3 & 0xe moves this function's flags for textResId (second argument, bits 4
        // to 6) into the first slot (bits 1 to 3) that stringResource reads; for example, 0x30
        // becomes 6. $changed << 3 & 0x70 moves the imageIcon flags into the second slot, where
        // MoreImageView takes the icon. 0xc00 sets the flags for the literal false, and mask 16
        // leaves the 0L argument at its default.
        CommonMoreViewKt.MoreImageView_yrwZFoE(column, imageIcon,
                StringResources_androidKt.stringResource(textResId, $composer, $changed >> 3 & 0xe),
                false, 0L, $composer, $changed << 3 & 0x70 | 0xc00, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Same restart pattern as ParticipantOptions: the callback re-invokes createImageView with
        // the captured icon, label, participant and action.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final class ImageRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public final int $imageIcon;
                public final int $textResId;
                public final JMMeetingUser $selectedParticipant;
                public final Function0<Unit> $onClick;
                public final int $$changed;

                public ImageRestart(int icon, int textId, JMMeetingUser user, Function0<Unit> click, int changed) {
                    super(2);
                    $imageIcon = icon;
                    $textResId = textId;
                    $selectedParticipant = user;
                    $onClick = click;
                    $$changed = changed;
                }

                @Override
                public Unit invoke(Composer composer, Integer changed) {
                    invoke(composer, changed.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int $changed) {
                    // The lowest bit forces this row to recompose rather than skip when restarted.
                    ParticipantOptionsKt.createImageView($imageIcon,
                            $textResId, $selectedParticipant, $onClick, composer,
                            $$changed | 1);
                }
            }
            endRestartGroup.updateScope(new ImageRestart(imageIcon, textResId, selectedParticipant, onClick,
                    $changed));
        }
    }
}
