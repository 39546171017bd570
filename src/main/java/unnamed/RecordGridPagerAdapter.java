/*
 * ViewPager adapter that gives one page per HealthRecord. Each page is a grid of the record's
 * document accesses, shown by an ImageGridAdapter sized from the callback's column and row counts.
 * A tap on a grid item goes to callback.onGridItemClicked. A quick tap on empty grid space, or on
 * the empty view, goes through showRecordDetail to the activity's onDrawerStateChanged with the
 * callback's edit flag.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

public class RecordGridPagerAdapter extends PagerAdapter {
    public final Callback callback;
    public final Context context;
    public final List<HealthRecord> items;
    /**
     * All pages share this listener; the position it forwards is the item's index inside that
     * page's grid, not the page index.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            AppLogger.debug("gridView onItemClick called");
            RecordGridPagerAdapter.this.callback.onGridItemClicked(position);
        }
    };

    // A short tap that lands outside every grid item is handled like a tap on the empty area.
    private boolean handleGridTouch(long[] startTime, View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, which ends a tap whose start time was stored on ACTION_DOWN.
        if (!(motionEvent == null || motionEvent.getAction() != 1)) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - startTime[0];
            AppLogger.debug("gridView onTouch called action = ACTION_UP " + currentTimeMillis + " difference =" + elapsed);
            // This check is what makes it a tap. For example, down at 1000 ms and up at 1150 ms
            // gives 150, which qualifies; up at 1250 ms gives 250, which is ignored.
            if (elapsed <= 200) {
                // pointToPosition returns -1 when the point falls on no grid item.
                boolean isItemNotClick = ((GridView) view).pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY()) == -1;
                AppLogger.debug("gridView onTouch called isItemNotClick = " + isItemNotClick + " action = " + motionEvent.getAction());
                if (isItemNotClick) {
                    showRecordDetail();
                }
            }
        } else if (!(motionEvent == null || motionEvent.getAction() != 0)) {
            // Action 0 is ACTION_DOWN.
            startTime[0] = System.currentTimeMillis();
            AppLogger.debug("gridView onTouch called action = ACTION_DOWN " + startTime[0]);
        }
        // Returning false leaves the event unconsumed, so the grid still scrolls and still fires
        // item clicks.
        return false;
    }

    public RecordGridPagerAdapter(HealthDataDetailRecordPageActivity activity, List<HealthRecord> list, int position, Callback callback) {
        this.context = activity;
        this.callback = callback;
        this.items = list;
    }

    @Override // unnamed.hm5
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // The page view is tagged with its position so it can be found again by index.
        View createPageView = createPageView(viewGroup, this.items.get(position));
        createPageView.setTag(Integer.valueOf(position));
        viewGroup.addView(createPageView);
        return createPageView;
    }

    @Override // unnamed.hm5
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        AppLogger.debug("AA--destroyItem called");
        // The page's root must be a LinearLayout, or this cast throws.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override // unnamed.hm5
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so the two are compared by
        // identity.
        return view == obj;
    }

    @Override // unnamed.hm5
    public int getCount() {
        List<HealthRecord> list = this.items;
        // A null list counts as zero pages.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    public final View createPageView(ViewGroup viewGroup, HealthRecord record) {
        // A one-element array lets the anonymous touch listener update the down time. Each page
        // gets its own array.
        final long[] touchDownTime = {0};
        List<DocumentAccess> documentAccessesFor = HealthHubRepository.getCurrentInstance().getDocumentAccessesFor(record);
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.viewpager_grid_item, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.emptyView);
        GridView gridView = (GridView) inflate.findViewById(R.id.gridView);
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(this.context, documentAccessesFor, record.getRecordId(), this.callback);
        imageGridAdapter.setSelection(this.callback.getColumnCount(), this.callback.getRowCount());
        ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(inflate.getContext());
        // The image loader is paused while the grid scrolls or flings.
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        gridView.setAdapter(imageGridAdapter);
        gridView.setOnItemClickListener(this.itemClickListener);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return RecordGridPagerAdapter.this.handleGridTouch(touchDownTime, view, motionEvent);
            }
        });
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RecordGridPagerAdapter.this.onEmptyViewClick(view);
            }
        });
        return inflate;
    }

    private void onEmptyViewClick(View view) {
        showRecordDetail();
    }

    public final void showRecordDetail() {
        // A null edit flag from the callback throws on unboxing. The context must be the activity
        // passed to the constructor, because it is cast to that type.
        boolean booleanValue = this.callback.isEditMode().booleanValue();
        ((HealthDataDetailRecordPageActivity) this.context).onDrawerStateChanged(0, booleanValue);
    }

    /**
     * The adapter itself calls only getColumnCount, getRowCount, isEditMode and onGridItemClicked.
     */
    public interface Callback {
        int getColumnCount();

        int getRowCount();

        Boolean isEditMode();

        void onGridItemClicked(int position);

        void onPageChanged();

        void onRefresh();
    }
}
