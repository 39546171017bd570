package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.dynamic.ui.myhealth.HPAttentionNeededView;
import com.hh.healthhub.dynamic.ui.myhealth.HPDoingWellView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the HealthPatri card on the records tab: the parameters that need attention
 * (HPAttentionNeededView), then those the user is doing well on (HPDoingWellView), each page only
 * when its list has entries. The attention page's button goes to the listener; the doing-well
 * page's button opens HealthPatri itself.
 */
public class HPPagerAdapter extends PagerAdapter {

    private final Context context;
    private final HealthPatriListener listener;
    private final List<View> pages = new ArrayList<>();

    public HPPagerAdapter(Context context, HealthPatriListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void bindData(GetIndexPageResponse response) {
        pages.clear();
        if (response != null && response.getContents() != null) {
            int pageCount = (response.getContents().getAttention_needed().isEmpty() ? 0 : 1)
                    + (response.getContents().getDoing_well_on().isEmpty() ? 0 : 1);
            if (!response.getContents().getAttention_needed().isEmpty()) {
                HPAttentionNeededView attention = new HPAttentionNeededView(context, listener);
                attention.populateAttentionList(response, pageCount);
                pages.add(attention);
            }
            if (!response.getContents().getDoing_well_on().isEmpty()) {
                HPDoingWellView doingWell = new HPDoingWellView(context, context::startActivity);
                doingWell.bindDoingWell(response, pageCount);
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
        View page = pages.get(position);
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
