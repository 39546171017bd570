/*
 * Sets a view's bounds through the hidden setLeftTopRightBottom method. The first
 * NoSuchMethodError clears the shared static flag, and calls do nothing while the flag stays
 * false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class LeftTopRightBottomHelper extends ViewBoundsHelper {

    // Cleared once the hidden setter turns out to be unavailable.
    public static boolean enabled = true;

    @Override
    @SuppressLint("NewApi")
    public void setBounds(View view, int left, int top, int right, int bottom) {
        if (enabled) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                enabled = false;
            }
        }
    }
}
