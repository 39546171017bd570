/*
 * Binding for a bottom sheet layout that exposes an ImageView, a ConstraintLayout and a bold text
 * view as final fields. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding and stores the three views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

public abstract class FingerGuideBottomSheetBinding extends ViewDataBinding {

    public final ImageView secondImage;
    public final ConstraintLayout sessionLayout;
    public final UbuntuBoldTextView text;

    public FingerGuideBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ConstraintLayout constraintLayout, UbuntuBoldTextView ubuntuBoldTextView) {
        super(bindingComponent, root, localFieldCount);
        this.secondImage = imageView;
        this.sessionLayout = constraintLayout;
        this.text = ubuntuBoldTextView;
    }
}
