/*
 * Immutable float point with exact value equality, plus static geometry helpers. crossProduct
 * gives the signed orientation of three points, distance delegates to GeometryUtils.floatDistance,
 * and orderTriangle uses both to reorder a three-point array in place.
 */
package unnamed;

/**
 * A Point2D is an value object that represents a point in a 2-dimensional
 * space.
 */
public class Point2D {

    /**
     * @return crossProduct of 3 points
     */
    public static float crossProduct(Point2D p, Point2D a, Point2D b) {
        // The sign gives the side of line a→b that p lies on. For a=(0,0), b=(1,0), p=(0,1), the
        // result is 1·1 − 0·0 = 1.
        return (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
    }

    /**
     * Only indices 0 to 2 are read and overwritten, so the array needs at least three elements.
     */
    public static void orderTriangle(Point2D[] points) {
        float a = distance(points[0], points[1]);
        float b = distance(points[1], points[2]);
        float c = distance(points[0], points[2]);

        Point2D pointA;
        Point2D pointB;
        Point2D pointC;

        // The point opposite the longest side goes in the middle
        if (b >= a && b >= c) {
            pointB = points[0];
            pointA = points[1];
            pointC = points[2];
        } else if (c >= b && c >= a) {
            pointB = points[1];
            pointA = points[0];
            pointC = points[2];
        } else {
            pointB = points[2];
            pointA = points[0];
            pointC = points[1];
        }

        // Swap a and c if cross product is negative
        if (crossProduct(pointA, pointB, pointC) < 0) {
            // Swapping A and C flips the sign of the cross product, so afterwards
            // crossProduct(pointA, pointB, pointC) is not negative.
            Point2D tmp = pointC;
            pointC = pointA;
            pointA = tmp;
        }

        points[0] = pointA;
        points[1] = pointB;
        points[2] = pointC;
    }

    public static float distance(Point2D p1, Point2D p2) {
        return GeometryUtils.floatDistance(
                p1.x, p1.y, p2.x, p2.y);
    }

    final public float x;
    final public float y;

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    @Override
    public final String toString() {
        return "(" + x + "," + y + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Point2D) {
            Point2D point2D = (Point2D) obj;
            // Coordinates are compared exactly, with no tolerance.
            return x == point2D.x && y == point2D.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, (1,2) hashes to floatToIntBits(1f)·31 + floatToIntBits(2f).
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }
}
