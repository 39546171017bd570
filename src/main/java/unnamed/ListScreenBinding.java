/*
 * Serves as an abstract data-binding base for a list screen. It keeps final references to a
 * header, a clickable list with its layout and two text views, a nested ToolbarBinding, and a
 * footer, all supplied by the subclass constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final RecyclerView clickedByList;
  public final LinearLayout clickedByListLayout;
  public final UbuntuMediumTextView clickedByText;
  public final UbuntuMediumTextView secondaryText;

  public final ToolbarBinding stateBinding;

  public final RelativeLayout listHeader;
  public final LinearLayout headerLayout;
  public final RelativeLayout footerLayout;


  /**
   * The arguments come in a different order from the field declarations, so callers must follow
   * this parameter list; the ToolbarBinding argument is stored as stateBinding.
   */
  public ListScreenBinding(Object _bindingComponent,
      View root,
      int _localFieldCount,
      LinearLayout headerLayout,
      LinearLayout clickedByListLayout,
      UbuntuMediumTextView clickedByText,
      RelativeLayout listHeader,
      RecyclerView clickedByList,
      UbuntuMediumTextView secondaryText,
      ToolbarBinding nestedScrollBinderBinding,
      RelativeLayout footerLayout) {

    // ViewDataBinding first receives the binding component, root view and local field count, and
    // the view references are assigned only afterwards.
    super(_bindingComponent, root, _localFieldCount);

    this.headerLayout = headerLayout;
    this.clickedByListLayout = clickedByListLayout;
    this.clickedByText = clickedByText;

    this.listHeader = listHeader;
    this.clickedByList = clickedByList;
    this.secondaryText = secondaryText;
    this.stateBinding = nestedScrollBinderBinding;

    this.footerLayout = footerLayout;
  }
}
