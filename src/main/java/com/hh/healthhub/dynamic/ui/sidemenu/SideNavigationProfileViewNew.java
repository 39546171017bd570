/*
 * Shows the profile items as a swipeable ViewPager with a row of dot indicators below it, inside a
 * vertical LinearLayout with a fixed background color. The config's items feed a
 * CarouselPagerAdapter, which gets this view as its ItemClickListener; onItemClicked passes each
 * click on to the listener given to setOnHamburgerProfileClickListener. setupPager runs before
 * setupIndicators, so the pager sits above the dots, and its page listener reads the indicators
 * list only after that list has been filled. The XML constructors build no children.
 */
package com.hh.healthhub.dynamic.ui.sidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;

import java.util.ArrayList;

import unnamed.CarouselPagerAdapter;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.ViewStyleUtils;
import androidx.core.content.ContextCompat;

public class SideNavigationProfileViewNew extends LinearLayout
    implements SideNavigation.ItemClickListener {

  /**
   * Must be set before any card is clicked, since onItemClicked calls it without a null check.
   */
  public SideNavigation.ItemClickListener clickListener;

  public LinearLayout indicatorContainer;
  public CollectionItemData profileConfig;
  public int layoutWidth = LayoutParams.MATCH_PARENT;
  public int layoutHeight = LayoutParams.MATCH_PARENT;
  /**
   * The dot count comes from this field, not from profileConfig.getItems(). Pages at index 2 or above
   * leave every dot unmarked.
   */
  public int pageCount = 2;
  /**
   * Dot views in display order; index i marks page i.
   */
  public final ArrayList<ImageView> indicators = new ArrayList<>();

  public SideNavigationProfileViewNew(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SideNavigationProfileViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * collectionItemData must be non-null, because setupPager calls getItems() on it.
   */
  public SideNavigationProfileViewNew(Context context, CollectionItemData collectionItemData) {
    super(context);
    this.profileConfig = collectionItemData;

    this.setOrientation(LinearLayout.VERTICAL);
    initLayout();
    setBackgroundColor(getResources().getColor(R.color.color_1ECCB0));

    setupPager();
    setupIndicators();
  }

  public final void initLayout() {}

  @Override
  public void onItemClicked(DashboardModuleItem selectedItemConfig) {
    clickListener.onItemClicked(selectedItemConfig);
  }

  /**
   * The pager is as wide as the screen, from ViewStyleUtils.getScreenWidth(), and dimen_250 tall.
   */
  public final void setupPager() {
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewStyleUtils.getScreenWidth(), (int) getResources().getDimension(R.dimen.dimen_250));

    ViewPager viewPager = new ViewPager(getContext());
    viewPager.setAdapter(new CarouselPagerAdapter(getContext(), this, profileConfig.getItems()));
    viewPager.setLayoutParams(layoutParams);
    addView(viewPager);

    // Highlights the indicator of the selected page
    viewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {}

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          // Resets all pageCount dots to the circular drawable, then marks the selected one. For
          // example, with pageCount 2 and page 1, dot 0 becomes circular and dot 1 is marked. The
          // reset loop relies on indicators holding at least pageCount entries, which
          // setupIndicators guarantees.
          @Override
          public void onPageSelected(int page) {
            for (int i = 0; i < pageCount; i++) {
              indicators
                  .get(i)
                  .setImageDrawable(
                      ContextCompat.getDrawable(
                          getContext(), R.drawable.ic_carousel_indicator_circular));
            }

            // Keeps a page beyond the dot list from indexing out of bounds.
            if (page < indicators.size()) {
              indicators
                  .get(page)
                  .setImageDrawable(
                      ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator));
            }
          }
        });
  }

  /**
   * The row is centered, with margin_16 above and below. Each dot gets 12 raw pixels of side
   * margin, because setMargins takes pixels, not dp.
   */
  public final void setupIndicators() {
    indicatorContainer = new LinearLayout(getContext());
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    int margin = (int) getResources().getDimension(R.dimen.margin_16);
    layoutParams.setMargins(0, margin, 0, margin);
    indicatorContainer.setLayoutParams(layoutParams);
    indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);

    for (int i = 0; i < pageCount; i++) {
      ImageView imageView = new ImageView(getContext());
      imageView.setImageDrawable(
          ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator_circular));

      LinearLayout.LayoutParams childParams =
          new LinearLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      childParams.setMargins(12, 0, 12, 0);
      childParams.gravity = Gravity.CENTER;
      indicatorContainer.addView(imageView, childParams);
      indicators.add(imageView);
    }

    // Marks the first dot up front to match the pager's initial page 0, since onPageSelected does
    // not fire for the starting page.
    if (indicators.size() > 0) {
      indicators
          .get(0)
          .setImageDrawable(
              ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator));
    }

    // Added after the pager, so the dots appear below it.
    addView(indicatorContainer);
  }

  public void setOnHamburgerProfileClickListener(
      SideNavigation.ItemClickListener hamburgerProfileClickListener) {
    this.clickListener = hamburgerProfileClickListener;
  }
}
