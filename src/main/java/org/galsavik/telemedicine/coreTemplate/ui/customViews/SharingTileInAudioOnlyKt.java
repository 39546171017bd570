package org.galsavik.telemedicine.coreTemplate.ui.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VidyoScreensKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserManger;
import org.galsavik.telemedicine.templates.core.whiteboard.ShareScreenState;

import unnamed.StringResources2;
import unnamed.at0;
import unnamed.ax7;
import unnamed.b17;
import unnamed.c14;
import unnamed.do2;
import unnamed.e17;
import unnamed.ey0;
import unnamed.fo2;
import unnamed.fu;
import unnamed.fx0;
import unnamed.g70;
import unnamed.gx8;
import unnamed.h70;
import unnamed.hz3;
import unnamed.i70;
import unnamed.id;
import unnamed.ix0;
import unnamed.jm7;
import unnamed.ln;
import unnamed.lx0;
import unnamed.nl4;
import unnamed.nn2;
import unnamed.nx0;
import unnamed.o14;
import unnamed.pj1;
import unnamed.pp0;
import unnamed.pp8;
import unnamed.pt7;
import unnamed.rj2;
import unnamed.sr4;
import unnamed.tm7;
import unnamed.u88;
import unnamed.un8;
import unnamed.v07;
import unnamed.v77;
import unnamed.w98;
import unnamed.xq1;
import unnamed.xs0;
import unnamed.yl5;
import unnamed.ym;
import unnamed.yr0;

