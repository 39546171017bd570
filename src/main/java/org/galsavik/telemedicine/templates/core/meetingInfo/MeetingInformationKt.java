/*
 * Draws the meeting-information tab as a Compose UI built by hand against the Composer API. It
 * shows the meeting topic with a share icon, a row of "meeting id" and "password" labels above a
 * row with their values, and a rounded box holding the meeting URL with a copy icon. The URL is
 * built from the base URL and the meeting id and pin read from the view model. One remembered
 * boolean state starts false; tapping the copy icon puts the URL on the clipboard and sets the
 * state, which swaps the copy icon for a check icon on the next recomposition. Every start call on
 * the Composer is closed by a matching end call in reverse order, and the restart scope registered
 * at the end lets Compose rerun the whole function.
 */
package org.galsavik.telemedicine.templates.core.meetingInfo;

import com.lorlania.core.utils.BaseUrl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.DrawableRes2;
import unnamed.StringResources2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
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
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

public final class MeetingInformationKt {
    /**
     * Composable entry point that emits the whole tab into the given composer; `changed` is handed
     * back unchanged, apart from the bit added on restart, when Compose reruns this function
     * through the restart scope at the end. The share callback is invoked only from the share
     * icon's click handler and is never called during composition itself.
     */
    public static final void TabMeetingInformation(@NotNull CoreTemplateViewModel coreTemplateViewModel, @NotNull Function0<Unit> onShareMeetingClick, @Nullable Composer composer, int changed) {
        // Both arguments are read later, by the URL builder and by the share click handler, so a
        // null fails fast here instead of inside a click handler.
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(onShareMeetingClick, "onShareMeetingClick");
        // Opens the restart group that must be closed by endRestartGroup at the bottom; every
        // group and node opened in between has to be ended before that call, or the composer's
        // slot table is left unbalanced.
        Composer startRestartGroup = composer.startRestartGroup(-1774842659);
        // Tracing calls run only while a composition trace is being recorded, and traceEventEnd
        // near the end must pair with this start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1774842659, changed, -1, "org.galsavik.telemedicine.templates.core.meetingInfo.TabMeetingInformation (MeetingInformation.kt:39)");
        }
        // The URL is a plain string concatenation with the id and pin appended as they are. For
        // example, base URL B, meeting id 123 and pin abc give B +
        // "shortener?meetingId=123&pwd=abc". It is rebuilt on every composition, so it follows the
        // view model's current id and pin.
        String meetingUrl = BaseUrl.Companion.getInstance().getBaseUrl() + "shortener?meetingId=" + coreTemplateViewModel.getMeetingID() + "&pwd=" + coreTemplateViewModel.getMeetingPin();
        // Remembers the "link copied" flag across recompositions. The empty sentinel means this is
        // the first composition at this position, so the state is created once with value false
        // and stored in the slot table.
        startRestartGroup.startReplaceableGroup(-492369756);
        Object rememberedValue = startRestartGroup.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        if (rememberedValue == composerCompanion.getEmpty()) {
            rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            startRestartGroup.updateRememberedValue(rememberedValue);
        }
        startRestartGroup.endReplaceableGroup();
        // Any composable that reads this state is recomposed when it changes. The shown code only
        // ever sets it to true, inside the copy click handler.
        MutableState mutableState = (MutableState) rememberedValue;
        // The clipboard manager is read from the composition locals here so the copy handler can
        // hold it without touching the composer later.
        ClipboardManager clipboardManager = startRestartGroup.consume(CompositionLocalsKt.getLocalClipboardManager());
        Modifier.Companion companion = Modifier.Companion;
        Alignment.Companion companion2 = Alignment.Companion;
        // Outer column modifier: wrap content height aligned to the bottom, then the tabs
        // background colour, then 20 dp of symmetric padding. Modifiers apply in chain order, so
        // the background is drawn under the padding and not inset by it.
        Modifier padding = PaddingKt.paddingSymmetricDefault(BackgroundKt.backgroundDefault(SizeKt.wrapContentHeightDefault(companion, companion2.getBottom(), false, 2, null), ColorKt.getTabsBackground(), null, 2, null), DpKt.getDp(20), 0.0f, 2, null);

