package org.galsavik.telemedicine.templates.core.whiteboard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;

import unnamed.ColumnScope;
import unnamed.LayoutDirection;
import unnamed.SuspendFunction2;
import unnamed.ComposablesKt;
import unnamed.Function4;
import unnamed.BackgroundKt;
import unnamed.TextAlign;
import unnamed.BoxKt;
import unnamed.ColorResourcesKt;
import unnamed.ArityLambda;
import unnamed.Alignment;
import unnamed.ComposeUiNode;
import unnamed.Callback3;
import unnamed.Arrangement;
import unnamed.Composer;
import unnamed.StringResources2;
import unnamed.MeasurePolicy;
import unnamed.ComposerKt;
import unnamed.Density;
import unnamed.Updater;
import unnamed.AndroidCompositionLocals;
import unnamed.FontWeight;
import unnamed.ColumnKt;
import unnamed.Modifier;
import unnamed.TextKt;
import unnamed.Painter;
import unnamed.ScopeUpdateScope;
import unnamed.TextUnitKt;
import unnamed.Unit;
import unnamed.DrawableRes2;
import unnamed.ImageKt;
import unnamed.Dp;
import unnamed.PaddingKt;
import unnamed.ValueStack;
import unnamed.Intrinsics;
import unnamed.ColorKt2;
import unnamed.ColorResources6;
import unnamed.PainterResources_androidKt;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.ViewConfiguration;
import unnamed.BoxScope;
import unnamed.CompositionLocals;
import unnamed.MaterializerKt;