public final class SharingTileInAudioOnlyKt {
    /**
     * Tile shown in audio-only mode while a screen or whiteboard is shared. It shows a not-visible
     * notice and who is sharing. Hosts also get the stop control for a whiteboard share.
     */
    public static final void ShareTileInAudioOnly(@NotNull final AgoraUserManger agoraUserManger, @NotNull final pt7<ShareScreenState> screenShareState, @NotNull final CoreTemplateViewModel coreTemplateViewModel, final boolean hasHostRights, @Nullable lx0 $composer, final int $changed) {
        int notVisibleMessageId;
        lx0 $composer2 = $composer.h(673764790);
        if (nx0.O()) {
            nx0.Z(673764790, $changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.customViews.ShareTileInAudioOnly (SharingTileInAudioOnly.kt:33)");
        }
        $composer2.x(-150622103);
        // The stop control is emitted only when both the share is a whiteboard and hasHostRights
        // is true. Either one alone shows nothing.
        if (screenShareState.getValue().isWhiteBoardShare() && hasHostRights) {
            VidyoScreensKt.StopWhiteBoardAudioOnly(coreTemplateViewModel, $composer2, 8);
        }
        $composer2.O();
        sr4.a modifierCompanion = sr4.i;
        sr4 rowModifier = jm7.l(modifierCompanion, 0.0F, 1, null);
        ln arrangement = ln.a;
        ln.e start = arrangement.e();
        $composer2.x(693286680);
        id.a alignment = id.a_4;
        nl4 rowMeasurePolicy = b17.a(start, alignment.l(), $composer2, 6);
        $composer2.x(-1323940314);
        pj1 density = $composer2.m(ey0.e());
        c14 layoutDirection = $composer2.m(ey0.j());
        gx8 viewConfiguration = $composer2.m(ey0.n());
        ix0.a companion = ix0.c_3;
        nn2<ix0> constructor = companion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> materializerOf = o14.a(rowModifier);
        if (!($composer2.j() instanceof ym)) {
            fx0.c();
        }
        $composer2.D();
        if ($composer2.f()) {
            $composer2.A(constructor);
        } else {
            $composer2.o();
        }
        $composer2.E();
        lx0 updaterComposer = pp8.a($composer2);
        pp8.b(updaterComposer, rowMeasurePolicy, companion.d());
        pp8.b(updaterComposer, density, companion.b());
        pp8.b(updaterComposer, layoutDirection, companion.c());
        pp8.b(updaterComposer, viewConfiguration, companion.f());
        $composer2.c();
        materializerOf.invoke(tm7.a(tm7.b($composer2)), $composer2, 0);
        $composer2.x(2058660585);
        $composer2.x(-678309503);
        e17 rowScope = e17.a;
        // Tile sized relative to the parent view.
        sr4 boxModifier = fu.b(pp0.a(jm7.m(jm7.w(modifierCompanion, xq1.h(agoraUserManger.getParentViewWidth() * 95.0F / 100.0F)),
                xq1.h(agoraUserManger.getParentViewHeight() * 57.0F / 100.0F)), v07.c(xq1.h(15))),
                ColorKt.getWhite20T(), null, 2, null);
        $composer2.x(733328855);
        nl4 boxMeasurePolicy = g70.h(alignment.o(), false, $composer2, 0);
        $composer2.x(-1323940314);
        pj1 density2 = $composer2.m(ey0.e());
        c14 layoutDirection2 = $composer2.m(ey0.j());
        gx8 viewConfiguration2 = $composer2.m(ey0.n());
        nn2<ix0> constructor2 = companion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> materializerOf2 = o14.a(boxModifier);
        if (!($composer2.j() instanceof ym)) {
            fx0.c();
        }
        $composer2.D();
        if ($composer2.f()) {
            $composer2.A(constructor2);
        } else {
            $composer2.o();
        }
        $composer2.E();
        lx0 updaterComposer2 = pp8.a($composer2);
        pp8.b(updaterComposer2, boxMeasurePolicy, companion.d());
        pp8.b(updaterComposer2, density2, companion.b());
        pp8.b(updaterComposer2, layoutDirection2, companion.c());
        pp8.b(updaterComposer2, viewConfiguration2, companion.f());
        $composer2.c();
        materializerOf2.invoke(tm7.a(tm7.b($composer2)), $composer2, 0);
        $composer2.x(2058660585);
        $composer2.x(-2137368960);
        h70 boxScope = i70.a;
        sr4 columnSize = jm7.j(modifierCompanion, 0.0F, 1, null);
        // These two values also pad the sharer line below, so the notice and the sharer text line
        // up.
        float largePadding = 20;
        float largePaddingDp = xq1.h(largePadding);
        float smallPadding = 10;
        sr4 columnModifier = yl5.j(columnSize, largePaddingDp, xq1.h(smallPadding));
        ln.e center = arrangement.b();
        $composer2.x(-483455358);
        nl4 columnMeasurePolicy = xs0.a(center, alignment.k(), $composer2, 6);
        $composer2.x(-1323940314);
        pj1 density3 = $composer2.m(ey0.e());
        c14 layoutDirection3 = $composer2.m(ey0.j());
        gx8 viewConfiguration3 = $composer2.m(ey0.n());
        nn2<ix0> constructor3 = companion.a();
        fo2<tm7<ix0>, lx0, Integer, un8> materializerOf3 = o14.a(columnModifier);
        if (!($composer2.j() instanceof ym)) {
            fx0.c();
        }
        $composer2.D();
        if ($composer2.f()) {
            $composer2.A(constructor3);
        } else {
            $composer2.o();
        }
        $composer2.E();
        lx0 updaterComposer3 = pp8.a($composer2);
        pp8.b(updaterComposer3, columnMeasurePolicy, companion.d());
        pp8.b(updaterComposer3, density3, companion.b());
        pp8.b(updaterComposer3, layoutDirection3, companion.c());
        pp8.b(updaterComposer3, viewConfiguration3, companion.f());
        $composer2.c();
        materializerOf3.invoke(tm7.a(tm7.b($composer2)), $composer2, 0);
        $composer2.x(2058660585);
        $composer2.x(-1163856341);
        at0 columnScope = at0.a;
        // Each branch opens with its own key. The single O() after the string lookup closes
        // whichever one was opened.
        if (screenShareState.getValue().isWhiteBoardShare()) {
            $composer2.x(1861157372);
            notVisibleMessageId = StringResources2.white_board_not_visible_in_audio_only;
        } else {
            $composer2.x(1861157445);
            notVisibleMessageId = StringResources2.screen_share_not_visible_in_audio_only;
        }
        String str = ax7.a(notVisibleMessageId, $composer2, 0);
        $composer2.O();
        sr4 textModifier = jm7.y(jm7.l(modifierCompanion, 0.0F, 1, null), alignment.i(), false, 2, null);
        long fontSize = w98.f(20);
        yr0.a colorCompanion = yr0.b;
        long textColor = colorCompanion.h();
        rj2.a fontWeight = rj2.w;
        // The notice is drawn at size 20 and the sharer line at size 17. Both use colour yr0.b.h()
        // and the same weight.
        u88.b(str, textModifier, textColor, fontSize, null, fontWeight.l(), null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 200112, 0, 65488);
        // This closes the column in reverse of its opening. The box and row then close the same
        // way, in that order.
        $composer2.O();
        $composer2.O();
        $composer2.r();
        $composer2.O();
        $composer2.O();
        // The whiteboard flag is read again here, so the sharer wording follows the current state.
        // The user name is the only format argument.
        String str2 = ax7.b(screenShareState.getValue().isWhiteBoardShare() ? StringResources2.is_sharing_whiteboard
                : StringResources2.user_sharing_screen, new Object[]{screenShareState.getValue().getScreenShareUserName()}, $composer2, 64);
        // Placed through boxScope, outside the column closed just above, with the same 20 and 10
        // padding.
        sr4 sharerTextModifier = yl5.j(boxScope.b(jm7.y(jm7.l(modifierCompanion, 0.0F, 1, null), alignment.i(), false, 2, null), alignment.d()), xq1.h(largePadding), xq1.h(smallPadding));
        long sharerFontSize = w98.f(17);
        u88.b(str2, sharerTextModifier, colorCompanion.h(), sharerFontSize, null, fontWeight.l(), null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 200064, 0, 65488);
        $composer2.O();
        $composer2.O();
        $composer2.r();
        $composer2.O();
        $composer2.O();
        $composer2.O();
        $composer2.O();
        $composer2.r();
        $composer2.O();
        $composer2.O();
        if (nx0.O()) {
            nx0.Y();
        }
        v77 endRestartGroup = $composer2.k();
        // A null result from k() means there is nothing to rerun, and the method ends here.
        if (endRestartGroup == null) {
            return;
        }

        // Recomposes the tile with the same arguments.
        final class SharingTileInAudioOnlyNano extends hz3 implements do2 {
            public final AgoraUserManger $agoraUserManger;
            public final pt7<ShareScreenState> $screenShareState;
            public final CoreTemplateViewModel $coreTemplateViewModel;
            public final boolean $hasHostRights;
            public final int $$changed;

            public SharingTileInAudioOnlyNano(AgoraUserManger manager, pt7<ShareScreenState> shareState,
                    CoreTemplateViewModel viewModel, boolean hostRights, int changed) {
                super(2);
                $agoraUserManger = manager;
                $screenShareState = shareState;
                $coreTemplateViewModel = viewModel;
                $hasHostRights = hostRights;
                $$changed = changed;
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((lx0) obj, ((Number) obj2).intValue());
                return un8.a;
            }

            public final void invoke(@Nullable lx0 composer, int changed) {
                SharingTileInAudioOnlyKt.ShareTileInAudioOnly($agoraUserManger, $screenShareState,
                        $coreTemplateViewModel, $hasHostRights, composer, $$changed | 1);
            }
        }
        // This captures the state holder, not its value, so a rerun reads the latest
        // ShareScreenState. $changed is passed on with bit 0 set.
        endRestartGroup.a(new SharingTileInAudioOnlyNano(agoraUserManger, screenShareState, coreTemplateViewModel, hasHostRights, $changed));
    }
}
