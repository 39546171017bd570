/*
 * ViewPager2 adapter backed by two parallel lists that addFragment fills. fragments supplies the
 * pages and titles holds the label at the same index. createFragment returns the fragment already
 * stored at a position instead of building a new one, and getItemCount is the fragment count.
 * addFragment sends no change notification itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import androidx.fragment.app.FragmentActivity;

public final class TabFragmentAdapter extends FragmentStateAdapter {
    @NotNull
    public final ArrayList<Fragment> fragments;
    @NotNull
    public final ArrayList<String> titles;
    @NotNull
    public FragmentActivity activity;

    public TabFragmentAdapter(@NotNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.activity = fragmentActivity;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @NotNull
    public Fragment createFragment(int position) {
        // get throws IndexOutOfBoundsException for a position outside the list.
        Object fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "mFragmentList[position]");
        return (Fragment) fragment;
    }

    public int getItemCount() {
        return this.fragments.size();
    }

    public final void addFragment(@NotNull Fragment fragment, @NotNull String title) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        this.fragments.add(fragment);
        // Adding to both lists in one call keeps titles.get(i) as the label of fragments.get(i).
        this.titles.add(title);
    }
}
