/*
 * Data-binding base for a row layout with a title, a subtitle, an icon image and a container.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public abstract class IconTitleRowBinding extends ViewDataBinding {
    public final UbuntuMediumTextView titleText;
    public final ConstraintLayout container;
    public final AppCompatImageView iconImage;
    public final UbuntuRegularTextView subtitleText;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding and keeps
     * direct references to the four child views, so callers use fields instead of view lookups.
     */
    public IconTitleRowBinding(Object bindingComponent, View root, int localFieldCount, UbuntuMediumTextView titleText, ConstraintLayout container, AppCompatImageView iconImage, UbuntuRegularTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
