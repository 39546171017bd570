/*
 * Subclass of l whose M override passes forceShowIcon first to the superclass and then to the
 * object returned by i0. That object must be an e, or the cast throws.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.e;
import androidx.appcompat.view.menu.g;
import androidx.appcompat.view.menu.l;

public class MenuPopupBridge extends l {
    @Override
    public void M(boolean forceShowIcon) {
        super.M(forceShowIcon);
        ((e) i0()).M(forceShowIcon);
    }

    public MenuPopupBridge(Context context, AppMenuBuilder menu, g adapter) {
        super(context, menu, adapter);
    }
}
