package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.utilities.HelperUtility;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.model.ParticipantPanelStates;
import org.galsavik.telemedicine.templates.core.participants.helper.ParticipantPanelHelper;
import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import unnamed.Drawables;
import unnamed.Strings;
import unnamed.at0;
import unnamed.ax7;
import unnamed.b17;
import unnamed.bp0;
import unnamed.c14;
import unnamed.d44;
import unnamed.do2;
import unnamed.e17;
import unnamed.fo2;
import unnamed.fu;
import unnamed.fx0;
import unnamed.g70;
import unnamed.gx8;
import unnamed.h70;
import unnamed.hz3;
import unnamed.i70;
import unnamed.id;
import unnamed.ir7;
import unnamed.ix0;
import unnamed.jm7;
import unnamed.kg3;
import unnamed.ln;
import unnamed.lx0;
import unnamed.mk4;
import unnamed.n54;
import unnamed.nl4;
import unnamed.nn2;
import unnamed.nx0;
import unnamed.o14;
import unnamed.o54;
import unnamed.ow0;
import unnamed.pj1;
import unnamed.pn2;
import unnamed.pp0;
import unnamed.pp8;
import unnamed.pr0;
import unnamed.pt7;
import unnamed.q98;
import unnamed.sr4;
import unnamed.tm7;
import unnamed.u88;
import unnamed.um5;
import unnamed.un8;
import unnamed.v07;
import unnamed.v77;
import unnamed.w24;
import unnamed.w98;
import unnamed.xm5;
import unnamed.xq1;
import unnamed.xs0;
import unnamed.yl5;
import unnamed.ym;
import unnamed.yo3;
import unnamed.yr0;

/**
 * UI functions for the audience section of the participant panel: a header row with the audience
 * count and a list of audience rows.
 */
public final class AudienceCountViewKt {

