/*
 * Wraps a PagerAdapter so that a ViewPager can keep swiping in a loop. The reported count is the
 * real count times LAPS, and every page call reaches the wrapped adapter with the position reduced
 * modulo the real count. Example: with 3 real pages the pager sees 3000 positions, and position
 * 1000 maps to page 1000 % 3 = 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Makes a pager adapter endless: with two or more pages it reports many laps of them, and every
 * position maps back to a real page (position modulo the real count).
 */
public class CyclicWrapperAdapter extends PagerAdapter {

    private static final int LAPS = 1000;

    private final PagerAdapter adapter;

    public CyclicWrapperAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    public int getRealPosition(int position) {
        int real = getRealCount();
        // With zero real pages this returns 0 instead of dividing by zero.
        return real == 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // A single page is not repeated, so there is nothing to loop through; zero pages report
        // zero.
        return real < 2 ? real : real * LAPS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return adapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, getRealPosition(position), object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The wrapped adapter is told first, and then the pager, so that it reads the new
        // getCount.
        adapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }
}