/* compiled from: WhiteBoardStopBanner.kt */
public final class WhiteBoardStopBannerKt {
    /**
     * Draws the whiteboard banner as a column: an optional watermark first, then a box holding the
     * sharing user's name. composer is marked nullable but is dereferenced straight away, so a
     * null composer throws NullPointerException. i is the caller's flag value; it is passed to
     * ComposerKt.Z and captured for the restart at the end.
     */
    public static final void WhiteBoardShareBanner(@NotNull CoreTemplateViewModel coreTemplateViewModel, @Nullable Composer composer, int i) {
        Modifier modifier;
        Modifier watermarkModifier;
        Composer composer1;
        Intrinsics.j(coreTemplateViewModel, "coreTemplateViewModel");
        Composer startedComposer = composer.h(-127221489);
        if (ComposerKt.O()) {
            // The key -127221489 also appears in the composer.h call above, so keep the two equal.
            ComposerKt.Z(-127221489, i, -1, "org.galsavik.telemedicine.templates.core.whiteboard.WhiteBoardShareBanner (WhiteBoardStopBanner.kt:27)");
        }
        Modifier.Companion companion = Modifier.i;
        Modifier columnModifier = SizeKt.l(companion, 0.0f, 1, null);
        startedComposer.x(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.a(Arrangement.a.g(), Alignment.a_4.k(), startedComposer, 0);
        startedComposer.x(-1323940314);
        Density density = startedComposer.m(CompositionLocals.e());
        LayoutDirection layoutDirection = startedComposer.m(CompositionLocals.j());
        ViewConfiguration viewConfiguration = startedComposer.m(CompositionLocals.n());
        ComposeUiNode.Companion companion2 = ComposeUiNode.c_3;
        Callback3<ComposeUiNode> nodeFactory = companion2.a();
        Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = MaterializerKt.a(columnModifier);
        if (!(startedComposer.j() instanceof ValueStack)) {
            ComposablesKt.c();
        }
        startedComposer.D();
        if (startedComposer.f()) {
            startedComposer.A(nodeFactory);
        } else {
            startedComposer.o();
        }
        startedComposer.E();
        Composer updater = Updater.a(startedComposer);
        Updater.b(updater, columnMeasurePolicy, companion2.d());
        Updater.b(updater, density, companion2.b());
        Updater.b(updater, layoutDirection, companion2.c());
        Updater.b(updater, viewConfiguration, companion2.f());
        startedComposer.c();
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
        startedComposer.x(2058660585);
        startedComposer.x(-1163856341);
        ColumnScope columnScope = ColumnScope.a;
        startedComposer.x(-1492742808);
        // The watermark box is built only when isWatermarkEnabled() returns true. When it returns
        // false, the host-name box is the column's only child.
        if (coreTemplateViewModel.isWatermarkEnabled()) {
            Modifier watermarkBoxModifier = SizeKt.l(companion, 0.0f, 1, null);
            Alignment centerAlignment = Alignment.a_4.c();
            startedComposer.x(733328855);
            MeasurePolicy watermarkMeasurePolicy = BoxKt.h(centerAlignment, false, startedComposer, 6);
            startedComposer.x(-1323940314);
            Density density2 = startedComposer.m(CompositionLocals.e());
            LayoutDirection layoutDirection2 = startedComposer.m(CompositionLocals.j());
            ViewConfiguration viewConfiguration2 = startedComposer.m(CompositionLocals.n());
            Callback3<ComposeUiNode> nodeFactory2 = companion2.a();
            Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = MaterializerKt.a(watermarkBoxModifier);
            if (!(startedComposer.j() instanceof ValueStack)) {
                ComposablesKt.c();
            }
            startedComposer.D();
            if (startedComposer.f()) {
                startedComposer.A(nodeFactory2);
            } else {
                startedComposer.o();
            }
            startedComposer.E();
            Composer updater2 = Updater.a(startedComposer);
            Updater.b(updater2, watermarkMeasurePolicy, companion2.d());
            Updater.b(updater2, density2, companion2.b());
            Updater.b(updater2, layoutDirection2, companion2.c());
            Updater.b(updater2, viewConfiguration2, companion2.f());
            startedComposer.c();
            materializer2.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.x(2058660585);
            startedComposer.x(-2137368960);
            BoxScope boxScope = BoxScope.a;
            Painter watermarkPainter = PainterResources_androidKt.d(DrawableRes2.watermark_whiteboard, startedComposer, 0);
            Modifier.Companion companion3 = Modifier.i;
            Modifier watermarkSize = SizeKt.w(companion3, Dp.h(85));
            // Both branches set modifier to null and point composer1 at startedComposer. Code
            // after the if therefore runs the same way whether or not the watermark was drawn.
            modifier = null;
            watermarkModifier = PaddingKt.m(SizeKt.m(watermarkSize, Dp.h(24)), 0.0f, 0.0f, Dp.h(24), 0.0f, 11, null);
            composer1 = startedComposer;
            ImageKt.a(watermarkPainter, "Image 1", watermarkModifier, null, null, 0.0f, null, composer1, 440, 120);
            composer1.O();
            composer1.O();
            composer1.r();
            composer1.O();
            composer1.O();
        } else {
            modifier = null;
            composer1 = startedComposer;
        }
        composer1.O();
        Modifier.Companion companion4 = Modifier.i;
        // modifier is always null here, so this call receives the same arguments as the other
        // SizeKt.l calls in this method.
        Modifier hostFillModifier = SizeKt.l(companion4, 0.0f, 1, modifier);
        Composer composer2 = composer1;
        Modifier hostBoxModifier = SizeKt.y(hostFillModifier, null, false, 3, null);
        Alignment hostAlignment = Alignment.a_4.e();
        composer2.x(733328855);
        MeasurePolicy hostMeasurePolicy = BoxKt.h(hostAlignment, false, composer2, 6);
        composer2.x(-1323940314);
        Density density3 = composer2.m(CompositionLocals.e());
        LayoutDirection layoutDirection3 = composer2.m(CompositionLocals.j());
        ViewConfiguration viewConfiguration3 = composer2.m(CompositionLocals.n());
        Callback3<ComposeUiNode> nodeFactory3 = companion2.a();
        Function4<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer3 = MaterializerKt.a(hostBoxModifier);
        if (!(composer2.j() instanceof ValueStack)) {
            ComposablesKt.c();
        }
        composer2.D();
        if (composer2.f()) {
            composer2.A(nodeFactory3);
        } else {
            composer2.o();
        }
        composer2.E();
        Composer updater3 = Updater.a(composer2);
        Updater.b(updater3, hostMeasurePolicy, companion2.d());
        Updater.b(updater3, density3, companion2.b());
        Updater.b(updater3, layoutDirection3, companion2.c());
        Updater.b(updater3, viewConfiguration3, companion2.f());
        composer2.c();
        materializer3.invoke(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, 0);
        composer2.x(2058660585);
        composer2.x(-2137368960);
        BoxScope boxScope2 = BoxScope.a;
        // The name is read from the current share-screen state each time this runs and inserted
        // into format_whiteboard_host_name. The value must be a ShareScreenState, or the cast
        // throws ClassCastException. A null value throws NullPointerException before any text is
        // drawn.
        String string = composer2.m(AndroidCompositionLocals.g()).getString(StringResources2.format_whiteboard_host_name, ((ShareScreenState) coreTemplateViewModel.getShareScreenState().getValue()).getScreenShareUserName());
        long textColor = ColorKt2.b.h();
        long fontSize = TextUnitKt.f(12);
        Modifier backgroundModifier = BackgroundKt.b(SizeKt.y(SizeKt.l(companion4, 0.0f, 1, null), null, false, 3, null), ColorResourcesKt.a(ColorResources6.whiteboard_host_bg, composer2, 0), null, 2, null);
        Modifier textModifier = PaddingKt.i(backgroundModifier, Dp.h(5));
        Intrinsics.i(string, "getString(\n             …serName\n                )");
        TextKt.b(string, textModifier, textColor, fontSize, null, FontWeight.w.f(), null, 0L, null, TextAlign.g(TextAlign.b.a()), 0L, 0, false, 0, null, null, composer2, 200064, 0, 64976);
        composer2.O();
        composer2.O();
        composer2.r();
        composer2.O();
        composer2.O();
        composer2.O();
        composer2.O();
        composer2.r();
        composer2.O();
        composer2.O();
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        // A restart is registered only when composer2.k() returns a scope. When it returns null,
        // nothing is scheduled to run again.
        ScopeUpdateScope scopeUpdateScope = composer2.k();
        if (scopeUpdateScope != null) {
            // Recomposes the banner with the same view model when its scope is invalidated
            final class WhiteBoardShareBannerRestart extends ArityLambda implements SuspendFunction2 {
                public final CoreTemplateViewModel coreTemplateViewModel;
                public final int changed;

                public WhiteBoardShareBannerRestart(CoreTemplateViewModel model, int changed) {
                    super(2);
                    this.coreTemplateViewModel = model;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    // This adapts the generic two-argument call to the typed one. o must be a
                    // Composer and o1 a Number, or the casts throw ClassCastException.
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.a;
                }

                /**
                 * changedFlags is not used. Every restart passes the flags captured from the first
                 * call with bit 0 set. For example, a captured value of 4 is passed as 5.
                 */
                public final void invoke(@Nullable Composer composer, int changedFlags) {
                    WhiteBoardStopBannerKt.WhiteBoardShareBanner(coreTemplateViewModel, composer, changed | 1);
                }
            }
            // Only the view model and the incoming flags are captured, so a restart redraws from
            // the view model's state at that moment.
            scopeUpdateScope.a(new WhiteBoardShareBannerRestart(coreTemplateViewModel, i));
        }
    }
}
