/*
 * Finds four corner points of a dark rectangular pattern in a bit image by growing a box outward
 * from a start point. The constructor places a square of INIT_SIZE centred on the given point, or
 * on the image centre, and rejects a square that would leave the image. detect then pushes each
 * side outward until it is free of set bits, repeating while any side moved. It then finds a set
 * bit near each corner of the box with diagonal scans, and computeCorners shifts the four points
 * by CORR.
 */
package unnamed;

public final class MatrixDetector {

    private final BitGrid image;
    private final int height;
    private final int width;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public MatrixDetector(BitGrid image) throws PatternNotFoundException {
        this(image, INIT_SIZE, image.getWidth() / 2, image.getHeight() / 2);
    }

    public MatrixDetector(BitGrid image, int initSize, int x, int y)
            throws PatternNotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // E.g. initSize 10 at (50, 40) gives left 45, right 55, top 35 and bottom 45.
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;

        // The box must lie fully inside the image; a bottom equal to height or a right equal to
        // width is already out of range.
        if ((top < 0) || (left < 0) || (bottom >= height) || (right >= width)) {
            throw PatternNotFoundException.getInstance();
        }
    }

    /**
     * Called as (y, z, x, t) from detect and returns them in the order t, z, x, y, that is the
     * top-left, bottom-left, top-right and bottom-right finds, each moved one CORR in x and y. The
     * direction of each move depends on whether the bottom-right point lies left of the image's
     * vertical centre line; e.g. with width 100, a bottom-right x of 30 takes the first branch.
     */
    private Point2D[] computeCorners(Point2D pb, Point2D pc, Point2D pd, Point2D pa) {
        float pba = pb.getX();
        float pbb = pb.getY();
        float pca = pc.getX();
        float pcb = pc.getY();
        float pda = pd.getX();
        float pdb = pd.getY();
        float paa = pa.getX();
        float pab = pa.getY();

        Point2D[] result;
        if (pba < width / 2.0f) {
            result = new Point2D[]{
                    new Point2D(paa - CORR, pab + CORR),
                    new Point2D(pca + CORR, pcb + CORR),
                    new Point2D(pda - CORR, pdb - CORR),
                    new Point2D(pba + CORR, pbb - CORR)};
        } else {
            result = new Point2D[]{
                    new Point2D(paa + CORR, pab + CORR),
                    new Point2D(pca + CORR, pcb - CORR),
                    new Point2D(pda - CORR, pdb + CORR),
                    new Point2D(pba - CORR, pbb - CORR)};
        }
        return result;
    }

    /**
     * Checks an inclusive range a..b along one row (horizontal, with y fixed) or one column (x
     * fixed) and stops at the first set bit; e.g. a 3 and b 7 check five pixels.
     */
    private boolean containsBlack(int a, int b, int fixed, boolean horizontal) {

        if (horizontal) {
            for (int x = a; x <= b; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = a; y <= b; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }

        return false;
    }

    public Point2D[] detect() throws PatternNotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean errorState = false;

        // drop: a black point was found on a border in the current pass,
        // found: this happened in at least one completed pass
        boolean drop = true;
        boolean found = false;
        boolean foundRight = false;
        boolean foundBottom = false;
        boolean foundLeft = false;
        boolean foundTop = false;
        while (drop) {
            drop = false;
            boolean rightBorderNotWhite = true;
            // Before its first black hit, a side keeps moving outward through white pixels to
            // reach the pattern; after that it moves only while its line holds black, stopping at
            // the first all-white line.
            while ((rightBorderNotWhite || !foundRight) && (right < width)) {
                rightBorderNotWhite = containsBlack(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    foundRight = true;
                    drop = true;
                } else if (!foundRight) {
                    right++;
                }
            }
            // Reaching the image edge on any side aborts the pass, because the pattern cannot be
            // bounded there.
            if (right >= width) {
                errorState = true;
                break;
            }
            boolean bottomBorderNotWhite = true;
            while ((bottomBorderNotWhite || !foundBottom) && (bottom < height)) {
                bottomBorderNotWhite = containsBlack(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    foundBottom = true;
                    drop = true;
                } else if (!foundBottom) {
                    bottom++;
                }
            }
            if (bottom >= height) {
                errorState = true;
                break;
            }
            boolean leftBorderNotWhite = true;
            while ((leftBorderNotWhite || !foundLeft) && (left >= 0)) {
                leftBorderNotWhite = containsBlack(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    foundLeft = true;
                    drop = true;
                } else if (!foundLeft) {
                    left--;
                }
            }
            if (left < 0) {
                errorState = true;
                break;
            }
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !foundTop) && (top >= 0)) {
                topBorderNotWhite = containsBlack(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    foundTop = true;
                    drop = true;
                } else if (!foundTop) {
                    top--;
                }
            }
            if (top < 0) {
                errorState = true;
                break;
            }
            // Growing one side can expose black on another, so the outer loop repeats until a pass
            // moves no side.
            if (drop) {
                found = true;
            }
        }
        // Fails when any side hit an edge or no pass ever moved a side.
        if (errorState || !found) {
            throw PatternNotFoundException.getInstance();
        }

        // The width of the final box limits how long the corner scans may grow.
        int maxSize = right - left;

        Point2D z = null;
        // Tries diagonals of growing length across the bottom-left corner, from (left, bottom - i)
        // to (left + i, bottom), so the first set bit found is one close to that corner.
        for (int i = 1; (z == null) && (i < maxSize); i++) {
            z = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (z == null) {
            throw PatternNotFoundException.getInstance();
        }

        Point2D t = null;

        // The same growing diagonal scan, here for the top-left corner; the next two loops do the
        // top-right and bottom-right corners.
        for (int i = 1; (t == null) && (i < maxSize); i++) {
            t = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (t == null) {
            throw PatternNotFoundException.getInstance();
        }
        Point2D x = null;

        for (int i = 1; (x == null) && (i < maxSize); i++) {
            x = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (x == null) {
            throw PatternNotFoundException.getInstance();
        }
        Point2D y = null;

        for (int i = 1; (y == null) && (i < maxSize); i++) {
            y = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (y == null) {
            throw PatternNotFoundException.getInstance();
        }

        return computeCorners(y, z, x, t);
    }

    /**
     * Steps from a toward b in dist steps of about one pixel, rounding each position to a pixel,
     * and returns the first set one. Point b itself is never tested because i stops below dist,
     * and a distance that rounds to 0 tests nothing and returns null.
     */
    private Point2D findBlackPointOnSegment(float aX, float aY, float bX, float bY) {

        int dist = GeometryUtils.roundToInt(GeometryUtils.floatDistance(aX, aY, bX, bY));
        float xStep = (bX - aX) / dist;
        float yStep = (bY - aY) / dist;

        for (int i = 0; i < dist; i++) {
            int x = GeometryUtils.roundToInt(aX + i * xStep);
            int y = GeometryUtils.roundToInt(aY + i * yStep);
            if (image.get(x, y)) {
                return new Point2D(x, y);
            }
        }

        return null;
    }

    /**
     * Side length of the starting search box.
     */
    private static final int INIT_SIZE = 10;
    /**
     * Shift in pixels applied to each corner coordinate by computeCorners.
     */
    private static final int CORR = 1;

}
