/*
 * Data-binding holder that exposes a result list and title, subtitle, action and empty-state views
 * as final fields, all supplied through the constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuBlackTextView;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ListResultsBinding extends ViewDataBinding {
  public final RecyclerView resultList;

  public final UbuntuBoldTextView titleView;

  public final UbuntuMediumTextView subtitleView;

  public final UbuntuMediumTextView actionView;

  public final UbuntuBlackTextView emptyView;

  public ListResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView resultList, UbuntuBoldTextView titleView, UbuntuMediumTextView subtitleView,
      UbuntuMediumTextView actionView, UbuntuBlackTextView emptyView) {
    // The superclass gets the binding component, root view and local field count before the view
    // references are stored. The fields are assigned exactly as passed, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.emptyView = emptyView;
  }
}
