/*
 * Holds one Animator; setting a new one cancels the previous first, while clearing drops the
 * reference without cancelling it.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorHolder {
    public Animator animator;

    public void setAnimator(Animator newAnimator) {
        cancelAnimator();
        animator = newAnimator;
    }

    public void cancelAnimator() {
        Animator current = animator;
        if (current != null) {
            current.cancel();
        }
    }

    public void clearAnimator() {
        animator = null;
    }
}
