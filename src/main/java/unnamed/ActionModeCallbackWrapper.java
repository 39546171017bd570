/*
 * Bridges the platform ActionMode.Callback2 lifecycle to one f68 object held in callback. Click,
 * create and prepare calls pass their ActionMode and MenuItem or Menu straight to d, e and g and
 * return whatever those return. Destroy calls f without passing the mode. For the content rect,
 * the gr6 from c() is narrowed to int coordinates and written into the caller's Rect; no other
 * state is kept.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    /**
     * The only state; set once in the constructor and used by every override.
     */
    @NotNull
    public final f68 callback;

    public ActionModeCallbackWrapper(@NotNull  f68 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public boolean onActionItemClicked(@Nullable ActionMode mode, @Nullable MenuItem item) {
        return this.callback.d(mode, item);
    }

    @Override
    public boolean onCreateActionMode(@Nullable ActionMode mode, @Nullable Menu menu) {

        // The platform aborts the action mode when this returns false, so e decides whether the
        // mode starts at all.
        return this.callback.e(mode, menu);
    }

    @Override
    public void onDestroyActionMode(@Nullable ActionMode mode) {
        // The mode argument is dropped; f receives no information about which mode ended.
        this.callback.f();
    }

    @Override
    public boolean onPrepareActionMode(@Nullable ActionMode mode, @Nullable Menu menu) {

        return this.callback.g(mode, menu);
    }

    @Override
    public void onGetContentRect(@Nullable ActionMode mode, @Nullable View view, @Nullable Rect outRect) {
        // c() is called before the null check, so it runs even when there is no Rect to fill.
        gr6 rect = this.callback.c();
        if(outRect != null) {
            // Rect.set takes left, top, right, bottom, so i maps to left, l to top, j to right and
            // e to bottom; if these are floating values the casts drop the fraction, e.g. 12.9
            // becomes 12 and -3.7 becomes -3.
            outRect.set((int) rect.i(), (int) rect.l(), (int) rect.j(), (int) rect.e());
        }

    }
}
