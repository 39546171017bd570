/*
 * Holds a mutable integer width and height with value equality: two instances are equal only when
 * both fields match, and toString gives a form like 3x4.
 */
package unnamed;

public final class IntSize {
    public int width;
    public int height;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntSize) {
            IntSize other = (IntSize) obj;
            if (this.width == other.width && this.height == other.height) {
                return true;
            }
        }
        return false;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // For example 2x5 hashes to 2 * 32713 + 5 = 65431.
        return this.width * 32713 + this.height;
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
