/*
 * Abstract base holding a fixed-size float array, x and y scales that default to 1, and offsets
 * and a position that start at 0. reset only rewinds the position. size reports the array length,
 * not the position.
 */
package unnamed;

public abstract class ScaledFloatBuffer<T> {
    public final float[] values;
    public float scaleX;
    public float scaleY;
    public int offsetX;
    public int offsetY;
    public int position;

    public ScaledFloatBuffer(int size) {
        scaleX = 1.0f;
        scaleY = 1.0f;
        offsetX = 0;
        offsetY = 0;
        position = 0;
        this.values = new float[size];
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void reset() {
        position = 0;
    }

    public int size() {
        return values.length;
    }
}
