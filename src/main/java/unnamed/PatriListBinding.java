/*
 * Data-binding base class that exposes the views of one layout as public final fields: three
 * RelativeLayouts, an ImageView, a RecyclerView, a nested ToolbarBinding and a
 * UbuntuMediumTextView title. A generated subclass supplies the views through the constructor, and
 * code that uses the binding reads them directly from the fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class PatriListBinding extends ViewDataBinding {
    public final RelativeLayout containerLayout;

    public final ImageView iconView;

    public final RelativeLayout expiryLayout;

    public final RecyclerView itemList;

    public final RelativeLayout statusLayout;

    /**
     * Unlike the other fields, this holds another binding object rather than a view.
     */
    public final ToolbarBinding footerBinding;

    public final UbuntuMediumTextView titleText;

    /**
     * The view arguments map to the fields in declaration order. bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    public PatriListBinding(Object bindingComponent, View root, int localFieldCount,
                            RelativeLayout relativeLayout,
                            ImageView imageView,
                            RelativeLayout relativeLayout2,
                            RecyclerView recyclerView,
                            RelativeLayout relativeLayout3,
                            ToolbarBinding toolbarBinding,
                            UbuntuMediumTextView ubuntuMediumTextView) {
        // The superclass constructor has to run first, so the view fields are assigned after it
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = relativeLayout;
        this.iconView = imageView;
        this.expiryLayout = relativeLayout2;
        this.itemList = recyclerView;
        this.statusLayout = relativeLayout3;
        this.footerBinding = toolbarBinding;
        this.titleText = ubuntuMediumTextView;
    }
}
