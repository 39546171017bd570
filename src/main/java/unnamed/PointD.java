/*
 * A mutable pair of doubles kept in a shared object pool created with a size of 64. obtain takes a
 * point from the pool and overwrites both coordinates. recycle hands the point back for reuse, so
 * a caller must stop using a point once it has recycled it.
 */
package unnamed;

public class PointD extends ObjectPool.Poolable {

    public double x, y;

    public PointD(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public ObjectPool.Poolable instantiate() {
        return new PointD(0, 0);
    }

    public static PointD obtain(double x, double y)
    {
        PointD result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(PointD point)
    {
        POOL.recycle(point);
    }

    public static final ObjectPool<PointD> POOL = ObjectPool.create(64, new PointD(0, 0));

    static {
        POOL.setReplenishPercentage(0.5f);
    }

    @Override
    public String toString()
    {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
