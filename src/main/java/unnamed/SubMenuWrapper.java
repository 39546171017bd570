/*
 * Adapts a WrappedSubMenu to the platform SubMenu interface. Each header and icon setter forwards
 * to the wrapped menu and returns this wrapper, so chained calls keep working on the wrapper, not
 * the delegate. Behaviour inherited from MenuWrapper uses the same object, which is passed to the
 * superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuWrapper extends MenuWrapper implements SubMenu {

    /**
     * Kept with its subclass type so SubMenu-only calls reach it without a cast.
     */
    public final WrappedSubMenu delegate;

    public SubMenuWrapper(Context context, WrappedSubMenu delegate) {
        super(context, delegate);
        this.delegate = delegate;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        this.delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        this.delegate.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        this.delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.delegate.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        this.delegate.clearHeader();
    }

    /** {@inheritDoc} */
    @Override
    public SubMenu setIcon(int iconRes) {
        this.delegate.setIcon(iconRes);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public SubMenu setIcon(Drawable icon) {
        this.delegate.setIcon(icon);
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public MenuItem getItem() {
        // The wrapped menu's item is returned through MenuWrapper's wrapMenuItem rather than
        // directly.
        return wrapMenuItem(this.delegate.getItem());
    }
}