        // Outer column
        startRestartGroup.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        // The column stacks its children from the top and aligns them to the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion2.getStart(), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from composition locals and
        // copied onto the new layout node below; each of the five layout nodes in this function
        // repeats this same sequence.
        Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(padding);
        // Guards that the composer's applier can build UI nodes before a node is created or
        // reused.
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        // On first composition a new node is created from the constructor; on recomposition the
        // existing node at this slot is reused instead.
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        // Each Updater.setImpl call writes one value onto the node, and only when the value
        // differs from the one stored earlier, so unchanged policies and locals cost nothing on
        // recomposition.
        Composer columnUpdater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(columnUpdater, density, nodeCompanion.getSetDensity());
        Updater.setImpl(columnUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(columnUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        // The materializer applies the column's padding/background modifier chain to the node
        // before its children are emitted.
        materializerOf.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // 30 dp gap above the topic row; the later spacers add 25, 8, 25, 8 and 40 dp between the
        // sections.
        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp(30)), startRestartGroup, 6);

        // Row with the meeting topic and the share action
        Modifier fillMaxWidth$default = SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null);
        Alignment.Vertical centerVertically = companion2.getCenterVertically();
        // SpaceAround splits the row's free width evenly around the topic text and the share icon,
        // so with two children the ends get half-size gaps and the middle gets a full one.
        Arrangement.Horizontal topicArrangement = arrangement.getSpaceAround();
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
        Composer topicRowUpdater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(topicRowUpdater, topicRowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(topicRowUpdater, density2, nodeCompanion.getSetDensity());
        Updater.setImpl(topicRowUpdater, layoutDirection2, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(topicRowUpdater, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf2.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The topic is fetched through the client's current meeting on each composition; a change
        // there shows up only when this function recomposes.
        String meetingTopic = coreTemplateViewModel.getJmClient().getCurrentMeeting().getMeetingTopic();
        MaterialTheme materialTheme = MaterialTheme.INSTANCE;
        // Topic text in white with the theme's titleLarge style; TextAlign.ellipsis() and a count
        // of 1 are passed so a long topic stays on a single line.
        TextKt.Text(meetingTopic, companion, ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, TextAlign.ellipsis(), false, 1, null, materialTheme.getTypography(startRestartGroup, 8).getTitleLarge(), startRestartGroup, 432, 3120, 22520);
        // Share icon drawn at 35 dp with 5 dp of inner padding, so the visible image is about 25
        // dp inside a larger tap area.
        Painter painterResource = PainterResources_androidKt.painterResource(DrawableRes2.ic_share, startRestartGroup, 0);
        Modifier shareModifier = PaddingKt.padding(SizeKt.size(companion, DpKt.getDp(35)), DpKt.getDp(5));
        startRestartGroup.startReplaceableGroup(1157296644);
        // The click wrapper is keyed on the callback: it is rebuilt only when a different
        // onShareMeetingClick is passed in or on first composition, so the Image's clickable
        // modifier sees the same object across ordinary recompositions.
        boolean isChanged = startRestartGroup.changed(onShareMeetingClick);
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (isChanged || rememberedValue2 == composerCompanion.getEmpty()) {
            // Adapts the caller's share callback to the Function0 the clickable modifier expects;
            // invoke returns Unit as Kotlin lambdas do.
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

                /**
                 * Forwards the tap to the callback captured when this wrapper was built.
                 */
                public final void invoke_2() {
                    $onShareMeetingClick.invoke();
                }
            }
            // Stores the new wrapper in the slot table so the next recomposition finds it unless
            // the callback changes.
            rememberedValue2 = new _TabMeetingInformation$1$1$1$1(onShareMeetingClick);
            startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        startRestartGroup.endReplaceableGroup();
        // The Image is given no content description, and its clickable modifier runs the
        // remembered wrapper on tap.
        ImageKt.Image(painterResource, null, ClickableKt.clickableDefault(shareModifier, false, null, null, (Function0) rememberedValue2, 7, null), null, null, 0.0f, null, startRestartGroup, 56, 120);
        // Closes the row's content groups, then its node, then its outer groups, mirroring the
        // start calls above in reverse order.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();

        // Row with the meeting id and password labels
        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp((float) 25)), startRestartGroup, 6);
        // The label row and the value row below are both full width and use the same layout, so
        // their columns line up.
        Modifier fillMaxWidth$default2 = SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null);
        Alignment.Vertical centerVertically2 = companion2.getCenterVertically();
        startRestartGroup.startReplaceableGroup(693286680);
        // Children are packed from the start edge and centered vertically.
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
        Composer labelRowUpdater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(labelRowUpdater, labelRowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(labelRowUpdater, density3, nodeCompanion.getSetDensity());
        Updater.setImpl(labelRowUpdater, layoutDirection3, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(labelRowUpdater, viewConfiguration3, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf3.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-678309503);
        // Both labels get weight 0.5 with fill false, so each takes half of the row width. A text
        // shorter than its half does not stretch, yet its slot stays fixed, which keeps the
        // "password" label above the password value.
        TextKt.Text(StringResources_androidKt.stringResource(StringResources2.text_meeting_id, startRestartGroup, 0), rowScope.weight(companion, 0.5f, false), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).getTitleMedium(), startRestartGroup, 384, 0, 32760);
        TextKt.Text(StringResources_androidKt.stringResource(StringResources2.text_password, startRestartGroup, 0), rowScope.weight(companion, 0.5f, false), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).getTitleMedium(), startRestartGroup, 384, 0, 32760);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();

        // Row with the meeting id and password values
        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp((float) 8)), startRestartGroup, 6);
        Modifier fillMaxWidth$default3 = SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null);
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
        Composer valueRowUpdater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(valueRowUpdater, valueRowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(valueRowUpdater, density4, nodeCompanion.getSetDensity());
        Updater.setImpl(valueRowUpdater, layoutDirection4, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(valueRowUpdater, viewConfiguration4, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf4.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-678309503);
        // The value row repeats the label row's 0.5/0.5 split with white text, reading the meeting
        // id and pin straight from the view model.
        TextKt.Text(coreTemplateViewModel.getMeetingID(), rowScope.weight(companion, 0.5f, false), ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).getTitleMedium(), startRestartGroup, 384, 0, 32760);
        TextKt.Text(coreTemplateViewModel.getMeetingPin(), rowScope.weight(companion, 0.5f, false), ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).getTitleMedium(), startRestartGroup, 384, 0, 32760);
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();

        // Meeting URL label and the box with the URL and the copy action
        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp((float) 25)), startRestartGroup, 6);
        // Label above the URL box, stretched to the full width and styled like the other labels.
        String stringResource = StringResources_androidKt.stringResource(StringResources2.text_URL, startRestartGroup, 0);
        TextKt.Text(stringResource, SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startRestartGroup, 8).getTitleMedium(), startRestartGroup, 432, 0, 32760);
        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp((float) 8)), startRestartGroup, 6);
        // The URL box spans the full width and wraps its height. It is clipped to 10 dp rounded
        // corners before the black background is drawn, so the background follows the rounded
        // shape, and 10 dp by 5 dp of padding is added inside it.
        Modifier wrapContentSize$default = SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null), null, false, 3, null);
        Modifier background = BackgroundKt.backgroundDefault(ClipKt.clip(wrapContentSize$default, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp((float) 10))), ColorValue.black(), null, 2, null);
        Modifier boxModifier = PaddingKt.padding(background, DpKt.getDp((float) 10), DpKt.getDp((float) 5));
        startRestartGroup.startReplaceableGroup(733328855);
        // The box places children at the top start by default; both of its children override this
        // with their own align modifiers.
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
        Composer urlBoxUpdater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(urlBoxUpdater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(urlBoxUpdater, density5, nodeCompanion.getSetDensity());
        Updater.setImpl(urlBoxUpdater, layoutDirection5, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(urlBoxUpdater, viewConfiguration5, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf5.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // The URL text fills the width but keeps 70 dp of end padding, leaving room for the 25 dp
        // icon aligned at the center end so the text does not run under it.
        Modifier urlTextModifier = boxScope.align(PaddingKt.paddingDefault(SizeKt.fillMaxWidthDefault(companion, 0.0f, 1, null), 0.0f, 0.0f, DpKt.getDp((float) 70), 0.0f, 11, null), companion2.getCenterStart());
        TextStyle textStyle = materialTheme.getTypography(startRestartGroup, 8).getTitleMedium();
        // Shows the built URL on a single line, passing TextAlign.ellipsis() and a count of 1 as
        // the topic text does.
        TextKt.Text(meetingUrl, urlTextModifier, ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, TextAlign.ellipsis(), false, 1, null, textStyle, startRestartGroup, 384, 3120, 22520);
        // Reading the remembered state here makes this composition depend on it. While it is false
        // the copy icon is shown, and once it turns true the check icon replaces it.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            // Each branch has its own group key, so when the flag flips Compose drops one branch's
            // content and inserts the other's instead of reusing the nodes.
            startRestartGroup.startReplaceableGroup(118644877);
            // Copies the meeting URL and switches the icon to the copied state
            final class _TabMeetingInformation$1$4$1 extends Lambda implements Function0 {
                /**
                 * Captured at composition time, so a tap copies the URL that was built during the
                 * same composition as the icon.
                 */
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

                /**
                 * Copies first and then flips the flag; the state write schedules a recomposition
                 * that takes the else branch and shows the check icon.
                 */
                public final void invoke_2() {
                    // The URL goes to the clipboard as an AnnotatedString with empty span and
                    // paragraph lists, which is plain text with no styling.
                    $clipboardManager.setText(new AnnotatedString($meetingUrl, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                    $isMeetingLinkCopied.setValue(Boolean.TRUE);
                }
            }
            // Copy icon sized 25 dp with 5 dp of padding and aligned to the center end of the box.
            Painter painterResource2 = PainterResources_androidKt.painterResource(DrawableRes2.ic_copy_text, startRestartGroup, 0);
            Modifier align = boxScope.align(PaddingKt.padding(SizeKt.size(companion, DpKt.getDp((float) 25)), DpKt.getDp((float) 5)), companion2.getCenterEnd());
            // A new click handler object is built on every composition of this branch, unlike the
            // share handler, which is remembered.
            ImageKt.Image(painterResource2, null, ClickableKt.clickableDefault(align, false, null, null, new _TabMeetingInformation$1$4$1(clipboardManager, meetingUrl, mutableState), 7, null), null, null, 0.0f, null, startRestartGroup, 56, 120);
            startRestartGroup.endReplaceableGroup();
        } else {
            startRestartGroup.startReplaceableGroup(118645451);
            // The check icon has the same size and alignment as the copy icon so the swap does not
            // shift the layout. It has no click handler, so once the link is copied the copy
            // action is no longer reachable from this composable.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.ic_check_circle, startRestartGroup, 0), null, boxScope.align(PaddingKt.padding(SizeKt.size(companion, DpKt.getDp((float) 25)), DpKt.getDp((float) 5)), companion2.getCenterEnd()), null, null, 0.0f, null, startRestartGroup, 56, 120);
            startRestartGroup.endReplaceableGroup();
        }
        // Closes the box content, the box node and its groups.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        // 40 dp of space below the URL box before the column ends.
        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp((float) 40)), startRestartGroup, 6);
        // Closes the outer column's content groups, its node and its outer groups, matching the
        // starts near the top.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        // Ends the trace event started at the top when tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope when Compose may need to rerun this function later, for
        // example after the copied-flag state changes, and null when nothing needs it.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // Without a registered update scope, state changes read in this function would not trigger
        // its recomposition.
        if (endRestartGroup != null) {
            // Recomposes this function with the same arguments
            final class _TabMeetingInformation$2 extends Lambda implements Function2 {
                /**
                 * The captured arguments let Compose rerun the function without its caller; later
                 * runs see the view model as it is then, not a snapshot of its values.
                 */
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

                /**
                 * Called by the runtime with a fresh composer when this scope is invalidated.
                 */
                public final void invoke(@Nullable Composer composer, int changed) {
                    // Reruns the whole tab with the original arguments, passing the original
                    // changed flags with the lowest bit set.
                    MeetingInformationKt.TabMeetingInformation($coreTemplateViewModel, $onShareMeetingClick, composer, $$changed | 1);
                }
            }
            // Registers the restart lambda; it must be attached to the scope returned from
            // endRestartGroup of this same composition.
            endRestartGroup.updateScope(new _TabMeetingInformation$2(coreTemplateViewModel, onShareMeetingClick, changed));
        }
    }
}
