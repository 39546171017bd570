/*
 * Holds scale, translation and rotation values sampled from animation curves at a position n, then
 * moves a point by them. Each setter reads its curves at n and skips any null curve, so the
 * previous value stays. reset zeroes every field except rotationOffset. transformPoint uses
 * whatever the setters last stored, so call the setters for n first.
 */
package unnamed;

public class PointTransform
{
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    public float rotation;
    
    public float rotationOffset;

    public void transformPoint(final float locationX, final float locationY, final int width, final int height, final float[] point) {
        final float pointX = point[0];
        final float pointY = point[1];
        // Maps a 0..1 location onto -1..1 around the centre; for example, 0.75 becomes 0.5.
        final float offsetX = 2.0f * (locationX - 0.5f);
        final float offsetY = 2.0f * (locationY - 0.5f);
        final float translatedX = pointX + this.translateX;
        final float translatedY = pointY + this.translateY;
        // Scale acts as an added offset weighted by the location, not as a multiplier: scaleX 10
        // at offsetX 0.5 moves the point by 5.
        final float scaledX = translatedX + this.scaleX * offsetX;
        final float scaledY = translatedY + this.scaleY * offsetY;
        final float radians = (float)Math.toRadians(this.rotationOffset);
        // Both angles are stored in degrees; rotation, in radians, then scales the perpendicular
        // offset added below.
        final float radians2 = (float)Math.toRadians(this.rotation);
        final double angle = radians;
        // The added term is the perpendicular of (width*offsetX, height*offsetY), turned by
        // rotationOffset and multiplied by rotation. With rotationOffset 0 it becomes
        // (-height*offsetY, width*offsetX) times rotation.
        final double rotatedX = -width * offsetX * Math.sin(angle);
        final double scaledHeight = height * offsetY;
        point[0] = scaledX + (float)(rotatedX - Math.cos(angle) * scaledHeight) * radians2;
        point[1] = scaledY + radians2 * (float)(width * offsetX * Math.cos(angle) - scaledHeight * Math.sin(angle));
    }

    public void setRotationFromKeyframe(final CycleCurve curve, final float n) {
        if (curve == null) {
            return;
        }
        // Keyframe curves supply both the rotation and its phase angle at n.
        this.rotation = curve.valueAt(n);
        this.rotationOffset = curve.phaseAt(n);
    }

    public void setScaleFromValues(final SplineCurve curveX, final SplineCurve curveY, final float n) {
        if (curveX != null) {
            this.scaleX = curveX.valueAt(n);
        }
        if (curveY != null) {
            this.scaleY = curveY.valueAt(n);
        }
    }

    public void setScaleFromKeyframes(final CycleCurve curveX, final CycleCurve curveY, final float n) {
        if (curveX != null) {
            this.scaleX = curveX.valueAt(n);
        }
        if (curveY != null) {
            this.scaleY = curveY.valueAt(n);
        }
    }

    public void setTranslationFromValues(final SplineCurve curveX, final SplineCurve curveY, final float n) {
        if (curveX != null) {
            this.translateX = curveX.valueAt(n);
        }
        if (curveY != null) {
            this.translateY = curveY.valueAt(n);
        }
    }

    public void setTranslationFromKeyframes(final CycleCurve curveX, final CycleCurve curveY, final float n) {
        if (curveX != null) {
            this.translateX = curveX.valueAt(n);
        }
        if (curveY != null) {
            this.translateY = curveY.valueAt(n);
        }
    }

    public void reset() {
        this.rotation = 0.0f;
        this.translateY = 0.0f;
        this.translateX = 0.0f;
        this.scaleY = 0.0f;
        this.scaleX = 0.0f;
    }

    public void setRotationFromValue(final SplineCurve curve, final float n) {
        if (curve != null) {
            this.rotation = curve.valueAt(n);
        }
    }

}
