package org.galsavik.telemedicine.templates.core.meetingInfo;

import com.lorlania.core.utils.NetworkInfoStats;
import com.lorlania.core.utils.RealTimeNetworkQuality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.at0;
import unnamed.ax7;
import unnamed.b17;
import unnamed.c14;
import unnamed.c17;
import unnamed.c98;
import unnamed.do2;
import unnamed.e17;
import unnamed.ey0;
import unnamed.fo2;
import unnamed.fu;
import unnamed.fx0;
import unnamed.gx8;
import unnamed.hz3;
import unnamed.id;
import unnamed.ir7;
import unnamed.ix0;
import unnamed.jm7;
import unnamed.kg3;
import unnamed.ln;
import unnamed.lx0;
import unnamed.mi6;
import unnamed.mk4;
import unnamed.nl4;
import unnamed.nn2;
import unnamed.nx0;
import unnamed.o14;
import unnamed.pj1;
import unnamed.pp8;
import unnamed.q98;
import unnamed.sr4;
import unnamed.tm7;
import unnamed.u88;
import unnamed.un8;
import unnamed.v77;
import unnamed.wf6;
import unnamed.xm5;
import unnamed.xq1;
import unnamed.xs0;
import unnamed.yl5;
import unnamed.ym;
import unnamed.yo3;
import unnamed.yr0;

