package com.hh.healthhub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.time.Duration;

/**
 * Taps a view as a finger would on the screen shown: its scrolling parents bring it into view, then
 * a down and an up at its centre go through its window, and the pressed state's time passes (a list
 * clicks then). Fails when no finger could reach it there. A drag goes through the window likewise.
 */
public final class Finger {

  private Finger() {
  }

  public static void tap(View view) {
    shadowOf(Looper.getMainLooper()).idle();
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle();
    int[] centre = centreOnScreen(view);
    int x = centre[0];
    int y = centre[1];
    long now = SystemClock.uptimeMillis();
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
  }

  /** Drags a finger from the view's centre down by dy (up when negative) in half a second, then lets go. */
  public static void drag(View view, int dy) {
    shadowOf(Looper.getMainLooper()).idle();
    int[] centre = centreOnScreen(view);
    int x = centre[0];
    int y = centre[1];
    long now = SystemClock.uptimeMillis();
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
    }
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 550, MotionEvent.ACTION_UP, x, y + dy, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // what it set rolling comes to rest
  }

  /** Whether the view is shown, has a size and is seen whole on the screen. */
  public static boolean wholeOnScreen(View view) {
    Rect seen = new Rect();
    return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
  }

  /** The view's centre in its window; fails unless it is shown, has a size and its centre is seen. */
  private static int[] centreOnScreen(View view) {
    String name = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? view.toString() // an id the code gave is no resource
        : view.getResources().getResourceEntryName(view.getId());
    assertTrue(name + " is shown", view.isShown());
    assertTrue(name + " has a size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
    int[] at = new int[2];
    view.getLocationInWindow(at);
    int x = at[0] + view.getWidth() / 2;
    int y = at[1] + view.getHeight() / 2;
    Rect seen = new Rect();
    assertTrue(name + "'s centre " + x + "," + y + " is on screen", view.getGlobalVisibleRect(seen) && seen.contains(x, y));
    return new int[] {x, y};
  }
}
