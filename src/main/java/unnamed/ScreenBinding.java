/*
 * Data-binding base for a layout with a ConstraintLayout container, an image view and a custom
 * text view. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding and stores the three views.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ScreenBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView imageView;
    public final UbuntuMediumTextView textView;

    public ScreenBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, AppCompatImageView imageView, UbuntuMediumTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.textView = textView;
    }
}
