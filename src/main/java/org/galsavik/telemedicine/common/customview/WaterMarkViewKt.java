package org.galsavik.telemedicine.common.customview;

import org.jetbrains.annotations.Nullable;

import unnamed.DrawableRes2;
import unnamed.at0;
import unnamed.c14;
import unnamed.do2;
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
import unnamed.nl4;
import unnamed.nn2;
import unnamed.nx0;
import unnamed.o14;
import unnamed.pj1;
import unnamed.pp8;
import unnamed.sr4;
import unnamed.tm7;
import unnamed.um5;
import unnamed.un8;
import unnamed.v77;
import unnamed.xm5;
import unnamed.xq1;
import unnamed.xs0;
import unnamed.yl5;
import unnamed.ym;
import unnamed.ys0;

public final class WaterMarkViewKt {
    public static final void WaterMarkView(@Nullable lx0 composer, int changed) {
        // The key 520952215 is also passed to nx0.Z below; keep the two values identical.
        lx0 startRestartGroup = composer.h(520952215);
        // The full body runs when changed is non-zero or i() is false. Otherwise H() is called and
        // the body is skipped.
        if (changed != 0 || !startRestartGroup.i()) {
            if (nx0.O()) {
                nx0.Z(520952215, changed, -1, "org.galsavik.telemedicine.common.customview.WaterMarkView (WaterMarkView.kt:17)");
            }
            sr4.a modifierCompanion = sr4.i;
            sr4 containerModifier = yl5.i(jm7.j(modifierCompanion, 0.0F, 1, null), xq1.h(8));
            id.b horizontalAlignment = id.a_4.j();
            // Every x(...) call in this method is matched by an O() call near the end. There are
            // four of each, with r() between the second and third O(). Adding or removing one
            // without its partner breaks the pairing.
            startRestartGroup.x(-483455358);
            nl4 measurePolicy = xs0.a(ln.a.g(), horizontalAlignment, startRestartGroup, 48);
            startRestartGroup.x(-1323940314);
            pj1 density = startRestartGroup.m(ey0.e());
            c14 layoutDirection = startRestartGroup.m(ey0.j());
            gx8 viewConfiguration = startRestartGroup.m(ey0.n());
            ix0.a companion = ix0.c_3;
            nn2<ix0> constructor = companion.a();
            fo2<tm7<ix0>, lx0, Integer, un8> materializerOf = o14.a(containerModifier);
            // fx0.c() is called whenever j() is not a ym; construction still continues afterwards.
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
            lx0 nodeUpdater = pp8.a(startRestartGroup);
            pp8.b(nodeUpdater, measurePolicy, companion.d());
            pp8.b(nodeUpdater, density, companion.b());
            pp8.b(nodeUpdater, layoutDirection, companion.c());
            pp8.b(nodeUpdater, viewConfiguration, companion.f());
            startRestartGroup.c();
            materializerOf.invoke(tm7.a(tm7.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.x(2058660585);
            startRestartGroup.x(-1163856341);
            ir7.a(ys0.a(at0.a, modifierCompanion, 1.0F, false, 2, null), startRestartGroup, 0);
            um5 painter = xm5.d(DrawableRes2.watermark_conference, startRestartGroup, 0);
            sr4 widthModifier = jm7.w(modifierCompanion, xq1.h(85));
            // The same size is used twice: once through jm7.m and once as the fourth spacing value
            // given to yl5.m.
            float size = 24;
            kg3.a(painter, "Image 1", yl5.m(jm7.m(widthModifier, xq1.h(size)), 0.0F, 0.0F, xq1.h(size), 0.0F, 11, null), null, null, 0.0F,
                    null, startRestartGroup, 440, 120);
            startRestartGroup.O();
            startRestartGroup.O();
            startRestartGroup.r();
            startRestartGroup.O();
            startRestartGroup.O();
            // nx0.Y() runs under the same nx0.O() check as nx0.Z() above, so the two calls always
            // come as a pair.
            if (nx0.O()) {
                nx0.Y();
            }
        } else {
            startRestartGroup.H();
        }
        v77 endRestartGroup = startRestartGroup.k();
        if (endRestartGroup != null) {
            // Re-invokes WaterMarkView when this restart group is recomposed
            final class WaterMarkViewRestarter extends hz3 implements do2 {
                public final int changedFlags;

                public WaterMarkViewRestarter(int changedFlags) {
                    super(2);
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((lx0) composerArg, ((Number) changedArg).intValue());
                    return un8.a;
                }

                public final void invoke(@Nullable lx0 composer, int changed) {
                    // OR-ing in 1 makes changed non-zero, so a restarted call always takes the
                    // full branch at the top.
                    WaterMarkViewKt.WaterMarkView(composer, changedFlags | 1);
                }
            }
            // The restarter keeps this call's changed value and reuses it on every restart.
            endRestartGroup.a(new WaterMarkViewRestarter(changed));
        }
    }
}
