/*
 * Holds the view references of one data-bound layout, so code that uses the binding can reach each
 * text view, icon, container and list directly instead of looking views up by id. The concrete
 * binding subclass passes every view to the constructor once. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding and stores each view in a public
 * final field. The class is abstract, so instances come only from such a subclass, and the fields
 * stay fixed for the binding's lifetime.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Abstract, so code never creates it directly; a concrete subclass supplies all the views.
 */
public abstract class ContentLayoutBinding3 extends ViewDataBinding {
   public final RelativeLayout bannerContainer;
   public final UbuntuMediumTextView bannerText;
   public final UbuntuMediumTextView detailText;
   public final LinearLayout footerContainer;
   public final UbuntuMediumTextView footerSubtitle;
   public final UbuntuMediumTextView footerTitle;
   public final LinearLayout headerContainer;
   public final UbuntuMediumTextView headerText;
   public final UbuntuMediumTextView itemDetail;
   public final UbuntuMediumTextView itemFooter;
   public final UbuntuMediumTextView itemNote;
   /**
    * One of two RecyclerView fields, the other being listView; callers must pick the one that
    * matches the list they mean to fill.
    */
   public final RecyclerView itemList;
   public final UbuntuMediumTextView itemSubtitle;
   public final UbuntuMediumTextView itemTitle;
   public final ImageView leftIcon;
   public final RelativeLayout leftContainer;
   public final RecyclerView listView;
   public final LinearLayout sectionContainer;
   public final LinearLayout sectionFooterContainer;
   public final UbuntuMediumTextView sectionNote;
   public final UbuntuMediumTextView sectionSubtitle;
   public final UbuntuMediumTextView sectionTitle;
   public final UbuntuMediumTextView subtitleText;
   public final LinearLayout summaryContainer;
   public final UbuntuMediumTextView summaryNote;
   public final UbuntuMediumTextView summaryText;
   public final UbuntuMediumTextView titleText;
   public final UbuntuMediumTextView actionText;
   public final ImageView rightIcon;
   public final RelativeLayout rightContainer;

   /**
    * The parameters come in a different order from the field declarations. Many neighbouring
    * parameters share the same text view type, so swapping two of them still compiles but binds
    * the wrong views; callers must keep this exact positional order.
    */
   public ContentLayoutBinding3(Object bindingComponent, View root, int localFieldCount, UbuntuMediumTextView titleText,
                                ImageView leftIcon, RelativeLayout leftContainer, UbuntuMediumTextView subtitleText, UbuntuMediumTextView detailText, RelativeLayout rightContainer,
                                ImageView rightIcon, UbuntuMediumTextView actionText, LinearLayout footerContainer, UbuntuMediumTextView footerTitle, UbuntuMediumTextView footerSubtitle, RecyclerView listView, LinearLayout headerContainer, UbuntuMediumTextView headerText,
                                RelativeLayout bannerContainer, UbuntuMediumTextView bannerText, RecyclerView itemList, UbuntuMediumTextView itemTitle, UbuntuMediumTextView itemSubtitle, UbuntuMediumTextView itemDetail, UbuntuMediumTextView itemNote, UbuntuMediumTextView itemFooter, LinearLayout sectionContainer, LinearLayout sectionFooterContainer, UbuntuMediumTextView sectionTitle, UbuntuMediumTextView sectionSubtitle, UbuntuMediumTextView sectionNote,
                                LinearLayout summaryContainer, UbuntuMediumTextView summaryText, UbuntuMediumTextView summaryNote) {
      // ViewDataBinding must be initialised with the component, root and local field count before
      // any view field is used, so this call comes first.
      super(bindingComponent, root, localFieldCount);
      // Each argument goes into its field of the same name with no null checks, so a view absent
      // from the layout leaves that field null.
      this.titleText = titleText;
      this.leftIcon = leftIcon;
      this.leftContainer = leftContainer;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.rightContainer = rightContainer;
      this.rightIcon = rightIcon;
      this.actionText = actionText;
      this.footerContainer = footerContainer;
      this.footerTitle = footerTitle;
      this.footerSubtitle = footerSubtitle;
      this.listView = listView;
      this.headerContainer = headerContainer;
      this.headerText = headerText;
      this.bannerContainer = bannerContainer;
      this.bannerText = bannerText;
      this.itemList = itemList;
      this.itemTitle = itemTitle;
      this.itemSubtitle = itemSubtitle;
      this.itemDetail = itemDetail;
      this.itemNote = itemNote;
      this.itemFooter = itemFooter;
      this.sectionContainer = sectionContainer;
      this.sectionFooterContainer = sectionFooterContainer;
      this.sectionTitle = sectionTitle;
      this.sectionSubtitle = sectionSubtitle;
      this.sectionNote = sectionNote;
      this.summaryContainer = summaryContainer;
      this.summaryText = summaryText;
      this.summaryNote = summaryNote;
   }
}
