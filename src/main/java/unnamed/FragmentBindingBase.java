/*
 * Data-binding base that holds four views from its layout: a medium text view, a regular text
 * view, a relative layout and an image view. The binding component, root view and local field
 * count go to ViewDataBinding, and the four views are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public abstract class FragmentBindingBase extends ViewDataBinding {

    public final UbuntuMediumTextView mediumTextView;
    public final UbuntuRegularTextView regularTextView;
    public final RelativeLayout relativeLayout;
    public final ImageView imageView;

    public FragmentBindingBase(Object bindingComponent, View root, int localFieldCount, UbuntuMediumTextView mediumTextView, UbuntuRegularTextView regularTextView, RelativeLayout relativeLayout, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.mediumTextView = mediumTextView;
        this.regularTextView = regularTextView;
        this.relativeLayout = relativeLayout;
        this.imageView = imageView;
    }
}