    /**
     * Draws the header row: an expand/collapse indicator, the formatted count and a trailing
     * options icon. The callbacks are only invoked here. Any change to the expanded state must be
     * made by whoever supplies onAudienceListExpandState.
     */
    public static final void AudienceCountView(@NotNull CoreTemplateViewModel coreTemplateViewModel, int audienceCount,
                                               @NotNull nn2<un8> onAudienceListExpandState, @NotNull nn2<un8> onAudienceListOptionClick, @Nullable lx0 composer, int i) {
        yo3.j(coreTemplateViewModel, "coreTemplateViewModel");
        yo3.j(onAudienceListExpandState, "onAudienceListExpandState");
        yo3.j(onAudienceListOptionClick, "onAudienceListOptionClick");
        lx0 current = composer.h(-1994414204);
        if (nx0.O()) {
            nx0.Z(-1994414204, i, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceCountView (AudienceCountView.kt:38)");
        }
        // The indicator icon is chosen from isAudienceListExpanded as read from this state on each
        // pass. Clicking it does not change the state itself.
        pt7<ParticipantPanelStates> participantPanelState = coreTemplateViewModel.getParticipantPanelState();
        id.a alignments = id.a_4;
        id.c verticalAlignment = alignments.i();
        sr4.a modifierCompanion = sr4.i;
        sr4 rowModifier = yl5.k(modifierCompanion, xq1.h(24), 0.0F, 2, null);
        current.x(693286680);
        nl4 rowPolicy = b17.a(ln.a.f(), verticalAlignment, current, 48);
        current.x(-1323940314);
        pj1 density = current.m(ey0.e());
        c14 layoutDirection = current.m(ey0.j());
        gx8 viewConfiguration = current.m(ey0.n());
        ix0.a nodeCompanion = ix0.c_3;
        nn2<ix0> nodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> rowContent = o14.a(rowModifier);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(nodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 rowUpdater = pp8.a(current);
        pp8.b(rowUpdater, rowPolicy, nodeCompanion.d());
        pp8.b(rowUpdater, density, nodeCompanion.b());
        pp8.b(rowUpdater, layoutDirection, nodeCompanion.c());
        pp8.b(rowUpdater, viewConfiguration, nodeCompanion.f());
        current.c();
        rowContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-678309503);
        e17 rowScope = e17.a;
        um5 painterResource = xm5.d(participantPanelState.getValue().isAudienceListExpanded() ? Drawables.ic_indicator_expanded
                : Drawables.ic_indicator_collapsed, current, 0);
        // A new ExpandAction is built only when the callback check reports a change or the stored
        // slot still holds the lx0.a_4.a() sentinel. Otherwise the stored wrapper is reused, so
        // the clickable keeps the same instance across passes.
        current.x(1157296644);
        boolean changed = current.P(onAudienceListExpandState);
        Object rememberedValue = current.y();
        if (changed || rememberedValue == lx0.a_4.a()) {
            rememberedValue = new ExpandAction(onAudienceListExpandState);
            current.p(rememberedValue);
        }
        current.O();
        kg3.a(painterResource, "List Collapsed", bp0.e(modifierCompanion, false, null, null, (nn2) rememberedValue, 7, null), null, null, 0.0F, null, current, 56, 120);
        ir7.a(jm7.w(modifierCompanion, xq1.h(14)), current, 6);
        // audienceCount goes into the format string exactly as given. Zero or negative values are
        // not clamped here.
        u88.b(ax7.b(Strings.audience_count, new Object[]{Integer.valueOf(audienceCount)}, current, 64), null, yr0.b.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(current, 8).n(), current, 384, 0, 32762);
        sr4 boxModifier = jm7.l(modifierCompanion, 0.0F, 1, null);
        current.x(733328855);
        nl4 boxPolicy = g70.h(alignments.o(), false, current, 0);
        current.x(-1323940314);
        pj1 boxDensity = current.m(ey0.e());
        c14 boxLayoutDirection = current.m(ey0.j());
        gx8 boxViewConfiguration = current.m(ey0.n());
        nn2<ix0> boxNodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> boxContent = o14.a(boxModifier);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(boxNodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 boxUpdater = pp8.a(current);
        pp8.b(boxUpdater, boxPolicy, nodeCompanion.d());
        pp8.b(boxUpdater, boxDensity, nodeCompanion.b());
        pp8.b(boxUpdater, boxLayoutDirection, nodeCompanion.c());
        pp8.b(boxUpdater, boxViewConfiguration, nodeCompanion.f());
        current.c();
        boxContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-2137368960);
        h70 boxScope = i70.a;
        um5 moreIcon = xm5.d(Drawables.option_more, current, 0);
        sr4 moreModifier = boxScope.b(modifierCompanion, alignments.f());
        // Same reuse rule as the expand wrapper: a fresh OptionClickAction is built only for a
        // changed callback or an empty slot.
        current.x(1157296644);
        boolean optionChanged = current.P(onAudienceListOptionClick);
        Object optionRemembered = current.y();
        if (optionChanged || optionRemembered == lx0.a_4.a()) {
            optionRemembered = new OptionClickAction(onAudienceListOptionClick);
            current.p(optionRemembered);
        }
        current.O();
        kg3.a(moreIcon, "List Collapsed", bp0.e(moreModifier, false, null, null, (nn2) optionRemembered, 7, null), null, null, 0.0F, null, current, 56, 120);
        // The closing calls from here on mirror the openings made for the outer row and the inner
        // box, in reverse order. Adding or dropping a container means changing both ends together.
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        if (nx0.O()) {
            nx0.Y();
        }
        // When current.k() returns null, no re-run is registered. Otherwise the captured arguments
        // are kept so this method can be called again with them.
        v77 scope = current.k();
        if (scope != null) {
            scope.a(new AudienceCountViewRecompose(coreTemplateViewModel, audienceCount, onAudienceListExpandState, onAudienceListOptionClick, i));
        }
    }

    /**
     * Draws one audience entry: a round avatar with initials, the display name, and action icons
     * on the right. Remove, move and hand-raise actions go to participantOptionsListener for
     * jmMeetingUser. Whether they are offered depends on localUser's rights.
     */
    public static final void AudienceListRow(@NotNull JMMeetingUser localUser, @NotNull JMMeetingUser jmMeetingUser, @NotNull ParticipantOptionsListener participantOptionsListener, @Nullable lx0 composer, int i) {
        lx0 current = composer.h(-1838516589);
        if (nx0.O()) {
            nx0.Z(-1838516589, i, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceListRow (AudienceCountView.kt:106)");
        }
        id.a alignments = id.a_4;
        id.c verticalAlignment = alignments.i();
        current.x(693286680);
        sr4.a modifierCompanion = sr4.i;
        ln arrangement = ln.a;
        nl4 rowPolicy = b17.a(arrangement.f(), verticalAlignment, current, 48);
        current.x(-1323940314);
        pj1 density = current.m(ey0.e());
        c14 layoutDirection = current.m(ey0.j());
        gx8 viewConfiguration = current.m(ey0.n());
        ix0.a nodeCompanion = ix0.c_3;
        nn2<ix0> nodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> rowContent = o14.a(modifierCompanion);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(nodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 rowUpdater = pp8.a(current);
        pp8.b(rowUpdater, rowPolicy, nodeCompanion.d());
        pp8.b(rowUpdater, density, nodeCompanion.b());
        pp8.b(rowUpdater, layoutDirection, nodeCompanion.c());
        pp8.b(rowUpdater, viewConfiguration, nodeCompanion.f());
        current.c();
        rowContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-678309503);
        e17 rowScope = e17.a;
        // Round avatar showing the user's initials
        sr4 avatarShape = pp0.a(jm7.t(modifierCompanion, xq1.h(40)), v07.f());
        yr0.a colors = yr0.b;
        sr4 avatarModifier = fu.b(avatarShape, colors.h(), null, 2, null);
        current.x(733328855);
        nl4 avatarPolicy = g70.h(alignments.o(), false, current, 0);
        current.x(-1323940314);
        pj1 avatarDensity = current.m(ey0.e());
        c14 avatarLayoutDirection = current.m(ey0.j());
        gx8 avatarViewConfiguration = current.m(ey0.n());
        nn2<ix0> avatarNodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> avatarContent = o14.a(avatarModifier);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(avatarNodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 avatarUpdater = pp8.a(current);
        pp8.b(avatarUpdater, avatarPolicy, nodeCompanion.d());
        pp8.b(avatarUpdater, avatarDensity, nodeCompanion.b());
        pp8.b(avatarUpdater, avatarLayoutDirection, nodeCompanion.c());
        pp8.b(avatarUpdater, avatarViewConfiguration, nodeCompanion.f());
        current.c();
        avatarContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-2137368960);
        h70 boxScope = i70.a;
        // Initials are derived from the display name on every pass. The name text below uses the
        // same getDisplayName value.
        String firstLastCharName = HelperUtility.INSTANCE.getFirstLastCharName(jmMeetingUser.getDisplayName());
        long initialsColor = colors.a();
        sr4 initialsModifier = boxScope.b(modifierCompanion, alignments.e());
        mk4 theme = mk4.a;
        u88.b(firstLastCharName, initialsModifier, initialsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, theme.c(current, 8).b(), current, 384, 0, 32760);
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        ir7.a(jm7.w(modifierCompanion, xq1.h(5)), current, 6);
        sr4 columnModifier = jm7.A(modifierCompanion, null, false, 3, null);
        current.x(-483455358);
        nl4 columnPolicy = xs0.a(arrangement.g(), alignments.k(), current, 0);
        current.x(-1323940314);
        pj1 columnDensity = current.m(ey0.e());
        c14 columnLayoutDirection = current.m(ey0.j());
        gx8 columnViewConfiguration = current.m(ey0.n());
        nn2<ix0> columnNodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> columnContent = o14.a(columnModifier);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(columnNodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 columnUpdater = pp8.a(current);
        pp8.b(columnUpdater, columnPolicy, nodeCompanion.d());
        pp8.b(columnUpdater, columnDensity, nodeCompanion.b());
        pp8.b(columnUpdater, columnLayoutDirection, nodeCompanion.c());
        pp8.b(columnUpdater, columnViewConfiguration, nodeCompanion.f());
        current.c();
        columnContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-1163856341);
        at0 columnScope = at0.a;
        String displayName = jmMeetingUser.getDisplayName();
        long nameColor = colors.h();
        q98 nameStyle = theme.c(current, 8).n();
        u88.b(displayName, null, nameColor, w98.f(15), null, null, null, 0L, null, null, 0L, 0, false, 0, null, nameStyle, current, 3456, 0, 32754);
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        sr4 actionsModifier = jm7.l(modifierCompanion, 0.0F, 1, null);
        current.x(733328855);
        nl4 actionsPolicy = g70.h(alignments.o(), false, current, 0);
        current.x(-1323940314);
        pj1 actionsDensity = current.m(ey0.e());
        c14 actionsLayoutDirection = current.m(ey0.j());
        gx8 actionsViewConfiguration = current.m(ey0.n());
        nn2<ix0> actionsNodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> actionsContent = o14.a(actionsModifier);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(actionsNodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 actionsUpdater = pp8.a(current);
        pp8.b(actionsUpdater, actionsPolicy, nodeCompanion.d());
        pp8.b(actionsUpdater, actionsDensity, nodeCompanion.b());
        pp8.b(actionsUpdater, actionsLayoutDirection, nodeCompanion.c());
        pp8.b(actionsUpdater, actionsViewConfiguration, nodeCompanion.f());
        current.c();
        actionsContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-2137368960);
        sr4 iconsModifier = boxScope.b(modifierCompanion, alignments.f());
        id.c iconsAlignment = alignments.i();
        current.x(693286680);
        nl4 iconsPolicy = b17.a(arrangement.f(), iconsAlignment, current, 48);
        current.x(-1323940314);
        pj1 iconsDensity = current.m(ey0.e());
        c14 iconsLayoutDirection = current.m(ey0.j());
        gx8 iconsViewConfiguration = current.m(ey0.n());
        nn2<ix0> iconsNodeFactory = nodeCompanion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> iconsContent = o14.a(iconsModifier);
        if (!(current.j() instanceof ym)) {
            fx0.c();
        }
        current.D();
        if (current.f()) {
            current.A(iconsNodeFactory);
        } else {
            current.o();
        }
        current.E();
        lx0 iconsUpdater = pp8.a(current);
        pp8.b(iconsUpdater, iconsPolicy, nodeCompanion.d());
        pp8.b(iconsUpdater, iconsDensity, nodeCompanion.b());
        pp8.b(iconsUpdater, iconsLayoutDirection, nodeCompanion.c());
        pp8.b(iconsUpdater, iconsViewConfiguration, nodeCompanion.f());
        current.c();
        iconsContent.invoke(tm7.a(tm7.b(current)), current, 0);
        current.x(2058660585);
        current.x(-678309503);
        current.x(1022065813);
        ParticipantPanelHelper helper = ParticipantPanelHelper.INSTANCE;
        // Remove and move icons appear only when localUser has host or co-host rights. For other
        // users the icon row may be empty apart from a raised hand.
        if (helper.isHostCoHostRights(localUser)) {
            um5 removeIcon = xm5.d(Drawables.ic_remove_participant, current, 0);
            float iconSize = 25;
            sr4 removeModifier = jm7.t(modifierCompanion, xq1.h(iconSize));
            float iconPadding = 4;
            // These actions are created anew on every pass, unlike the remembered wrappers in
            // AudienceCountView. Each one holds the listener and the user of this row.
            kg3.a(removeIcon, "Remove Participant", bp0.e(yl5.i(removeModifier, xq1.h(iconPadding)), false, null, null, new RowRemoveAction(participantOptionsListener, jmMeetingUser), 7, null), null, null, 0.0F, null, current, 56, 120);
            kg3.a(xm5.d(Drawables.move_to_participants, current, 0), "Move to participant", bp0.e(yl5.i(jm7.t(modifierCompanion, xq1.h(iconSize)), xq1.h(iconPadding)), false, null, null, new RowMoveAction(participantOptionsListener, jmMeetingUser), 7, null), null, null, 0.0F, null, current, 56, 120);
        }
        current.O();
        // The hand icon is shown to every viewer whenever the user's hand is raised. Only its
        // clickability depends on rights.
        if (jmMeetingUser.isHandRaised()) {
            um5 handIcon = xm5.d(Drawables.ic_hand_raise, current, 0);
            sr4 handModifier = yl5.i(jm7.t(modifierCompanion, xq1.h(25)), xq1.h(4));
            // Only hosts and co-hosts can lower a raised hand
            kg3.a(handIcon, "Hand Raised",
                    helper.isHostCoHostRights(localUser)
                    ? bp0.e(handModifier, false, null, null, new RowHandRaiseAction(participantOptionsListener, jmMeetingUser), 7, null)
                    : handModifier, null, null, 0.0F, null, current, 56, 120);
        }
        // These closing calls mirror, in reverse, the openings for the icon row, the actions box,
        // and the outer row. Keep them balanced when changing the layout.
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        current.O();
        current.O();
        current.r();
        current.O();
        current.O();
        if (nx0.O()) {
            nx0.Y();
        }
        v77 scope = current.k();
        if (scope != null) {
            scope.a(new AudienceRowRecompose(localUser, jmMeetingUser, participantOptionsListener, i));
        }
    }

    /**
     * Lays out the audience as a vertical list with 24 units of horizontal padding. Rows are drawn
     * in list order with localUser's rights applied to each.
     */
    public static final void AudienceListView(@NotNull JMMeetingUser localUser, @NotNull List<JMMeetingUser> audienceList, @NotNull ParticipantOptionsListener participantOptionsListener, @Nullable lx0 composer, int i) {
        yo3.j(localUser, "localUser");
        yo3.j(audienceList, "audienceList");
        yo3.j(participantOptionsListener, "participantOptionsListener");
        lx0 current = composer.h(-813489003);
        if (nx0.O()) {
            nx0.Z(-813489003, i, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceListView (AudienceCountView.kt:80)");
        }
        sr4.a modifierCompanion = sr4.i;
        // The incoming flags i are handed to the list block, which derives the per-row flags from
        // them.
        w24.a(jm7.y(jm7.l(yl5.k(modifierCompanion, xq1.h(24), 0.0F, 2, null), 0.0F, 1, null), null, false, 3, null), null, null, false, ln.a.b(), null, null, false, new AudienceListLazyColumn(audienceList, localUser, participantOptionsListener, i), current, 24582, 238);
        if (nx0.O()) {
            nx0.Y();
        }
        v77 scope = current.k();
        if (scope != null) {
            scope.a(new AudienceListRecompose(localUser, audienceList, participantOptionsListener, i));
        }
    }

    /**
     * Wraps the expand callback so a single instance can be stored and reused between passes.
     * Invoking it forwards to the callback and returns un8.a.
     */
    private static final class ExpandAction extends hz3 implements nn2<un8> {
        final nn2<un8> $onAudienceListExpandState;

        @Override
        public un8 invoke() {
            invoke_2();
            return un8.a;
        }

        public final void invoke_2() {
            $onAudienceListExpandState.invoke();
        }

        ExpandAction(nn2<un8> callback) {
            super(0);
            $onAudienceListExpandState = callback;
        }
    }

    /**
     * Wraps the options callback for the same reuse as ExpandAction. Invoking it forwards to the
     * callback and returns un8.a.
     */
    private static final class OptionClickAction extends hz3 implements nn2<un8> {
        final nn2<un8> $onAudienceListOptionClick;

        @Override
        public un8 invoke() {
            invoke_2();
            return un8.a;
        }

        public final void invoke_2() {
            $onAudienceListOptionClick.invoke();
        }

        OptionClickAction(nn2<un8> callback) {
            super(0);
            $onAudienceListOptionClick = callback;
        }
    }

    /**
     * Captures the arguments of one AudienceCountView call so the whole function can be run again
     * with them.
     */
    private static final class AudienceCountViewRecompose extends hz3 implements do2 {
        final CoreTemplateViewModel $coreTemplateViewModel;
        final int $audienceCount;
        final nn2<un8> $onAudienceListExpandState;
        final nn2<un8> $onAudienceListOptionClick;
        final int $$changed;

        @Override
        public Object invoke(Object o, Object o2) {
            invoke((lx0) o, ((Number) o2).intValue());
            return un8.a;
        }

        public final void invoke(@Nullable lx0 composer, int i) {
            // The int passed in is ignored. The captured flags are reused with bit 0 forced on, so
            // 6 becomes 7 and 7 stays 7.
            AudienceCountViewKt.AudienceCountView($coreTemplateViewModel, $audienceCount, $onAudienceListExpandState, $onAudienceListOptionClick, composer, $$changed | 1);
        }

        AudienceCountViewRecompose(CoreTemplateViewModel coreTemplateViewModel, int audienceCount, nn2<un8> expandCallback, nn2<un8> optionCallback, int changed) {
            super(2);
            $coreTemplateViewModel = coreTemplateViewModel;
            $audienceCount = audienceCount;
            $onAudienceListExpandState = expandCallback;
            $onAudienceListOptionClick = optionCallback;
            $$changed = changed;
        }
    }

    /**
     * Captures one AudienceListRow call for a re-run. Like the other re-run classes, it sets bit 0
     * of the captured flags and ignores the incoming int.
     */
    private static final class AudienceRowRecompose extends hz3 implements do2 {
        final JMMeetingUser $localUser;
        final JMMeetingUser $jmMeetingUser;
        final ParticipantOptionsListener $participantOptionsListener;
        final int $$changed;

        @Override
        public Object invoke(Object o, Object o2) {
            invoke((lx0) o, ((Number) o2).intValue());
            return un8.a;
        }

        public final void invoke(@Nullable lx0 composer, int i) {
            AudienceCountViewKt.AudienceListRow($localUser, $jmMeetingUser, $participantOptionsListener, composer, $$changed | 1);
        }

        AudienceRowRecompose(JMMeetingUser localUser, JMMeetingUser jmMeetingUser, ParticipantOptionsListener participantOptionsListener, int changed) {
            super(2);
            $localUser = localUser;
            $jmMeetingUser = jmMeetingUser;
            $participantOptionsListener = participantOptionsListener;
            $$changed = changed;
        }
    }

    /**
     * Captures one AudienceListView call for a re-run. It keeps the list reference it was given,
     * not a snapshot of its entries.
     */
    private static final class AudienceListRecompose extends hz3 implements do2 {
        final JMMeetingUser $localUser;
        final List<JMMeetingUser> $audienceList;
        final ParticipantOptionsListener $participantOptionsListener;
        final int $$changed;

        @Override
        public Object invoke(Object o, Object o2) {
            invoke((lx0) o, ((Number) o2).intValue());
            return un8.a;
        }

        public final void invoke(@Nullable lx0 composer, int i) {
            AudienceCountViewKt.AudienceListView($localUser, $audienceList, $participantOptionsListener, composer, $$changed | 1);
        }

        AudienceListRecompose(JMMeetingUser localUser, List<JMMeetingUser> list, ParticipantOptionsListener participantOptionsListener, int changed) {
            super(2);
            $localUser = localUser;
            $audienceList = list;
            $participantOptionsListener = participantOptionsListener;
            $$changed = changed;
        }
    }

    /**
     * Click action for the remove icon. It passes this row's user to onRemoveParticipant.
     */
    private static final class RowRemoveAction extends hz3 implements nn2<un8> {
        final ParticipantOptionsListener $participantOptionsListener;
        final JMMeetingUser $jmMeetingUser;

        @Override
        public un8 invoke() {
            invoke_2();
            return un8.a;
        }

        public final void invoke_2() {
            $participantOptionsListener.onRemoveParticipant($jmMeetingUser);
        }

        RowRemoveAction(ParticipantOptionsListener participantOptionsListener, JMMeetingUser jmMeetingUser) {
            super(0);
            $participantOptionsListener = participantOptionsListener;
            $jmMeetingUser = jmMeetingUser;
        }
    }

    /**
     * Click action for the move icon. It passes this row's user to onMoveToParticipant.
     */
    private static final class RowMoveAction extends hz3 implements nn2<un8> {
        final ParticipantOptionsListener $participantOptionsListener;
        final JMMeetingUser $jmMeetingUser;

        @Override
        public un8 invoke() {
            invoke_2();
            return un8.a;
        }

        public final void invoke_2() {
            $participantOptionsListener.onMoveToParticipant($jmMeetingUser);
        }

        RowMoveAction(ParticipantOptionsListener participantOptionsListener, JMMeetingUser jmMeetingUser) {
            super(0);
            $participantOptionsListener = participantOptionsListener;
            $jmMeetingUser = jmMeetingUser;
        }
    }

    /**
     * Click action for the raised-hand icon, attached only for hosts and co-hosts. It passes this
     * row's user to onParticipantHandRaiseStateChange.
     */
    private static final class RowHandRaiseAction extends hz3 implements nn2<un8> {
        final ParticipantOptionsListener $participantOptionsListener;
        final JMMeetingUser $jmMeetingUser;

        @Override
        public un8 invoke() {
            invoke_2();
            return un8.a;
        }

        public final void invoke_2() {
            $participantOptionsListener.onParticipantHandRaiseStateChange($jmMeetingUser);
        }

        RowHandRaiseAction(ParticipantOptionsListener participantOptionsListener, JMMeetingUser jmMeetingUser) {
            super(0);
            $participantOptionsListener = participantOptionsListener;
            $jmMeetingUser = jmMeetingUser;
        }
    }

    /**
     * Content of the audience list. It holds the list, localUser, the listener and the flags
     * passed to AudienceListView.
     */
    private static final class AudienceListLazyColumn extends hz3 implements pn2 {
        final List<JMMeetingUser> $audienceList;
        final JMMeetingUser $localUser;
        final ParticipantOptionsListener $participantOptionsListener;
        final int $$dirty;

        @Override
        public Object invoke(Object o) {
            invoke((o54) o);
            return un8.a;
        }

        public final void invoke(@NotNull o54 lazyListScope) {
            yo3.j(lazyListScope, "$this$LazyColumn");
            // Every row is emitted from this one block rather than one block per user. The whole
            // audience is therefore drawn whenever this block runs.
            n54.a(lazyListScope, null, null, ow0.c(-727243647, true, new fo2<d44, lx0, Integer, un8>() {
                @Override
                public un8 invoke(d44 lazyItemScope, lx0 itemComposer, Integer num) {
                    invoke(lazyItemScope, itemComposer, num.intValue());
                    return un8.a;
                }

                public final void invoke(@NotNull d44 lazyItemScope, @Nullable lx0 itemComposer, int i) {
                    yo3.j(lazyItemScope, "$this$item");
                    // 81 masks bits 0, 4 and 6. The block is skipped in favour of H() only when
                    // the masked value is exactly 16 and itemComposer.i() returns true. For
                    // example, i = 16 may skip, while i = 17 or i = 80 always draws.
                    if ((i & 81) != 16 || !itemComposer.i()) {
                        if (nx0.O()) {
                            nx0.Z(-727243647, i, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceListView.<anonymous>.<anonymous> (AudienceCountView.kt:92)");
                        }
                        List<JMMeetingUser> list = $audienceList;
                        JMMeetingUser localUser = $localUser;
                        ParticipantOptionsListener listener = $participantOptionsListener;
                        int dirty = $$dirty;
                        int index = 0;
                        for (Object next : list) {
                            int nextIndex = index + 1;
                            // index is read only here. It can turn negative only by wrapping past
                            // Integer.MAX_VALUE entries.
                            if (index < 0) {
                                pr0.u();
                            }
                            // 896 keeps bits 7 to 9 of the list's flags, the slot of the third
                            // argument. The listener is third in both AudienceListView and
                            // AudienceListRow, so its bits carry straight over, and 72 adds bits 3
                            // and 6. With dirty = 1023, the row gets 896 | 72 = 968.
                            AudienceCountViewKt.AudienceListRow(localUser, (JMMeetingUser) next, listener, itemComposer, (dirty & 896) | 72);
                            // A 10-unit spacer follows every row, including the last one. An empty
                            // list draws nothing at all.
                            ir7.a(jm7.m(sr4.i, xq1.h(10)), itemComposer, 6);
                            index = nextIndex;
                        }
                        if (nx0.O()) {
                            nx0.Y();
                        }
                    } else {
                        itemComposer.H();
                    }
                }
            }), 3, null);
        }

        AudienceListLazyColumn(List<JMMeetingUser> list, JMMeetingUser localUser, ParticipantOptionsListener participantOptionsListener, int dirty) {
            super(1);
            $audienceList = list;
            $localUser = localUser;
            $participantOptionsListener = participantOptionsListener;
            $$dirty = dirty;
        }
    }
}
