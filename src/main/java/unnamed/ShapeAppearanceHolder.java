/*
 * Receiver for a shape appearance specification supplied by the caller.
 */
package unnamed;

public interface ShapeAppearanceHolder {
    void setShapeAppearanceModel(ShapeAppearanceSpec shapeAppearanceModel);
}
