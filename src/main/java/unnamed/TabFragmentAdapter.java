package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TabFragmentAdapter extends FragmentStateAdapter {
    @NotNull
    public final ArrayList<Fragment> fragments;
    @NotNull
    public final ArrayList<String> titles;
    @NotNull
    public HostActivity activity;

    public TabFragmentAdapter(@NotNull HostActivity fragmentActivity) {
        yo3.j(fragmentActivity, "fragmentActivity");
        super(fragmentActivity);
        this.activity = fragmentActivity;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @NotNull
    public Fragment createFragment(int position) {
        Object fragment = this.fragments.get(position);
        yo3.i(fragment, "mFragmentList[position]");
        return (Fragment) fragment;
    }

    public int getItemCount() {
        return this.fragments.size();
    }

    public final void addFragment(@NotNull Fragment fragment, @NotNull String title) {
        yo3.j(fragment, "fragment");
        yo3.j(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
