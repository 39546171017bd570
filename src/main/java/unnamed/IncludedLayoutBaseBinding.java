/*
 * An abstract data-binding base for a layout that embeds a notification item layout. It keeps the
 * included item's binding so that subclasses and callers can reach the nested views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedLayoutBaseBinding extends ViewDataBinding {

    public final NotificationItemBinding includedBinding;

    public IncludedLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount, NotificationItemBinding notificationItemBinding) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = notificationItemBinding;
    }
}
