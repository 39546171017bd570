package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.hh.healthhub.dynamic.ui.AttentionNeeded;
import com.hh.healthhub.dynamic.ui.DoingWellOn;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the HealthPatri card on the records tab: the parameters that need attention, then
 * those the user is doing well on, each page listing the parameters' display names. A tap on a
 * page opens HealthPatri through the listener. (The app's own page views, HPAttentionNeededView
 * and HPDoingWellView, are not in the build yet.)
 */
public class HPPagerAdapter extends PagerAdapter {

    private final Context context;
    private final HealthPatriListener listener;
    private final List<List<String>> pages = new ArrayList<>();

    public HPPagerAdapter(Context context, HealthPatriListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** One page per non-empty list: attention needed first, then doing well on. */
    public void bindData(GetIndexPageResponse response) {
        pages.clear();
        if (response != null && response.getContents() != null) {
            List<String> attention = new ArrayList<>();
            for (AttentionNeeded item : response.getContents().getAttention_needed()) {
                attention.add(item.getDisplay_name());
            }
            List<String> doingWell = new ArrayList<>();
            for (DoingWellOn item : response.getContents().getDoing_well_on()) {
                doingWell.add(item.getDisplay_name());
            }
            if (!attention.isEmpty()) {
                pages.add(attention);
            }
            if (!doingWell.isEmpty()) {
                pages.add(doingWell);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (String name : pages.get(position)) {
            TextView row = new TextView(context);
            row.setText(name);
            page.addView(row);
        }
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNavigate(DeepLinkRouter.createHealthPatriItem(context));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
