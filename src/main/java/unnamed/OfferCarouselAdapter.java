/*
 * Builds each carousel page on demand. A CollectionItem with an image URL becomes a center-cropped
 * image, and any other item becomes centred text of its title. Both kinds are styled from the
 * item's styles. setPrimaryItem records which page is showing, and onCarouselClicked uses that
 * position to hand the item to the binder and component name given to setItemBinder.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of an offer carousel (OfferViewPager): each item's image when it has one, else its title.
 * A tap on the pager (onCarouselClicked) hands the current item to the item binder.
 */
public class OfferCarouselAdapter extends PagerAdapter {

    private final Context context;
    private final List<DashboardModuleItem> items;
    private CyclicWrapperAdapter cyclicWrapper;
    private ItemBinder itemBinder;
    private String componentName;
    /**
     * Starts at 0 and changes only in setPrimaryItem, so a tap before the pager sets a primary
     * page acts on the first item.
     */
    private int currentPosition;

    public OfferCarouselAdapter(Context context, List<DashboardModuleItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setCyclicWrapper(CyclicWrapperAdapter cyclicWrapper) {
        this.cyclicWrapper = cyclicWrapper;
    }

    public void setItemBinder(ItemBinder itemBinder, String componentName) {
        this.itemBinder = itemBinder;
        this.componentName = componentName;
    }

    /** The page shown was tapped. */
    public void onCarouselClicked() {
        // Returns quietly when no binder has been set, or when the stored position no longer fits
        // the list, for example after the shared list got shorter.
        if (itemBinder == null || currentPosition < 0 || currentPosition >= items.size()) {
            return;
        }
        DashboardModuleItem item = items.get(currentPosition);
        // Items that aren't a CollectionItem ignore taps. The view argument is null because the
        // tap comes from the pager, not from a page view.
        if (item instanceof CollectionItem) {
            itemBinder.onItemClick(null, currentPosition, (CollectionItem) item, componentName);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns each page view as its own key, so a view matches its object only
        // when they are the same instance.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DashboardModuleItem item = items.get(position);
        View page;
        if (item instanceof CollectionItem && StringUtils.hasText(((CollectionItem) item).getImageUrl())) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderHelper.loadImage(((CollectionItem) item).getImageUrl(), image);
            page = image;
        } else {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(item.getTitle() == null ? "" : DeviceUtils.fromHtml(item.getTitle()));
            page = text;
        }
        ViewStyleUtils.applyStyle(page, item.getStyles());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }
}
