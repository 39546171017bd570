/*
 * Callback that gets a GestureImageView and an event time and returns a boolean.
 */
package unnamed;

import com.hh.healthhub.components.gesture_imageview.GestureImageView;

public interface GestureHitListener {
	boolean onGestureHit(final GestureImageView view, final long eventTime);
}
