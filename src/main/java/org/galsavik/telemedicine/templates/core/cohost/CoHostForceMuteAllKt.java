package org.galsavik.telemedicine.templates.core.cohost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.customview.ImageToastKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;

import unnamed.at0;
import unnamed.ax7;
import unnamed.b17;
import unnamed.bp7;
import unnamed.c14;
import unnamed.c17;
import unnamed.do2;
import unnamed.e17;
import unnamed.ey0;
import unnamed.fo2;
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
import unnamed.pn2;
import unnamed.pp8;
import unnamed.rv4;
import unnamed.sr4;
import unnamed.t57;
import unnamed.tm7;
import unnamed.u88;
import unnamed.um5;
import unnamed.un8;
import unnamed.v08;
import unnamed.v77;
import unnamed.wf6;
import unnamed.xm5;
import unnamed.xq1;
import unnamed.xs0;
import unnamed.yl5;
import unnamed.ym;
import unnamed.yo3;
import unnamed.yr0;

public final class CoHostForceMuteAllKt {
    /**
     * Rebuilds the force-mute row each pass. The toggle writes forceMuteState itself before
     * notifying the caller, so the switch and toast follow the new value even if the caller does
     * nothing.
     */
    public static final void CoHostForceMuteAll(@NotNull pn2<? super Boolean, un8> onSwitchChange, @NotNull rv4<Boolean> forceMuteState, @Nullable lx0 composer, int flags) {
        yo3.j(onSwitchChange, "onSwitchChange");
        yo3.j(forceMuteState, "forceMuteState");
        lx0 startRestartGroup = composer.h(-2025565170);
        // Dirty bits of the parameters; the original flags are kept for the restart scope
        int dirty;
        // Bits 14 (0b1110) hold the onSwitchChange code and bits 112 (0b1110000) the
        // forceMuteState code. They are only filled here when the caller left them zero.
        if ((flags & 14) == 0) {
            dirty = (startRestartGroup.P(onSwitchChange) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 112) == 0) {
            dirty |= startRestartGroup.P(forceMuteState) ? 32 : 16;
        }
        // Mask 91 is 0b1011011. The body is skipped only when both codes are the "same" values 2
        // and 16 (sum 18) and i() is true. A restart passes flags|1, so bit 0 is set and the body
        // always runs.
        if ((dirty & 91) != 18 || !startRestartGroup.i()) {
            if (nx0.O()) {
                nx0.Z(-2025565170, dirty, -1, "org.galsavik.telemedicine.templates.core.cohost.CoHostForceMuteAll (CoHostForceMuteAll.kt:28)");
            }
            startRestartGroup.x(-492369756);
            lx0.a companion = lx0.a_4;
            Object rememberedValue = startRestartGroup.y();
            // The state is built from false only while the slot holds the a() sentinel. Later
            // passes reuse the stored object, so the toast flag survives recomposition.
            if (rememberedValue == companion.a()) {
                rememberedValue = bp7.h(false, null, 2, null);
                startRestartGroup.p(rememberedValue);
            }
            startRestartGroup.O();
            rv4 showSuccessMessage = (rv4) rememberedValue;
            startRestartGroup.x(761278964);
            // The toast text follows the switch's current value, so it matches the state the user
            // just chose.
            if (((Boolean) showSuccessMessage.getValue()).booleanValue()) {
                int messageId;
                if (forceMuteState.getValue().booleanValue()) {
                    // Each branch opens its own group, and the single O() below closes whichever
                    // one was opened.
                    startRestartGroup.x(761279070);
                    messageId = mi6.force_mic_mute_all_participants;
                } else {
                    startRestartGroup.x(761279137);
                    messageId = mi6.force_unmute_all_participant_video_host;
                }
                String str = ax7.a(messageId, startRestartGroup, 0);
                startRestartGroup.O();
                startRestartGroup.x(1157296644);
                boolean changed = startRestartGroup.P(showSuccessMessage);
                Object dismissCallback = startRestartGroup.y();
                // Reusing the stored lambda unless showSuccessMessage changed keeps the same
                // callback instance across passes.
                if (changed || dismissCallback == companion.a()) {
                    // Hides the success toast when it is dismissed
                    final class HideSuccessMessage extends hz3 implements nn2 {
                        public final rv4<Boolean> showSuccessMessage;

                        public HideSuccessMessage(rv4<Boolean> showSuccessMessage) {
                            super(0);
                            this.showSuccessMessage = showSuccessMessage;
                        }

                        @Override
                        public Object invoke() {
                            hideMessage();
                            return un8.a;
                        }

                        public final void hideMessage() {
                            this.showSuccessMessage.setValue(Boolean.FALSE);
                        }
                    }
                    dismissCallback = new HideSuccessMessage(showSuccessMessage);
                    startRestartGroup.p(dismissCallback);
                }
                startRestartGroup.O();
                ImageToastKt.ImageToastDialog(0, str, (nn2) dismissCallback, startRestartGroup, 0, 1);
            }
            startRestartGroup.O();
            // Default mask 8 (0b1000) marks only the fourth argument as defaulted, so the 0.0F
            // there is ignored. Top, left and right get 27, 24 and 24.
            sr4 columnModifier = yl5.m(sr4.i, xq1.h(27), xq1.h(24), xq1.h(24), 0.0F, 8, null);
            startRestartGroup.x(-483455358);
            ln arrangement = ln.a;
            nl4 columnMeasurePolicy = xs0.a(arrangement.g(), id.a_4.k(), startRestartGroup, 0);
            startRestartGroup.x(-1323940314);
            pj1 density = startRestartGroup.m(ey0.e());
            c14 layoutDirection = startRestartGroup.m(ey0.j());
            gx8 viewConfiguration = startRestartGroup.m(ey0.n());
            ix0.a nodeCompanion = ix0.c_3;
            nn2<ix0> constructor = nodeCompanion.a();
            fo2<tm7<ix0>, lx0, Integer, un8> materializerOf = o14.a(columnModifier);
            if (!(startRestartGroup.j() instanceof ym)) {
                fx0.c();
            }
            startRestartGroup.D();
            if (startRestartGroup.f()) {
                startRestartGroup.A(constructor);
            } else {
                startRestartGroup.o();
            }
            startRestartGroup.E();
            lx0 columnUpdater = pp8.a(startRestartGroup);
            pp8.b(columnUpdater, columnMeasurePolicy, nodeCompanion.d());
            pp8.b(columnUpdater, density, nodeCompanion.b());
            pp8.b(columnUpdater, layoutDirection, nodeCompanion.c());
            pp8.b(columnUpdater, viewConfiguration, nodeCompanion.f());
            startRestartGroup.c();
            materializerOf.invoke(tm7.a(tm7.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.x(2058660585);
            at0 columnScopeInstance = at0.a;
            startRestartGroup.x(-1163856341);
            id.c centerVertically = id.a_4.i();
            startRestartGroup.x(693286680);
            nl4 rowMeasurePolicy = b17.a(arrangement.f(), centerVertically, startRestartGroup, 48);
            startRestartGroup.x(-1323940314);
            pj1 rowDensity = startRestartGroup.m(ey0.e());
            c14 rowLayoutDirection = startRestartGroup.m(ey0.j());
            gx8 rowViewConfiguration = startRestartGroup.m(ey0.n());
            nn2<ix0> rowConstructor = nodeCompanion.a();
            fo2<tm7<ix0>, lx0, Integer, un8> rowMaterializerOf = o14.a(sr4.i);
            if (!(startRestartGroup.j() instanceof ym)) {
                fx0.c();
            }
            startRestartGroup.D();
            if (startRestartGroup.f()) {
                startRestartGroup.A(rowConstructor);
            } else {
                startRestartGroup.o();
            }
            startRestartGroup.E();
            lx0 rowUpdater = pp8.a(startRestartGroup);
            pp8.b(rowUpdater, rowMeasurePolicy, nodeCompanion.d());
            pp8.b(rowUpdater, rowDensity, nodeCompanion.b());
            pp8.b(rowUpdater, rowLayoutDirection, nodeCompanion.c());
            pp8.b(rowUpdater, rowViewConfiguration, nodeCompanion.f());
            startRestartGroup.c();
            rowMaterializerOf.invoke(tm7.a(tm7.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.x(2058660585);
            startRestartGroup.x(-678309503);
            e17 rowScopeInstance = e17.a;
            um5 painterResource = xm5.d(wf6.force_mute_all, startRestartGroup, 0);
            int force_mute_all = mi6.force_mute_all;
            // Mask 124 (0b1111100) defaults arguments three to seven; only the image and its
            // description are supplied.
            kg3.a(painterResource, ax7.a(force_mute_all, startRestartGroup, 0), null, null, null, 0.0F, null, startRestartGroup, 8, 124);
            ir7.a(jm7.w(sr4.i, xq1.h(14)), startRestartGroup, 6);
            // Mask 32762 has bits 0 and 2 clear, so only the text and the color are passed
            // explicitly.
            u88.b(ax7.a(force_mute_all, startRestartGroup, 0), null, yr0.b.h(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(startRestartGroup, 8).n(), startRestartGroup, 384, 0, 32762);
            ir7.a(c17.a(rowScopeInstance, sr4.i, 1.0F, false, 2, null), startRestartGroup, 0);
            boolean booleanValue = forceMuteState.getValue().booleanValue();
            startRestartGroup.x(1618982084);
            // Non-short-circuit | evaluates all three P calls on every pass, so the number of
            // calls does not depend on which input changed.
            boolean callbackChanged = startRestartGroup.P(forceMuteState) | startRestartGroup.P(showSuccessMessage) | startRestartGroup.P(onSwitchChange);
            Object switchCallback = startRestartGroup.y();
            if (callbackChanged || switchCallback == companion.a()) {
                // Stores the new state, shows the success toast and notifies the caller
                final class ForceMuteSwitchChange extends hz3 implements pn2 {
                    public final rv4<Boolean> forceMuteState;
                    public final rv4<Boolean> showSuccessMessage;
                    public final pn2<Boolean, un8> onSwitchChange;

                    public ForceMuteSwitchChange(rv4<Boolean> forceMuteState, rv4<Boolean> showSuccessMessage, pn2<? super Boolean, un8> onSwitchChange) {
                        super(1);
                        this.forceMuteState = forceMuteState;
                        this.showSuccessMessage = showSuccessMessage;
                        this.onSwitchChange = (pn2<Boolean, un8>) onSwitchChange;
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke(((Boolean) obj).booleanValue());
                        return un8.a;
                    }

                    /**
                     * The order is deliberate: the state is stored first, so the toast shown next
                     * reads the new value. The caller is told last.
                     */
                    public final void invoke(boolean z) {
                        this.forceMuteState.setValue(z);
                        this.showSuccessMessage.setValue(Boolean.TRUE);
                        this.onSwitchChange.invoke(z);
                    }
                }
                switchCallback = new ForceMuteSwitchChange(forceMuteState, showSuccessMessage, onSwitchChange);
                startRestartGroup.p(switchCallback);
            }
            startRestartGroup.O();
            v08.a(booleanValue, (pn2) switchCallback, t57.a(yl5.i(jm7.w(jm7.m(sr4.i, xq1.h(20)), xq1.h(45)), xq1.h(0)), 0.5F), null, false, null, null, startRestartGroup, 384, 120);
            // These five calls close the row in reverse order of its opens: -678309503,
            // 2058660585, the node, -1323940314 and 693286680. Adding or removing one unbalances
            // every group after it.
            startRestartGroup.O();
            startRestartGroup.O();
            startRestartGroup.r();
            startRestartGroup.O();
            startRestartGroup.O();
            // Mask 13 (0b1101) defaults every padding but the second, leaving an 8 gap above the
            // subtitle.
            sr4 subTitleModifier = yl5.m(sr4.i, 0.0F, xq1.h(8), 0.0F, 0.0F, 13, null);
            // Mask 32760 (0b111111111111000) means text, modifier and color are supplied and the
            // rest defaulted.
            u88.b(ax7.a(mi6.force_mute_all_sub_title, startRestartGroup, 0), subTitleModifier, ColorKt.getLightGray(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, mk4.a.c(startRestartGroup, 8).c(), startRestartGroup, 432, 0, 32760);
            // These calls close the column the same way, last open first, ending with -483455358.
            startRestartGroup.O();
            startRestartGroup.O();
            startRestartGroup.r();
            startRestartGroup.O();
            startRestartGroup.O();
            if (nx0.O()) {
                nx0.Y();
            }
        } else {
            startRestartGroup.H();
        }
        v77 endRestartGroup = startRestartGroup.k();
        // When k() returns null, no restart callback is registered.
        if (endRestartGroup != null) {
            // Recomposes this function with the same arguments when its scope is invalidated
            final class RestartCoHostForceMuteAll extends hz3 implements do2 {
                public final pn2<Boolean, un8> onSwitchChange;
                public final rv4<Boolean> forceMuteState;
                public final int changed;

                public RestartCoHostForceMuteAll(pn2<? super Boolean, un8> onSwitchChange, rv4<Boolean> forceMuteState, int changed) {
                    super(2);
                    this.onSwitchChange = (pn2<Boolean, un8>) onSwitchChange;
                    this.forceMuteState = forceMuteState;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((lx0) composerArg, ((Number) changedArg).intValue());
                    return un8.a;
                }

                /**
                 * The incoming force value is ignored. The stored original flags with bit 0 set
                 * are what make the restarted call run its body.
                 */
                public final void invoke(@Nullable lx0 composer, int force) {
                    CoHostForceMuteAllKt.CoHostForceMuteAll(this.onSwitchChange, this.forceMuteState, composer, this.changed | 1);
                }
            }
            endRestartGroup.a(new RestartCoHostForceMuteAll(onSwitchChange, forceMuteState, flags));
        }
    }
}
