/*
 * A data binding base class that keeps the views of a language list item as final fields, so
 * callers reach each view without lookups. The constructor passes the binding component, the root
 * view and the local field count to ViewDataBinding. It then stores each view argument in the
 * field of the same name and keeps no other state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public abstract class LanguageItemBindingBase extends ViewDataBinding{
  public final LinearLayout rootLayout;
  public final RelativeLayout checkLayout;
  public final UbuntuMediumTextView checkTitle;
  public final RelativeLayout badgeLayout;
  public final LinearLayout contentLayout;
  public final UbuntuMediumTextView languageDisplay;
  public final UbuntuMediumTextView languageName;
  public final ImageView checkIcon;
  public final RelativeLayout languageRow;
  public final UbuntuMediumTextView languageTitle;
  public final UbuntuMediumTextView languageSubtitle;
  public final RelativeLayout flagLayout;
  public final UbuntuMediumTextView flagTitle;
  public final RelativeLayout regionLayout;
  public final UbuntuMediumTextView regionTitle;
  public final RelativeLayout footerLayout;
  /**
   * Views are assigned by parameter position, so a subclass must pass them in exactly this order;
   * null arguments are stored as given.
   */
  public LanguageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RelativeLayout checkLayout, UbuntuMediumTextView checkTitle,
      RelativeLayout badgeLayout, LinearLayout contentLayout, UbuntuMediumTextView languageDisplay,
      UbuntuMediumTextView languageName, ImageView checkIcon, RelativeLayout languageRow,
      UbuntuMediumTextView languageTitle, UbuntuMediumTextView languageSubtitle,
      RelativeLayout flagLayout, UbuntuMediumTextView flagTitle, RelativeLayout regionLayout,
      UbuntuMediumTextView regionTitle, RelativeLayout footerLayout) {
    // ViewDataBinding must be built first. The local field count is the number of observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.checkLayout = checkLayout;
    this.checkTitle = checkTitle;
    this.badgeLayout = badgeLayout;
    this.contentLayout = contentLayout;
    this.languageDisplay = languageDisplay;
    this.languageName = languageName;
    this.checkIcon = checkIcon;
    this.languageRow = languageRow;
    this.languageTitle = languageTitle;
    this.languageSubtitle = languageSubtitle;
    this.flagLayout = flagLayout;
    this.flagTitle = flagTitle;
    this.regionLayout = regionLayout;
    this.regionTitle = regionTitle;
    this.footerLayout = footerLayout;
  }

}
