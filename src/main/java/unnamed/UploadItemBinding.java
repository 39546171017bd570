/*
 * Abstract data-binding base for an upload group row. It keeps the row's two images, container and
 * two text views, each set once by the constructor, plus a ParameterGroup and its click listener
 * that subclasses assign through the abstract setters. The first three constructor arguments go
 * straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

public abstract class UploadItemBinding extends ViewDataBinding {

    // variables
    public ParameterGroup viewModel;

    public ParameterGroupsAdapter.OnGroupClickListener viewListener;

    public abstract void setViewModel(
            ParameterGroup viewModel);

    public abstract void setViewListener(
            ParameterGroupsAdapter.OnGroupClickListener viewListener);

    // widgets
    public final ImageView leftImage;

    public final ImageView rightImage;

    public final LinearLayout container;

    public final UbuntuMediumTextView titleText;

    public final UbuntuRegularTextView subtitleText;

    /**
     * Widget arguments are stored as given, with no null checks.
     */
    public UploadItemBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ImageView leftImage, ImageView rightImage, LinearLayout container, UbuntuMediumTextView titleText, UbuntuRegularTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
