package org.galsavik.telemedicine.templates.core.meetingInfo;

import com.lorlania.core.utils.BaseUrl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.Alignment;
import unnamed.AnnotatedString;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxScope;
import unnamed.BoxScopeInstance;
import unnamed.ClickableKt;
import unnamed.ClipKt;
import unnamed.ClipboardManager;
import unnamed.Color;
import unnamed.ColumnKt;
import unnamed.ColumnScopeInstance;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.CompositionLocalsKt;
import unnamed.Density;
import unnamed.Dp;
import unnamed.DrawableRes2;
import unnamed.Function0;
import unnamed.Function2;
import unnamed.Function3;
import unnamed.ImageKt;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.LayoutDirection;
import unnamed.LayoutKt;
import unnamed.MaterialTheme;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.MutableState;
import unnamed.PaddingKt;
import unnamed.Painter;
import unnamed.PainterResources_androidKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.RowKt;
import unnamed.RowScope;
import unnamed.RowScopeInstance;
import unnamed.ScopeUpdateScope;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.SnapshotStateKt;
import unnamed.SpacerKt;
import unnamed.StringResources2;
import unnamed.StringResources_androidKt;
import unnamed.TextKt;
import unnamed.TextOverflow;
import unnamed.TextStyle;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ViewConfiguration;

/**
 * Builds the meeting-information tab: the meeting topic with a share action, the meeting ID and
 * password side by side, and the meeting URL with a copy action. Every start of a group below is
 * matched by an end in reverse order; moving one call without its partner unbalances the composer
 * and breaks composition.
 */
public final class MeetingInformationKt {
    public static final void TabMeetingInformation(@NotNull CoreTemplateViewModel coreTemplateViewModel, @NotNull Function0<Unit> onShareMeetingClick, @Nullable Composer composer, int changed) {
        // A null view model or share callback throws here, before any group is opened, so a failed
        // check leaves the composer balanced.
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(onShareMeetingClick, "onShareMeetingClick");
        // The group key must stay the same on every call so the composer can match this call to
        // its earlier slots and restart it alone.
        Composer startRestartGroup = composer.startRestartGroup(-1774842659);
        // Tracing runs only while a trace is active, and the end event near the bottom is guarded
        // by the same check so the events stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1774842659, changed, -1, "org.galsavik.telemedicine.templates.core.meetingInfo.TabMeetingInformation (MeetingInformation.kt:39)");
        }
        // Rebuilt on each composition from the base URL, the meeting ID and the pin. No separator
        // is added after the base URL, so the base URL must supply its own trailing slash. For
        // example, ID 123 and pin ab12 give the base URL followed by
        // shortener?meetingId=123&pwd=ab12.
        String meetingUrl = BaseUrl.Companion.getInstance().getBaseUrl() + "shortener?meetingId=" + coreTemplateViewModel.getMeetingID() + "&pwd=" + coreTemplateViewModel.getMeetingPin();
        startRestartGroup.startReplaceableGroup(-492369756);
        // The copied flag is created as false only on the first composition, when the slot is
        // still empty, and is then reused on later compositions. Nothing here sets it back to
        // false, so once the link is copied the check icon stays for as long as this composition
        // lives.
        Object rememberedValue = startRestartGroup.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        if (rememberedValue == composerCompanion.getEmpty()) {
            rememberedValue = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
            startRestartGroup.updateRememberedValue(rememberedValue);
        }
        startRestartGroup.endReplaceableGroup();
        MutableState mutableState = (MutableState) rememberedValue;
        // The clipboard is read from the composition local so the copy action writes to the
        // clipboard provided by the current host.
        ClipboardManager clipboardManager = startRestartGroup.consume(CompositionLocalsKt.getLocalClipboardManager());
        Modifier.Companion companion = Modifier.Companion;
        Alignment.Companion companion2 = Alignment.Companion;
        Modifier padding = PaddingKt.k(BackgroundKt.m1backgroundbw27NRU$default(SizeKt.y(companion, companion2.a(), false, 2, null), ColorKt.getTabsBackground(), null, 2, null), Dp.m4261constructorimpl(20), 0.0f, 2, null);

