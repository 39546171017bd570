package org.galsavik.telemedicine.coreTemplate.ui.common;

import org.jetbrains.annotations.Nullable;

import unnamed.at0;
import unnamed.c14;
import unnamed.do2;
import unnamed.ey0;
import unnamed.fo2;
import unnamed.fx0;
import unnamed.g68;
import unnamed.gx8;
import unnamed.hz3;
import unnamed.id;
import unnamed.ix0;
import unnamed.jm7;
import unnamed.ln;
import unnamed.lx0;
import unnamed.ni;
import unnamed.nl4;
import unnamed.nn2;
import unnamed.nx0;
import unnamed.o14;
import unnamed.pj1;
import unnamed.pp8;
import unnamed.sr4;
import unnamed.tm7;
import unnamed.u88;
import unnamed.un8;
import unnamed.w98;
import unnamed.xq1;
import unnamed.xs0;
import unnamed.yl5;
import unnamed.ym;
import unnamed.yr0;

/* compiled from: Dialog.kt */
final class ProgressDialogRow extends hz3 implements do2 {
    public final String $message;
    public final int $$dirty;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((lx0) obj, ((Number) obj2).intValue());
        return un8.a;
    }

    /**
     * Centred column holding the spinner above the message, padded by 30 and 20.
     */
    public final void invoke(@Nullable lx0 composer, int i) {
        // Same skip rule as ProgressDialog. The row is skipped only when (i & 11) equals 2 and
        // composer.i() is true.
        if ((i & 11) == 2 && composer.i()) {
            composer.H();
        } else {
            if (nx0.O()) {
                nx0.Z(139231910, i, -1, "org.galsavik.telemedicine.coreTemplate.ui.common.ProgressDialog.<anonymous>.<anonymous> (Dialog.kt:30)");
            }
            sr4.a modifierCompanion = sr4.i;
            float verticalPadding = xq1.h(20);
            sr4 paddingModifier = yl5.j(modifierCompanion, xq1.h(30), verticalPadding);
            ln.e center = ln.a.b();
            id.b horizontalAlignment = id.a_4.g();
            String str = this.$message;
            int dirty = this.$$dirty;
            composer.x(-483455358);
            nl4 columnMeasurePolicy = xs0.a(center, horizontalAlignment, composer, 54);
            composer.x(-1323940314);
            pj1 density = composer.m(ey0.e());
            c14 layoutDirection = composer.m(ey0.j());
            gx8 viewConfiguration = composer.m(ey0.n());
            ix0.a companion2 = ix0.c_3;
            nn2<ix0> constructor = companion2.a();
            fo2<tm7<ix0>, lx0, Integer, un8> materializerOf = o14.a(paddingModifier);
            if (!(composer.j() instanceof ym)) {
                fx0.c();
            }
            composer.D();
            // Whichever branch runs, E() and the pp8.b updates must follow. They write the measure
            // policy, density, layout direction and view configuration in this fixed order.
            if (composer.f()) {
                composer.A(constructor);
            } else {
                composer.o();
            }
            composer.E();
            lx0 updaterComposer = pp8.a(composer);
            pp8.b(updaterComposer, columnMeasurePolicy, companion2.d());
            pp8.b(updaterComposer, density, companion2.b());
            pp8.b(updaterComposer, layoutDirection, companion2.c());
            pp8.b(updaterComposer, viewConfiguration, companion2.f());
            composer.c();
            materializerOf.invoke(tm7.a(tm7.b(composer)), composer, 0);
            composer.x(2058660585);
            composer.x(-1163856341);
            at0 columnScope = at0.a;
            // The spinner view comes from SpinnerImageFactory, so it is built and started there,
            // not here.
            ni.a(SpinnerImageFactory.INSTANCE, jm7.A(modifierCompanion, null, false, 3, null), null, composer, 54, 4);
            int textAlign = g68.b.a();
            // dirty & 14 forwards the message bits worked out in ProgressDialog at the same bit
            // positions. The message is drawn at size 12 in colour yr0.b.h().
            u88.b(str, null, yr0.b.h(), w98.f(12), null, null, null, 0L, null, g68.g(textAlign), 0L, 0, false, 0, null, null, composer, dirty & 14 | 3456, 0, 65010);
            // The closing calls must mirror the opening ones: two O() for the inner groups, then
            // r() matching D(), then two O() for the outer groups.
            composer.O();
            composer.O();
            composer.r();
            composer.O();
            composer.O();
            if (nx0.O()) {
                nx0.Y();
            }
        }
    }

    public ProgressDialogRow(String message, int dirty) {
        super(2);
        $message = message;
        $$dirty = dirty;
    }
}
