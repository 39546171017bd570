/*
 * A data-binding holder for a layout with a checkbox, two styled text views, an image, a nested
 * RecyclerView and an included sub-layout binding, each exposed as a final field.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuBlackTextView;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

public abstract class ItemSelectionBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public final UbuntuBoldTextView titleView;

    public final RecyclerView recyclerView;

    public final IncludedLayoutBinding includedBinding;

    public final ImageView imageView;

    public final UbuntuBlackTextView subtitleView;


    public ItemSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CheckBox checkBox, UbuntuBoldTextView titleView,
                                RecyclerView recyclerView,
                                IncludedLayoutBinding includedBinding,
                                ImageView imageView,
                                UbuntuBlackTextView subtitleView) {
        // The binding component, root view and local field count go straight to ViewDataBinding.
        // The view references are stored as given, with no lookup or null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
}
