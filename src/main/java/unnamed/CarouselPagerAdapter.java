/*
 * Supplies the side-menu carousel pages to a ViewPager. Each page is a centred TextView that
 * instantiateItem builds and adds to the container. That same view is returned as the page's key,
 * which isViewFromObject and destroyItem rely on. Taps go to the SideNavigation.ItemClickListener
 * when one was given.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hh.healthhub.dynamic.ui.sidemenu.SideNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the side-menu profile carousel: one page per item, showing its title (HTML) and
 * description; tapping a page hands its item to the listener.
 */
public class CarouselPagerAdapter extends PagerAdapter {

    private final Context context;
    private final SideNavigation.ItemClickListener listener;
    private final List<DashboardModuleItem> items;

    public CarouselPagerAdapter(Context context, SideNavigation.ItemClickListener listener, List<DashboardModuleItem> items) {
        this.context = context;
        this.listener = listener;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the view that instantiateItem returned, because the key is the page
        // itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final DashboardModuleItem item = items.get(position);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        CharSequence title = item.getTitle() == null ? "" : DeviceUtils.fromHtml(item.getTitle());
        // Shows the HTML-parsed title, a line break, then the description. An empty or null
        // description leaves the title alone, and a null title becomes empty text, so a page with
        // neither is blank.
        page.setText(TextUtils.isEmpty(item.getDescription()) ? title : TextUtils.concat(title, "\n", item.getDescription()));
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(item);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
