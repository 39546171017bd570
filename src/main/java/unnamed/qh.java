/*
 * Draws through an xy6 view that is stored in B and obtained from A. e() gets a view from
 * A.b(this), passes it the interaction, w, D, E, the current y and z values and F, and stores it
 * in B. b() refreshes D and E, calls f, reads C, and if B holds a view, updates it and draws it on
 * the canvas. F negates C each time it runs. c() and d() both call A.a(this), and n() empties B.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class qh extends yy6 implements ys6 {
    public final boolean w;
    public final float x;
    @NotNull
    public final pt7<yr0> y;
    @NotNull
    public final pt7<qy6> z;
    @NotNull
    public final ty6 A;
    @NotNull
    public final rv4 B;
    @NotNull
    public final rv4 C;
    public long D;
    public int E;
    @NotNull
    public final nn2<un8> F;

    public qh(boolean w, float x, pt7<yr0> y, pt7<qy6> z, ty6 ty) {
        super(w, z);
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        A = ty;
        B = bp7.h(null, null, 2, null);
        C = bp7.h(Boolean.TRUE, null, 2, null);
        D = fm7.b.b();
        // E starts at -1 and D at fm7.b.b(); an e() call before the first b() passes these initial
        // values to the view.
        E = -1;
        // Flips the invalidation state so that the next draw is redone.
        final class InvalidateLambda extends hz3 implements nn2 {
            @Override
            public Object invoke() {
                invoke_2();
                return un8.a;
            }

            public final void invoke_2() {
                qh instance = qh.this;
                qh.j(instance, !qh.i(instance));
            }

            public InvalidateLambda() {
                super(0);
            }
        }
        F = new InvalidateLambda();
    }

    @Override
    public void b(@NotNull k31 k) {
        yo3.j(k, "<this>");
        D = k.c();
        // When x is NaN, E comes from uk4.c applied to sy6.a(k, w, k.c()); otherwise it comes from
        // k.U(x). D and E are stored because e() passes them to new views.
        E = Float.isNaN(x) ? uk4.c(sy6.a(k, this.w, k.c())) : k.U(x);
        long color = y.getValue().w();
        float alpha = z.getValue().d();
        k.H0();
        f(k, x, color);
        xg0 canvas = k.u0().b();
        // Read so that a change of the invalidation state redraws this indication.
        l();
        xy6 view = m();
        // B is empty until e() runs and again after n(); then only f draws.
        if (view != null) {
            view.f(k.c(), E, color, alpha);
            view.draw(ze.c(canvas));
        }
    }

    @Override
    public void e(@NotNull w56 interaction, @NotNull u51 scope) {
        yo3.j(interaction, "interaction");
        yo3.j(scope, "scope");
        xy6 view = A.b(this);
        view.b(interaction, w, D, E, y.getValue().w(), z.getValue().d(), F);
        p(view);
    }

    public final void k() {
        A.a(this);
    }

    public final boolean l() {
        return (Boolean) C.getValue();
    }

    public final xy6 m() {
        return (xy6) B.getValue();
    }

    public final void o(boolean z) {
        C.setValue(z);
    }

    public final void p(xy6 view) {
        B.setValue(view);
    }

    /**
     * The ug1 argument is ignored.
     */
    public qh(boolean z, float f, pt7 pt, pt7 pt1, ty6 ty, ug1 ug) {
        this(z, f, pt, pt1, ty);
    }

    public static final boolean i(qh instance) {
        return instance.l();
    }

    public static final void j(qh instance, boolean z) {
        instance.o(z);
    }

    /**
     * a() does nothing; only c() and d() call A.a.
     */
    @Override
    public void a() {}

    @Override
    public void c() {
        k();
    }

    @Override
    public void d() {
        k();
    }

    @Override
    public void g(@NotNull w56 interaction) {
        yo3.j(interaction, "interaction");
        // Passes g() on to the current view's e(), or does nothing when B is empty.
        xy6 view = m();
        if (view != null) {
            view.e();
        }
    }

    public final void n() {
        p(null);
    }
}
