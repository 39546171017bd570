/*
 * Animates an image's offset and scale toward a target, frame by frame, as repeated onGestureHit
 * calls report the elapsed time. The first call after construction or reset reads the image's
 * current state and computes fixed deltas. Each later call interpolates those deltas linearly and
 * passes the values to the listener. The method returns false once the duration is reached.
 */
package unnamed;

import android.graphics.PointF;

import com.hh.healthhub.components.gesture_imageview.GestureImageView;

public class ImageFlingAnimator implements GestureHitListener {
  /**
   * startX, startY and scaleTarget must be set before the first hit, because they are read only
   * when started is true.
   */
  public float startX;
  public float startY;
  public float scaleTarget;
  public boolean started = true;

  public float startImageX;
  public float startImageY;
  public float startScale;

  public float deltaX;
  public float deltaY;
  public float deltaScale;

  public long durationMillis = 200;
  public long elapsedMillis = 0;

  public ImageFlingListener listener;


  @Override
  public boolean onGestureHit(GestureImageView imageView, long millisSinceLast) {
    if (started) {
      started = false;

      startImageX = imageView.getImageX();
      startImageY = imageView.getImageY();
      startScale = imageView.getScaleAdjust();
      // Equals startScale times (scaleTarget minus 1); for example, a start scale of 2 with target
      // 1.5 gives 1, and any target of 1 or less gives zero or a negative value.
      deltaScale = startScale * scaleTarget - startScale;

      if (deltaScale > 0) {
        CurvePath pathCalc = new CurvePath();
        pathCalc.setStart(new PointF(startX, startY));
        pathCalc.setEnd(new PointF(startImageX, startImageY));
        pathCalc.prepare();
        // When zooming in, the target offset comes from the path point sampled after the path
        // length is multiplied by scaleTarget.
        pathCalc.length = pathCalc.getLength() * scaleTarget;
        pathCalc.sample();
        deltaX = pathCalc.point.x - startImageX;
        deltaY = pathCalc.point.y - startImageY;
      } else {
        // When not zooming in, the image moves toward the view's center instead.
        deltaX = imageView.getCenterX() - startImageX;
        deltaY = imageView.getCenterY() - startImageY;
      }
    }

    elapsedMillis += millisSinceLast;
    // The fraction of the duration consumed; for example, 50 ms elapsed of 200 gives 0.25.
    float progress = elapsedMillis / (float) durationMillis;

    if (progress >= 1) {
      // The last frame uses the exact end values, so a progress above 1 cannot overshoot.
      float x = startImageX + deltaX;
      float y = startImageY + deltaY;
      float s = startScale + deltaScale;

      if (listener != null) {
        listener.onFrame(s, x, y);
        listener.onComplete();
      }

      return false;
    }

    // A call with no elapsed time emits no frame.
    if (progress > 0) {
      float x = startImageX + progress * deltaX;
      float y = startImageY + progress * deltaY;
      float s = startScale + progress * deltaScale;

      if (listener != null) {
        listener.onFrame(s, x, y);
      }
    }

    return true;
  }

  /**
   * The next hit recaptures the start state from the view; the start point and target are kept.
   */
  public void reset() {
    started = true;
    elapsedMillis = 0;
  }

  public void setStartX(float startX) {
    this.startX = startX;
  }

  public void setStartY(float startY) {
    this.startY = startY;
  }

  public void setScaleTarget(float scaleTarget) {
    this.scaleTarget = scaleTarget;
  }

  public void setListener(ImageFlingListener listener) {
    this.listener = listener;
  }
}
