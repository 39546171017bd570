/*
 * Feeds a ViewPager with one FilteredImageFragment per ImageItem and builds each page from the
 * item's Uri. FragmentStatePagerAdapter creates and destroys fragments as the pages scroll.
 * instantiateItem and destroyItem therefore keep a map from position to live fragment, which lets
 * callers reach a page's current fragment through getFragment.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hh.healthhub.self_digitization.photo_filter.view.FilteredImageFragment;

import java.util.LinkedList;

/**
 * The pages of the record-image editor: one FilteredImageFragment per image (its file Uri as the
 * "image_uri" argument); the fragments in use are kept by position.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private final LinkedList<ImageItem> items = new LinkedList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed. Its neighbours stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * The entries are copied into this adapter's own list, so later changes to the caller's list
     * do not show. A null list empties the pager.
     */
    public void setItems(LinkedList<ImageItem> imageItems) {
        items.clear();
        if (imageItems != null) {
            items.addAll(imageItems);
        }
        notifyDataSetChanged();
    }

    public ImageItem getImageItem(int position) {
        return items.get(position);
    }

    /** The page's fragment while it exists, else null. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when it has no saved fragment for the position. Each call
        // makes a new fragment, so lookups must go through the map, not through getItem.
        FilteredImageFragment fragment = FilteredImageFragment.newInstance();
        Bundle args = new Bundle();
        args.putParcelable("image_uri", items.get(position).getUri());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may return a fragment restored from saved state rather than one from getItem.
        // Recording its result keeps the map pointing at the fragment actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // After this removal, getFragment returns null for pages that are no longer alive.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
