/*
 * Abstract data-binding class for a service list item, holding its container layout, icon and two
 * text views. bindingComponent, root and localFieldCount go straight to ViewDataBinding, and the
 * four views are stored as given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ServiceListBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView icon;
    public final UbuntuMediumTextView subtitleView;
    public final UbuntuMediumTextView titleView;

    public ServiceListBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, RelativeLayout container, UbuntuMediumTextView titleView, UbuntuMediumTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