        // Outer column
        startRestartGroup.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion2.getStart(), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(padding);
        // Creating a layout node requires the UI applier; any other applier fails at this point
        // instead of producing a broken tree.
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        // A node is created only while inserting, on the first composition. Later passes reuse the
        // node already in the slot table, which keeps its layout state.
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        // Reuse is switched off while the measure policy, density, layout direction and view
        // configuration are written, and switched back on right after. Each setter writes only
        // when its value differs from the one already stored.
        startRestartGroup.disableReusing();
        Composer columnUpdater = Updater.m49constructorimpl(startRestartGroup);
        Updater.m56setimpl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.m56setimpl(columnUpdater, density, nodeCompanion.getSetDensity());
        Updater.m56setimpl(columnUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.m56setimpl(columnUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        // The modifier chain is applied after the node's own properties, so padding and background
        // wrap the node that was just set up.
        materializerOf.invoke(SkippableUpdater.m38boximpl(SkippableUpdater.m39constructorimpl(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        SpacerKt.Spacer(SizeKt.m23height3ABfNKs(companion, Dp.m4261constructorimpl(30)), startRestartGroup, 6);

        // Row with the meeting topic and the share action
        Modifier fillMaxWidth$default = SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null);
        Alignment.Vertical centerVertically = companion2.getCenterVertically();
        Arrangement.Horizontal topicArrangement = arrangement.d();
        startRestartGroup.startReplaceableGroup(693286680);
        MeasurePolicy topicRowPolicy = RowKt.rowMeasurePolicy(topicArrangement, centerVertically, startRestartGroup, 54);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density2 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(fillMaxWidth$default);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor2);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer topicRowUpdater = Updater.m49constructorimpl(startRestartGroup);
        Updater.m56setimpl(topicRowUpdater, topicRowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.m56setimpl(topicRowUpdater, density2, nodeCompanion.getSetDensity());
        Updater.m56setimpl(topicRowUpdater, layoutDirection2, nodeCompanion.getSetLayoutDirection());
        Updater.m56setimpl(topicRowUpdater, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf2.invoke(SkippableUpdater.m38boximpl(SkippableUpdater.m39constructorimpl(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        String meetingTopic = coreTemplateViewModel.getJmClient().getCurrentMeeting().getMeetingTopic();
        Color.Companion colorCompanion = Color.Companion;
        TextOverflow.Companion textOverflowCompanion = TextOverflow.Companion;
        MaterialTheme materialTheme = MaterialTheme.INSTANCE;
        // The topic is limited to one line and cut with an ellipsis, so a long topic cannot push
        // the share icon out of the row.
        TextKt.m265Text4IGK_g(meetingTopic, companion, colorCompanion.h(), 0L, null, null, null, 0L, null, null, 0L, textOverflowCompanion.m4233getEllipsisgIe3tQ8(), false, 1, null, materialTheme.getTypography(startRestartGroup, 8).m(), startRestartGroup, 432, 3120, 22520);
        Painter painterResource = PainterResources_androidKt.painterResource(DrawableRes2.ic_share, startRestartGroup, 0);
        // The 5 dp inner padding shrinks the drawn icon while keeping the same area clickable.
        Modifier shareModifier = PaddingKt.m141padding3ABfNKs(SizeKt.t(companion, Dp.m4261constructorimpl(35)), Dp.m4261constructorimpl(5));
        startRestartGroup.startReplaceableGroup(1157296644);
        // The click wrapper is rebuilt only when the share callback changes. Otherwise the same
        // instance is reused, so the clickable modifier sees equal input and does not have to
        // update.
        boolean isChanged = startRestartGroup.changed(onShareMeetingClick);
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (isChanged || rememberedValue2 == composerCompanion.getEmpty()) {
            final class _TabMeetingInformation$1$1$1$1 extends Lambda implements Function0 {
                public final Function0<Unit> $onShareMeetingClick;

                public _TabMeetingInformation$1$1$1$1(Function0<Unit> onShareMeetingClick) {
                    super(0);
                    $onShareMeetingClick = onShareMeetingClick;
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    $onShareMeetingClick.invoke();
                }
            }
            rememberedValue2 = new _TabMeetingInformation$1$1$1$1(onShareMeetingClick);
            startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        startRestartGroup.endReplaceableGroup();
        // The share icon is given no content description.
        ImageKt.Image(painterResource, null, ClickableKt.m114clickableXHw0xAI$default(shareModifier, false, null, null, (Function0) rememberedValue2, 7, null), null, null, 0.0f, null, startRestartGroup, 56, 120);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        // Closing the topic row goes inner groups first, then the node, then the outer groups,
        // which mirrors the order in which they were opened.
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();

        // Row with the meeting id and password labels
        SpacerKt.Spacer(SizeKt.m23height3ABfNKs(companion, Dp.m4261constructorimpl((float) 25)), startRestartGroup, 6);
        Modifier fillMaxWidth$default2 = SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null);
        Alignment.Vertical centerVertically2 = companion2.getCenterVertically();
        startRestartGroup.startReplaceableGroup(693286680);
        MeasurePolicy labelRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically2, startRestartGroup, 48);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density3 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection3 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration3 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor3 = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf3 = LayoutKt.materializerOf(fillMaxWidth$default2);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor3);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer labelRowUpdater = Updater.m49constructorimpl(startRestartGroup);
        Updater.m56setimpl(labelRowUpdater, labelRowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.m56setimpl(labelRowUpdater, density3, nodeCompanion.getSetDensity());
        Updater.m56setimpl(labelRowUpdater, layoutDirection3, nodeCompanion.getSetLayoutDirection());
        Updater.m56setimpl(labelRowUpdater, viewConfiguration3, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf3.invoke(SkippableUpdater.m38boximpl(SkippableUpdater.m39constructorimpl(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-678309503);
        // Both labels take a 0.5 weight, so each gets half of the row. The value row below uses
        // the same weights, so each value lines up under its label.
        TextKt.m265Text4IGK_g(StringResources_androidKt.stringResource(StringResources2.text_meeting_id, startRestartGroup, 0), RowScope.weight$default(rowScope, companion, 0.5f, false, 2, null), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).n(), startRestartGroup, 384, 0, 32760);
        TextKt.m265Text4IGK_g(StringResources_androidKt.stringResource(StringResources2.text_password, startRestartGroup, 0), RowScope.weight$default(rowScope, companion, 0.5f, false, 2, null), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).n(), startRestartGroup, 384, 0, 32760);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();

        // Row with the meeting id and password values
        SpacerKt.Spacer(SizeKt.m23height3ABfNKs(companion, Dp.m4261constructorimpl((float) 8)), startRestartGroup, 6);
        Modifier fillMaxWidth$default3 = SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null);
        Alignment.Vertical centerVertically3 = companion2.getCenterVertically();
        startRestartGroup.startReplaceableGroup(693286680);
        MeasurePolicy valueRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically3, startRestartGroup, 48);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density4 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection4 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration4 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor4 = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf4 = LayoutKt.materializerOf(fillMaxWidth$default3);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor4);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer valueRowUpdater = Updater.m49constructorimpl(startRestartGroup);
        Updater.m56setimpl(valueRowUpdater, valueRowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.m56setimpl(valueRowUpdater, density4, nodeCompanion.getSetDensity());
        Updater.m56setimpl(valueRowUpdater, layoutDirection4, nodeCompanion.getSetLayoutDirection());
        Updater.m56setimpl(valueRowUpdater, viewConfiguration4, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf4.invoke(SkippableUpdater.m38boximpl(SkippableUpdater.m39constructorimpl(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-678309503);
        // The ID and pin are shown exactly as the view model returns them, the same values that go
        // into the meeting URL.
        TextKt.m265Text4IGK_g(coreTemplateViewModel.getMeetingID(), RowScope.weight$default(rowScope, companion, 0.5f, false, 2, null), colorCompanion.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).n(), startRestartGroup, 384, 0, 32760);
        TextKt.m265Text4IGK_g(coreTemplateViewModel.getMeetingPin(), RowScope.weight$default(rowScope, companion, 0.5f, false, 2, null), colorCompanion.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).n(), startRestartGroup, 384, 0, 32760);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();

        // Meeting URL label and the box with the URL and the copy action
        SpacerKt.Spacer(SizeKt.m23height3ABfNKs(companion, Dp.m4261constructorimpl((float) 25)), startRestartGroup, 6);
        String stringResource = StringResources_androidKt.stringResource(StringResources2.text_URL, startRestartGroup, 0);
        TextKt.m265Text4IGK_g(stringResource, SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).n(), startRestartGroup, 432, 0, 32760);
        SpacerKt.Spacer(SizeKt.m23height3ABfNKs(companion, Dp.m4261constructorimpl((float) 8)), startRestartGroup, 6);
        Modifier wrapContentSize$default = SizeKt.y(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), null, false, 3, null);
        // The URL box fills the width. The 10 dp value shapes its clip, and the background is then
        // drawn inside that clip.
        Modifier background = BackgroundKt.m1backgroundbw27NRU$default(ClipKt.clip(wrapContentSize$default, RoundedCornerShapeKt.c(Dp.m4261constructorimpl((float) 10))), colorCompanion.a(), null, 2, null);
        // This padding is 10 dp horizontally and 5 dp vertically, inside the background.
        Modifier boxModifier = PaddingKt.m140paddingVpY3zN4(background, Dp.m4261constructorimpl((float) 10), Dp.m4261constructorimpl((float) 5));
        startRestartGroup.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(companion2.getTopStart(), false, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density5 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection5 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration5 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor5 = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf5 = LayoutKt.materializerOf(boxModifier);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor5);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer urlBoxUpdater = Updater.m49constructorimpl(startRestartGroup);
        Updater.m56setimpl(urlBoxUpdater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.m56setimpl(urlBoxUpdater, density5, nodeCompanion.getSetDensity());
        Updater.m56setimpl(urlBoxUpdater, layoutDirection5, nodeCompanion.getSetLayoutDirection());
        Updater.m56setimpl(urlBoxUpdater, viewConfiguration5, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf5.invoke(SkippableUpdater.m38boximpl(SkippableUpdater.m39constructorimpl(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // The 70 dp end padding keeps the one-line URL text clear of the copy or check icon, which
        // is aligned over the same box.
        Modifier urlTextModifier = boxScope.align(PaddingKt.m(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), 0.0f, 0.0f, Dp.m4261constructorimpl((float) 70), 0.0f, 11, null), companion2.h());
        TextStyle textStyle = materialTheme.getTypography(startRestartGroup, 8).n();
        // The URL is limited to one line with an ellipsis, so a long URL is shortened on screen.
        // The copy action still copies the full string.
        TextKt.m265Text4IGK_g(meetingUrl, urlTextModifier, ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, textOverflowCompanion.m4233getEllipsisgIe3tQ8(), false, 1, null, textStyle, startRestartGroup, 384, 3120, 22520);
        // The two branches use different group keys, so switching from copy to check replaces the
        // icon subtree instead of updating it in place.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            startRestartGroup.startReplaceableGroup(118644877);
            // Copies the meeting URL and switches the icon to the copied state
            final class _TabMeetingInformation$1$4$1 extends Lambda implements Function0 {
                public final ClipboardManager $clipboardManager;
                public final String $meetingUrl;
                public final MutableState<Boolean> $isMeetingLinkCopied;

                public _TabMeetingInformation$1$4$1(ClipboardManager clipboardManager, String meetingUrl, MutableState<Boolean> isMeetingLinkCopied) {
                    super(0);
                    $clipboardManager = clipboardManager;
                    $meetingUrl = meetingUrl;
                    $isMeetingLinkCopied = isMeetingLinkCopied;
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    // Only plain text is placed on the clipboard, with no styling spans. Setting
                    // the flag afterwards triggers a recomposition that shows the check icon.
                    $clipboardManager.setText(new AnnotatedString($meetingUrl, null, null, 6, null));
                    $isMeetingLinkCopied.setValue(Boolean.TRUE);
                }
            }
            Painter painterResource2 = PainterResources_androidKt.painterResource(DrawableRes2.ic_copy_text, startRestartGroup, 0);
            Modifier align = boxScope.align(PaddingKt.m141padding3ABfNKs(SizeKt.t(companion, Dp.m4261constructorimpl((float) 25)), Dp.m4261constructorimpl((float) 5)), companion2.f());
            // This click handler is created on every composition. It captures the URL and the flag
            // from that composition.
            ImageKt.Image(painterResource2, null, ClickableKt.m114clickableXHw0xAI$default(align, false, null, null, new _TabMeetingInformation$1$4$1(clipboardManager, meetingUrl, mutableState), 7, null), null, null, 0.0f, null, startRestartGroup, 56, 120);
            startRestartGroup.endReplaceableGroup();
        } else {
            startRestartGroup.startReplaceableGroup(118645451);
            // The check icon has no click handler, so copying again is not possible from this
            // state.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_check_circle, startRestartGroup, 0), null, boxScope.align(PaddingKt.m141padding3ABfNKs(SizeKt.t(companion, Dp.m4261constructorimpl((float) 25)), Dp.m4261constructorimpl((float) 5)), companion2.f()), null, null, 0.0f, null, startRestartGroup, 56, 120);
            startRestartGroup.endReplaceableGroup();
        }
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        // The final 40 dp spacer adds bottom space. Together with the earlier gaps (30, 25, 25, 8,
        // 8) the column uses 136 dp of fixed vertical spacing.
        SpacerKt.Spacer(SizeKt.m23height3ABfNKs(companion, Dp.m4261constructorimpl((float) 40)), startRestartGroup, 6);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The end of the restart group returns null when this composition read no state that could
        // invalidate it. In that case no restart callback is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposes this function with the same arguments
            final class _TabMeetingInformation$2 extends Lambda implements Function2 {
                public final CoreTemplateViewModel $coreTemplateViewModel;
                public final Function0<Unit> $onShareMeetingClick;
                public final int $$changed;

                public _TabMeetingInformation$2(CoreTemplateViewModel coreTemplateViewModel, Function0<Unit> onShareMeetingClick, int changed) {
                    super(2);
                    $coreTemplateViewModel = coreTemplateViewModel;
                    $onShareMeetingClick = onShareMeetingClick;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    // Setting the low bit of the changed flags forces the restarted call to run
                    // its body again instead of skipping it, using the same view model and
                    // callback.
                    MeetingInformationKt.TabMeetingInformation($coreTemplateViewModel, $onShareMeetingClick, composer, $$changed | 1);
                }
            }
            // The restart callback holds the original arguments, so a recomposition triggered by a
            // state change, such as the copied flag, re-enters this function with those same
            // arguments.
            endRestartGroup.updateScope(new _TabMeetingInformation$2(coreTemplateViewModel, onShareMeetingClick, changed));
        }
    }
}
