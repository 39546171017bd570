/*
 * Draws a floating card that warns of an unstable network. The card has a close icon at the top, a
 * row with a warning icon beside the given title and description, and a rounded audio-only button
 * at the bottom. UnstableNetworkIndicator builds an outer box padded down from the top, puts a
 * rounded, elevated Surface in it and gives that Surface a content lambda. The lambda captures the
 * four arguments plus the merged change flags. Neither click callback is called directly; each is
 * wrapped in a small Function0 kept in the composition. After the body, a restart lambda is
 * registered so the runtime can run the indicator again with the same arguments.
 */
package org.galsavik.telemedicine.templates.core.network;

import unnamed.ColorValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.DrawableRes2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;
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
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ClickableKt;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

public final class UnstableNetworkIndicatorKt {
    /**
     * Composable entry point taking the title and description text, the two click callbacks, the
     * current composer and the caller's change flags. Each argument owns a three-bit slot in the
     * flags: title bits 1-3 (mask 14), description bits 4-6 (112), audio callback bits 7-9 (896)
     * and close callback bits 10-12 (7168). Bit 0 is kept apart from the slots.
     */
    public static final void UnstableNetworkIndicator(@NotNull final String lowNetworkTitle, @NotNull final String lowNetworkDescription, @NotNull final Function0<Unit> onAudioOnlyButtonClick, @NotNull final Function0<Unit> onCloseButtonClick, @Nullable Composer composer, final int changed) {
        // dirty starts as the caller's flags and gains a value for each slot the caller left at
        // zero.
        int dirty;
        Intrinsics.checkNotNullParameter(lowNetworkTitle, "lowNetworkTitle");
        Intrinsics.checkNotNullParameter(lowNetworkDescription, "lowNetworkDescription");
        Intrinsics.checkNotNullParameter(onAudioOnlyButtonClick, "onAudioOnlyButtonClick");
        Intrinsics.checkNotNullParameter(onCloseButtonClick, "onCloseButtonClick");
        // Opens the restartable group that endRestartGroup closes below. Every group and node
        // started in between must be ended, in reverse order, before that call.
        Composer startRestartGroup = composer.startRestartGroup(1466113196);
        // Mark which parameters changed since the last composition
        if ((changed & 14) == 0) {
            // When the title slot is zero, the composer compares the title with the value stored
            // on the last pass: 4 marks it as changed and 2 as unchanged. On the first pass
            // nothing is stored yet, so with changed = 0 dirty becomes 4.
            dirty = changed | (startRestartGroup.changed(lowNetworkTitle) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The same test for the description, three bits higher: 32 means changed and 16 unchanged.
        // A slot the caller already filled is kept as it is.
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(lowNetworkDescription) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            // Callbacks are compared the same way, so a callback not equal to the stored one
            // counts as changed (256 here, 2048 for the close callback).
            dirty |= startRestartGroup.changed(onAudioOnlyButtonClick) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changed(onCloseButtonClick) ? 2048 : 1024;
        }
        // Mask 5851 keeps bit 0 plus the first and third bit of each slot. The result equals 1170
        // (2 + 16 + 128 + 1024) only when all four slots read 2, meaning unchanged, and bit 0 is
        // clear. Only then, and only if the composer allows skipping, is the body bypassed. Any
        // changed argument, for example a title slot of 4, redraws the card.
        if ((dirty & 5851) != 1170 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1466113196, dirty, -1, "org.galsavik.telemedicine.templates.core.network.UnstableNetworkIndicator (UnstableNetworkIndicator.kt:42)");
            }
            // Fills the full width first, then lets the content take its own width inside it;
            // masks 1 and 3 leave the other options at their defaults.
            Modifier wrapContentWidth = SizeKt.wrapContentWidthDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), null, false, 3, null);
            float topPadding = DpKt.getDp(65);
            float sidePadding = 12;
            // The card sits 65 dp below the top of its parent with 12 dp on the left and right;
            // mask 8 leaves the fourth, bottom, value at its default.
            Modifier boxModifier = PaddingKt.paddingDefault(wrapContentWidth, DpKt.getDp(sidePadding), topPadding, DpKt.getDp(sidePadding), 0.0F, 8, null);
            // Outer box holding the card
            startRestartGroup.startReplaceableGroup(733328855);
            // Box measure policy aligned to the top start, remembered so it is rebuilt only when
            // its inputs change.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // here and written into the node below, so the box follows the values in effect where
            // the indicator is placed.
            Density boxDensity = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection boxLayoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> boxConstructor = nodeCompanion.getConstructor();
            // The materializer applies boxModifier to the node, and it is only invoked after the
            // node exists and its properties are set.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.materializerOf(boxModifier);
            // The node can only be emitted through an Applier; any other applier goes to
            // invalidApplier before node work starts.
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // On the first composition at this spot a new layout node is created. On later passes
            // the node built earlier is taken up again instead of being replaced.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(boxConstructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            // Updater wraps the composer so that the next four calls push measure policy, density,
            // layout direction and view configuration into the node through the setters from
            // ComposeUiNode.
            Composer boxUpdater = Updater.constructorImpl(startRestartGroup);
            Updater.setImpl(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(boxUpdater, boxDensity, nodeCompanion.getSetDensity());
            Updater.setImpl(boxUpdater, boxLayoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.setImpl(boxUpdater, boxViewConfiguration, nodeCompanion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            // Applies the size and padding modifier chain to the node just set up.
            boxMaterializer.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
            // The box's children are composed from here up to its endNode. The two groups opened
            // here close in reverse order, right before that endNode.
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-2137368960);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Corners rounded by 20 dp, and an 8 dp elevation for the Surface's shadow.
            RoundedCornerShape surfaceShape = RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(20));
            float surfaceElevation = DpKt.getDp(8);

            // Content of the card: close icon, message row and audio-only button
            final class UnstableNetworkIndicatorContent extends Lambda implements Function2 {
                /**
                 * Copies of the indicator's arguments. The content runs later, inside Surface, so
                 * it reads these fields rather than the method parameters.
                 */
                public final Function0<Unit> $onCloseButtonClick;
                /**
                 * The outer function's merged change flags, carried in so the two Text calls can
                 * pass on the title and description slots.
                 */
                public final int $$dirty;
                public final String $lowNetworkTitle;
                public final String $lowNetworkDescription;
                public final Function0<Unit> $onAudioOnlyButtonClick;

                public UnstableNetworkIndicatorContent(Function0<Unit> onCloseButtonClick, int dirty, String lowNetworkTitle, String lowNetworkDescription, Function0<Unit> onAudioOnlyButtonClick) {
                    super(2);
                    $onCloseButtonClick = onCloseButtonClick;
                    $$dirty = dirty;
                    $lowNetworkTitle = lowNetworkTitle;
                    $lowNetworkDescription = lowNetworkDescription;
                    $onAudioOnlyButtonClick = onAudioOnlyButtonClick;
                }

                /**
                 * Bridge that Function2 requires; it unboxes the int flags and forwards them to
                 * the typed overload.
                 */
                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer2, int $changed) {
                    // Mask 11 keeps bits 0, 1 and 3. The content is skipped only when just bit 1
                    // is set and the composer allows skipping, which leaves the previous card
                    // contents in place.
                    if (($changed & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-403832861, $changed, -1, "org.galsavik.telemedicine.templates.core.network.UnstableNetworkIndicator.<anonymous>.<anonymous> (UnstableNetworkIndicator.kt:56)");
                        }
                        // The column beneath everything takes the dialog background colour; mask 2
                        // leaves the shape argument at its default.
                        Modifier background = BackgroundKt.backgroundDefault(Modifier.Companion, org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt.getDialogBackground(), null, 2, null);
                        // Local copies of the captured fields, used by the rest of the content.
                        Function0<Unit> callback3 = $onCloseButtonClick;
                        int dirty = $$dirty;
                        String lowNetworkTitle = $lowNetworkTitle;
                        String lowNetworkDescription = $lowNetworkDescription;
                        Function0<Unit> callback32 = $onAudioOnlyButtonClick;
                        // Outer column: children are stacked from the top and aligned to the start
                        // edge.
                        composer2.startReplaceableGroup(-483455358);
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.Vertical top = arrangement.getTop();
                        Alignment.Companion companion = Alignment.Companion;
                        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, companion.getStart(), composer2, 0);
                        composer2.startReplaceableGroup(-1323940314);
                        Density density = composer2.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor = companion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(background);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        composer2.disableReusing();
                        Composer constructor2 = Updater.constructorImpl(composer2);
                        Updater.setImpl(constructor2, columnMeasurePolicy, companion2.getSetMeasurePolicy());
                        Updater.setImpl(constructor2, density, companion2.getSetDensity());
                        Updater.setImpl(constructor2, layoutDirection, companion2.getSetLayoutDirection());
                        Updater.setImpl(constructor2, viewConfiguration, companion2.getSetViewConfiguration());
                        composer2.enableReusing();
                        materializerOf.invoke(Updater.skippable(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        composer2.startReplaceableGroup(-1163856341);
                        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                        // 10 dp gap above the close icon.
                        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(10)), composer2, 6);
                        Modifier fillMaxWidth$default = SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null);
                        // Full-width box whose only child is the close icon.
                        composer2.startReplaceableGroup(733328855);
                        MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(companion.getTopStart(), false, composer2, 0);
                        composer2.startReplaceableGroup(-1323940314);
                        Density density2 = composer2.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection2 = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> constructor3 = companion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(fillMaxWidth$default);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor3);
                        } else {
                            composer2.useNode();
                        }
                        composer2.disableReusing();
                        Composer constructor4 = Updater.constructorImpl(composer2);
                        Updater.setImpl(constructor4, rememberBoxMeasurePolicy, companion2.getSetMeasurePolicy());
                        Updater.setImpl(constructor4, density2, companion2.getSetDensity());
                        Updater.setImpl(constructor4, layoutDirection2, companion2.getSetLayoutDirection());
                        Updater.setImpl(constructor4, viewConfiguration2, companion2.getSetViewConfiguration());
                        composer2.enableReusing();
                        materializerOf2.invoke(Updater.skippable(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        composer2.startReplaceableGroup(-2137368960);
                        BoxScope boxScopeInstance = BoxScopeInstance.INSTANCE;
                        // Close icon from a drawable resource, scaled with ContentScale.Fit and
                        // centred in its box with 15 dp of horizontal padding.
                        Painter painterResource = PainterResources_androidKt.painterResource(DrawableRes2.wp_leave_jiocinema, composer2, 0);
                        ContentScale contentScale = ContentScale.Companion.getFit();
                        Modifier closeModifier = PaddingKt.paddingSymmetricDefault(boxScopeInstance.align(Modifier.Companion, companion.getCenter()), DpKt.getDp(15), 0.0F, 2, null);
                        // A new wrapper is built only when the callback differs from the stored
                        // one, or when the slot is still empty on the first pass. Otherwise the
                        // stored wrapper goes to clickable again, so the modifier keeps receiving
                        // the same object.
                        composer2.startReplaceableGroup(1157296644);
                        boolean changed = composer2.changed(callback3);
                        Object rememberedValue = composer2.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$1$1$1(callback3);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        composer2.endReplaceableGroup();
                        // Mask 7 leaves the first three clickable options at their defaults. A tap
                        // calls the remembered wrapper, which calls onCloseButtonClick; "close
                        // icon" is the content description for accessibility.
                        ImageKt.Image(painterResource, "close icon", ClickableKt.clickableDefault(closeModifier, false, null, null, (Function0) rememberedValue, 7, null), null, contentScale, 0.0F, null, composer2, 24632, 104);
                        // Closes the close-icon box: the two content groups, then the node, then
                        // the two groups opened around it.
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        // 5 dp gap between the close icon and the message row.
                        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(5)), composer2, 6);
                        // The message row fills the width, wraps its content and has 10 dp of
                        // padding on the left and right.
                        Modifier rowModifier = PaddingKt.paddingSymmetricDefault(SizeKt.wrapContentWidthDefault(SizeKt.fillMaxWidthDefault(Modifier.Companion, 0.0F, 1, null), null, false, 3, null), DpKt.getDp(10), 0.0F, 2, null);
                        Arrangement.Horizontal start = arrangement.getStart();
                        Alignment.Vertical centerVertically = companion.getCenterVertically();
                        composer2.startReplaceableGroup(693286680);
                        // The row lays out its children from the start edge and centres them
                        // vertically.
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer2, 54);
                        composer2.startReplaceableGroup(-1323940314);
                        Density density3 = composer2.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection3 = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration3 = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> constructor5 = companion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf3 = LayoutKt.materializerOf(rowModifier);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor5);
                        } else {
                            composer2.useNode();
                        }
                        composer2.disableReusing();
                        Composer constructor6 = Updater.constructorImpl(composer2);
                        Updater.setImpl(constructor6, rowMeasurePolicy, companion2.getSetMeasurePolicy());
                        Updater.setImpl(constructor6, density3, companion2.getSetDensity());
                        Updater.setImpl(constructor6, layoutDirection3, companion2.getSetLayoutDirection());
                        Updater.setImpl(constructor6, viewConfiguration3, companion2.getSetViewConfiguration());
                        composer2.enableReusing();
                        materializerOf3.invoke(Updater.skippable(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        composer2.startReplaceableGroup(-678309503);
                        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                        // Warning icon with 3 dp of padding; "Unstable Network" is its content
                        // description for accessibility.
                        ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_unstable_connection, composer2, 0), "Unstable Network", PaddingKt.padding(Modifier.Companion, DpKt.getDp(3)), null, null, 0.0F, null, composer2, 440, 120);
                        // 10 dp horizontal gap between the icon and the text column.
                        SpacerKt.Spacer(SizeKt.width(Modifier.Companion, DpKt.getDp(10)), composer2, 6);
                        Alignment.Horizontal start2 = companion.getStart();
                        Arrangement.Vertical top2 = arrangement.getTop();
                        composer2.startReplaceableGroup(-483455358);
                        // Inner column stacking the title, the description and the gaps from the
                        // top, aligned to the start.
                        MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(top2, start2, composer2, 54);
                        composer2.startReplaceableGroup(-1323940314);
                        Density density4 = composer2.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection4 = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration4 = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> constructor7 = companion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf4 = LayoutKt.materializerOf(Modifier.Companion);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor7);
                        } else {
                            composer2.useNode();
                        }
                        composer2.disableReusing();
                        Composer constructor8 = Updater.constructorImpl(composer2);
                        Updater.setImpl(constructor8, columnMeasurePolicy2, companion2.getSetMeasurePolicy());
                        Updater.setImpl(constructor8, density4, companion2.getSetDensity());
                        Updater.setImpl(constructor8, layoutDirection4, companion2.getSetLayoutDirection());
                        Updater.setImpl(constructor8, viewConfiguration4, companion2.getSetViewConfiguration());
                        composer2.enableReusing();
                        materializerOf4.invoke(Updater.skippable(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        composer2.startReplaceableGroup(-1163856341);
                        // Title is 22 sp bold, centred, limited to one line and clipped when too
                        // long. (dirty & 14) passes the title's own change flags into Text's first
                        // slot, so Text can skip when the title is unchanged.
                        TextKt.Text(lowNetworkTitle, null, ColorValue.white(), TextUnitKt.getSp(22), null, FontWeight.Companion.getW700(), FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null)), 0L, null, TextAlign.box(TextAlign.center()), 0L, TextAlign.clip(), false, 1, null, null, composer2, (dirty & 14) | 200064, 3120, 54674);
                        // 10 dp gap between the title and the description.
                        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(10)), composer2, 6);
                        // The description is 18 sp medium and centred, with no line limit.
                        // Shifting dirty right by 3 moves the description slot into the first
                        // slot: a changed description (32) becomes 4 and an unchanged one (16)
                        // becomes 2, so Text gets the right flag.
                        TextKt.Text(lowNetworkDescription, null, ColorValue.white(), TextUnitKt.getSp(18), null, FontWeight.Companion.getMedium(), FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_medium, null, 0, 0, 14, null)), 0L, null, TextAlign.box(TextAlign.center()), 0L, 0, false, 0, null, null, composer2, ((dirty >> 3) & 14) | 200064, 0, 64914);
                        // 20 dp gap below the description.
                        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(20)), composer2, 6);
                        // These ten calls close the inner text column first, then the row. Each
                        // closes its two content groups, then its node, then its two surrounding
                        // groups.
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        // Box for the button, centred horizontally and spanning the full width.
                        Modifier buttonBoxWidth = SizeKt.fillMaxWidthDefault(SizeKt.wrapContentWidthDefault(Modifier.Companion, companion.getCenterHorizontally(), false, 2, null), 0.0F, 1, null);
                        float bottomSpace = 20;
                        // Mask 11 leaves the first, second and fourth padding values at their
                        // defaults, so only the third one, bottomSpace (20 dp), takes effect. The
                        // same 20 dp is reused for the Spacer after this box.
                        Modifier buttonBoxModifier = PaddingKt.paddingDefault(buttonBoxWidth, 0.0F, 0.0F, DpKt.getDp(bottomSpace), 0.0F, 11, null);
                        composer2.startReplaceableGroup(733328855);
                        // Top-start box policy; the button is placed by its own align modifier.
                        MeasurePolicy rememberBoxMeasurePolicy2 = BoxKt.rememberBoxMeasurePolicy(companion.getTopStart(), false, composer2, 0);
                        composer2.startReplaceableGroup(-1323940314);
                        Density density5 = composer2.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection5 = composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration5 = composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> constructor9 = companion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf5 = LayoutKt.materializerOf(buttonBoxModifier);
                        if (!(composer2.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor9);
                        } else {
                            composer2.useNode();
                        }
                        composer2.disableReusing();
                        Composer constructor10 = Updater.constructorImpl(composer2);
                        Updater.setImpl(constructor10, rememberBoxMeasurePolicy2, companion2.getSetMeasurePolicy());
                        Updater.setImpl(constructor10, density5, companion2.getSetDensity());
                        Updater.setImpl(constructor10, layoutDirection5, companion2.getSetLayoutDirection());
                        Updater.setImpl(constructor10, viewConfiguration5, companion2.getSetViewConfiguration());
                        composer2.enableReusing();
                        materializerOf5.invoke(Updater.skippable(composer2), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        composer2.startReplaceableGroup(-2137368960);
                        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                        // The first colour comes from the theme file's getTabsIndicator and the
                        // second from the current MaterialTheme palette. Mask 12 leaves the two
                        // remaining colours at their defaults.
                        ButtonColors buttonColors = SurfaceKt.buttonColors(org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt.getTabsIndicator(), ColorValue.surface(MaterialTheme.INSTANCE.getColors(composer2, 8)), 0L, 0L, composer2, 32774, 12);
                        // Default elevation raised to 30 dp; mask 30 leaves the other four
                        // elevation values at their defaults.
                        ButtonElevation buttonElevation = SurfaceKt.buttonElevation(DpKt.getDp(30), 0.0F, 0.0F, 0.0F, 0.0F, composer2, 262150, 30);
                        // Corner shape built from the integer 50, unlike the dp value used for the
                        // card.
                        RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape(50);
                        // The button is 35 dp tall, wraps its content and is aligned to the bottom
                        // centre of its box.
                        Modifier align2 = boxScopeInstance.align(SizeKt.wrapContentSizeDefault(SizeKt.height(Modifier.Companion, DpKt.getDp(35)), null, false, 3, null), companion.getBottomCenter());
                        composer2.startReplaceableGroup(1157296644);
                        // The same remember pattern as the close icon: the audio-only wrapper is
                        // rebuilt only when onAudioOnlyButtonClick changes or on the first pass.
                        boolean changed2 = composer2.changed(callback32);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new UnstableNetworkIndicatorKt$UnstableNetworkIndicator$1$1$1$3$1$1(callback32);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        composer2.endReplaceableGroup();
                        // The label comes from the shared singleton lambda, so the Button receives
                        // the same content object on every pass. Mask 332 (bits 2, 3, 6 and 8)
                        // leaves enabled, interaction source, border and content padding at their
                        // defaults.
                        SurfaceKt.Button((Function0) rememberedValue2, align2, false, null, buttonElevation, roundedCornerShape, null, buttonColors, null, ComposableSingletons$UnstableNetworkIndicatorKt.INSTANCE.getLambda_1$Telemedicine_release(), composer2, 805306368, 332);
                        // Closes the button box: two content groups, then the node, then the two
                        // groups around it.
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        // 20 dp gap below the button, at the bottom of the card.
                        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(bottomSpace)), composer2, 6);
                        // Closes the outer column in the same order, which ends the card content.
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }
            // The card is a Surface with the core background colour and the rounded shape and
            // elevation set above. composableLambda keeps the content wrapper in the composition
            // under key -403832861, the key the content traces with, with tracking on. Later
            // passes update the captured block instead of building a new wrapper.
            SurfaceKt.Surface(null, surfaceShape, ColorKt.getCoreBackground(), 0L, null, surfaceElevation, (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, -403832861, true, new UnstableNetworkIndicatorContent(onCloseButtonClick, dirty, lowNetworkTitle, lowNetworkDescription, onAudioOnlyButtonClick)), startRestartGroup, 1769856, 25);
            // Closes the outer box in the same order: two content groups, then the node, then the
            // two groups around it.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and skipping is allowed, so the composer jumps past the stored
            // content of this group.
            startRestartGroup.skipToGroupEnd();
        }
        // Must come after every group and node above has been closed; a scope is returned only
        // when this pass needs one.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposes this indicator with the same arguments
            final class UnstableNetworkIndicatorRestart extends Lambda implements Function2 {
                /**
                 * Arguments kept so the indicator can be run again.
                 */
                public final String $lowNetworkTitle;
                public final String $lowNetworkDescription;
                public final Function0<Unit> $onAudioOnlyButtonClick;
                public final Function0<Unit> $onCloseButtonClick;
                /**
                 * The caller's original flags rather than dirty.
                 */
                public final int $$changed;

                public UnstableNetworkIndicatorRestart(String lowNetworkTitle, String lowNetworkDescription, Function0<Unit> onAudioOnlyButtonClick, Function0<Unit> onCloseButtonClick, int changed) {
                    super(2);
                    $lowNetworkTitle = lowNetworkTitle;
                    $lowNetworkDescription = lowNetworkDescription;
                    $onAudioOnlyButtonClick = onAudioOnlyButtonClick;
                    $onCloseButtonClick = onCloseButtonClick;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer2, int changed) {
                    // Bit 0 is set on every run started here. Because 1170 has bit 0 clear, the
                    // skip test fails, so a restart always redraws the card instead of skipping
                    // it.
                    UnstableNetworkIndicatorKt.UnstableNetworkIndicator($lowNetworkTitle, $lowNetworkDescription, $onAudioOnlyButtonClick, $onCloseButtonClick, composer2, $$changed | 1);
                }
            }
            // Captures changed, not the merged dirty, so the restart recomputes the change flags itself.
            endRestartGroup.updateScope(new UnstableNetworkIndicatorRestart(lowNetworkTitle, lowNetworkDescription, onAudioOnlyButtonClick, onCloseButtonClick, changed));
        }
    }
}