public final class CallHealthKt {
    public static final void TabCallHealth(@NotNull final CoreTemplateViewModel coreTemplateViewModel, @Nullable lx0 composer, final int changed) {
        yo3.j(coreTemplateViewModel, "coreTemplateViewModel");
        lx0 restarted = composer.h(1607883569);
        if (nx0.O()) {
            nx0.Z(1607883569, changed, -1, "org.galsavik.telemedicine.templates.core.meetingInfo.TabCallHealth (CallHealth.kt:31)");
        }
        int networkImage;
        int networkDesc;
        // Icon and label depend on the current network quality
        switch (((RealTimeNetworkQuality) coreTemplateViewModel.getRealtimeNetworkState().getValue()).getNetworkQuality()) {
            case GOOD:
                networkImage = wf6.ic_network_excellent;
                networkDesc = mi6.text_good_internet;
                un8 unit = un8.a;
                break;
            case POOR:
                networkImage = wf6.ic_network_poor;
                networkDesc = mi6.text_poor_internet;
                un8 unit2 = un8.a;
                break;
            case BAD:
                networkImage = wf6.ic_network_bad;
                networkDesc = mi6.text_bad_internet;
                un8 unit3 = un8.a;
                break;
            default:
                networkImage = wf6.ic_network_detecting;
                networkDesc = mi6.text_good_internet;
                un8 unit4 = un8.a;
                break;
        }
        sr4.a modifier = sr4.i;
        id.a alignment = id.a_4;
        restarted.x(-483455358);
        ln arrangement = ln.a;
        nl4 columnPolicy = xs0.a(arrangement.g(), alignment.k(), restarted, 0);
        restarted.x(-1323940314);
        pj1 density = restarted.m(ey0.e());
        c14 layoutDirection = restarted.m(ey0.j());
        gx8 viewConfiguration = restarted.m(ey0.n());
        ix0.a uiNode = ix0.c_3;
        nn2<ix0> nodeConstructor = uiNode.a();
        // The column's modifier chain is built once, with TabsBackground and an inset of 20. The
        // rows inside reuse the bare modifier, so they do not inherit this background or inset.
        fo2<tm7<ix0>, lx0, Integer, un8> columnContent = o14.a(yl5.k(fu.b(jm7.y(modifier, alignment.a(), false, 2, null), ColorKt.getTabsBackground(), null, 2, null), xq1.h(20), 0.0f, 2, null));
        // Every layout node below repeats this check before it is emitted.
        if (!(restarted.j() instanceof ym)) {
            fx0.c();
        }
        restarted.D();
        // The node is built through nodeConstructor only when f() is true. Otherwise o() is called
        // and the constructor goes unused.
        if (restarted.f()) {
            restarted.A(nodeConstructor);
        } else {
            restarted.o();
        }
        restarted.E();
        lx0 updater = pp8.a(restarted);
        // Policy, density, layout direction and view configuration are written into the node on
        // every pass. Each of the four layouts repeats these four writes against its own updater.
        pp8.b(updater, columnPolicy, uiNode.d());
        pp8.b(updater, density, uiNode.b());
        pp8.b(updater, layoutDirection, uiNode.c());
        pp8.b(updater, viewConfiguration, uiNode.f());
        restarted.c();
        columnContent.invoke(tm7.a(tm7.b(restarted)), restarted, 0);
        restarted.x(2058660585);
        restarted.x(-1163856341);
        at0 columnScope = at0.a;
        ir7.a(jm7.m(modifier, xq1.h(30)), restarted, 6);
        sr4 statusRowModifier = jm7.l(modifier, 0.0f, 1, null);
        ln.d statusRowArrangement = arrangement.f();
        id.c statusRowAlignment = alignment.i();
        restarted.x(693286680);
        nl4 statusRowPolicy = b17.a(statusRowArrangement, statusRowAlignment, restarted, 54);
        restarted.x(-1323940314);
        pj1 density2 = restarted.m(ey0.e());
        c14 layoutDirection2 = restarted.m(ey0.j());
        gx8 viewConfiguration2 = restarted.m(ey0.n());
        nn2<ix0> nodeConstructor2 = uiNode.a();
        fo2<tm7<ix0>, lx0, Integer, un8> statusRowContent = o14.a(statusRowModifier);
        if (!(restarted.j() instanceof ym)) {
            fx0.c();
        }
        restarted.D();
        if (restarted.f()) {
            restarted.A(nodeConstructor2);
        } else {
            restarted.o();
        }
        restarted.E();
        lx0 updater2 = pp8.a(restarted);
        pp8.b(updater2, statusRowPolicy, uiNode.d());
        pp8.b(updater2, density2, uiNode.b());
        pp8.b(updater2, layoutDirection2, uiNode.c());
        pp8.b(updater2, viewConfiguration2, uiNode.f());
        restarted.c();
        statusRowContent.invoke(tm7.a(tm7.b(restarted)), restarted, 0);
        restarted.x(2058660585);
        restarted.x(-678309503);
        e17 rowScope = e17.a;
        kg3.a(xm5.d(networkImage, restarted, 0), null, yl5.i(jm7.t(modifier, xq1.h(35)), xq1.h(5.0f)), null, null, 0.0f, null, restarted, 440, 120);
        ir7.a(jm7.w(modifier, xq1.h(20)), restarted, 6);
        String networkText = ax7.a(networkDesc, restarted, 0);
        long textColor = yr0.b.h();
        q98 networkTextStyle = mk4.a.c(restarted, 8).m();
        u88.b(networkText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, c98.a.b(), false, 1, null, networkTextStyle, restarted, 384, 3120, 22522);
        // Each layout opened above with x, x and D must close with exactly O, O, r, O, O. Removing
        // a call or reordering them breaks the group nesting for every following sibling.
        restarted.O();
        restarted.O();
        restarted.r();
        restarted.O();
        restarted.O();
        ir7.a(jm7.m(modifier, xq1.h(25)), restarted, 6);
        sr4 headerRowModifier = jm7.l(modifier, 0.0f, 1, null);
        id.c headerRowAlignment = alignment.i();
        restarted.x(693286680);
        nl4 headerRowPolicy = b17.a(arrangement.f(), headerRowAlignment, restarted, 48);
        restarted.x(-1323940314);
        pj1 density3 = restarted.m(ey0.e());
        c14 layoutDirection3 = restarted.m(ey0.j());
        gx8 viewConfiguration3 = restarted.m(ey0.n());
        nn2<ix0> nodeConstructor3 = uiNode.a();
        fo2<tm7<ix0>, lx0, Integer, un8> headerRowContent = o14.a(headerRowModifier);
        if (!(restarted.j() instanceof ym)) {
            fx0.c();
        }
        restarted.D();
        if (restarted.f()) {
            restarted.A(nodeConstructor3);
        } else {
            restarted.o();
        }
        restarted.E();
        lx0 updater3 = pp8.a(restarted);
        pp8.b(updater3, headerRowPolicy, uiNode.d());
        pp8.b(updater3, density3, uiNode.b());
        pp8.b(updater3, layoutDirection3, uiNode.c());
        pp8.b(updater3, viewConfiguration3, uiNode.f());
        restarted.c();
        headerRowContent.invoke(tm7.a(tm7.b(restarted)), restarted, 0);
        restarted.x(2058660585);
        restarted.x(-678309503);
        String packetLossLabel = ax7.a(mi6.text_packet_loss, restarted, 0);
        long offWhite = ColorKt.getTextOffWhite();
        // Both header cells pass 0.5f. The packet-loss and latency value cells below pass the same
        // 0.5f, so each label lines up with its value.
        u88.b(packetLossLabel, jm7.y(c17.a(rowScope, modifier, 0.5f, false, 2, null), null, false, 3, null), offWhite, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(restarted, 8).n(), restarted, 384, 0, 32760);
        u88.b(ax7.a(mi6.text_latency, restarted, 0), jm7.y(c17.a(rowScope, modifier, 0.5f, false, 2, null), null, false, 3, null), ColorKt.getTextOffWhite(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(restarted, 8).n(), restarted, 384, 0, 32760);
        restarted.O();
        restarted.O();
        restarted.r();
        restarted.O();
        restarted.O();
        ir7.a(jm7.m(modifier, xq1.h((float) 5)), restarted, 6);
        sr4 statsRowModifier = jm7.y(modifier, null, false, 3, null);
        id.c statsRowAlignment = alignment.i();
        restarted.x(693286680);
        nl4 statsRowPolicy = b17.a(arrangement.f(), statsRowAlignment, restarted, 48);
        restarted.x(-1323940314);
        pj1 density4 = restarted.m(ey0.e());
        c14 layoutDirection4 = restarted.m(ey0.j());
        gx8 viewConfiguration4 = restarted.m(ey0.n());
        nn2<ix0> nodeConstructor4 = uiNode.a();
        fo2<tm7<ix0>, lx0, Integer, un8> statsRowContent = o14.a(statsRowModifier);
        if (!(restarted.j() instanceof ym)) {
            fx0.c();
        }
        restarted.D();
        if (restarted.f()) {
            restarted.A(nodeConstructor4);
        } else {
            restarted.o();
        }
        restarted.E();
        lx0 updater4 = pp8.a(restarted);
        pp8.b(updater4, statsRowPolicy, uiNode.d());
        pp8.b(updater4, density4, uiNode.b());
        pp8.b(updater4, layoutDirection4, uiNode.c());
        pp8.b(updater4, viewConfiguration4, uiNode.f());
        restarted.c();
        statsRowContent.invoke(tm7.a(tm7.b(restarted)), restarted, 0);
        restarted.x(2058660585);
        restarted.x(-678309503);
        // Stats are read from getRtcState() while composing. Received loss 2 plus the
        // received-suffix resource gives something like "2" followed by that text.
        u88.b(((NetworkInfoStats) coreTemplateViewModel.getRtcState().getValue()).getRxPacketLoss() + ax7.a(mi6.text_packet_loss_received, restarted, 0), jm7.y(c17.a(rowScope, modifier, 0.5f, false, 2, null), null, false, 3, null), yr0.b.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(restarted, 8).n(), restarted, 384, 0, 32760);
        // Latency is shown as a bare number plus "ms"; for example, 45 gives "45ms".
        u88.b(((NetworkInfoStats) coreTemplateViewModel.getRtcState().getValue()).getLatency() + "ms", jm7.y(c17.a(rowScope, modifier, 0.5f, false, 2, null), null, false, 3, null), yr0.b.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(restarted, 8).n(), restarted, 384, 0, 32760);
        restarted.O();
        restarted.O();
        restarted.r();
        restarted.O();
        restarted.O();
        ir7.a(jm7.m(modifier, xq1.h((float) 5)), restarted, 6);
        // Sent loss is outside the two-cell row and takes the full width (jm7.l) instead of a 0.5f
        // share.
        u88.b(((NetworkInfoStats) coreTemplateViewModel.getRtcState().getValue()).getTxPacketLoss() + ax7.a(mi6.text_packet_loss_send, restarted, 0), jm7.y(jm7.l(modifier, 0.0f, 1, null), null, false, 3, null), yr0.b.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(restarted, 8).n(), restarted, 432, 0, 32760);
        // The trailing spacer of 110 ends the column.
        ir7.a(jm7.m(modifier, xq1.h(110.0f)), restarted, 6);
        restarted.O();
        restarted.O();
        restarted.r();
        restarted.O();
        restarted.O();
        if (nx0.O()) {
            nx0.Y();
        }
        // With no restart scope, nothing is registered and this call is not re-run on its own.
        v77 scope = restarted.k();
        if (scope != null) {
            // The lambda captures the same view model and the original flags, so a restart re-runs
            // this function with identical inputs.
            scope.a(new TabCallHealthContent(coreTemplateViewModel, changed));
        }
    }

    // Re-invokes TabCallHealth when its restart scope is recomposed
    private static final class TabCallHealthContent extends hz3 implements do2 {
        public final CoreTemplateViewModel viewModel;
        public final int changedFlags;

        public TabCallHealthContent(CoreTemplateViewModel model, int changedArg) {
            // Arity 2 matches invoke(Object, Object), which receives the composer and the flags.
            super(2);
            viewModel = model;
            changedFlags = changedArg;
        }

        @Override
        public Object invoke(Object arg1, Object arg2) {
            // The flags arrive boxed and are unboxed here; un8.a is returned as the unit result.
            invoke((lx0) arg1, ((Number) arg2).intValue());
            return un8.a;
        }

        public final void invoke(@Nullable lx0 composerArg, int flags) {
            // The flags passed in are ignored. The stored changedFlags are reused with the low bit
            // always set.
            CallHealthKt.TabCallHealth(viewModel, composerArg, changedFlags | 1);
        }
    }
}
