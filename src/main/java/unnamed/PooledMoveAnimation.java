/*
 * ny8 subclass whose instances come from a shared pool built by w85.a(2, template) and then given
 * g(0.5f). obtain takes an instance with POOL.b() and fills its five fields. run writes y and z
 * into the inherited w array, passes the array through A.k, hands it with B to x.e, and finally
 * returns the instance to the pool.
 */
package unnamed;

import android.view.View;

public class PooledMoveAnimation extends ny8 {

    public static final w85<PooledMoveAnimation> POOL = w85.a(2, new PooledMoveAnimation(null, 0f, 0f, null, null));

    static {
        POOL.g(0.5f);
    }

    public static PooledMoveAnimation obtain(my8 view, float xValue, float yValue, eg8 trans, View v) {

        PooledMoveAnimation result = POOL.b();
        result.x = view;
        result.y = xValue;
        result.z = yValue;
        result.A = trans;
        result.B = v;

        return result;
    }

    @Override
    public void run() {
        float[] pts = this.w;
        pts[0] = y;
        pts[1] = z;
        A.k(pts);
        x.e(this.w, B);
        // Recycling is the last step, so the instance must not be touched after run returns; a
        // later obtain may refill and reuse it.
        recycle(this);
    }

    public PooledMoveAnimation(my8 view, float xValue, float yValue, eg8 trans, View v) {
        super(view, xValue, yValue, trans, v);

    }

    public static void recycle(PooledMoveAnimation instance) {
        POOL.c(instance);
    }


    @Override
    public w85.a a() {
        // Returns a new instance carrying this one's five fields, not this object itself.
        return new PooledMoveAnimation(x, y, z, A, B);

    }
}
